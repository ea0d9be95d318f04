/*
 * Read-only list of reward rows, each with a time, a remark, content and an amount, all strings,
 * next to the usual status code and message.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 邀请好友获得的瓜皮记录
 */
public class InviteFriendsDetailsBean {

    private int code;
    private String msg;
    private List<GoldsBean> golds;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GoldsBean> getGolds() {
        return golds;
    }

    /**
     * Shares its name with ConsumptionDetailBean.GoldsBean but is a different type: this one adds
     * remark and keeps changeAccount as a String.
     */
    public static class GoldsBean {

        private String changeTime;
        private String remark;
        private String content;
        private String changeAccount;

        public String getChangeTime() {
            return changeTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getContent() {
            return content;
        }

        public String getChangeAccount() {
            return changeAccount;
        }
    }
}
