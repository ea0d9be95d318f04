/*
 * Formats numbers and converts between millisecond timestamps and date strings with static
 * helpers; each call builds its own formatter, so calls share no state.
 */
package com.ralbero.seer.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MathUtils {

    public static String getNumberString(double num, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(num);
    }


    /*
     * 将时间戳转换为时间
     */
    public static String timestampTotime(long time, String pattern) {
        // Uses the default locale and time zone; time is milliseconds since the epoch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }


    /*
     *将时间转换为时间戳
     */
    public static long dateToTimeStamp(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long ts = 0L;
        try {
            // On ParseException the stack trace is printed and 0 is returned, the same value as
            // the epoch itself.
            ts = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String getNumberString(double num) {
        // Always two decimals: 2 becomes 2.00 and 3.14159 becomes 3.14.
        return getNumberString(num, "0.00");
    }

    /**
     * 保存几位小数的转化
     *
     * @param time 原数字
     * @param i    从0到N保存几位小数
     * @return
     */
    public static String NumberFormat(float time, int i) {
        String type = "%." + i + "f";
        // The default locale applies, so the decimal separator can be a comma; e.g. (3.14159f, 2)
        // gives 3.14 under a dot locale.
        return String.format(type, time);
    }

    /**
     * 保存几位小数的转化
     *
     * @param time 原数字
     * @param i    从0到N保存几位小数
     * @return
     */
    public static float NumberFormatFloat(float time, int i) {
        // Formatted without the locale, so the parsed text always has a dot separator.
        return Float.parseFloat(String.format(Locale.ROOT, "%." + i + "f", time));
    }

    public static String NumberFormat(double time, int i) {
        String type = "%." + i + "f";
        return String.format(type, time);
    }

    public static double NumberFormatDouble(double time, int i) {
        // For example (1.23456, 2) formats to 1.23 and parses back to the double 1.23.
        return Double.parseDouble(String.format(Locale.ROOT, "%." + i + "f", time));
    }
}
