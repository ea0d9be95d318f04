/*
 * Bare status code and message pair, with getters only.
 */
package com.ralbero.seer.bean;

public class GeneralBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
