/*
 * Read-only wrapper of a status code, a message and one DjOrderBean describing an order: serial,
 * creation date, game account and area, and the consignee with phone, area and address.
 */
package com.ralbero.seer.bean;

/**
 * 已使用商品的订单详情
 */
public class GoodsOrderDetailsBean {

    private int code;
    private String msg;
    /**
     * Null when unassigned, so every read through getDjOrder needs a null check first.
     */
    private DjOrderBean djOrder;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DjOrderBean getDjOrder() {
        return djOrder;
    }

    public static class DjOrderBean {

        private String sn;
        /**
         * Named createDate here, while the goods list rows use createTime for their timestamp, so
         * code that maps one to the other must match the names by hand.
         */
        private String createDate;
        private String gameAccount;
        private String gameArea;
        private String consignee;
        private String consigneePhone;
        private String area;
        private String address;

        public String getSn() {
            return sn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGameAccount() {
            return gameAccount;
        }

        public String getGameArea() {
            return gameArea;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
