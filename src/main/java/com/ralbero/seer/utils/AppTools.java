/*
 * Holds stateless helpers for phone numbers, text, versions and times. Every method is static and
 * none calls another.
 */
package com.ralbero.seer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralbero.seer.custom.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class AppTools {

    /**
     * 是否为11位手机号
     */
    public static boolean checkMobile(String mobile) {
        // matches needs the whole string to fit, so twelve digits or a leading plus sign fail, and
        // null gives false.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 只保留字母、数字和汉字
     */
    public static String stringFilter(String str) {
        // Removes every character outside ASCII letters, digits and U+4E00 to U+9FA5. For example,
        // "ab c!中" becomes "abc中".
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    /**
     * 比较版本号，如 1.2.10 与 1.2.9：前者新返回 1，相同返回 0，前者旧返回 -1
     */
    public static int compareVersion(String version1, String version2) {
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0". Parts compare as numbers, so
        // 1.2.10 beats 1.2.9 on the third part; a non-numeric part throws NumberFormatException.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (part1 != part2) return part1 > part2 ? 1 : -1;
        }
        return 0;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳，格式不对时为 0
     */
    public static long timeToTimestamp(String time) {
        try {
            // Uses the device's default time zone, and parse ignores any text after the seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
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
