package com.ralbero.seer.utils;

/**
 * 防止(按钮用户)重复点击Utils
 */
public class NoDoubleClickUtils {
    /**
     * One shared timestamp for the whole app, so a tap on any button counts against taps on every
     * other button.
     */
    private static long lastClickTime;  //上次点击的时间
    private final static int SPACE_TIME = 600;// 时间间隔

    public static void initLastClickTime() {   //把缓存数据变量lastCLickTime清零
        lastClickTime = 0;
    }

    /**
     * 距上次点击不超过时间间隔时返回true
     */
    public synchronized static boolean isDoubleClick() {
        // True when the click should be blocked, i.e. within 600 ms of the previous call.
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();

        long interval = currentTime - lastClickTime;

        if (interval <= SPACE_TIME) {
            isDoubleClick = true;
        }

        // Updated even for blocked taps, so rapid tapping keeps every tap blocked until there is a
        // 600 ms pause.
        lastClickTime = currentTime;
        return isDoubleClick;
    }

}
