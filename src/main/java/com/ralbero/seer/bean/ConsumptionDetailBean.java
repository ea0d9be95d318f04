/*
 * Read-only holder pairing a status code and message with a list of GoldsBean rows, each with an
 * amount, a description, an order number and a time as text.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 瓜皮收支记录
 */
public class ConsumptionDetailBean {

    private int code;
    private String msg;
    private List<GoldsBean> golds;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GoldsBean> getGolds() {
        return golds;
    }

    public static class GoldsBean {

        /**
         * Held as a double here, whereas InviteFriendsDetailsBean.GoldsBean keeps changeAccount as
         * a String, so the two rows cannot be formatted the same way.
         */
        private double changeAccount;
        private String content;
        private String orderSn;
        private String changeTime;

        public double getChangeAccount() {
            return changeAccount;
        }

        public String getContent() {
            return content;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getChangeTime() {
            return changeTime;
        }
    }
}
