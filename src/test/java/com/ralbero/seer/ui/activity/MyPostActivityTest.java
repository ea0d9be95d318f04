package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPostActivityTest {

    @Test
    public void listsOnlyTheUsersOwnPosts() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.publish("别人的帖子");
        TestSupport.signIn();
        TestSupport.publish("我的第一帖");
        MyPostActivity activity = Robolectric.setupActivity(MyPostActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("我的第一帖", text(list.getChildAt(0), R.id.tv_title));
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }
}
