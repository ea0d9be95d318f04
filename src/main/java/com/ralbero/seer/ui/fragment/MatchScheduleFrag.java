/*
 * Reuses the parent match-list fragment unchanged except for the status string "0".
 */
package com.ralbero.seer.ui.fragment;

/**
 * 赛程：未开始的比赛，按天浏览
 */
public class MatchScheduleFrag extends MatchLiveFrag {

    @Override
    protected String getMatchStatus() {
        return "0";
    }
}
