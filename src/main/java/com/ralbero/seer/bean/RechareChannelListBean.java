/*
 * Holds the server's answer listing recharge channels. code and msg report the result, and list
 * gives each channel's key, display name and a selected flag.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 充值渠道列表
 */
public class RechareChannelListBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String channel;
        private String name;
        /**
         * Only field with a setter, so it can change after parsing while the other fields stay as
         * received.
         */
        private boolean selected;

        public String getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
