/*
 * Read-only list of match summaries under a status code and message. Each ShowMatchVosBean gives
 * an id, a status integer, both teams' names and icons, the tournament, the start time, the score
 * text and a list of odd entries, each a title and value pair. The odd values are strings, so
 * numeric use needs parsing.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 比赛列表：matchStatus 0 未开始，1 进行中，2 已结束
 */
public class MatchInfoBean {

    private int code;
    private String msg;
    private List<ShowMatchVosBean> showMatchVos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShowMatchVosBean> getShowMatchVos() {
        return showMatchVos;
    }

    public static class ShowMatchVosBean {

        private long matchID;
        /**
         * An int checked against the three values in the class comment; any other value matches
         * none of them, so branching code needs a default case.
         */
        private int matchStatus;
        private String homeTeamIcon;
        private String awayTeamIcon;
        private String homeTeamName;
        private String awayTeamName;
        private String tournamentName;
        private String matchStartTime;
        private String matchScore;
        /**
         * Null when unassigned, so iterating it without a check throws a NullPointerException.
         */
        private List<EachMatchOddListBean> eachMatchOddList;

        public long getMatchID() {
            return matchID;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getHomeTeamIcon() {
            return homeTeamIcon;
        }

        public String getAwayTeamIcon() {
            return awayTeamIcon;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public String getMatchStartTime() {
            return matchStartTime;
        }

        public String getMatchScore() {
            return matchScore;
        }

        public List<EachMatchOddListBean> getEachMatchOddList() {
            return eachMatchOddList;
        }

        public static class EachMatchOddListBean {

            private String oddTitle;
            /**
             * Text, so a value such as "1.85" must be parsed before any arithmetic.
             */
            private String oddValue;

            public String getOddTitle() {
                return oddTitle;
            }

            public String getOddValue() {
                return oddValue;
            }
        }
    }
}
