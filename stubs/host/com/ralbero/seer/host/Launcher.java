/*
 * Stand-in for the phone: starts the stub server, launches the app's launcher activity in Robolectric, starts each activity
 * that the app asks for, as Android would, then prints the screen that shows (the activity and its
 * visible texts) and saves a PNG of it as target/screen.png. Run it with the README's start command.
 */
package com.ralbero.seer.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.seer.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity shown = Robolectric.setupActivity(LoadingActivity.class);
        Intent next;
        while ((next = awaitNextActivity(shown)) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Unlike Android, the activity shown before is never paused, stopped or finished; it
            // stays resumed behind the next one.
            shown = Robolectric.buildActivity(type, next).setup().get();
        }
        printScreen(shown);
    }

    /**
     * Waits up to 5 s for the activity to ask for another one of its own, running its main thread
     * meanwhile. The system's permission dialog is left unanswered.
     */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Unlike Android, an intent with no component is not resolved. It is only taken off
            // the queue.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    public static void printScreen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
