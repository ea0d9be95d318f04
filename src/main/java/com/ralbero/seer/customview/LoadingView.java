/*
 * Full-size container with a centered progress spinner, shown while a list loads.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 列表加载中显示
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, false);
    }

    /**
     * light 为 true 时用于白底页面
     */
    public LoadingView(Context context, boolean light) {
        super(context);
        if (light) setBackgroundColor(Color.WHITE);
        // The spinner is wrap-sized and centered by gravity, so the container's own size decides
        // where it sits.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
