package com.ralbero.seer;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Starts each test on a quiet main thread. The last test's requests are let end, and what their
 * answers posted to the main thread is dropped, so a late answer can't reach this test's screens.
 */
public class QuietStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (int i = 0; i < 100 && OkHttpUtils.getClient().dispatcher().runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowPausedLooper.resetLoopers();
    }
}
