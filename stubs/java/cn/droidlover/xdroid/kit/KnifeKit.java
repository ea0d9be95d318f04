/*
 * Stand-in for XDroid's KnifeKit (the library is not served): hands binding on to ButterKnife.
 */
package cn.droidlover.xdroid.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
