/*
 * Centered gray "no data" text placeholder for lists. The one-argument constructor keeps the
 * default background, and subclasses restyle it after calling super.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表无数据时显示
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        this(context, false);
    }

    /**
     * light 为 true 时用于白底页面
     */
    public EmptyView(Context context, boolean light) {
        super(context);
        if (light) setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("暂无数据");
        setTextColor(Color.GRAY);
        setTextSize(15);
    }
}
