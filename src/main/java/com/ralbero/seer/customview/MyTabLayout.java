/*
 * Adds no behavior to TabLayout; only the layout-inflation constructor is provided.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 比赛详情的局数标签（全场、第一局……）
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
