/*
 * Stand-in for the Hyphenate help-desk SDK's chat intent (see ChatClient): it opens the stand-in
 * chat screen.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Ignores the nick, avatar and visitor settings, which the SDK's builder passes on to its chat
 * screen; only the title and the service number reach the intent.
 */
public class IntentBuilder {

    private final Intent intent;

    public IntentBuilder(Context context) {
        intent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra("titleName", titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        return this;
    }

    public IntentBuilder setUserAvatar(String userAvatar) {
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra("serviceIMNumber", serviceIMNumber);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
