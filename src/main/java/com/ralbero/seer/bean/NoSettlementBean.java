/*
 * Read-only list of bet records under a status code and message. Each BetRecordsBean names the two
 * teams and the market, the chosen text, the stake, the odds, the time, an int status and a win
 * amount.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 竞猜记录：status 0 未结算，1 猜中，2 未猜中
 */
public class NoSettlementBean {

    private int code;
    private String msg;
    private List<BetRecordsBean> betRecords;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BetRecordsBean> getBetRecords() {
        return betRecords;
    }

    public static class BetRecordsBean {

        private String homeTeamName;
        private String awayTeamName;
        private String marketName;
        private String betText;
        /**
         * Stake, odds and win amount are all strings, so totals require parsing each one first.
         */
        private String betMoney;
        private String betOdds;
        private String betTime;
        /**
         * Values other than those in the class comment match no branch, so code that switches on
         * this needs a default.
         */
        private int status;
        private String winMoney;

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getBetText() {
            return betText;
        }

        public String getBetMoney() {
            return betMoney;
        }

        public String getBetOdds() {
            return betOdds;
        }

        public String getBetTime() {
            return betTime;
        }

        public int getStatus() {
            return status;
        }

        public String getWinMoney() {
            return winMoney;
        }
    }
}
