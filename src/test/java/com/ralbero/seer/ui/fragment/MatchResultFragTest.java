package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchResultFragTest {

    @Test
    public void showsTheResultsAndEachGameOfAnExpandedRow() {
        TestSupport.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_home)).setCurrentItem(2);
        settle();
        RecyclerView results = HomeFragTest.page(main, 2);
        int index = -1;
        for (int i = 0; i < results.getChildCount(); i++) {
            if ("EDG".equals(text(results.getChildAt(i), R.id.tv_home_team_name))) index = i;
        }
        assertEquals("2", text(results.getChildAt(index), R.id.tv_home_team_score));
        NoDoubleClickUtils.initLastClickTime();
        results.getChildAt(index).findViewById(R.id.rl_match_result_item_head).performClick();
        settle();
        View row = results.getChildAt(index);
        ViewGroup games = row.findViewById(R.id.ll_container);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_preview_tab).getVisibility());
        assertEquals(3, games.getChildCount());
        assertEquals("第一局", text(games.getChildAt(0), R.id.tv_games_num));
    }
}
