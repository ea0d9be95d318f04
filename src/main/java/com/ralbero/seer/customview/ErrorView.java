/*
 * Centered gray placeholder shown in place of a list when loading fails, with a fixed message,
 * color and size.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表加载失败时显示
 */
public class ErrorView extends TextView {

    public ErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("加载失败，请稍后重试");
        setTextColor(Color.GRAY);
        setTextSize(15);
    }
}
