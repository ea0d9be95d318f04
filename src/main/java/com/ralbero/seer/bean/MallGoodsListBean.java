/*
 * Read-only two-level structure: a status code and message, then a list of HobbyListBean groups,
 * each with a title, a type string and its own list of product summaries (id, name, integer price,
 * image URL).
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 商城首页：按分类分组的精品推荐
 */
public class MallGoodsListBean {

    private int code;
    private String msg;
    private List<HobbyListBean> hobbyList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<HobbyListBean> getHobbyList() {
        return hobbyList;
    }

    public static class HobbyListBean {

        private String content;
        private String hobbyType;
        private List<ListBean> list;

        public String getContent() {
            return content;
        }

        public String getHobbyType() {
            return hobbyType;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as MallMoreGoodsListBean.PageBean.ListBean but is a distinct class,
         * so one adapter cannot take both without converting.
         */
        public static class ListBean {

            private long id;
            private String fullName;
            private int price;
            private String imageUrl;

            public long getId() {
                return id;
            }

            public String getFullName() {
                return fullName;
            }

            public int getPrice() {
                return price;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
