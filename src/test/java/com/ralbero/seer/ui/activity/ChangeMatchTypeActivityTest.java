/*
 * Opens the league picker without signing in, checks that the first row, 英雄联盟, is marked selected,
 * then checks that tapping the second row writes its type and name to the MatchType preferences
 * and closes the screen.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeMatchTypeActivityTest {

    @Test
    public void marksTheCurrentLeagueAndKeepsTheChoice() {
        TestSupport.server();
        ChangeMatchTypeActivity activity = Robolectric.setupActivity(ChangeMatchTypeActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("英雄联盟", text(list.getChildAt(0), R.id.tv_text));
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_text).isSelected());

        // No settle follows: the assertions expect the write and the finish to happen inside the
        // click itself.
        list.getChildAt(1).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("MatchType", Activity.MODE_PRIVATE);
        assertEquals("3281", prefs.getString("matchType", ""));
        assertEquals("DOTA2", prefs.getString("matchName", ""));
        assertTrue(activity.isFinishing());
        // Clears what the click stored so the choice does not carry past this test.
        prefs.edit().clear().commit();
    }
}
