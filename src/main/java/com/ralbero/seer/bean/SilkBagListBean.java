/*
 * Read-only answer listing the purchasable packs. Each entry has an id, a price, a name, the
 * balance credited, two image addresses and a text.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 充值礼包列表：价格（元）和到账的瓜皮
 */
public class SilkBagListBean {

    private int code;
    private String msg;
    private List<CcontextBean> ccontext;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CcontextBean> getCcontext() {
        return ccontext;
    }

    public static class CcontextBean {

        private long id;
        /**
         * price is an int of whole yuan, so a price with a fractional part cannot be represented
         * here.
         */
        private int price;
        private String ccontextName;
        /**
         * The amount credited for this pack, also a whole-number int.
         */
        private int accountBalance;
        private String url;
        private String top_url;
        private String content;

        public long getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getCcontextName() {
            return ccontextName;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public String getUrl() {
            return url;
        }

        public String getTop_url() {
            return top_url;
        }

        public String getContent() {
            return content;
        }
    }
}
