/*
 * Read-only answer for this week's sign-in state. weeks and guapi share the same shape, one String
 * field per weekday from Monday to Sunday. A day's sign-in mark and its reward are therefore read
 * with the same-named getter on each object.
 */
package com.ralbero.seer.bean;

/**
 * 本周签到情况：currentDate 为今天的英文星期名，weeks 中 "1" 为已签到，guapi 为每天签到可得的瓜皮
 */
public class SignInListBean {

    private int code;
    private String msg;
    /**
     * currentDate is plain text, and this class has no mapping from a day name to a field, so
     * picking today's getter means comparing strings outside it.
     */
    private String currentDate;
    private WeeksBean weeks;
    private GuapiBean guapi;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public WeeksBean getWeeks() {
        return weeks;
    }

    public GuapiBean getGuapi() {
        return guapi;
    }

    /**
     * Each day is a String rather than a boolean, so a check for a signed day must compare with
     * the text "1" instead of testing a flag.
     */
    public static class WeeksBean {

        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public String getFriday() {
            return friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public String getSunday() {
            return sunday;
        }
    }

    /**
     * Rewards are Strings as well, so arithmetic on them needs parsing, and that fails on null or
     * non-numeric text.
     */
    public static class GuapiBean {

        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public String getFriday() {
            return friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public String getSunday() {
            return sunday;
        }
    }
}
