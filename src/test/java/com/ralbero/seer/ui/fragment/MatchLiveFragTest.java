/*
 * Robolectric test for the live-match page, the second home pager child: it lists the matches
 * under way for the league set in "MatchType" and drops a match once the server finishes it.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchLiveFragTest {

    @Test
    public void showsTheLiveMatchesAndTheirUpdates() {
        TestSupport.server();
        // The league is written to preferences through the application before the activity is
        // built, so the home tab reads "3282" on its first load.
        SharedPreferences matchType = RuntimeEnvironment.getApplication().getSharedPreferences("MatchType", Activity.MODE_PRIVATE);
        matchType.edit().putString("matchType", "3282").commit();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1);
        settle();
        RecyclerView live = HomeFragTest.page(home, 1);
        assertEquals("AG", text(live.getChildAt(0), R.id.tv_home_team_name));
        // The first live row shows the in-progress status text.
        assertEquals("进行中", text(live.getChildAt(0), R.id.tv_match_statue));

        // The page subscribes to the long connection 10 s after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Finishing the only live match on the server empties the list once the update arrives, so
        // the wait polls until the adapter count reaches zero.
        TestSupport.server().matches().finish(3001, "3:2");
        await(() -> live.getAdapter().getItemCount() == 0);
        // The preferences are cleared so other tests start with the default league.
        matchType.edit().clear().commit();
    }
}
