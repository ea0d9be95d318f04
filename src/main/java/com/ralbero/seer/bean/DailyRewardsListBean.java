/*
 * Read-only holder of a status code, a message and a list of ListBean rows, each with a behaviour,
 * an award and a progress value, all as strings.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 每日任务列表
 */
public class DailyRewardsListBean {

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

        private String everydayBehavior;
        private String award;
        /**
         * Progress is text, not a number, so any comparison or percentage has to parse it first.
         */
        private String progress;

        public String getEverydayBehavior() {
            return everydayBehavior;
        }

        public String getAward() {
            return award;
        }

        public String getProgress() {
            return progress;
        }
    }
}
