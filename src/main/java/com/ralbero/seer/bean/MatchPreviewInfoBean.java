/*
 * Read-only result for a finished match: both teams' names and icons plus a list of per-map rows,
 * each naming the map and who took first blood, first to ten kills and the map win, all as
 * strings.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 已结束比赛每一局的一血、先十杀和胜者
 */
public class MatchPreviewInfoBean {

    private int code;
    private String msg;
    /**
     * Null when unassigned, so the team fields must be reached through a null check.
     */
    private EndMatchDetailBean endMatchDetail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public EndMatchDetailBean getEndMatchDetail() {
        return endMatchDetail;
    }

    public static class EndMatchDetailBean {

        private String homeTeamName;
        private String awayTeamName;
        private String homeTeamIcon;
        private String awayTeamIcon;
        /**
         * The list can be null or empty, and the caller has to handle both before building per-map
         * rows.
         */
        private List<MachChildMapDetailListBean> machChildMapDetailList;

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public String getHomeTeamIcon() {
            return homeTeamIcon;
        }

        public String getAwayTeamIcon() {
            return awayTeamIcon;
        }

        public List<MachChildMapDetailListBean> getMachChildMapDetailList() {
            return machChildMapDetailList;
        }

        public static class MachChildMapDetailListBean {

            private String map;
            /**
             * These hold text, not team ids or booleans, so working out which side they name means
             * comparing strings with homeTeamName or awayTeamName.
             */
            private String firstBlood;
            private String firstTo10Kills;
            private String winnerMap;

            public String getMap() {
                return map;
            }

            public String getFirstBlood() {
                return firstBlood;
            }

            public String getFirstTo10Kills() {
                return firstTo10Kills;
            }

            public String getWinnerMap() {
                return winnerMap;
            }
        }
    }
}
