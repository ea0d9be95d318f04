/*
 * Read-only record of one past match: start time, tournament name, home and away team names and
 * the score, all strings, with no setters.
 */
package com.ralbero.seer.bean;

/**
 * 一场交手记录
 */
public class EnemyOwnBean {

    private String matchStartTime;
    private String tournamentName;
    private String homeTeamName;
    private String awayTeamName;
    /**
     * One string holds both sides' score, not two numeric fields.
     */
    private String matchScore;

    public String getMatchStartTime() {
        return matchStartTime;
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

    public String getMatchScore() {
        return matchScore;
    }
}
