/*
 * Buys virtual good 301 through the API, then opens the exchange screen for it with the extras it
 * reads and fills in the game account. The screen must refuse an empty account, finish with
 * RESULT_OK and type virtual, and the server's order must record the account.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeVirtualGoodsActivityTest {

    @Test
    public void usesTheVirtualGoodForTheGameAccount() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        // Pack 3 at 68 gives enough balance for the exchange below, which asserts that it
        // succeeded.
        TestSupport.recharge(3, 68);
        TestSupport.exchange(301, 1);
        // The order number of the good just bought comes from the first row of this list and ties
        // the screen's submit to that order.
        JsonObject good = TestSupport.call("/djmygoods/use/product", token, java.util.Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("position", 0).putExtra("goodId", 301L).putExtra("goodType", "virtual")
                .putExtra("orderNumber", good.get("sn").getAsString()).putExtra("amount", 1);
        ExchangeVirtualGoodsActivity activity = Robolectric.buildActivity(ExchangeVirtualGoodsActivity.class, intent).setup().get();

        click(activity, R.id.tv_commit);
        awaitToast("请输入游戏账号");
        type(activity, R.id.et_game_account, "player1");
        type(activity, R.id.et_game_area, "艾欧尼亚");
        click(activity, R.id.tv_commit);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("virtual", shadowOf(activity).getResultIntent().getStringExtra("type"));
        // Reads the order back by that number to prove the submit reached the server.
        JsonObject order = TestSupport.call("/djorder/info?sn=" + good.get("sn").getAsString(), token, null).getAsJsonObject("djOrder");
        assertEquals("player1", order.get("gameAccount").getAsString());
    }
}
