/*
 * Holds a response made of a code, a message and one nested activity object. That object carries
 * the activity's id, name, text, pop-up picture address and two link addresses.
 */
package com.ralbero.seer.bean;

/**
 * 首页弹出的活动
 */
public class CheckEventBean {

    private int code;
    private String msg;
    private HomepageBean homepage;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HomepageBean getHomepage() {
        return homepage;
    }

    /**
     * Read-only once filled, because there are getters for every field and no setters.
     */
    public static class HomepageBean {

        private long activityId;
        private String activityName;
        private String activityContent;
        private String picturePopUrl;
        private String appUrl;
        private String websiteUrl;

        public long getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityContent() {
            return activityContent;
        }

        public String getPicturePopUrl() {
            return picturePopUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }
    }
}
