/*
 * Holds the result code and message returned for simple actions.
 */
package com.ralbero.seer.bean;

/**
 * 通用结果：竞猜、点赞等
 */
public class BetBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
