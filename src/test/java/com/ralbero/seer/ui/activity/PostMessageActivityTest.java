/*
 * Publishes a post through the compose screen on the test server, then reads it back from the
 * signed-in user's own post list. It checks the live character counter, the refusal when no game
 * is chosen, and the choice of game and content tags. It also covers two picked pictures and the
 * RESULT_OK returned on finish. The stored post must keep the title, the content tag and both
 * picture URLs.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PostMessageActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesWithTagsAndPictures() throws Exception {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        PostMessageActivity activity = Robolectric.setupActivity(PostMessageActivity.class);
        // Settling before typing lets the screen finish its start-up work so the fields and
        // counter are ready.
        settle();
        type(activity, R.id.et_post_title, "今晚的比赛");
        type(activity, R.id.et_post_content, "谁能赢？");
        // 谁能赢？ is four characters, so the counter reads 4/500; the five-character title is not
        // counted.
        assertEquals("4/500", text(activity.getWindow().getDecorView(), R.id.tv_remaining_words));
        click(activity, R.id.tv_confirm);
        // With no game tag chosen, the confirm tap stops at a toast asking to choose the game.
        awaitToast("请选择所属游戏");

        TestSupport.chooseTag(activity, R.id.rl_game_type, "英雄联盟");
        TestSupport.chooseTag(activity, R.id.rl_content_type, "攻略");
        TestSupport.pickPicture(activity, "post.png");
        TestSupport.pickPicture(activity, "post2.png");

        click(activity, R.id.tv_confirm);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first entry of page 1 is taken as the post just published.
        JsonObject post = TestSupport.call("/comment/meinvitation", token, java.util.Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("今晚的比赛", post.get("title").getAsString());
        assertEquals("攻略", post.getAsJsonArray("tagList").get(0).getAsJsonObject().get("tagContent").getAsString());
        // commentUrl holds the picture URLs joined by commas, one for each of the two picked
        // pictures, and the second must point at the test server.
        String[] pictures = post.get("commentUrl").getAsString().split(",");
        assertEquals(2, pictures.length);
        assertTrue(pictures[1].startsWith(TestSupport.server().url()));
    }
}
