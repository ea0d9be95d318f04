/*
 * Searches for players in one league and opens a result. An empty query must be refused with a
 * toast. Typing fak must find Faker in the test server's data, and tapping that row must open the
 * detail screen with the player's id passed as teamId.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsPlayersByNameAndOpensOne() {
        TestSupport.server();
        // The legueId 3280 and type players extras set the scope of the search.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("legueId", "3280").putExtra("type", "players")).setup().get();
        click(activity, R.id.tv_search);
        awaitToast("请输入搜索内容");

        type(activity, R.id.et_search, "fak");
        click(activity, R.id.tv_search);
        settle();
        // Results live in the XRecyclerContentLayout's inner RecyclerView, so rows are read by
        // child index.
        RecyclerView results = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("Faker", text(results.getChildAt(0), R.id.tv_name));
        results.getChildAt(0).performClick();
        Intent detail = awaitStarted(activity);
        assertEquals(TeamsOrPlayersDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A player result still travels under the teamId extra, here 202 for Faker.
        assertEquals(202L, detail.getLongExtra("teamId", 0));
    }
}
