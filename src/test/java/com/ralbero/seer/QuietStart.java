package com.ralbero.seer;

import android.view.Choreographer;

import com.bumptech.glide.Glide;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts each test on a quiet main thread. The last test's requests are let end, and what they,
 * its countdown timers and its screens left for the main thread (messages and frame callbacks) is
 * dropped, so nothing of that test can run while Robolectric sets up the next one. Glide starts
 * afresh, since a load of the last test whose result was dropped never finishes, and a later load
 * of the same picture at the same size would wait on it forever. The app's tap clock starts afresh
 * too, so a tap in the last test can't swallow this test's first tap.
 */
public class QuietStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Waits at most 100 × 50 ms, about 5 s, for running calls, then goes on anyway.
        for (int i = 0; i < 100 && OkHttpUtils.getClient().dispatcher().runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Must follow the wait, so callbacks posted by calls that just finished are dropped too.
        ShadowPausedLooper.resetLoopers();
        Choreographer choreographer = ReflectionHelpers.getStaticField(Choreographer.class, "mMainInstance");
        // Null when no Choreographer has been made on the main thread yet, and then there is
        // nothing to drop.
        if (choreographer != null) {
            for (Object queue : ReflectionHelpers.<Object[]>getField(choreographer, "mCallbackQueues")) {
                ReflectionHelpers.setField(queue, "mHead", null);
            }
            // Otherwise the Choreographer would believe a frame is still pending and never
            // schedule another.
            ReflectionHelpers.setField(choreographer, "mFrameScheduled", false);
        }
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        NoDoubleClickUtils.initLastClickTime();
    }
}
