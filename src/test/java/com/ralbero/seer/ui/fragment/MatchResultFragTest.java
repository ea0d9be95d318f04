/*
 * Robolectric tests for the match-result page, the third home pager child, and for its adapter.
 * Tapping a finished match's head expands the row and fills ll_container with one view per game,
 * loaded from the server. The adapter test rebinds a single holder between a finished and an
 * unfinished match, as recycling would. It checks that games requested for one match never end up
 * in a row that has since been rebound to another.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.MatchResultRecyclerViewAdapter;
import com.ralbero.seer.bean.MatchInfoBean.ShowMatchVosBean;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MatchResultFragTest {

    @Test
    public void showsTheResultsAndEachGameOfAnExpandedRow() {
        TestSupport.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_home)).setCurrentItem(2);
        settle();
        RecyclerView results = HomeFragTest.page(main, 2);
        // The loop keeps the last row whose home team is EDG; -1 is kept when none is found, and
        // getChildAt(-1) then gives null.
        int index = -1;
        for (int i = 0; i < results.getChildCount(); i++) {
            if ("EDG".equals(text(results.getChildAt(i), R.id.tv_home_team_name))) index = i;
        }
        assertEquals("2", text(results.getChildAt(index), R.id.tv_home_team_score));
        NoDoubleClickUtils.initLastClickTime();
        // The click expands the row and requests its games; settle() lets the answer arrive before
        // the row is read.
        results.getChildAt(index).findViewById(R.id.rl_match_result_item_head).performClick();
        settle();
        View row = results.getChildAt(index);
        // The row is looked up again after settle(), and ll_container is expected to hold one view
        // per game, three for this match.
        ViewGroup games = row.findViewById(R.id.ll_container);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_preview_tab).getVisibility());
        assertEquals(3, games.getChildCount());
        assertEquals("第一局", text(games.getChildAt(0), R.id.tv_games_num));
    }

    @Test
    public void aReusedRowShowsOnlyTheGamesOfItsOwnMatch() {
        TestSupport.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Gson gson = new Gson();
        MatchResultRecyclerViewAdapter adapter = new MatchResultRecyclerViewAdapter(main, Arrays.asList(
                gson.fromJson("{matchID:1003,homeTeamName:'EDG',awayTeamName:'RNG',matchStartTime:'2026-12-12 19:00:00',"
                        + "matchStatus:2,matchScore:'2:1'}", ShowMatchVosBean.class),
                gson.fromJson("{matchID:1001,homeTeamName:'EDG',awayTeamName:'RNG',matchStartTime:'2026-12-13 20:00:00',"
                        + "matchStatus:0,matchScore:'0:0'}", ShowMatchVosBean.class)));
        MatchResultRecyclerViewAdapter.SimpleAdapterViewHolder row = adapter.createViewHolder(new FrameLayout(main), 0);
        // The container is taken once from the holder; since the same holder is rebound below,
        // every later count reads this same view.
        ViewGroup games = row.itemView.findViewById(R.id.ll_container);
        adapter.bindViewHolder(row, 0);
        settle();
        assertEquals(3, games.getChildCount());

        // The unfinished match has no games: its request is refused.
        adapter.bindViewHolder(row, 1);
        settle();
        assertEquals(0, games.getChildCount());

        // Reused before the finished match's answer came.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        settle();
        // The answer for match 1003 still comes in after the row was rebound to match 1001, and
        // the container must stay empty.
        assertEquals(0, games.getChildCount());
    }
}
