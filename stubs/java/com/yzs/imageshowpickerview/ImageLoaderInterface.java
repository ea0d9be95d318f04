/*
 * Stand-in for imageshowpickerview (the library is not served): how the picker shows a picture.
 */
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderInterface {

    void displayImage(Context context, String path, ImageView imageView);

    void displayImage(Context context, Integer resId, ImageView imageView);
}
