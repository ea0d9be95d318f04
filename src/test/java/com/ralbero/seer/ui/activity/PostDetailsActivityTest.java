/*
 * Exercises the post details screen end to end. One signed-in user publishes a post, a second user
 * opens it through open, and the tests reply, like, delete replies, attach a picture and delete a
 * whole post. Each result is checked in the visible list rows, in preference files the screen
 * writes, and in the server's own comment list fetched through TestSupport.call. One test binds
 * the row adapter directly to a reply that has no time. The h900dp qualifier gives a tall screen
 * so several rows are laid out and reachable by child index.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.PostDetailsRecyclerViewAdapter;
import com.ralbero.seer.bean.PostDetailsBean.DjCommentEntityBean.ReplyListBean;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PostDetailsActivityTest {

    /**
     * Builds the screen from the position, user_id and comment_id extras and runs it through
     * setup. It then settles pending work so the first rows are bound before the activity is
     * returned.
     */
    private static PostDetailsActivity open(long commentId, long userId, int position) {
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, new Intent()
                .putExtra("position", position).putExtra("user_id", userId).putExtra("comment_id", commentId)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void repliesLikesAndDeletesOwnReply() {
        TestSupport.server();
        UserInfoBean author = TestSupport.signIn();
        long post = TestSupport.publish("求推荐英雄");
        // The second signIn replaces the shared user, so the author publishes but the reader is
        // the one viewing, which is why the header offers 举报 (report).
        UserInfoBean reader = TestSupport.signIn();
        PostDetailsActivity activity = open(post, author.getUser().getUserId(), 2);
        RecyclerView list = activity.findViewById(R.id.xrlv_post_comment);
        assertEquals("求推荐英雄", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("举报", text(list.getChildAt(0), R.id.tv_delete_inform));

        type(activity, R.id.et_reply, "选亚索");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Row 0 is the post itself, so a child count above one means the reply row was added after
        // the server answered.
        await(() -> list.getChildCount() > 1);
        assertEquals("选亚索", text(list.getChildAt(1), R.id.tv_content));
        // ReplyPost must hold the position 2 given to open and a reply count of 1.
        SharedPreferences replies = activity.getSharedPreferences("ReplyPost", Activity.MODE_PRIVATE);
        assertEquals(2, replies.getInt("position", -1));
        assertEquals(1, replies.getInt("replyCount", -1));

        // Liking the post header raises its like count from 0 to 1 and stores thumbUpFlag 1 in the
        // LikePost preferences.
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("1", text(list.getChildAt(0), R.id.tv_like_amount));
        assertEquals(1, activity.getSharedPreferences("LikePost", Activity.MODE_PRIVATE).getInt("thumbUpFlag", -1));

        // Resetting the double-click guard lets this tap through even though the like tap came
        // just before.
        NoDoubleClickUtils.initLastClickTime();
        list.getChildAt(1).findViewById(R.id.tv_delete_inform).performClick();
        settle();
        await(() -> list.getChildCount() == 1);
        // Deleting the reader's own reply must also empty the post's replyList on the server, not
        // just remove the row.
        assertEquals(0, TestSupport.call("/comment/list?commentId=" + post, reader.getToken(), null)
                .getAsJsonObject("djCommentEntity").getAsJsonArray("replyList").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repliesWithAPictureThatKeepsNoTextOfADeletedReply() {
        TestSupport.server();
        UserInfoBean author = TestSupport.signIn();
        long post = TestSupport.publish("晒截图");
        TestSupport.signIn();
        PostDetailsActivity activity = open(post, author.getUser().getUserId(), 0);
        RecyclerView list = activity.findViewById(R.id.xrlv_post_comment);
        type(activity, R.id.et_reply, "先说两句");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Waiting for exactly two rows (post plus text reply) before picking makes the picture
        // reply land as row 2.
        await(() -> list.getChildCount() == 2);

        // No text is typed before the second send, so the picture is all this reply adds.
        TestSupport.pickPicture(activity, "reply.png");
        activity.findViewById(R.id.tv_confirm).performClick();
        await(() -> list.getChildCount() == 3);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.iv_image).getVisibility());

        NoDoubleClickUtils.initLastClickTime();
        // Deleting the text reply at row 1 shifts the picture reply up into that row. The row must
        // then show empty content and a visible image, with no text left over from the removed
        // reply.
        list.getChildAt(1).findViewById(R.id.tv_delete_inform).performClick();
        await(() -> list.getChildCount() == 2);
        assertEquals("", text(list.getChildAt(1), R.id.tv_content));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void showsAReplyThatHasNoTime() {
        TestSupport.server();
        // Gson builds a reply with ids, name and content but no time field, and the adapter is
        // built on the application context outside any activity.
        PostDetailsRecyclerViewAdapter adapter = new PostDetailsRecyclerViewAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new Gson().fromJson("{commentId:1,childCommentId:'r1',userId:2,username:'user2',content:'同意'}", ReplyListBean.class)));
        // A bare FrameLayout serves as the parent for inflating the row, with view type 0, and
        // binding must still fill in the content.
        PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("同意", text(row.itemView, R.id.tv_content));
    }

    @Test
    public void deletesOwnPostForTheListsToDrop() {
        TestSupport.server();
        UserInfoBean author = TestSupport.signIn();
        long post = TestSupport.publish("要删除的帖子");
        PostDetailsActivity activity = open(post, author.getUser().getUserId(), 0);
        RecyclerView list = activity.findViewById(R.id.xrlv_post_comment);
        View delete = list.getChildAt(0).findViewById(R.id.tv_delete_inform);
        // The author viewing their own post sees 删除 (delete) in the header where a reader sees 举报.
        assertEquals("删除", ((android.widget.TextView) delete).getText().toString());
        delete.performClick();
        // Deleting the post finishes the screen.
        await(activity::isFinishing);
        // DeletePost must hold the position 0 given to open, and the server must answer the list
        // query for the removed post with code -7001.
        assertEquals(0, activity.getSharedPreferences("DeletePost", Activity.MODE_PRIVATE).getInt("position", -1));
        assertEquals(-7001, TestSupport.call("/comment/list?commentId=" + post, author.getToken(), null).get("code").getAsInt());
    }
}
