/*
 * Read-only answer with one team's or player's figures in one tournament: name, picture address,
 * tournament name and a list of parameter and value pairs.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 战队或选手在一项赛事中的数据
 */
public class TeamsOrPlayersDetailBean {

    private int code;
    private String msg;
    private DetailBean detail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String name;
        private String picUrl;
        private String tournamentName;
        private List<ParameterBean> parameterList;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public List<ParameterBean> getParameterList() {
            return parameterList;
        }

        /**
         * Both parameter and value are strings, so any number must be parsed before use. The list
         * keeps the server's order and offers no lookup by parameter.
         */
        public static class ParameterBean {

            private String parameter;
            private String value;

            public String getParameter() {
                return parameter;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
