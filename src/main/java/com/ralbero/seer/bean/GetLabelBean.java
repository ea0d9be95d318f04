/*
 * Holds a status code, a message and a flat list of tags, each with a numeric tagType, a string id
 * and display text.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 标签列表：游戏类型和内容类型
 */
public class GetLabelBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Both kinds of tag share one list, and tagType is the only field that separates them, so
         * grouping means filtering on it.
         */
        private int tagType;
        private String tagOid;
        private String tagContent;

        public int getTagType() {
            return tagType;
        }

        public String getTagOid() {
            return tagOid;
        }

        public String getTagContent() {
            return tagContent;
        }
    }
}
