/*
 * Read-only wrapper around a PageBean that holds one page of product summaries and the total page
 * count, with the usual status code and message beside it.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 某一分类的商品，分页
 */
public class MallMoreGoodsListBean {

    private int code;
    private String msg;
    /**
     * The list sits one level down inside page, unlike ConsulationListBean, where list and
     * totalPage are top-level fields.
     */
    private PageBean page;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<ListBean> list;
        /**
         * It stays 0 when unassigned, which a paging loop has to read as no more pages.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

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
