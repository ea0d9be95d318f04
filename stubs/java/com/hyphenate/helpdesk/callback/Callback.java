/*
 * Stand-in for the Hyphenate help-desk SDK's callback (see ChatClient).
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
