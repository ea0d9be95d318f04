/*
 * Read-only answer carrying recharge records: a result code and message, plus a list of records,
 * each with amount, id and end date as sent.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeDetailBean {

    private int code;
    private String msg;
    private List<RechargeRecordsBean> rechargeRecords;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RechargeRecordsBean> getRechargeRecords() {
        return rechargeRecords;
    }

    public static class RechargeRecordsBean {

        /**
         * The amount is a double, so sums of it can carry binary rounding, and endDate stays the
         * server's unparsed string.
         */
        private double rechargeAmount;
        private String rechargeId;
        private String endDate;

        public double getRechargeAmount() {
            return rechargeAmount;
        }

        public String getRechargeId() {
            return rechargeId;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
