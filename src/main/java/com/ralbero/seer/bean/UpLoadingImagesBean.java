package com.ralbero.seer.bean;

/**
 * The answer of a file upload: the address of the stored file.
 */
public class UpLoadingImagesBean {

    private int code;
    private String msg;
    /**
     * Check code before reading url; nothing here guarantees it is set.
     */
    private String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
