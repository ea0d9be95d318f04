/*
 * Robolectric tests for the community tab of MainActivity, driven against the test server that
 * TestSupport.server() starts at the top of every test. openCommunity builds the activity and
 * switches to the tab, and posts() digs the RecyclerView out of the tab's XRecyclerContentLayout;
 * every assertion reads rows through that pair. The tests cover listing, liking, filtering by
 * content type, opening the composer and the post detail, the horn banner fed by the long
 * connection, and the horn subscription after a pause and resume.
 * NoDoubleClickUtils.initLastClickTime() is called before clicks that must each take effect within
 * one test.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.PostDetailsActivity;
import com.ralbero.seer.ui.activity.PostMessageActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragTest {

    /**
     * Robolectric.setupActivity runs MainActivity through create, start and resume, then the
     * community radio button is clicked; settle() comes before returning so callers find the first
     * page of posts already bound.
     */
    private static MainActivity openCommunity() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_community);
        settle();
        return main;
    }

    /**
     * The list is looked up again on every call instead of being kept, so reads after a like, a
     * filter change or a reload see the rows as they are now.
     */
    private static RecyclerView posts(MainActivity main) {
        return ((XRecyclerContentLayout) TestSupport.tab(main, CommunityFrag.class).findViewById(R.id.contentLayout)).getRecyclerView();
    }

    @Test
    public void listsLikesFiltersAndOpensPosts() {
        TestSupport.server();
        TestSupport.signIn();
        // The unique suffix keeps this title apart from posts that earlier tests left on the same
        // server.
        String title = "帖子" + TestSupport.uniqueName();
        // Publishing happens before the activity exists, so the post is already the newest one
        // when the tab makes its first request, and child 0 of the list is expected to be it.
        TestSupport.publish(title);
        MainActivity main = openCommunity();
        View first = posts(main).getChildAt(0);
        assertEquals(title, text(first, R.id.tv_title));
        assertEquals("闲聊", text(first, R.id.tv_content_type));

        NoDoubleClickUtils.initLastClickTime();
        first.findViewById(R.id.iv_like).performClick();
        // The row is fetched again after settle() because the like updates the list; a
        // just-published post has no other likes, so the count reads "1".
        settle();
        assertEquals("1", text(posts(main).getChildAt(0), R.id.tv_like_amount));

        TestSupport.chooseTag(main, R.id.rl_content_type, "攻略");
        // With a content type that no post on the server carries, the list's parent container is
        // hidden rather than showing an empty list.
        assertEquals(View.GONE, ((View) posts(main).getParent()).getVisibility());
        // Returning to the all-content tag brings the full list back, with the test's post on top
        // again.
        TestSupport.chooseTag(main, R.id.rl_content_type, "全部内容");
        assertEquals(title, text(posts(main).getChildAt(0), R.id.tv_title));

        click(main, R.id.iv_add_post);
        // The composer is started for a result, so it is found with
        // getNextStartedActivityForResult rather than among the plain starts.
        Intent write = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PostMessageActivity.class.getName(), write.getComponent().getClassName());
    }

    @Test
    public void reloadsAfterANewPostAndOpensItsDetail() {
        TestSupport.server();
        TestSupport.signIn();
        MainActivity main = openCommunity();
        click(main, R.id.iv_add_post);
        Intent write = shadowOf(main).getNextStartedActivityForResult().intent;
        String title = "新帖" + TestSupport.uniqueName();
        // The post is published through the server after the composer opened, so only the
        // RESULT_OK delivered below can make the list pick it up.
        TestSupport.publish(title);
        // Passing back the same intent routes the result to whichever component requested it,
        // which then reloads the list.
        shadowOf(main).receiveResult(write, Activity.RESULT_OK, null);
        settle();
        assertEquals(title, text(posts(main).getChildAt(0), R.id.tv_title));

        NoDoubleClickUtils.initLastClickTime();
        posts(main).getChildAt(0).findViewById(R.id.ll_post_item).performClick();
        // awaitStarted is used because the detail screen is started after the click returns, not
        // during it.
        assertEquals(PostDetailsActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void showsTheHornsFromTheLongConnection() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.recharge(1, 6);
        TestSupport.exchange(101, 1);
        MainActivity main = openCommunity();
        Map<String, String> horn = new HashMap<>();
        horn.put("type", "smallhorn");
        horn.put("tagOid", "lol");
        horn.put("content", "一起看总决赛");
        // The horn is released through the server API with the signed-in token instead of through
        // the UI, so the banner text can only reach the screen over the long connection.
        TestSupport.call("/djhorn/releaseHorn", com.ralbero.seer.custom.SharedInfo.getInstance().getToken(), horn);
        // Only the end of the marquee text is compared, after a full-width colon, because text
        // comes before the content; the check is polled until the message has arrived.
        await(() -> text(main.getWindow().getDecorView(), R.id.mqtv_trumpet).endsWith("：一起看总决赛"));
        assertTrue(main.findViewById(R.id.ll_trumpet).getVisibility() == View.VISIBLE);
    }

    @Test
    public void keepsFollowingTheChosenGameAfterComingBack() {
        TestSupport.server();
        // The activity is built through a controller so the test can pause and resume it later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.rb_community);
        settle();
        TestSupport.chooseTag(main, R.id.rl_game_type, "王者荣耀");
        List<String> tags = TestSupport.server().hornTags();
        // This waits until the subscription made for the chosen game is the last one the server
        // has recorded.
        await(() -> !tags.isEmpty() && "kog".equals(tags.get(tags.size() - 1)));
        // The count is saved so the next wait can only succeed on a new subscription made after
        // the resume, not on the one already seen.
        int before = tags.size();
        // After the pause and resume the newest subscription must still name the game chosen
        // before.
        screen.pause().resume();
        await(() -> tags.size() > before);
        assertEquals("kog", tags.get(tags.size() - 1));
    }
}
