/*
 * Read-only order result: code, msg and type have getters only.
 */
package com.ralbero.seer.bean;

/**
 * 下单结果：type 0 时 msg 为外部支付地址，1、2 时为应用内支付页
 */
public class RechargeBean {

    private int code;
    private String msg;
    /**
     * type is a String, so the 0, 1 and 2 cases are text values, not numbers.
     */
    private String type;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
