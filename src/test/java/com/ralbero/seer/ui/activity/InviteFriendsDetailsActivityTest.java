/*
 * Covers the invite details list in two ways. Through the activity, a freshly signed-in user first
 * sees the empty view; after one friend registers with their code, the first row shows that friend
 * with a +100 award. Through the adapter alone, one view holder is bound to a full item and then
 * to an empty GoldsBean, and no text from the first bind may remain.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralbero.seer.R;
import com.google.gson.Gson;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.adapter.InviteFriendsDetailsRecyclerViewAdapter;
import com.ralbero.seer.bean.InviteFriendsDetailsBean.GoldsBean;
import com.ralbero.seer.customview.EmptyView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsDetailsActivityTest {

    @Test
    public void listsTheInvitedFriendsOrShowsTheEmptyView() {
        TestSupport.server();
        String cdkey = TestSupport.signIn().getUser().getCdkey();
        // The first activity is built before anyone has used the code, so the list's empty view
        // must be visible.
        InviteFriendsDetailsActivity none = Robolectric.setupActivity(InviteFriendsDetailsActivity.class);
        settle();
        assertEquals(View.VISIBLE, emptyView(none.findViewById(R.id.contentLayout)).getVisibility());

        String friend = TestSupport.uniqueName();
        TestSupport.register(friend, TestSupport.uniqueMobile(), "secret1", cdkey);
        // A second activity is built rather than refreshing the first, so the list is loaded again
        // after the registration.
        InviteFriendsDetailsActivity activity = Robolectric.setupActivity(InviteFriendsDetailsActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals(friend, text(list.getChildAt(0), R.id.tv_user_name));
        assertEquals("+100", text(list.getChildAt(0), R.id.tv_award_amount));
    }

    @Test
    public void aReusedRowShowsNothingOfTheRewardBefore() {
        TestSupport.server();
        Gson gson = new Gson();
        // The second GoldsBean is parsed from {}, so Gson leaves all of its fields at their Java
        // defaults.
        InviteFriendsDetailsRecyclerViewAdapter adapter = new InviteFriendsDetailsRecyclerViewAdapter(
                RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{changeTime:'2026-12-13',remark:'user1',content:'邀请好友注册',changeAccount:'+100'}", GoldsBean.class),
                gson.fromJson("{}", GoldsBean.class)));
        // One holder is created with a bare FrameLayout as parent and bound twice, to position 0
        // and then to position 1, as a RecyclerView does when it reuses a row.
        InviteFriendsDetailsRecyclerViewAdapter.SimpleAdapterViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Each of the four text views must be empty after the second bind; any value left over
        // from the first item fails here.
        for (int id : new int[]{R.id.tv_create_time, R.id.tv_user_name, R.id.tv_behavior, R.id.tv_award_amount}) {
            assertEquals("", text(row.itemView, id));
        }
    }

    /**
     * Looks only at the content layout's direct children for an EmptyView. When none is found it
     * throws an AssertionError rather than returning null, so the test fails at this point.
     */
    private static View emptyView(XRecyclerContentLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EmptyView) return layout.getChildAt(i);
        }
        throw new AssertionError("no empty view");
    }
}
