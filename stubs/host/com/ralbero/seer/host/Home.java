/*
 * Part of the stand-in server (see StubServer): what the home tab asks for besides matches: the
 * hot events from the seed data (one of them may pop up on the home screen), the newest version
 * of the app, and whether the user has unread messages. Only an operator changes the popup and the
 * version (setPopup, setVersion).
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Home {

    private final StubServer server;

    Home(StubServer server) {
        this.server = server;
        server.open("/djactivity/list", call -> ok("list", server.seed.get("activities")));
        server.open("/djactivity/homepage", call -> {
            for (JsonElement activity : server.seed.getAsJsonArray("activities")) {
                if (activity.getAsJsonObject().get("popup").getAsBoolean()) return ok("homepage", activity);
            }
            return fail(500, "暂无活动");
        });
        server.open("/djversion/version", call -> ok("version", server.seed.get("version")));
        server.signedIn("/djMessage/msgStatus", call -> ok("hasNewMsg", server.community.hasUnread(call.user)));
    }

    /** Turns the home screen's popup of the hot events on or off, as only an operator may. */
    public void setPopup(boolean popup) {
        synchronized (server) {
            server.seed.getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("popup", popup);
        }
    }

    /** Publishes a new version of the app, as only an operator may. */
    public void setVersion(String version, boolean up) {
        synchronized (server) {
            JsonObject newest = server.seed.getAsJsonObject("version");
            newest.addProperty("version", version);
            newest.addProperty("up", up);
        }
    }
}
