/*
 * Stand-in for imageshowpickerview (the library is not served): a working row of the picked
 * pictures, each removable with a long press, followed by an add cell while there is room.
 */
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the pictures out in one unwrapped row of 64dp cells and deletes one on a long press, where
 * the library shows a grid with a delete mark on each picture.
 */
public class ImageShowPickerView extends LinearLayout {

    private static final int MAX_NUM = 9;

    private final List<ImageShowPickerBean> list = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ImageShowPickerListener pickerListener;

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The flag is ignored here, so nothing is animated, while the library uses it to animate the
     * pictures.
     */
    public void setShowAnim(boolean showAnim) {
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> data) {
        list.clear();
        list.addAll(data);
        show();
    }

    public <T extends ImageShowPickerBean> void addData(T bean) {
        list.add(bean);
        show();
    }

    public <T extends ImageShowPickerBean> void addData(List<T> data) {
        list.addAll(data);
        show();
    }

    public List<ImageShowPickerBean> getDataList() {
        return list;
    }

    /** Lays out the pictures and the add cell. */
    public void show() {
        removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            if (imageLoader != null) imageLoader.displayImage(getContext(), list.get(i).getImageShowPickerUrl(), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) pickerListener.picOnClickListener(list, position, remain());
                }
            });
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    list.remove(position);
                    show();
                    if (pickerListener != null) pickerListener.delOnClickListener(position, remain());
                    return true;
                }
            });
            addView(image, cell(size));
        }
        if (list.size() < MAX_NUM) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.rgb(0xDD, 0xDF, 0xE6));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) pickerListener.addOnClickListener(remain());
                }
            });
            addView(add, cell(size));
        }
    }

    private int remain() {
        return MAX_NUM - list.size() - 1;
    }

    private LayoutParams cell(int size) {
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = size / 8;
        return params;
    }
}
