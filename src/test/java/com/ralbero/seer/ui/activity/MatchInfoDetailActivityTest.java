/*
 * Tests the match detail screen, which is built from an Intent of match id, team names, both odds
 * and a match status, against the test server and pushed messages. open and build are shared
 * helpers, and bet stakes an amount through the dialog shown when the whole-match home odd is
 * tapped. The tests cover showing markets and history, bets checked against the balance, closing
 * the markets once a result is recorded, a push that arrives before the detail request is handled,
 * and a push with no whole-match entry whose first market has no odds. The h900dp qualifier gives
 * a taller screen, so more rows are laid out for the tests that read rows by child index.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MatchInfoDetailActivityTest {

    /**
     * Builds, sets up and settles the activity. It is not private, so other tests in the package
     * can open a match the same way.
     */
    static MatchInfoDetailActivity open(long matchID, String home, String away, int status) {
        MatchInfoDetailActivity activity = build(matchID, home, away, status).setup().get();
        settle();
        return activity;
    }

    /**
     * matchID is put as a String and matchStatus as an int, with fixed odds of 1.85 home and 1.95
     * away. The controller is returned before setup, so a test can step through the lifecycle
     * itself.
     */
    private static ActivityController<MatchInfoDetailActivity> build(long matchID, String home, String away, int status) {
        return Robolectric.buildActivity(MatchInfoDetailActivity.class, new Intent()
                .putExtra("matchID", String.valueOf(matchID)).putExtra("homeTeamName", home).putExtra("awayTeamName", away)
                .putExtra("homeTeamOddValue", "1.85").putExtra("vistingTeamOddValue", "1.95").putExtra("matchStatus", status));
    }

    /** Taps the home team's odd of the whole match and places the stake in the bet dialog. */
    static void bet(MatchInfoDetailActivity activity, String stake) {
        RecyclerView list = activity.findViewById(R.id.lv_match_info_detail);
        NoDoubleClickUtils.initLastClickTime();
        // Child 2 is the whole-match row, as the first test shows from its map name and its 1.85
        // odd.
        list.getChildAt(2).findViewById(R.id.rl_left).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.assertLayoutWidth(dialog.findViewById(R.id.tv_bet).getParent(), 320);
        assertEquals("全场获胜", text(dialog.getWindow().getDecorView(), R.id.tv_quizzes_project));
        // The stake is typed into the amount field found through the dialog's decor view, and the
        // bet button is tapped after a click reset.
        type(dialog.getWindow().getDecorView().findViewById(R.id.et_amount), stake);
        NoDoubleClickUtils.initLastClickTime();
        dialog.findViewById(R.id.tv_bet).performClick();
        settle();
    }

    @Test
    public void showsTheMatchHistoryAndPlacesAQuiz() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        TestSupport.recharge(2, 30);
        // Match 1001 is opened with status 0. The earlier recharge(2, 30) sets the balance that
        // the bets below are checked against.
        MatchInfoDetailActivity activity = open(1001, "EDG", "RNG", 0);
        View root = activity.getWindow().getDecorView();
        assertEquals("EDG", text(root, R.id.tv_home_team_name));
        RecyclerView list = activity.findViewById(R.id.lv_match_info_detail);
        assertEquals("全场", text(list.getChildAt(2), R.id.tv_map_name));
        assertEquals("1.85", text(list.getChildAt(2), R.id.tv_odds_left));

        // The right tab shows the history list, which must hold one entry for this match.
        click(activity, R.id.tv_right);
        ListView history = activity.findViewById(R.id.lvfsv_match);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, history.getAdapter().getCount());

        // A 500 stake exceeds the balance and is refused, while 100 is accepted. The server
        // balance afterwards is 200, so it was 300 before the bet.
        bet(activity, "500");
        awaitToast("瓜皮余额不足");
        bet(activity, "100");
        awaitToast("竞猜成功");
        assertEquals(200, TestSupport.call("/user", token, null).getAsJsonObject("user").get("accountBalance").getAsInt());
        // The bet record's text is the home team's name, because bet taps the left odd of the
        // whole-match row.
        assertEquals("EDG", TestSupport.call("/djbetrecord/detail/2", token, null).getAsJsonArray("betRecords")
                .get(0).getAsJsonObject().get("betText").getAsString());
    }

    @Test
    public void closesTheMarketsWhenTheResultArrives() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        MatchInfoDetailActivity activity = open(1004, "WBG", "LNG", 0);
        // The match is finished on the server after the screen is already open. The win icon on
        // the whole-match row must therefore appear without reopening, and await polls until it
        // does.
        TestSupport.server().matches().finish(1004, "2:0");
        RecyclerView list = activity.findViewById(R.id.lv_match_info_detail);
        await(() -> list.getChildAt(2).findViewById(R.id.iv_icon_win_left).getVisibility() == View.VISIBLE);
        // A bet sent straight through the API after the result must be refused with code -8003.
        assertEquals(-8003, TestSupport.call("/djbetrecord/save", token, Map.of("matchId", 1004, "oddId", "100401", "betMoney", "10"))
                .get("code").getAsInt());
    }

    @Test
    public void keepsOneTabAMapWhenAPushComesBeforeTheDetail() {
        TestSupport.server();
        // The detail JSON is fetched directly, so the same payload can be pushed to the screen.
        JsonObject detail = TestSupport.call("/match/selectShowMatchDetailVo", null, Map.of("matchID", "1002"));
        // create() runs only onCreate, without start or resume, and onNewMessage is called at that
        // point.
        ActivityController<MatchInfoDetailActivity> screen = build(1002, "JDG", "TES", 1).create();
        // The detail's answer is still waiting for the main thread when the push arrives.
        screen.get().onNewMessage(detail.toString());
        screen.start().resume().visible();
        settle();
        TabLayout tabs = screen.get().findViewById(R.id.tb_suspending);
        // The tab count must equal the number of maps in showMatchDetailVos. Handling both the
        // push and the detail response must not add tabs twice.
        assertEquals(detail.getAsJsonObject("showMatchDetailVos").size(), tabs.getTabCount());
    }

    @Test
    public void showsAPushedGameWithoutTheWholeMatchAndTheMarketsAfterAnEmptyOne() {
        TestSupport.server();
        MatchInfoDetailActivity activity = open(1002, "JDG", "TES", 1);
        JsonObject push = TestSupport.call("/match/selectShowMatchDetailVo", null, Map.of("matchID", "1002"));
        JsonObject maps = push.getAsJsonObject("showMatchDetailVos");
        // mapOver is removed to give a push without the whole match.
        maps.remove("mapOver");
        JsonObject game = maps.getAsJsonObject("mapOne");
        JsonArray markets = new JsonArray();
        // A deep copy of mapOne's first market is given an empty oddMap and its own name, then
        // placed ahead of the original markets. The list therefore starts with a market that has
        // no odds.
        JsonObject empty = game.getAsJsonArray("marketList").get(0).getAsJsonObject().deepCopy();
        empty.add("oddMap", new JsonArray());
        empty.addProperty("marketNameZh", "无赔率");
        markets.add(empty);
        markets.addAll(game.getAsJsonArray("marketList"));
        game.add("marketList", markets);

        activity.onNewMessage(push.toString());
        settle();
        RecyclerView list = activity.findViewById(R.id.lv_match_info_detail);
        // Row 2 must show a market that has odds, with a left odd of 1.70, and not the added
        // market without odds.
        assertEquals("本局获胜", text(list.getChildAt(2), R.id.tv_programa_name));
        assertEquals("1.70", text(list.getChildAt(2), R.id.tv_odds_left));
    }
}
