/*
 * Just a status code and message, with no payload.
 */
package com.ralbero.seer.bean;

/**
 * 消息标记已读的结果
 */
public class NoticeCommunityAdapterBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
