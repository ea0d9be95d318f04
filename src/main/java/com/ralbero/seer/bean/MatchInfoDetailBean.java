/*
 * Read-only detail of one match split by map: ShowMatchDetailVosBean holds eight MapBean slots,
 * one for the whole match and seven numbered ones. Each MapBean repeats the match header (ids,
 * teams, icons, time, score) and lists MarketListBean betting markets, and each market lists
 * OddMapBean entries with an id, a title, a value, a status, a bet flag and oddUp. The only field
 * in the file that has a setter is flicker, which is written and read back on the client side.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 比赛详情：全场和每一局的玩法与赔率
 */
public class MatchInfoDetailBean {

    private int code;
    private String msg;
    private ShowMatchDetailVosBean showMatchDetailVos;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ShowMatchDetailVosBean getShowMatchDetailVos() {
        return showMatchDetailVos;
    }

    public static class ShowMatchDetailVosBean {

        /**
         * The slots are separate fields, not a list, so code covering every map must call all
         * eight getters, and any unassigned slot is null.
         */
        private MapBean mapOver;
        private MapBean mapOne;
        private MapBean mapTwo;
        private MapBean mapThree;
        private MapBean mapFour;
        private MapBean mapFive;
        private MapBean mapSix;
        /**
         * mapSeven is the last slot, so this shape has no place for an eighth numbered map.
         */
        private MapBean mapSeven;

        public MapBean getMapOver() {
            return mapOver;
        }

        public MapBean getMapOne() {
            return mapOne;
        }

        public MapBean getMapTwo() {
            return mapTwo;
        }

        public MapBean getMapThree() {
            return mapThree;
        }

        public MapBean getMapFour() {
            return mapFour;
        }

        public MapBean getMapFive() {
            return mapFive;
        }

        public MapBean getMapSix() {
            return mapSix;
        }

        public MapBean getMapSeven() {
            return mapSeven;
        }

        public static class MapBean {

            /**
             * Each slot carries its own copy of these header fields, and nothing here ties the
             * copies together.
             */
            private long legueID;
            private long tournamentID;
            private long matchID;
            private String tournamentName;
            private String homeTeamName;
            private String awayTeamName;
            private String homeTeamIcon;
            private String awayTeamIcon;
            private String matchStartTime;
            private String matchScore;
            private List<MarketListBean> marketList;

            public long getLegueID() {
                return legueID;
            }

            public long getTournamentID() {
                return tournamentID;
            }

            public long getMatchID() {
                return matchID;
            }

            public String getTournamentName() {
                return tournamentName;
            }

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

            public String getMatchStartTime() {
                return matchStartTime;
            }

            public String getMatchScore() {
                return matchScore;
            }

            public List<MarketListBean> getMarketList() {
                return marketList;
            }
        }

        /**
         * Declared next to MapBean inside ShowMatchDetailVosBean, not inside MapBean, so it is
         * referred to as ShowMatchDetailVosBean.MarketListBean.
         */
        public static class MarketListBean {

            private long marketID;
            private String marketName;
            private String marketNameZh;
            /**
             * A string, not a boolean, so checks must compare text instead of testing it directly.
             */
            private String isLive;
            private List<OddMapBean> oddMap;

            public long getMarketID() {
                return marketID;
            }

            public String getMarketName() {
                return marketName;
            }

            public String getMarketNameZh() {
                return marketNameZh;
            }

            public String getIsLive() {
                return isLive;
            }

            public List<OddMapBean> getOddMap() {
                return oddMap;
            }

            public static class OddMapBean {

                private long oddID;
                private String oddTitle;
                /**
                 * Text, so change detection that compares strings treats "1.90" and "1.9" as
                 * different unless both are parsed first.
                 */
                private String oddValue;
                private int oddStatus;
                private boolean oddBet;
                /**
                 * An int despite the isOddUp getter name, so callers compare it to numbers instead
                 * of using it as a flag.
                 */
                private int oddUp;
                /**
                 * 仅客户端使用：赔率变化时闪动
                 */
                private boolean flicker;

                public long getOddID() {
                    return oddID;
                }

                public String getOddTitle() {
                    return oddTitle;
                }

                public String getOddValue() {
                    return oddValue;
                }

                public int getOddStatus() {
                    return oddStatus;
                }

                public boolean isOddBet() {
                    return oddBet;
                }

                public int isOddUp() {
                    return oddUp;
                }

                public boolean isFlicker() {
                    return flicker;
                }

                /**
                 * The only setter in the file; the flag lives only in this object, so a newly
                 * created OddMapBean starts with it false unless something writes it.
                 */
                public void setFlicker(boolean flicker) {
                    this.flicker = flicker;
                }
            }
        }
    }
}
