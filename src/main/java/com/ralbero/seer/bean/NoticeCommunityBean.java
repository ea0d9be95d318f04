/*
 * Read-only page of community messages: a PageBean holding the list and the total page count, next
 * to the usual status code and message. Each ListBean row has its own id, text, time and int read
 * status, plus the ids of a related comment and user.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 社区消息，分页；status 0 为未读
 */
public class NoticeCommunityBean {

    private int code;
    private String msg;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<ListBean> list;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListBean {

            private long id;
            private String content;
            private String createTime;
            /**
             * The class has no setter, so changing this status on the client needs a new object or
             * a fresh fetch.
             */
            private int status;
            private long commentId;
            private long userId;

            public long getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }

            public long getCommentId() {
                return commentId;
            }

            public long getUserId() {
                return userId;
            }
        }
    }
}
