/*
 * Same as EmptyView but on the page background color resource, with the text style unchanged.
 */
package com.ralbero.seer.customview;

import android.content.Context;

import com.ralbero.seer.R;

/**
 * 灰色底色页面上的无数据提示
 */
public class GrayColorEmptyView extends EmptyView {

    public GrayColorEmptyView(Context context) {
        super(context);
        setBackgroundResource(R.color.page_background);
    }
}
