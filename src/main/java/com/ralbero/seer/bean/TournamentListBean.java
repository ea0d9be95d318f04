/*
 * Read-only list of tournaments that have statistics, each with id and name, plus a tick flag that
 * can be set after parsing.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 统计数据的赛事列表
 */
public class TournamentListBean {

    private int code;
    private String msg;
    private List<DjStatisticsTournamentVosBean> djStatisticsTournamentVos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DjStatisticsTournamentVosBean> getDjStatisticsTournamentVos() {
        return djStatisticsTournamentVos;
    }

    public static class DjStatisticsTournamentVosBean {

        private long tournamentId;
        private String tournamentName;
        /**
         * tick is the only mutable field, and nothing here keeps it unique, so clearing other
         * entries when one is ticked is left to the caller.
         */
        private boolean tick;

        public long getTournamentId() {
            return tournamentId;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public boolean isTick() {
            return tick;
        }

        public void setTick(boolean tick) {
            this.tick = tick;
        }
    }
}
