/*
 * Holds a response code, a message and one configured integer price.
 */
package com.ralbero.seer.bean;

/**
 * 配置信息，如邀请好友的奖励瓜皮数
 */
public class ConfigurationInfoBean {

    private int code;
    private String msg;
    private int price;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPrice() {
        return price;
    }
}
