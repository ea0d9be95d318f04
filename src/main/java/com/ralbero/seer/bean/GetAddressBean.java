/*
 * Read-only wrapper of a status code, a message and one DataBean holding consignee name, phone,
 * street address and area; data stays null when unassigned.
 */
package com.ralbero.seer.bean;

/**
 * The saved shipping address; area is "省,市,区".
 */
public class GetAddressBean {

    private int code;
    private String msg;
    /**
     * A null here makes every DataBean read throw, so check getData before using its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consignee;
        private String consigneePhone;
        private String address;
        private String area;

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }
    }
}
