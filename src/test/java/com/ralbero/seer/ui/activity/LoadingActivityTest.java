/*
 * Starts the splash screen and checks its version label. It then waits for the screen to launch
 * MainActivity and finish itself. Finally it builds MainActivity from that same intent and checks
 * that the home tab is selected.
 */
package com.ralbero.seer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void showsTheVersionThenOpensTheMainScreen() throws Exception {
        TestSupport.server();
        LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
        assertEquals("当前版本 1.0.0", ((TextView) loading.findViewById(R.id.tv_version)).getText().toString());

        // The first request may be the system's permission dialog (for the IMEI); MainActivity follows.
        Intent next = null;
        // Polls up to 50 times at 100 ms, about five seconds in all. Started intents without a
        // component are skipped until one naming a class appears.
        for (int i = 0; i < 50 && (next == null || next.getComponent() == null); i++) {
            Thread.sleep(100);
            next = shadowOf(loading).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must also finish itself once MainActivity has been started.
        TestSupport.await(loading::isFinishing);

        // MainActivity is built from the captured intent, so any extras set by the splash screen
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }
}
