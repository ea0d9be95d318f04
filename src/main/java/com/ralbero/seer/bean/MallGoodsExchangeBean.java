/*
 * Carries only a status code and message as the result of an exchange.
 */
package com.ralbero.seer.bean;

/**
 * 兑换商品结果
 */
public class MallGoodsExchangeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
