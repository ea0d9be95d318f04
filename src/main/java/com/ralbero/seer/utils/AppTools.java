package com.ralbero.seer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralbero.seer.custom.MyApplication;

/**
 * Small helpers shared by the screens.
 */
public class AppTools {

    /**
     * 是否为11位手机号
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 只保留字母、数字和汉字
     */
    public static String stringFilter2(String str) {
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    /**
     * 获取当前版本名
     */
    public static String getVersion() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
