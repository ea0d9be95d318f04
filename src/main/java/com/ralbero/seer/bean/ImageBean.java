package com.ralbero.seer.bean;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

/**
 * A picture in the image picker: its file path.
 */
public class ImageBean extends ImageShowPickerBean {

    private final String url;

    public ImageBean(String url) {
        this.url = url;
    }

    /**
     * The picker reads the path through this override; a null url is stored and returned as is.
     */
    @Override
    public String getImageShowPickerUrl() {
        return url;
    }
}
