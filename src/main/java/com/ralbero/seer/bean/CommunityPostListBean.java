package com.ralbero.seer.bean;

/**
 * 社区帖子列表
 */
public class CommunityPostListBean {

    public static class ListBean {
    }
}
