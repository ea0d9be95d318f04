/*
 * Read-only detail of one post with its replies. DjCommentEntityBean carries the author, time,
 * title, content, image URL, thumbUp, thumbUpFlag, reply count and a list of ReplyListBean. Each
 * reply has its own thrmbUp and thumbUpFlag values, which are the only fields in the file with
 * setters, so they can be changed in place on the existing object.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 帖子详情和它的回复
 */
public class PostDetailsBean {

    private int code;
    private String msg;
    private DjCommentEntityBean djCommentEntity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DjCommentEntityBean getDjCommentEntity() {
        return djCommentEntity;
    }

    public static class DjCommentEntityBean {

        private long userId;
        private String createTime;
        private String username;
        private String title;
        private String content;
        private String commentUrl;
        private int thumbUp;
        /**
         * The post's own flag has no setter, so the post cannot be updated in place the way a
         * reply can.
         */
        private int thumbUpFlag;
        /**
         * Held separately from replyList, so it need not equal the list's size.
         */
        private int replyCount;
        private String userUrl;
        private List<ReplyListBean> replyList;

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

        public String getCommentUrl() {
            return commentUrl;
        }

        public int getThumbUp() {
            return thumbUp;
        }

        public int getThumbUpFlag() {
            return thumbUpFlag;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class ReplyListBean {

            private long commentId;
            /**
             * A String, while commentId and userId are long, so compare it as text.
             */
            private String childCommentId;
            private long userId;
            private String username;
            private String childCommentUrl;
            private String content;
            /**
             * The setters below accept any int without checks, so a value such as -1 is stored as
             * given, and keeping thrmbUp and thumbUpFlag consistent with each other is left to the
             * caller.
             */
            private int thrmbUp;
            private int thumbUpFlag;
            /**
             * replyCountFlag has only a getter, unlike the two fields before it.
             */
            private int replyCountFlag;
            private String updateTime;
            private String userUrl;

            public long getCommentId() {
                return commentId;
            }

            public String getChildCommentId() {
                return childCommentId;
            }

            public long getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public String getChildCommentUrl() {
                return childCommentUrl;
            }

            public String getContent() {
                return content;
            }

            public int getThrmbUp() {
                return thrmbUp;
            }

            /**
             * Writes straight into this reply object, so any list or view holding the same
             * reference sees the new value.
             */
            public void setThrmbUp(int thrmbUp) {
                this.thrmbUp = thrmbUp;
            }

            public int getThumbUpFlag() {
                return thumbUpFlag;
            }

            public void setThumbUpFlag(int thumbUpFlag) {
                this.thumbUpFlag = thumbUpFlag;
            }

            public int getReplyCountFlag() {
                return replyCountFlag;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserUrl() {
                return userUrl;
            }
        }
    }
}
