/*
 * Starts an activity of the given class from another activity, using an explicit intent with no
 * extras.
 */
package com.ralbero.seer.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /**
     * 打开一个不带参数的界面
     */
    public static void push(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
