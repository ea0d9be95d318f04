package com.ralbero.seer.custom;

import com.ralbero.seer.bean.UserInfoBean;

/**
 * Holds the signed-in user; null when nobody is signed in.
 */
public class SharedInfo {

    /**
     * Created eagerly, so getInstance never returns null; the user bean inside it may be null.
     */
    private static final SharedInfo instance = new SharedInfo();

    private UserInfoBean userInfoBean;

    public static SharedInfo getInstance() {
        return instance;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * 当前用户的 token，未登录时为 null
     */
    public String getToken() {
        return userInfoBean == null ? null : userInfoBean.getToken();
    }

    /**
     * Passing null signs the user out: getToken then returns null.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
