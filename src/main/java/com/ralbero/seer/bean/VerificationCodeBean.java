package com.ralbero.seer.bean;

/**
 * The answer of /sendSms: the key under which the server keeps the code it sent.
 */
public class VerificationCodeBean {

    private int code;
    private String msg;
    /**
     * Keep this key; the server finds the code it sent by it.
     */
    private String smsCacheKey;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSmsCacheKey() {
        return smsCacheKey;
    }
}
