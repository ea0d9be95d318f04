/*
 * Part of the stand-in server (see StubServer): the goods from the seed data, exchanges paid with
 * spendable currency, each user's unused and used goods, and using them: horns (kept for the
 * community's marquee), fairy beans, frames, discount cards, and virtual or physical goods.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Mall {

    private final StubServer server;
    private final Map<Long, List<Map<String, Object>>> unused = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> used = new HashMap<>();
    private final Map<Long, Long> beanUntil = new HashMap<>();
    /** The horns released so far, oldest first. */
    final List<Map<String, Object>> horns = new ArrayList<>();

    Mall(StubServer server) {
        this.server = server;
        server.open("/djtagarticle/list", call -> ok("list", server.seed.get("tags")));
        server.open("/djProduct/index", call -> {
            List<Map<String, Object>> hobbyList = new ArrayList<>();
            for (JsonElement hobby : server.seed.getAsJsonArray("hobbies")) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("content", hobby.getAsJsonObject().get("content").getAsString());
                group.put("hobbyType", hobby.getAsJsonObject().get("hobbyType").getAsString());
                List<JsonObject> products = products(hobby.getAsJsonObject().get("hobbyType").getAsString());
                group.put("list", products.subList(0, Math.min(4, products.size())));
                hobbyList.add(group);
            }
            return ok("hobbyList", hobbyList);
        });
        server.open("/djProduct/list", call -> {
            List<JsonObject> products = products(call.param("hobbyType", ""));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", page(products, Integer.parseInt(call.param("pageIndex", "1")), Integer.parseInt(call.param("pageSize", "10"))));
            page.put("totalPage", pages(products.size(), Integer.parseInt(call.param("pageSize", "10"))));
            return ok("page", page);
        });
        server.open("/djProduct/info/", call -> {
            JsonObject product = product(Long.parseLong(call.path.substring("/djProduct/info/".length())));
            return product == null ? fail(-1, "商品不存在") : ok("productDetail", product);
        });
        server.signedIn("/djProduct/submitOrder", this::submitOrder);
        server.signedIn("/djmygoods/use/product", call -> goodsPage(call, list(unused, call.user)));
        server.signedIn("/djmygoods/use/already_product", call -> goodsPage(call, list(used, call.user)));
        server.signedIn("/djorder/info", call -> {
            for (Map<String, Object> good : list(used, call.user)) {
                if (good.get("sn").equals(call.param("sn"))) return ok("djOrder", good);
            }
            return fail(-1, "订单不存在");
        });
        server.signedIn("/djProduct/useProduct", this::useProduct);
        server.signedIn("/djhorn/releaseHorn", this::releaseHorn);
        server.signedIn("/djhorn/useFairyBeanAndSaleAndFrame", this::useElse);
        server.signedIn("/djgoodsrecord/use/bean", call -> {
            Long until = beanUntil.get(call.user.userId);
            boolean active = until != null && until > System.currentTimeMillis();
            return ok("result", Map.of("time", active ? format(until) : "0"));
        });
    }

    /** The horn released last. */
    public Map<String, Object> lastHorn() {
        synchronized (server) {
            return horns.get(horns.size() - 1);
        }
    }

    private List<JsonObject> products(String hobbyType) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : server.seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("hobbyType").getAsString().equals(hobbyType)) products.add(product.getAsJsonObject());
        }
        return products;
    }

    private JsonObject product(long id) {
        for (JsonElement product : server.seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsLong() == id) return product.getAsJsonObject();
        }
        return null;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pages(int size, int pageSize) {
        return Math.max(1, (size + pageSize - 1) / pageSize);
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static List<Map<String, Object>> list(Map<Long, List<Map<String, Object>>> lists, Accounts.Account account) {
        return lists.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    private Object goodsPage(StubServer.Call call, List<Map<String, Object>> goods) {
        int pageSize = Integer.parseInt(call.param("page_size", "10"));
        Map<String, Object> answer = ok("list", page(goods, Integer.parseInt(call.param("page_index", "1")), pageSize));
        answer.put("pages", pages(goods.size(), pageSize));
        return answer;
    }

    private Object submitOrder(StubServer.Call call) {
        JsonObject product = product(Long.parseLong(call.param("id", "0")));
        int amount = Integer.parseInt(call.param("amount", "1"));
        if (product == null || amount < 1) return fail(-1, "商品不存在");
        if (product.get("store").getAsInt() < amount) return fail(-6001, "商品库存不足");
        String sn = "G" + System.nanoTime();
        if (!server.wallet.debit(call.user, product.get("price").getAsInt() * amount, true, "兑换" + product.get("fullName").getAsString(), sn)) {
            return fail(-6002, "瓜皮余额不足");
        }
        product.addProperty("store", product.get("store").getAsInt() - amount);
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("userId", call.user.userId);
        good.put("productId", product.get("id").getAsLong());
        good.put("type", product.get("type").getAsString());
        good.put("orderStatus", 0);
        good.put("paymentMethod", "own_pay".equals(call.param("paymentMethod", "own_pay")) ? "瓜皮支付" : call.param("paymentMethod"));
        good.put("productComment", "discount".equals(product.get("type").getAsString()) ? product.get("introduction").getAsString() : null);
        good.put("source", "商城兑换");
        good.put("sn", sn);
        good.put("createTime", Wallet.now());
        good.put("amount", amount);
        good.put("url", product.get("imageUrl").getAsString());
        good.put("productName", product.get("fullName").getAsString());
        list(unused, call.user).add(0, good);
        return ok();
    }

    /** Moves one unit of an unused good to the used goods, or the whole good when all is true. */
    private Map<String, Object> consume(Accounts.Account account, Map<String, Object> good, boolean all) {
        int amount = (Integer) good.get("amount");
        Map<String, Object> usedGood = new LinkedHashMap<>(good);
        usedGood.put("createDate", Wallet.now());
        usedGood.put("orderStatus", all ? 3 : 1);
        if (all || amount == 1) {
            list(unused, account).remove(good);
        } else {
            good.put("amount", amount - 1);
            usedGood.put("amount", 1);
        }
        list(used, account).add(0, usedGood);
        return usedGood;
    }

    private Map<String, Object> find(Accounts.Account account, String key, String value) {
        for (Map<String, Object> good : list(unused, account)) {
            if (String.valueOf(good.get(key)).equals(value)) return good;
        }
        return null;
    }

    private Object useProduct(StubServer.Call call) {
        Map<String, Object> good = find(call.user, "sn", call.param("useOrderSn", ""));
        if (good == null) return fail(-1, "该商品已使用");
        boolean physical = "physical".equals(good.get("type"));
        String[] keys = physical ? new String[]{"consignee", "consigneePhone", "area", "address"} : new String[]{"gameAccount", "gameArea"};
        for (String key : keys) {
            if (call.param(key, "").isEmpty()) return fail(-1, physical ? "收货信息不完整" : "请填写游戏账号和区服");
        }
        Map<String, Object> usedGood = consume(call.user, good, true);
        for (String key : keys) usedGood.put(key, call.param(key));
        return ok();
    }

    private Object releaseHorn(StubServer.Call call) {
        String content = call.param("content", "");
        if (content.isEmpty() || content.length() > 40) return fail(-1, "喇叭内容为1-40个字");
        Map<String, Object> good = find(call.user, "type", call.param("type", ""));
        if (good == null) return fail(-1, "没有可用的喇叭");
        consume(call.user, good, false);
        Map<String, Object> horn = new LinkedHashMap<>();
        horn.put("type", good.get("type"));
        horn.put("tagOid", "bighorn".equals(good.get("type")) ? "all" : call.param("tagOid", "all"));
        horn.put("content", content);
        horn.put("username", call.user.nickname);
        horn.put("time", System.currentTimeMillis());
        horns.add(horn);
        server.hornReleased(horn);
        return ok();
    }

    private Object useElse(StubServer.Call call) {
        Map<String, Object> good = find(call.user, "sn", call.param("sn", ""));
        if (good == null) return fail(-1, "该商品已使用");
        consume(call.user, good, false);
        if ("fairybean".equals(good.get("type"))) {
            long from = Math.max(System.currentTimeMillis(), beanUntil.getOrDefault(call.user.userId, 0L));
            beanUntil.put(call.user.userId, from + 24 * 3600 * 1000L);
        } else if ("frame".equals(good.get("type"))) {
            call.user.iconFrame = String.valueOf(good.get("url"));
        }
        return ok();
    }
}
