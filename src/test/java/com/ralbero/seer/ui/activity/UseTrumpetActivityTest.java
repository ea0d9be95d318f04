/*
 * Uses a small horn from the signed-in user's goods. Each test recharges and then exchanges
 * product 101 so that one or two horns exist, then opens the horn screen at position 0. The first
 * test picks a game tag, checks the refusal of empty text and the counter, and expects the horn
 * used up with the chosen tag recorded. The second taps commit twice quickly and expects only one
 * horn spent.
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
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UseTrumpetActivityTest {

    @Test
    public void releasesASmallHornForThePickedGame() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        // The recharge comes first so the exchange that follows has a balance to spend.
        TestSupport.recharge(1, 6);
        TestSupport.exchange(101, 1);
        UseTrumpetActivity activity = Robolectric.buildActivity(UseTrumpetActivity.class,
                new Intent().putExtra("position", 0).putExtra("goodType", "smallhorn")).setup().get();
        settle();
        // The smallhorn goodType must give the title 小喇叭.
        assertEquals("小喇叭", text(activity.getWindow().getDecorView(), R.id.tv_title));

        click(activity, R.id.ll_game_type);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView tags = picker.findViewById(R.id.xrlv_picker);
        settle();
        // Row 1 of the tag picker is DOTA2, and the server must later record its tag as dota2.
        tags.getChildAt(1).performClick();
        assertEquals("DOTA2", text(activity.getWindow().getDecorView(), R.id.tv_game_type));

        click(activity, R.id.tv_commit);
        awaitToast("请输入喇叭内容");
        type(activity, R.id.et_trumpet_content, "今晚一起看比赛");
        // 今晚一起看比赛 is seven characters, so the counter reads 7 out of 40.
        assertEquals("7/40", text(activity.getWindow().getDecorView(), R.id.tv_remaining_words));
        click(activity, R.id.tv_commit);
        await(activity::isFinishing);
        // The goods list being empty shows the only horn was spent.
        assertEquals(0, TestSupport.call("/djmygoods/use/product", token, java.util.Map.of("page_index", 1)).getAsJsonArray("list").size());
        assertEquals("dota2", TestSupport.server().mall().lastHorn().get("tagOid"));
    }

    @Test
    public void releasesOneHornForTwoQuickTaps() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        TestSupport.recharge(2, 30);
        TestSupport.exchange(101, 2);
        UseTrumpetActivity activity = Robolectric.buildActivity(UseTrumpetActivity.class,
                new Intent().putExtra("position", 0).putExtra("goodType", "smallhorn")).setup().get();
        settle();
        type(activity, R.id.et_trumpet_content, "一起看比赛");
        // The two taps come back to back with no settle between them. Two horns were bought and
        // exactly one must remain, so the second tap must not release another.
        TestSupport.tap(activity, R.id.tv_commit);
        TestSupport.tap(activity, R.id.tv_commit);
        await(activity::isFinishing);
        settle();
        assertEquals(1, TestSupport.call("/djmygoods/use/product", token, java.util.Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("amount").getAsInt());
    }
}
