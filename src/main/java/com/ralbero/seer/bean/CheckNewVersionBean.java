/*
 * Holds a response code, a message and a nested object with the latest version string and its up
 * flag.
 */
package com.ralbero.seer.bean;

/**
 * 最新版本：up 为强制更新
 */
public class CheckNewVersionBean {

    private int code;
    private String msg;
    private VersionBean version;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VersionBean getVersion() {
        return version;
    }

    public static class VersionBean {

        private String version;
        /**
         * Read through isUp, with no setter, so only the response data can set it.
         */
        private boolean up;

        public String getVersion() {
            return version;
        }

        public boolean isUp() {
            return up;
        }
    }
}
