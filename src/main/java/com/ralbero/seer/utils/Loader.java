/*
 * Plugs Glide into the image picker's ImageLoader: string paths or URLs are loaded by Glide into
 * the view asynchronously, while drawable resource ids are set on it directly.
 */
package com.ralbero.seer.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

public class Loader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).into(imageView);

    }

    @Override
    public void displayImage(Context context, @DrawableRes Integer resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
