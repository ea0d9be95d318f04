/*
 * Wraps a status code and message around a list of SelectLegueBean entries, each of which carries
 * just a long id.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 比赛种类
 */
public class MatchTypeBean {

    private int code;
    private String msg;
    private List<SelectLegueBean> selectLegue;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SelectLegueBean> getSelectLegue() {
        return selectLegue;
    }

    public static class SelectLegueBean {

        /**
         * The id is the entry's only field.
         */
        private long id;

        public long getId() {
            return id;
        }
    }
}
