/*
 * Part of the stand-in server (see StubServer): balances and their records, the recharge packs
 * and pay channels from the seed data, and recharge orders. Payment is billing, which is not
 * rebuilt: an order stays unpaid, and only a test's own call to markPaid credits it.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet {

    private final StubServer server;
    private final Map<Long, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> recharges = new HashMap<>();
    private final Map<String, Object[]> orders = new LinkedHashMap<>();

    Wallet(StubServer server) {
        this.server = server;
        server.open("/djccontext/pay/type", call -> ok("ccontext", server.seed.get("packs")));
        server.open("/djpaychannel/list", call -> ok("list", server.seed.get("channels")));
        server.signedIn("/gold/detail", call -> {
            List<Map<String, Object>> golds = new ArrayList<>();
            for (Map<String, Object> record : list(records, call.user)) {
                if (call.param("isLimit") == null || Boolean.TRUE.equals(record.get("limited"))) golds.add(record);
            }
            return ok("golds", golds);
        });
        server.signedIn("/djrechargerecord/detail", call -> ok("rechargeRecords", list(recharges, call.user)));
        server.signedIn("/djccontext/buyCcontext", this::buy);
    }

    /** The recharge packs on offer, as the operator entered them; a change shows in the next pack list. */
    public JsonArray packs() {
        return server.seed.getAsJsonArray("packs");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds to the balance; a gift is limited currency, which counts in the balance but can't be spent in the mall. */
    void credit(Accounts.Account account, int amount, boolean gift, String content, String orderSn) {
        account.accountBalance += amount;
        if (gift) account.giftBalance += amount;
        record(account, amount, gift, content, orderSn);
    }

    /** Takes from the balance, limited currency first unless only spendable currency may pay; false when short. */
    boolean debit(Accounts.Account account, int amount, boolean spendableOnly, String content, String orderSn) {
        int available = spendableOnly ? account.accountBalance - account.giftBalance : account.accountBalance;
        if (amount > available) return false;
        account.accountBalance -= amount;
        if (!spendableOnly) account.giftBalance -= Math.min(account.giftBalance, amount);
        record(account, -amount, false, content, orderSn);
        return true;
    }

    private void record(Accounts.Account account, int amount, boolean limited, String content, String orderSn) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("changeAccount", amount);
        record.put("content", content);
        record.put("orderSn", orderSn);
        record.put("changeTime", now());
        record.put("limited", limited);
        list(records, account).add(0, record);
    }

    private static List<Map<String, Object>> list(Map<Long, List<Map<String, Object>>> lists, Accounts.Account account) {
        return lists.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    private Object buy(StubServer.Call call) {
        JsonObject pack = null;
        for (JsonElement element : server.seed.getAsJsonArray("packs")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.param("ccontextId"))) pack = element.getAsJsonObject();
        }
        if (pack == null || !pack.get("price").getAsString().equals(call.param("rechargeAmount"))) return fail(-1, "充值礼包不存在");
        if (call.param("channel", "").isEmpty()) return fail(-1, "请选择支付方式");
        String sn = "R" + System.nanoTime();
        orders.put(sn, new Object[]{call.user, pack});
        Map<String, Object> answer = ok("type", "1");
        answer.put("msg", "<html><body><h3>订单 " + sn + "</h3><p>" + pack.get("ccontextName").getAsString() + " 应付 "
                + pack.get("price").getAsInt() + " 元</p><p>待支付</p></body></html>");
        return answer;
    }

    /** The order numbers made so far, newest last. */
    public List<String> orderNumbers() {
        synchronized (server) {
            return new ArrayList<>(orders.keySet());
        }
    }

    /** Marks an order paid, as only a test may: credits the pack and records the recharge. */
    public void markPaid(String orderSn) {
        synchronized (server) {
            Object[] order = orders.remove(orderSn);
            Accounts.Account account = (Accounts.Account) order[0];
            JsonObject pack = (JsonObject) order[1];
            credit(account, pack.get("accountBalance").getAsInt(), false, "充值" + pack.get("ccontextName").getAsString(), orderSn);
            Map<String, Object> recharge = new LinkedHashMap<>();
            recharge.put("rechargeAmount", pack.get("price").getAsInt());
            recharge.put("rechargeId", orderSn);
            recharge.put("endDate", now());
            list(recharges, account).add(0, recharge);
        }
    }
}
