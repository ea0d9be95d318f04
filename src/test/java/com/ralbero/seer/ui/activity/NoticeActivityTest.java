/*
 * Sets up a reply from one user to another user's post. It then opens the notice screen as the
 * author, checks the reply message text, and marks everything read, after which the server must
 * report the first message's status as 1.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void listsTheMessagesOfRepliesAndMarksThemRead() {
        TestSupport.server();
        // Each signIn gives a new user. The author publishes, and the reader replies to the
        // returned post id.
        UserInfoBean author = TestSupport.signIn();
        long post = TestSupport.publish("有问必答");
        UserInfoBean reader = TestSupport.signIn();
        TestSupport.call("/comment/reply", reader.getToken(), Map.of("commentId", post, "content", "我来了"));
        // The stored user is switched back to the author, because the notice belongs to the post's
        // author.
        SharedInfo.getInstance().setUserInfoBean(author);

        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        // The expected message is built from the reader's nickname, the post title and the reply
        // content.
        assertEquals(reader.getUser().getNickname() + " 回复了你的帖子《有问必答》：我来了", text(list.getChildAt(0), R.id.tv_content));

        // Read-all must change the status on the server, which is read back from the first message
        // of page 1 at 20 per page.
        click(activity, R.id.tv_read_all);
        settle();
        assertEquals(1, TestSupport.call("/djMessage/list?pageIndex=1&pageSize=20", author.getToken(), null)
                .getAsJsonObject("page").getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
