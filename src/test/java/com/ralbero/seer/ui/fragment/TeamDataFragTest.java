/*
 * Robolectric test for the team statistics page, reached from the news tab's data button. It
 * checks the default league, switching to another league, re-ranking the teams by a chosen
 * statistic and by the rl_averaging_struck toggle, and that tapping a ranked team opens its detail
 * screen with the team and tournament ids.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.TeamsOrPlayersDetailActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamDataFragTest {

    @Test
    public void ranksTheTeamsOfALeagueByEachStatisticAndOpensOne() {
        // openNews starts the server and leaves the news tab showing.
        MainActivity main = ConsultationFragTest.openNews();
        com.ralbero.seer.TestSupport.tab(main, ConsultationFrag.class).findViewById(R.id.btn_shuju).performClick();
        settle();
        View data = com.ralbero.seer.TestSupport.tab(main, TeamDataFrag.class);
        RecyclerView table = ((XRecyclerContentLayout) data.findViewById(R.id.contentLayout)).getRecyclerView();
        // Before any choice, the page shows the DOTA2 league with LGD ranked first.
        assertEquals("DOTA2职业联赛", text(data, R.id.tv_match_name));
        assertEquals("LGD", text(table.getChildAt(0), R.id.tv_name));

        NoDoubleClickUtils.initLastClickTime();
        // Switching to the rl_lol league reloads the table in place, so the table reference taken
        // earlier still shows EDG first with a value of "5.2".
        data.findViewById(R.id.rl_lol).performClick();
        settle();
        assertEquals("LPL春季赛", text(data, R.id.tv_match_name));
        assertEquals("EDG", text(table.getChildAt(0), R.id.tv_name));
        assertEquals("5.2", text(table.getChildAt(0), R.id.tv_value));

        RecyclerView parameters = data.findViewById(R.id.xrlv_team_data);
        // Picking the third statistic re-ranks the table, putting RNG first.
        parameters.getChildAt(2).performClick();
        settle();
        assertEquals("RNG", text(table.getChildAt(0), R.id.tv_name));

        NoDoubleClickUtils.initLastClickTime();
        // The rl_averaging_struck toggle changes the ranking again, and EDG returns to the top.
        data.findViewById(R.id.rl_averaging_struck).performClick();
        settle();
        assertEquals("EDG", text(table.getChildAt(0), R.id.tv_name));

        table.getChildAt(0).performClick();
        Intent detail = awaitStarted(main);
        assertEquals(TeamsOrPlayersDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both ids are long extras read with a default of 0, so a missing extra fails these checks
        // instead of passing.
        assertEquals(101L, detail.getLongExtra("teamId", 0));
        assertEquals(11L, detail.getLongExtra("tournamentId", 0));
    }
}
