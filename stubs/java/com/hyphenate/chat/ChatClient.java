/*
 * Stand-in for the Hyphenate help-desk SDK (a chat service that is not rebuilt): a plain
 * replacement whose login and register answer at once, and whose conversations have no messages.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private boolean loggedIn;

    public static ChatClient getInstance() {
        return instance;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public void login(String user, String password, Callback callback) {
        loggedIn = user != null;
        if (loggedIn) {
            callback.onSuccess();
        } else {
            callback.onError(-1, "no user");
        }
    }

    /**
     * Always succeeds, unlike the SDK, whose server can refuse the registration.
     */
    public void register(String user, String password, Callback callback) {
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return new ChatManager();
    }

    /** The conversations with the service desk. */
    public static class ChatManager {

        public Conversation getConversation(String serviceIMNumber) {
            return new Conversation();
        }
    }

    /** One conversation; the stand-in receives no messages. */
    public static class Conversation {

        public int unreadMessagesCount() {
            return 0;
        }
    }
}
