/*
 * Read-only wrapper of a status code, a message and one ProductDetailBean: id, image URL, name,
 * integer price, introduction text and store count.
 */
package com.ralbero.seer.bean;

/**
 * 商品详情
 */
public class MallGoodsDetailBean {

    private int code;
    private String msg;
    private ProductDetailBean productDetail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public static class ProductDetailBean {

        private long id;
        private String imageUrl;
        private String fullName;
        /**
         * The price is an int, so it cannot hold fractional amounts.
         */
        private int price;
        private String introduction;
        /**
         * An int that defaults to 0, so a missing value reads the same as zero.
         */
        private int store;

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getFullName() {
            return fullName;
        }

        public int getPrice() {
            return price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getStore() {
            return store;
        }
    }
}
