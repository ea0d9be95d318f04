package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.customview.EmptyView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsDetailsActivityTest {

    @Test
    public void listsTheInvitedFriendsOrShowsTheEmptyView() {
        TestSupport.server();
        String cdkey = TestSupport.signIn().getUser().getCdkey();
        InviteFriendsDetailsActivity none = Robolectric.setupActivity(InviteFriendsDetailsActivity.class);
        settle();
        assertEquals(View.VISIBLE, emptyView(none.findViewById(R.id.contentLayout)).getVisibility());

        String friend = TestSupport.uniqueName();
        TestSupport.register(friend, TestSupport.uniqueMobile(), "secret1", cdkey);
        InviteFriendsDetailsActivity activity = Robolectric.setupActivity(InviteFriendsDetailsActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals(friend, text(list.getChildAt(0), R.id.tv_user_name));
        assertEquals("+100", text(list.getChildAt(0), R.id.tv_award_amount));
    }

    private static View emptyView(XRecyclerContentLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EmptyView) return layout.getChildAt(i);
        }
        throw new AssertionError("no empty view");
    }
}
