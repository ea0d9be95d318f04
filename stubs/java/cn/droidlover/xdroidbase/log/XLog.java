/*
 * Stand-in for XDroid's XLog (the library is not served): writes to Android's log.
 */
package cn.droidlover.xdroidbase.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XDroid";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
