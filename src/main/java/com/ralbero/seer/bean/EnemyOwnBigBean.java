/*
 * Wraps a status code and message around a list of EnemyOwnBean records; the list stays null when
 * nothing assigns it.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 两队历史交手记录
 */
public class EnemyOwnBigBean {

    private int code;
    private String msg;
    private List<EnemyOwnBean> historyByTwoTeamDataVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<EnemyOwnBean> getHistoryByTwoTeamDataVoList() {
        return historyByTwoTeamDataVoList;
    }
}
