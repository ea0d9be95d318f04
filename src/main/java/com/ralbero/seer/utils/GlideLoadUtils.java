/*
 * Wraps one Glide call behind a shared instance that holds no state. The same drawable resource
 * serves as both placeholder and error image.
 */
package com.ralbero.seer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片，加载中和失败时显示占位图
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
