/*
 * Stand-in for imageshowpickerview (the library is not served): taps on the picker. The last
 * argument is the number of pictures that can still be added, less one.
 */
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    void delOnClickListener(int position, int remainNum);
}
