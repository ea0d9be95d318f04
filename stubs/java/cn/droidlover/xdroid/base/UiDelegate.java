/*
 * Stand-in for XDroid's UI delegate (the library is not served): shows toasts.
 */
package cn.droidlover.xdroid.base;

import android.content.Context;
import android.widget.Toast;

public class UiDelegate {

    private final Context context;

    public UiDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
