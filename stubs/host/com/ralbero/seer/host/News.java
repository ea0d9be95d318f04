/*
 * Part of the stand-in server (see StubServer): the news (tags, banner and list) and the team and
 * player statistics of each league and tournament, all from the seed data. Rankings sort each
 * statistic from high to low.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class News {

    private final StubServer server;

    News(StubServer server) {
        this.server = server;
        server.open("/djtaginformation/list", call -> ok("list", server.seed.getAsJsonObject("news").get("tags")));
        server.open("/djinformation/bannerlist", call -> ok("list", articles(true, "all")));
        server.open("/djinformation/list", call -> {
            List<JsonObject> articles = articles(false, call.param("tagOid", "all"));
            int pageSize = Integer.parseInt(call.param("pageSize", "10"));
            Map<String, Object> answer = ok("list", Mall.page(articles, Integer.parseInt(call.param("pageIndex", "1")), pageSize));
            answer.put("totalPage", Mall.pages(articles.size(), pageSize));
            return answer;
        });
        server.open("/statistics/selectStatisticsTournament", call -> {
            JsonObject league = league(call);
            return league == null ? fail(-9001, "暂无赛事") : ok("djStatisticsTournamentVos", league.get("tournaments"));
        });
        server.open("/statistics/selectStatisticsTeamData", call -> {
            JsonObject league = league(call);
            String tournament = call.param("tournamentId", "");
            if (league == null) return fail(-9001, "暂无赛事");
            List<Map<String, Object>> data = new ArrayList<>();
            JsonArray parameters = server.seed.getAsJsonObject("statistics").getAsJsonArray("parameters");
            for (int p = 0; p < parameters.size(); p++) {
                Map<String, Object> parameter = new LinkedHashMap<>();
                parameter.put("parameter", parameters.get(p).getAsString());
                parameter.put("djStatisticsTeamOrPlayersVo", ranking(entities(league, call), tournament, p, ""));
                data.add(parameter);
            }
            return ok("djStatisticsDataVoList", data);
        });
        server.open("/statistics/selectTeamOrPlayersDetailDataVo", call -> {
            JsonObject league = league(call);
            if (league == null) return fail(-9001, "暂无赛事");
            JsonObject tournament = tournament(league, call.param("tournamentId", "0"));
            for (JsonElement entity : entities(league, call)) {
                if (!entity.getAsJsonObject().get("id").getAsString().equals(call.param("teamId"))) continue;
                JsonArray values = values(entity.getAsJsonObject(), tournament.get("tournamentId").getAsString());
                List<Map<String, String>> list = new ArrayList<>();
                JsonArray parameters = server.seed.getAsJsonObject("statistics").getAsJsonArray("parameters");
                for (int p = 0; p < parameters.size(); p++) {
                    list.add(Map.of("parameter", parameters.get(p).getAsString(), "value", values.get(p).getAsString()));
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("name", entity.getAsJsonObject().get("name").getAsString());
                detail.put("picUrl", "");
                detail.put("tournamentName", tournament.get("tournamentName").getAsString());
                detail.put("parameterList", list);
                return ok("detail", detail);
            }
            return fail(-9002, "暂无数据");
        });
        server.open("/statistics/selectQueryTeamDataVo", call -> {
            JsonObject league = league(call);
            if (league == null) return fail(-9001, "暂无赛事");
            String tournament = league.getAsJsonArray("tournaments").get(0).getAsJsonObject().get("tournamentId").getAsString();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("parameter", server.seed.getAsJsonObject("statistics").getAsJsonArray("parameters").get(0).getAsString());
            result.put("djStatisticsTeamOrPlayersVo", ranking(entities(league, call), tournament, 0, call.param("name", "")));
            return ok("djStatisticsDataVoList", List.of(result));
        });
    }

    private List<JsonObject> articles(boolean banner, String tag) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement article : server.seed.getAsJsonObject("news").getAsJsonArray("articles")) {
            JsonObject json = article.getAsJsonObject();
            if ((!banner || json.get("banner").getAsBoolean()) && ("all".equals(tag) || json.get("tag").getAsString().equals(tag))) {
                articles.add(json);
            }
        }
        return articles;
    }

    private JsonObject league(StubServer.Call call) {
        return server.seed.getAsJsonObject("statistics").getAsJsonObject(call.param("legueId", ""));
    }

    private static JsonArray entities(JsonObject league, StubServer.Call call) {
        return league.getAsJsonArray("players".equals(call.param("type")) ? "players" : "teams");
    }

    /** The tournament of this id, or the league's first one. */
    private static JsonObject tournament(JsonObject league, String tournamentId) {
        for (JsonElement tournament : league.getAsJsonArray("tournaments")) {
            if (tournament.getAsJsonObject().get("tournamentId").getAsString().equals(tournamentId)) return tournament.getAsJsonObject();
        }
        return league.getAsJsonArray("tournaments").get(0).getAsJsonObject();
    }

    private static JsonArray values(JsonObject entity, String tournamentId) {
        JsonArray values = entity.getAsJsonObject("values").getAsJsonArray(tournamentId);
        return values != null ? values : entity.getAsJsonObject("values").entrySet().iterator().next().getValue().getAsJsonArray();
    }

    /** The entities whose name contains the text, ranked by one statistic in a tournament. */
    private static List<Map<String, Object>> ranking(JsonArray entities, String tournamentId, int parameter, String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement entity : entities) {
            if (entity.getAsJsonObject().get("name").getAsString().toLowerCase().contains(name.toLowerCase())) found.add(entity.getAsJsonObject());
        }
        found.sort((a, b) -> Double.compare(values(b, tournamentId).get(parameter).getAsDouble(), values(a, tournamentId).get(parameter).getAsDouble()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", found.get(i).get("id").getAsLong());
            row.put("ranking", String.valueOf(i + 1));
            row.put("name", found.get(i).get("name").getAsString());
            row.put("picUrl", "");
            row.put("value", values(found.get(i), tournamentId).get(parameter).getAsString());
            rows.add(row);
        }
        return rows;
    }
}
