/*
 * Part of the stand-in server (see StubServer): accounts, tokens and SMS codes in memory, with
 * log in, register, the user's profile and the password reset. The SMS gateway is a device that
 * is not rebuilt: it prints the code it would send.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {

    /** One user of the app. */
    public static class Account {
        final long userId;
        final String username;
        String mobile;
        String password;
        String nickname;
        String userAvatarUrl = "";
        String iconFrame = "";
        final String cdkey;
        int accountBalance;
        int giftBalance;
        final Map<String, String> consignee = new HashMap<>();

        Account(long userId, String username, String mobile, String password, String cdkey) {
            this.userId = userId;
            this.username = username;
            this.mobile = mobile;
            this.password = password;
            this.nickname = username;
            this.cdkey = cdkey;
        }

        Map<String, Object> toJson() {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", userId);
            user.put("username", username);
            user.put("nickname", nickname);
            user.put("mobile", mobile);
            user.put("userAvatarUrl", userAvatarUrl);
            user.put("iconFrame", iconFrame);
            user.put("hxUserId", "hx" + userId);
            user.put("cdkey", cdkey);
            user.put("accountBalance", accountBalance);
            user.put("giftBalance", giftBalance);
            return user;
        }
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCode = new HashMap<>();
    private final Random random = new Random();

    private final StubServer server;

    Accounts(StubServer server) {
        this.server = server;
        server.open("/sendSms", this::sendSms);
        server.open("/register/checkUsername", call ->
                find(call.param("username")) != null ? fail(-4005, "用户名已存在") : ok());
        server.open("/register", this::register);
        server.open("/login", this::login);
        server.signedIn("/user", call -> ok("user", call.user.toJson()));
        server.open("/user/findPasswordByMobile", this::findPassword);
        server.signedIn("/user/update", call -> {
            call.user.userAvatarUrl = call.param("userAvatarUrl", call.user.userAvatarUrl);
            return ok();
        });
        server.signedIn("/user/changeNickname", call -> {
            String nickname = call.param("nickname", "");
            if (nickname.length() < 4 || nickname.length() > 16) return fail(-1, "昵称长度为4-16位");
            call.user.nickname = nickname;
            return ok();
        });
        server.signedIn("/user/changePassword", call -> {
            if (!call.user.password.equals(call.param("oldPassword"))) return fail(-4004, "原密码错误");
            if (call.param("password", "").length() < 6) return fail(-1, "密码至少6位");
            call.user.password = call.param("password");
            tokens.values().removeIf(account -> account == call.user);
            return ok("msg", "密码修改成功，请重新登录");
        });
        server.signedIn("/djProduct/getConsigneeInfo", call -> ok("data", call.user.consignee));
        server.signedIn("/djProduct/saveConsigneeInfo", call -> {
            for (String key : new String[]{"consignee", "consigneePhone", "area", "address"}) {
                if (call.param(key, "").isEmpty()) return fail(-1, "收货信息不完整");
                call.user.consignee.put(key, call.param(key));
            }
            return ok();
        });
    }

    /** Reads and removes the last code the SMS gateway sent to this phone, as its owner would. */
    public String takeSmsCode(String mobile) {
        synchronized (server) {
            return lastSmsCode.remove(mobile);
        }
    }

    Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    Account find(String usernameOrMobile) {
        for (Account account : accounts) {
            if (account.username.equals(usernameOrMobile) || account.mobile.equals(usernameOrMobile)) return account;
        }
        return null;
    }

    Account byId(long userId) {
        for (Account account : accounts) {
            if (account.userId == userId) return account;
        }
        return null;
    }

    private Object sendSms(StubServer.Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) return fail(-1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        String key = UUID.randomUUID().toString();
        smsCodes.put(key, new String[]{mobile, code});
        lastSmsCode.put(mobile, code);
        System.out.println("[SMS gateway] to " + mobile + ": 验证码 " + code);
        return ok("smsCacheKey", key);
    }

    /** Null when the code was sent to this phone under this key; else the refusal. */
    private Object checkSms(StubServer.Call call) {
        String[] sent = smsCodes.get(call.param("smsCacheKey", ""));
        if (sent == null || !sent[0].equals(call.param("mobile")) || !sent[1].equals(call.param("smsCode"))) {
            return fail(-4001, "验证码错误");
        }
        return null;
    }

    private Object register(StubServer.Call call) {
        String username = call.param("username", "");
        String mobile = call.param("mobile", "");
        String password = call.param("password", "");
        if (username.length() < 4 || password.length() < 6) return fail(-1, "用户名或密码格式不正确");
        if (find(username) != null) return fail(-4005, "用户名已存在");
        if (find(mobile) != null) return fail(-4006, "手机号已注册");
        Object refused = checkSms(call);
        if (refused != null) return refused;
        Account inviter = null;
        String invitationCode = call.param("invitationCode");
        if (invitationCode != null) {
            for (Account account : accounts) if (account.cdkey.equals(invitationCode)) inviter = account;
            if (inviter == null) return fail(-4007, "邀请码不存在");
        }
        smsCodes.remove(call.param("smsCacheKey"));
        Account account = new Account(accounts.size() + 1, username, mobile, password,
                String.format("%06X", random.nextInt(0xFFFFFF)));
        accounts.add(account);
        if (inviter != null) server.bonus.invited(inviter, account);
        return ok();
    }

    private Object login(StubServer.Call call) {
        Account account = find(call.param("usernameOrMobile", ""));
        if (account == null || !account.password.equals(call.param("password"))) return fail(-4002, "用户名或密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        Map<String, Object> answer = ok("token", token);
        answer.put("expire", 7 * 24 * 3600);
        return answer;
    }

    private Object findPassword(StubServer.Call call) {
        Account account = find(call.param("mobile", ""));
        if (account == null) return fail(-4003, "该手机号未注册");
        if (call.param("password", "").length() < 6) return fail(-1, "密码至少6位");
        Object refused = checkSms(call);
        if (refused != null) return refused;
        smsCodes.remove(call.param("smsCacheKey"));
        account.password = call.param("password");
        return ok();
    }
}
