/*
 * Holds one news item: its id, title, short summary, update date, cover image address, tag image
 * address and two link addresses. All fields are read-only through getters.
 */
package com.ralbero.seer.bean;

/**
 * 一条资讯
 */
public class ConsulationBean {

    private long id;
    private String title;
    private String contentBrief;
    private String updateDate;
    private String homeImageUrl;
    private String tagUrl;
    /**
     * Kept separately from appUrl, so a caller can pick whichever of the two links it needs.
     */
    private String webUrl;
    private String appUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentBrief() {
        return contentBrief;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
