/*
 * Read-only sign-in answer: code and msg give the outcome and signInEntity holds the award.
 */
package com.ralbero.seer.bean;

/**
 * 签到结果和获得的瓜皮
 */
public class SignInBean {

    private int code;
    private String msg;
    /**
     * The award sits one level down in this nested object, so reading it goes through
     * getSignInEntity().getAward().
     */
    private SignInEntityBean signInEntity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignInEntityBean getSignInEntity() {
        return signInEntity;
    }

    public static class SignInEntityBean {

        private int award;

        public int getAward() {
            return award;
        }
    }
}
