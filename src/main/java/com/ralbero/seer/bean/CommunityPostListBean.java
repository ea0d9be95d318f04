/*
 * Holds one page of community posts: a code, a message, the posts themselves and a page count.
 * Each post carries its ids, author, text, counters, flags, picture addresses and a list of tags.
 * Most fields are read-only, but the like count, like flag and reply count have setters. This lets
 * a shown post be updated in place after a like or a reply.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 社区帖子列表，分页
 */
public class CommunityPostListBean {

    private int code;
    private String msg;
    private List<ListBean> list;
    /**
     * The total number of pages, which a caller can compare with the last page it loaded.
     */
    private int pages;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {

        private long commentId;
        private long userId;
        private String createTime;
        private String username;
        private String title;
        private String content;
        private int status;
        private String commentUrl;
        private int thumbUp;
        /**
         * Kept as an int and not a boolean, so callers compare it with numbers when checking
         * whether the user has liked the post.
         */
        private int thumbUpFlag;
        private int replyCount;
        /**
         * Also an int, so pinned posts are told apart by a numeric value.
         */
        private int isTop;
        private String userUrl;
        private String iconFrame;
        private List<TagListBean> tagList;

        public long getCommentId() {
            return commentId;
        }

        public long getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getCommentUrl() {
            return commentUrl;
        }

        public int getThumbUp() {
            return thumbUp;
        }

        /**
         * Paired with setThumbUpFlag below, so the count and the flag can be changed together
         * after a like.
         */
        public void setThumbUp(int thumbUp) {
            this.thumbUp = thumbUp;
        }

        public int getThumbUpFlag() {
            return thumbUpFlag;
        }

        public void setThumbUpFlag(int thumbUpFlag) {
            this.thumbUpFlag = thumbUpFlag;
        }

        public int getReplyCount() {
            return replyCount;
        }

        /**
         * Lets the reply count shown on a row be raised without reloading the page.
         */
        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }
    }

    /**
     * Declared next to ListBean and not inside it, so it is reached as
     * CommunityPostListBean.TagListBean.
     */
    public static class TagListBean {

        private int tagType;
        private String tagUrl;
        private String tagContent;

        public int getTagType() {
            return tagType;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public String getTagContent() {
            return tagContent;
        }
    }
}
