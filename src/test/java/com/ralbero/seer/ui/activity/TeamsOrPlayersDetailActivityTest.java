/*
 * Opens a team's detail screen for one tournament and checks the team name and first stat, KDA
 * 5.2. It then switches tournament through the picker dialog and expects the name and KDA to
 * reload from the test server.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamsOrPlayersDetailActivityTest {

    @Test
    public void showsTheNumbersOfEachTournament() {
        TestSupport.server();
        TeamsOrPlayersDetailActivity activity = Robolectric.buildActivity(TeamsOrPlayersDetailActivity.class, new Intent()
                .putExtra("legueId", "3280").putExtra("tournamentId", 11L).putExtra("type", "teams")
                .putExtra("teamId", 101L).putExtra("tournamentName", "LPL春季赛")).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("EDG", text(root, R.id.tv_name));
        assertEquals("KDA", text(root, R.id.tv_parameter_name_1));
        assertEquals("5.2", text(root, R.id.tv_parameter_1));

        // The picker is the latest dialog shown, and its list is settled before a row is tapped.
        click(activity, R.id.rl_tournament_name);
        Dialog picker = ShadowDialog.getLatestDialog();
        settle();
        RecyclerView tournaments = picker.findViewById(R.id.xrlv_picker);
        // Index 1 is the second tournament; choosing it must change the name to LPL夏季赛 and the KDA
        // to 4.8.
        tournaments.getChildAt(1).performClick();
        settle();
        assertEquals("LPL夏季赛", text(root, R.id.tv_tournament_name));
        assertEquals("4.8", text(root, R.id.tv_parameter_1));
    }
}
