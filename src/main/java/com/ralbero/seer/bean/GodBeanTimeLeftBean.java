/*
 * Wraps a status code and message around a ResultBean whose single time field is a string.
 */
package com.ralbero.seer.bean;

/**
 * 精灵豆的有效期：time 为结束时间，未使用时为 "0"
 */
public class GodBeanTimeLeftBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Compared as text, so check for "0" before parsing it as a time.
         */
        private String time;

        public String getTime() {
            return time;
        }
    }
}
