/*
 * Carries both the login answer's token and expiry and the /user profile in one type, so one
 * object can hold a session and its user. The setters for token, expire and nickname let these
 * change after parsing. SharedInfo.getToken reads token from the stored instance, so storing a
 * profile answer that has no token makes it report null.
 */
package com.ralbero.seer.bean;

/**
 * The answer of /login (token, expire) and of /user (user).
 */
public class UserInfoBean {

    private int code;
    private String msg;
    private String token;
    private long expire;
    private UserBean user;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private long userId;
        private String username;
        private String nickname;
        private String mobile;
        private String userAvatarUrl;
        private String iconFrame;
        private String hxUserId;
        private String cdkey;
        /**
         * Both balances are ints, so they hold whole units only. They have no setters, so updating
         * them means replacing the object.
         */
        private int accountBalance;
        private int giftBalance;

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserAvatarUrl() {
            return userAvatarUrl;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public String getHxUserId() {
            return hxUserId;
        }

        public String getCdkey() {
            return cdkey;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public int getGiftBalance() {
            return giftBalance;
        }
    }
}
