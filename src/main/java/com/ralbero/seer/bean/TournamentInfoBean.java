/*
 * Read-only answer grouping ranking tables by statistic. Each entry names a parameter, carries a
 * selected flag and lists teams or players with id, ranking, name, picture and value. parameter
 * and selected have setters, so entries can be relabeled or marked after parsing. The ranking rows
 * themselves stay as received.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 战队或选手的统计数据：每项参数一个排名
 */
public class TournamentInfoBean {

    private int code;
    private String msg;
    private List<DjStatisticsDataVoListBean> djStatisticsDataVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DjStatisticsDataVoListBean> getDjStatisticsDataVoList() {
        return djStatisticsDataVoList;
    }

    public static class DjStatisticsDataVoListBean {

        private String parameter;
        private boolean selected;
        private List<DjStatisticsTeamOrPlayersVoBean> djStatisticsTeamOrPlayersVo;

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<DjStatisticsTeamOrPlayersVoBean> getDjStatisticsTeamOrPlayersVo() {
            return djStatisticsTeamOrPlayersVo;
        }

        public static class DjStatisticsTeamOrPlayersVoBean {

            private long id;
            /**
             * ranking and value are strings, so sorting rows by them needs parsing first; the list
             * keeps the order it was received in.
             */
            private String ranking;
            private String name;
            private String picUrl;
            private String value;

            public long getId() {
                return id;
            }

            public String getRanking() {
                return ranking;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
