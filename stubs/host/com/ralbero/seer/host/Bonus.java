/*
 * Part of the stand-in server (see StubServer): invitations and their awards, the share award,
 * the daily tasks and the weekly sign-in. Awards are limited currency.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Bonus {

    private final StubServer server;
    private final Map<Long, List<Map<String, Object>>> inviteAwards = new HashMap<>();
    private final Map<Long, Set<LocalDate>> signIns = new HashMap<>();
    private final Map<Long, LocalDate> shareAwards = new HashMap<>();

    Bonus(StubServer server) {
        this.server = server;
        server.open("/djparam/type", call -> {
            JsonObject param = server.seed.getAsJsonObject("params").getAsJsonObject(call.param("type", ""));
            return param == null ? fail(-1, "配置不存在") : ok("price", param.get("price"));
        });
        server.signedIn("/user/invite", call -> {
            int total = 0;
            for (Map<String, Object> award : awards(call.user)) total += (Integer) award.get("amount");
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("changeAccount", String.valueOf(total));
            invite.put("inviteNumber", awards(call.user).size());
            return ok("invite", invite);
        });
        server.signedIn("/user/invite/gold", call -> ok("golds", awards(call.user)));
        server.signedIn("/djdial/invite", call -> {
            if (LocalDate.now().equals(shareAwards.get(call.user.userId))) return fail(-1, "今日分享奖励已领取");
            shareAwards.put(call.user.userId, LocalDate.now());
            server.wallet.credit(call.user, server.seed.get("shareAward").getAsInt(), true, "分享奖励", null);
            return ok();
        });
        server.signedIn("/djactivity/everyday", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            list.add(task("每日签到", "最高" + signInAward(DayOfWeek.SUNDAY) + "瓜皮", "查看"));
            list.add(task("分享到QQ", server.seed.get("shareAward").getAsInt() + "瓜皮",
                    LocalDate.now().equals(shareAwards.get(call.user.userId)) ? "1/1" : "0/1"));
            list.add(task("邀请好友注册", server.seed.getAsJsonObject("params").getAsJsonObject("invite").get("price") + "瓜皮",
                    String.valueOf(awards(call.user).size())));
            return ok("list", list);
        });
        server.signedIn("/djsignin/sign", call -> {
            Map<String, String> weeks = new LinkedHashMap<>();
            Map<String, String> guapi = new LinkedHashMap<>();
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            for (DayOfWeek day : DayOfWeek.values()) {
                String key = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
                weeks.put(key, signed(call.user).contains(monday.plusDays(day.ordinal())) ? "1" : "0");
                guapi.put(key, String.valueOf(signInAward(day)));
            }
            Map<String, Object> answer = ok("currentDate", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            answer.put("weeks", weeks);
            answer.put("guapi", guapi);
            return answer;
        });
        server.signedIn("/user/sign", call -> ok("sign", signed(call.user).contains(LocalDate.now()) ? 1 : 0));
        server.signedIn("/djsignin/save", call -> {
            if (!signed(call.user).add(LocalDate.now())) return fail(-4009, "今日已签到");
            int award = signInAward(LocalDate.now().getDayOfWeek());
            server.wallet.credit(call.user, award, true, "每日签到", null);
            Map<String, Object> answer = ok("msg", "签到成功，获得" + award + "瓜皮");
            answer.put("signInEntity", Map.of("award", award));
            return answer;
        });
    }

    /** Credits the inviter of a new account with the invitation award. */
    void invited(Accounts.Account inviter, Accounts.Account invitee) {
        int price = server.seed.getAsJsonObject("params").getAsJsonObject("invite").get("price").getAsInt();
        server.wallet.credit(inviter, price, true, "邀请好友注册", null);
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("changeTime", Wallet.now());
        award.put("remark", invitee.username);
        award.put("content", "邀请好友注册");
        award.put("changeAccount", "+" + price);
        award.put("amount", price);
        awards(inviter).add(0, award);
    }

    private List<Map<String, Object>> awards(Accounts.Account account) {
        return inviteAwards.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    private Set<LocalDate> signed(Accounts.Account account) {
        return signIns.computeIfAbsent(account.userId, id -> new HashSet<>());
    }

    private int signInAward(DayOfWeek day) {
        return server.seed.getAsJsonObject("signIn").get(day.getDisplayName(TextStyle.FULL, Locale.ENGLISH).toLowerCase(Locale.ENGLISH)).getAsInt();
    }

    private static Map<String, String> task(String behavior, String award, String progress) {
        Map<String, String> task = new LinkedHashMap<>();
        task.put("everydayBehavior", behavior);
        task.put("award", award);
        task.put("progress", progress);
        return task;
    }
}
