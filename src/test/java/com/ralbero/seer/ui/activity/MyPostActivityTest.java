/*
 * Checks the my-posts list. After two users each publish a post, the second user sees only their
 * own. A post with four picture URLs must show its third picture view.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyPostActivityTest {

    @Test
    public void listsOnlyTheUsersOwnPosts() {
        TestSupport.server();
        // signIn is called twice, so the first post belongs to another user and the second signIn
        // becomes the current user.
        TestSupport.signIn();
        TestSupport.publish("别人的帖子");
        TestSupport.signIn();
        TestSupport.publish("我的第一帖");
        MyPostActivity activity = Robolectric.setupActivity(MyPostActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("我的第一帖", text(list.getChildAt(0), R.id.tv_title));
        // The adapter's count is taken less one, so it reports one item beyond the single post.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void showsThreePicturesOfAPostWithFour() {
        TestSupport.server();
        TestSupport.signIn();
        // The post is published through the API with four comma-separated image names in
        // commentUrl.
        TestSupport.call("/comment/publish", SharedInfo.getInstance().getToken(), Map.of("title", "四张图", "content", "内容",
                "tagGameOid", "lol", "tagCommentOid", "chat", "commentUrl", "a.jpg,b.jpg,c.jpg,d.jpg"));
        MyPostActivity activity = Robolectric.setupActivity(MyPostActivity.class);
        settle();
        View row = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView().getChildAt(0);
        // With four images, the third image view must be visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image_three).getVisibility());
    }
}
