/*
 * Part of the stand-in server (see StubServer): the long connection, a websocket on its own
 * loopback port. Each message a client sends is a subscription; the answer comes from the
 * server's own state, and later news reaches the subscribers as it happens. A horn subscription
 * ({"tagOid":…}) gets the horns of that tag ("all" gets every horn; a game gets its own and those
 * for all games), the ones of the last five minutes when it starts; a match subscription
 * ({"matchID":…}) gets that match's detail, and a list subscription ({"matchStatus":…,"categoryId":…})
 * gets the matches of that status and league, each again when a match changes.
 */
package com.ralbero.seer.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class Sockets extends WebSocketServer {

    /** What one client asked for, and how many horns it has been sent. */
    private static class Subscription {
        JsonObject horns;
        int hornsSent;
        String matchID;
        JsonObject matches;
    }

    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The horn tags that clients subscribed to, oldest first. */
    final List<String> hornTags = Collections.synchronizedList(new ArrayList<>());

    Sockets(StubServer server) throws InterruptedException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setReuseAddr(true);
        start();
        started.await();
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/websocket";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Subscription());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject subscription = JsonParser.parseString(message).getAsJsonObject();
        synchronized (server) {
            Subscription subscribed = conn.getAttachment();
            if (subscription.has("tagOid")) {
                subscribed.horns = subscription;
                hornTags.add(subscription.get("tagOid").getAsString());
                long since = System.currentTimeMillis() - 5 * 60 * 1000L;
                for (int i = subscribed.hornsSent; i < server.mall.horns.size(); i++) {
                    Map<String, Object> horn = server.mall.horns.get(i);
                    if ((Long) horn.get("time") >= since) sendHorn(conn, horn);
                }
                subscribed.hornsSent = server.mall.horns.size();
            }
            if (subscription.has("matchStatus")) {
                subscribed.matches = subscription;
                sendMatches(conn, subscription);
            }
            if (subscription.has("matchID")) {
                subscribed.matchID = subscription.get("matchID").getAsString();
                sendMatch(conn, subscribed.matchID);
            }
        }
    }

    /** Sends a match's new state to each client subscribed to it. */
    void matchChanged(long matchID) {
        synchronized (server) {
            for (WebSocket conn : getConnections()) {
                Subscription subscribed = conn.getAttachment();
                if (subscribed != null && String.valueOf(matchID).equals(subscribed.matchID)) sendMatch(conn, subscribed.matchID);
                if (subscribed != null && subscribed.matches != null) sendMatches(conn, subscribed.matches);
            }
        }
    }

    private void sendMatches(WebSocket conn, JsonObject subscription) {
        conn.send(server.gson.toJson(StubServer.ok("showMatchVos", server.matches.list(subscription.get("matchStatus").getAsString(),
                subscription.get("categoryId").getAsString(), ""))));
    }

    private void sendMatch(WebSocket conn, String matchID) {
        JsonObject match = server.matches.match(matchID);
        if (match != null) conn.send(server.gson.toJson(server.matches.detail(match)));
    }

    /** Sends a horn just released to each client subscribed to its tag. */
    void hornReleased(Map<String, Object> horn) {
        for (WebSocket conn : getConnections()) {
            Subscription subscribed = conn.getAttachment();
            if (subscribed != null && subscribed.horns != null) {
                sendHorn(conn, horn);
                subscribed.hornsSent = server.mall.horns.size();
            }
        }
    }

    private static void sendHorn(WebSocket conn, Map<String, Object> horn) {
        String wanted = ((Subscription) conn.getAttachment()).horns.get("tagOid").getAsString();
        if ("all".equals(wanted) || "all".equals(horn.get("tagOid")) || wanted.equals(horn.get("tagOid"))) {
            conn.send(horn.get("username") + "：" + horn.get("content"));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
