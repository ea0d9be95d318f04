/*
 * Holds a response code, a message and one flag that tells whether unread messages exist.
 */
package com.ralbero.seer.bean;

/**
 * 是否有未读消息
 */
public class CheckNewNoticesBean {

    private int code;
    private String msg;
    private boolean hasNewMsg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }
}
