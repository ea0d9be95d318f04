/*
 * Checks that a Countdown started on a TextView shuts down its own timer thread once the text has
 * changed to the resend label, so no timer thread outlives the countdown.
 */
package com.ralbero.seer.utils;

import static com.ralbero.seer.TestSupport.await;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void endsItsTimerOnceTheCodeCanBeSentAgain() {
        // Taking a snapshot of the threads before construction means the only new thread with
        // java.util.Timer's default "Timer-" name prefix is the one this Countdown started; get()
        // fails the test if no such thread appeared.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new Countdown(button, 1, "后获取", false);
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        await(() -> "重新获取".equals(button.getText().toString()));
        // This is checked after the label changes, because the label alone would pass even if the
        // timer kept running.
        await(() -> !timer.isAlive());
    }
}
