/*
 * Keeps EmptyView's text and size but swaps in a dark blue background and a light blue text color.
 */
package com.ralbero.seer.customview;

import android.content.Context;

import com.ralbero.seer.R;

/**
 * 深蓝底色页面上的无数据提示
 */
public class BlueColorEmptyView extends EmptyView {

    public BlueColorEmptyView(Context context) {
        super(context);
        setBackgroundResource(R.color.black_blue_111829);
        setTextColor(getResources().getColor(R.color.blue_89aad8));
    }
}
