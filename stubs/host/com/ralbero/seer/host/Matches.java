/*
 * Part of the stand-in server (see StubServer): leagues and matches from the seed data (start days
 * counted from today), their maps and winner markets with odds, the head-to-head history, and the
 * quizzes placed on them. A bet is settled when its match gets a result, which only an operator
 * enters (finish): a win pays stake times odds.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Matches {

    private static final String[] MAPS = {"mapOver", "mapOne", "mapTwo", "mapThree", "mapFour", "mapFive", "mapSix", "mapSeven"};

    private final StubServer server;
    private final List<JsonObject> matches = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> bets = new HashMap<>();

    Matches(StubServer server) {
        this.server = server;
        for (JsonElement match : server.seed.getAsJsonArray("matches")) {
            JsonObject copy = match.getAsJsonObject().deepCopy();
            copy.addProperty("matchStartTime", LocalDate.now().plusDays(copy.get("day").getAsInt()) + " " + copy.get("time").getAsString() + ":00");
            matches.add(copy);
        }
        server.open("/match/selectShowMatchDetailVo", call -> {
            JsonObject match = match(call.param("matchID", "0"));
            return match == null ? fail(-8002, "比赛不存在") : detail(match);
        });
        server.open("/statistics/selectHistoryByTwoTeam", call -> {
            JsonObject match = match(call.param("matchID", "0"));
            if (match == null) return fail(-8002, "比赛不存在");
            List<Map<String, Object>> history = new ArrayList<>();
            for (JsonObject other : matches) {
                if (other.get("matchStatus").getAsInt() == 2 && sameTeams(match, other)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[]{"matchStartTime", "tournamentName", "homeTeamName", "awayTeamName", "matchScore"}) {
                        row.put(key, other.get(key).getAsString());
                    }
                    history.add(row);
                }
            }
            return ok("historyByTwoTeamDataVoList", history);
        });
        server.open("/match/selectLegue", call -> ok("selectLegue", server.seed.get("leagues")));
        server.open("/match/selectShowMatch", call -> ok("showMatchVos", list(call.param("matchStatus", ""),
                call.param("categoryId", ""), call.param("matchStartTime", ""))));
        server.open("/match/selectEndMatchResult", call -> {
            JsonObject match = match(call.param("matchID", "0"));
            if (match == null || winner(match) == null) return fail(-8002, "比赛未结束");
            String[] score = match.get("matchScore").getAsString().split(":");
            int home = Integer.parseInt(score[0]);
            int away = Integer.parseInt(score[1]);
            List<Map<String, Object>> maps = new ArrayList<>();
            for (int map = 1, homeWins = 0, awayWins = 0; map <= home + away; map++) {
                boolean homeWon = homeWins < home && (map % 2 == 1 || awayWins >= away);
                if (homeWon) homeWins++; else awayWins++;
                String team = match.get(homeWon ? "homeTeamName" : "awayTeamName").getAsString();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("map", String.valueOf(map));
                row.put("firstBlood", team);
                row.put("firstTo10Kills", team);
                row.put("winnerMap", team);
                maps.add(row);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : new String[]{"homeTeamName", "awayTeamName"}) detail.put(key, match.get(key).getAsString());
            detail.put("homeTeamIcon", "");
            detail.put("awayTeamIcon", "");
            detail.put("machChildMapDetailList", maps);
            return ok("endMatchDetail", detail);
        });
        server.signedIn("/djbetrecord/save", this::bet);
        server.signedIn("/djbetrecord/detail/", call -> {
            boolean settled = call.path.endsWith("/1");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> bet : bets.computeIfAbsent(call.user.userId, id -> new ArrayList<>())) {
                if (((Integer) bet.get("status") != 0) == settled) records.add(bet);
            }
            return ok("betRecords", records);
        });
    }

    JsonObject match(String matchID) {
        for (JsonObject match : matches) if (match.get("matchID").getAsString().equals(matchID)) return match;
        return null;
    }

    /** The matches of a status and league (all leagues when empty) on a day (all days when empty). */
    List<Map<String, Object>> list(String matchStatus, String categoryId, String day) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject match : matches) {
            if (match.get("matchStatus").getAsString().equals(matchStatus)
                    && (categoryId.isEmpty() || match.get("categoryId").getAsString().equals(categoryId))
                    && match.get("matchStartTime").getAsString().startsWith(day)) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("matchID", match.get("matchID").getAsLong());
                json.put("matchStatus", match.get("matchStatus").getAsInt());
                for (String key : new String[]{"homeTeamName", "awayTeamName", "tournamentName", "matchStartTime", "matchScore"}) {
                    json.put(key, match.get(key).getAsString());
                }
                json.put("homeTeamIcon", "");
                json.put("awayTeamIcon", "");
                json.put("eachMatchOddList", List.of(
                        Map.of("oddTitle", match.get("homeTeamName").getAsString(), "oddValue", match.get("homeOdd").getAsString()),
                        Map.of("oddTitle", match.get("awayTeamName").getAsString(), "oddValue", match.get("awayOdd").getAsString())));
                list.add(json);
            }
        }
        list.sort((a, b) -> ((String) a.get("matchStartTime")).compareTo((String) b.get("matchStartTime")));
        return list;
    }

    private static boolean sameTeams(JsonObject a, JsonObject b) {
        String home = a.get("homeTeamName").getAsString();
        String away = a.get("awayTeamName").getAsString();
        return home.equals(b.get("homeTeamName").getAsString()) && away.equals(b.get("awayTeamName").getAsString())
                || home.equals(b.get("awayTeamName").getAsString()) && away.equals(b.get("homeTeamName").getAsString());
    }

    /** The winner of an ended match, or null. */
    private static String winner(JsonObject match) {
        if (match.get("matchStatus").getAsInt() != 2) return null;
        String[] score = match.get("matchScore").getAsString().split(":");
        return match.get(Integer.parseInt(score[0]) > Integer.parseInt(score[1]) ? "homeTeamName" : "awayTeamName").getAsString();
    }

    /** The odd id of a team on a map: the match id, the map and the side. */
    private static long oddID(JsonObject match, int map, boolean home) {
        return match.get("matchID").getAsLong() * 100 + map * 10 + (home ? 1 : 2);
    }

    /** The readable name of a map's winner market, shown when betting and stored with the bet. */
    private static String marketName(int map) {
        return map == 0 ? "全场获胜" : "第" + map + "局获胜";
    }

    /** The answer of the match detail: the whole match and each map, with a winner market each. */
    Map<String, Object> detail(JsonObject match) {
        String winner = winner(match);
        boolean live = match.get("matchStatus").getAsInt() == 1;
        Map<String, Object> maps = new LinkedHashMap<>();
        for (int map = 0; map <= match.get("maps").getAsInt() && map < MAPS.length; map++) {
            Map<String, Object> json = new LinkedHashMap<>();
            for (String key : new String[]{"legueID", "tournamentID", "matchID"}) json.put(key, match.get(key).getAsLong());
            for (String key : new String[]{"tournamentName", "homeTeamName", "awayTeamName", "matchStartTime", "matchScore"}) {
                json.put(key, match.get(key).getAsString());
            }
            json.put("homeTeamIcon", "");
            json.put("awayTeamIcon", "");
            List<Map<String, Object>> oddMap = new ArrayList<>();
            for (boolean home : new boolean[]{true, false}) {
                String team = match.get(home ? "homeTeamName" : "awayTeamName").getAsString();
                Map<String, Object> odd = new LinkedHashMap<>();
                odd.put("oddID", oddID(match, map, home));
                odd.put("oddTitle", team);
                odd.put("oddValue", match.get(home ? "homeOdd" : "awayOdd").getAsString());
                odd.put("oddStatus", winner == null ? 0 : team.equals(winner) ? 1 : 2);
                odd.put("oddBet", winner == null);
                odd.put("oddUp", 0);
                oddMap.add(odd);
            }
            Map<String, Object> market = new LinkedHashMap<>();
            market.put("marketID", match.get("matchID").getAsLong() * 10 + map);
            market.put("marketName", marketName(map));
            market.put("marketNameZh", map == 0 ? "全场获胜" : "本局获胜");
            market.put("isLive", String.valueOf(live));
            market.put("oddMap", oddMap);
            json.put("marketList", List.of(market));
            maps.put(MAPS[map], json);
        }
        return ok("showMatchDetailVos", maps);
    }

    private Object bet(StubServer.Call call) {
        JsonObject match = match(call.param("matchId", "0"));
        if (match == null) return fail(-8002, "比赛不存在");
        if (winner(match) != null) return fail(-8003, "该玩法已封盘");
        JsonObject found = null;
        int map = -1;
        boolean home = false;
        for (int m = 0; m <= match.get("maps").getAsInt(); m++) {
            for (boolean side : new boolean[]{true, false}) {
                if (String.valueOf(oddID(match, m, side)).equals(call.param("oddId"))) {
                    found = match;
                    map = m;
                    home = side;
                }
            }
        }
        if (found == null) return fail(-8004, "赔率不存在");
        double money;
        try {
            money = Double.parseDouble(call.param("betMoney", ""));
        } catch (NumberFormatException e) {
            return fail(-1, "请输入投注金额");
        }
        boolean live = match.get("matchStatus").getAsInt() == 1;
        if (money < 1 || money > (live ? 2000 : 20000)) return fail(-8005, live ? "滚球最多投注2000" : "投注金额为1-20000");
        String odds = match.get(home ? "homeOdd" : "awayOdd").getAsString();
        String sn = "B" + System.nanoTime();
        if (!server.wallet.debit(call.user, (int) Math.ceil(money), false, "竞猜 " + match.get("homeTeamName").getAsString()
                + " VS " + match.get("awayTeamName").getAsString(), sn)) {
            return fail(-8006, "瓜皮余额不足");
        }
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("sn", sn);
        bet.put("matchID", match.get("matchID").getAsLong());
        bet.put("homeTeamName", match.get("homeTeamName").getAsString());
        bet.put("awayTeamName", match.get("awayTeamName").getAsString());
        bet.put("marketName", marketName(map));
        bet.put("betText", match.get(home ? "homeTeamName" : "awayTeamName").getAsString());
        bet.put("betMoney", String.valueOf((int) Math.ceil(money)));
        bet.put("betOdds", odds);
        bet.put("betTime", Wallet.now());
        bet.put("status", 0);
        bet.put("winMoney", "0");
        bets.computeIfAbsent(call.user.userId, id -> new ArrayList<>()).add(0, bet);
        return ok("msg", "竞猜成功");
    }

    /** Enters a match's result, as only an operator may, and settles its bets. */
    public void finish(long matchID, String matchScore) {
        synchronized (server) {
            JsonObject match = match(String.valueOf(matchID));
            match.addProperty("matchStatus", 2);
            match.addProperty("matchScore", matchScore);
            String winner = winner(match);
            for (Map.Entry<Long, List<Map<String, Object>>> entry : bets.entrySet()) {
                for (Map<String, Object> bet : entry.getValue()) {
                    if (!bet.get("matchID").equals(matchID) || (Integer) bet.get("status") != 0) continue;
                    boolean won = bet.get("betText").equals(winner);
                    bet.put("status", won ? 1 : 2);
                    if (won) {
                        int pay = (int) Math.round(Integer.parseInt((String) bet.get("betMoney")) * Double.parseDouble((String) bet.get("betOdds")));
                        bet.put("winMoney", String.valueOf(pay));
                        server.wallet.credit(server.accounts.byId(entry.getKey()), pay, false, "竞猜猜中", (String) bet.get("sn"));
                    }
                }
            }
        }
        server.matchChanged(matchID);
    }
}
