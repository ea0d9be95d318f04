/*
 * Robolectric tests for the home tab of MainActivity: the schedule of the chosen league, switching
 * leagues through the "MatchType" preferences, the dialogs shown on start, and the notice and
 * service-desk entries. page() returns the RecyclerView of one home pager child and is shared with
 * the live and result tests. Tests change the server's home settings, and tearDown puts them back,
 * so each test starts from the same popup and version state. The schedule adapter is also tested
 * directly, without MainActivity, to check that a reused row does not keep the values of the match
 * it showed before.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.MatchScheduleRecyclerViewAdapter;
import com.ralbero.seer.bean.MatchInfoBean.ShowMatchVosBean;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.ChangeMatchTypeActivity;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.MatchInfoDetailActivity;
import com.ralbero.seer.ui.activity.NoticeActivity;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragTest {

    /**
     * Runs after every test so that a later test still sees the event popup on and version "1.0.0"
     * with the flag off, whatever the test just set.
     */
    @After
    public void tearDown() {
        TestSupport.server().home().setPopup(true);
        TestSupport.server().home().setVersion("1.0.0", false);
    }

    /**
     * The index counts the ViewPager's attached child views; callers load the page first, by
     * default or with setCurrentItem, before reading it.
     */
    static RecyclerView page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.vp_home);
        return ((XRecyclerContentLayout) pager.getChildAt(index).findViewById(R.id.contentLayout)).getRecyclerView();
    }

    @Test
    public void showsTheLeaguesScheduleOpensAMatchAndChangesTheLeague() {
        TestSupport.server();
        // Clearing the user makes the screen start signed out.
        SharedInfo.getInstance().setUserInfoBean(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        assertEquals("EDG", text(page(main, 0).getChildAt(0), R.id.tv_home_team_name));
        NoDoubleClickUtils.initLastClickTime();
        page(main, 0).getChildAt(0).findViewById(R.id.rl_match_result_item_head).performClick();
        Intent detail = awaitStarted(main);
        assertEquals(MatchInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The match id reaches the detail screen as a string extra, not a number.
        assertEquals("1001", detail.getStringExtra("matchID"));

        // Only the start of the league chooser is checked; the test then writes the preferences it
        // would leave behind, "3281" paired with the name "DOTA2".
        click(main, R.id.iv_change_match_type);
        assertEquals(ChangeMatchTypeActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        main.getSharedPreferences("MatchType", Activity.MODE_PRIVATE).edit()
                .putString("matchType", "3281").putString("matchName", "DOTA2").commit();
        // Pausing and resuming makes the home tab read "MatchType" again, so both the league label
        // and the first team change.
        controller.pause().resume();
        settle();
        assertEquals("DOTA2", text(main.getWindow().getDecorView(), R.id.tv_match_type));
        assertEquals("LGD", text(page(main, 0).getChildAt(0), R.id.tv_home_team_name));
        // The preferences are cleared because MatchLiveFragTest reads the same file and expects it
        // to start empty.
        main.getSharedPreferences("MatchType", Activity.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aReusedScheduleRowWithoutOddsShowsNoneAndOpensNothing() {
        TestSupport.server();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Gson gson = new Gson();
        // The adapter gets two matches: the first has an odds list, the second has none.
        MatchScheduleRecyclerViewAdapter adapter = new MatchScheduleRecyclerViewAdapter(activity, Arrays.asList(
                gson.fromJson("{matchID:1001,homeTeamName:'EDG',awayTeamName:'RNG',matchStartTime:'2026-12-13 20:00:00',"
                        + "matchStatus:0,eachMatchOddList:[{oddTitle:'EDG',oddValue:'1.85'},{oddTitle:'RNG',oddValue:'1.95'}]}", ShowMatchVosBean.class),
                gson.fromJson("{matchID:1004,homeTeamName:'WBG',awayTeamName:'LNG',matchStartTime:'2026-12-13 22:00:00',matchStatus:0}",
                        ShowMatchVosBean.class)));
        // One holder is made and bound twice, as a RecyclerView would reuse it, with a plain
        // FrameLayout as parent and view type 0.
        MatchScheduleRecyclerViewAdapter.SimpleAdapterViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("1.85", text(row.itemView, R.id.tv_home_team_odds));
        adapter.bindViewHolder(row, 1);
        // After rebinding to the match without odds, the odds text is empty instead of keeping
        // "1.85" from the first bind.
        assertEquals("", text(row.itemView, R.id.tv_home_team_odds));
        NoDoubleClickUtils.initLastClickTime();
        row.itemView.findViewById(R.id.rl_match_result_item_head).performClick();
        // Clicking a row whose match has no odds starts no activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onStartChecksTheVersionAndShowsTheEventPopup() {
        // The server reports version "9.9.9" with its flag set, so the version dialog is expected
        // at start.
        TestSupport.server().home().setVersion("9.9.9", true);
        SharedInfo.getInstance().setUserInfoBean(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        boolean update = false;
        ImageView event = null;
        // The version dialog and the event popup are separate dialogs, so every shown dialog is
        // scanned and each one is recognised by a view it contains.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_dialog_title) != null) {
                // The result is assigned, not combined, so if several dialogs carry the title
                // view, the last one decides.
                update = "发现新版本".equals(text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
            }
            if (dialog.findViewById(R.id.iv_dialog_url) != null) event = dialog.findViewById(R.id.iv_dialog_url);
        }
        assertTrue("version dialog", update);
        // The dialog's image is copied into a local that never changes, so the lambda below can
        // capture it.
        ImageView picture = event;
        // The click is only made once Glide has put the loaded image into the view.
        await(() -> picture.getDrawable() instanceof GlideDrawable);
        NoDoubleClickUtils.initLastClickTime();
        picture.performClick();
        Intent page = awaitStarted(main);
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), page.getComponent().getClassName());
        // The event popup opens its page in the web view activity with the address in the "url"
        // extra.
        assertEquals("http://activity.example/28", page.getStringExtra("url"));
    }

    @Test
    public void offersTheSignInDotsUnreadMessagesAndTheServiceDesk() {
        // The event popup is turned off, so the sign-in dialog is the dialog the scan below is
        // after.
        TestSupport.server().home().setPopup(false);
        UserInfoBean author = TestSupport.signIn();
        // The author publishes and a second user replies, so the author has an unread message to
        // be shown on the home tab.
        long post = TestSupport.publish("首页消息");
        UserInfoBean reader = TestSupport.signIn();
        TestSupport.call("/comment/reply", reader.getToken(), Map.of("commentId", post, "content", "看到了"));
        // The author is made the current user again before the activity starts, since the reader's
        // sign-in replaced them.
        SharedInfo.getInstance().setUserInfoBean(author);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        Dialog signIn = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.tv_sign_in) != null) signIn = dialog;
        // If no shown dialog holds the sign-in view, signIn stays null and this click fails with a
        // NullPointerException.
        signIn.findViewById(R.id.tv_sign_in).performClick();
        settle();
        // The sign-in is checked through the server API with the author's token; the reply has to
        // report 1 under "sign".
        assertEquals(1, TestSupport.call("/user/sign", author.getToken(), Map.of()).get("sign").getAsInt());

        // The dot next to the notice icon is visible because of the reader's unread reply.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_point).getVisibility());
        click(main, R.id.iv_notice);
        assertEquals(NoticeActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        // The id "iv_servise" is spelled as in the layout.
        click(main, R.id.iv_servise);
        assertEquals(ChatActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
