/*
 * Wraps a status code and message around one InviteBean giving a total reward and an invitee
 * count.
 */
package com.ralbero.seer.bean;

/**
 * 邀请好友人数和累计获得的瓜皮
 */
public class InviteFriendsAndAwardInfoBean {

    private int code;
    private String msg;
    private InviteBean invite;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public static class InviteBean {

        /**
         * Held as a String, not a number, so sums or comparisons have to parse it first.
         */
        private String changeAccount;
        private int inviteNumber;

        public String getChangeAccount() {
            return changeAccount;
        }

        public int getInviteNumber() {
            return inviteNumber;
        }
    }
}
