/*
 * Read-only answer telling whether today is signed: code, msg and the integer sign flag.
 */
package com.ralbero.seer.bean;

/**
 * 今日是否已签到：sign 为 1 时已签到
 */
public class TodaySignInListBean {

    private int code;
    private String msg;
    private int sign;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSign() {
        return sign;
    }
}
