/*
 * Read-only list of activities, each ListBean giving an id, a name, content, create and update
 * times, and four URLs: two pictures plus separate app and website links.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 热门活动列表
 */
public class HotEventsBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long activityId;
        private String activityName;
        private String activityContent;
        private String createTime;
        private String updateTime;
        /**
         * Each activity has two image URLs, and nothing in the class marks which one a view should
         * use.
         */
        private String pictureUrl;
        private String picturePopUrl;
        /**
         * appUrl and websiteUrl are plain strings with no checks, and either stays null when
         * unassigned.
         */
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

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getPictureUrl() {
            return pictureUrl;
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
