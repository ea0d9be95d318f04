/*
 * Stand-in for imageshowpickerview (the library is not served): one picture of the picker.
 */
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public abstract String getImageShowPickerUrl();
}
