/*
 * Exercises the goods detail screen's exchange flow against the test server. open builds the
 * activity for a goodId extra and settles it. confirm taps exchange and then the dialog's confirm
 * button. The tests cover an exchange refused and then accepted around a recharge, charging for
 * the quantity the dialog shows, a good out of stock, and an id that fails to load, for which no
 * dialog may open.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MallGoodsDetailActivityTest {

    /**
     * goodId is put as a long. settle() runs before returning, so the good's details are loaded
     * before any assertion.
     */
    private MallGoodsDetailActivity open(long goodId) {
        MallGoodsDetailActivity activity = Robolectric.buildActivity(MallGoodsDetailActivity.class,
                new Intent().putExtra("goodId", goodId)).setup().get();
        settle();
        return activity;
    }

    /**
     * Opens the exchange dialog, takes it from ShadowDialog as the latest one shown, and taps its
     * confirm button after a click reset.
     */
    private void confirm(MallGoodsDetailActivity activity) {
        TestSupport.click(activity, R.id.tv_confirm_exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NoDoubleClickUtils.initLastClickTime();
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    @Test
    public void exchangesWithTheSpendableBalanceOnly() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        MallGoodsDetailActivity activity = open(101);
        assertEquals("小喇叭", text(activity.getWindow().getDecorView(), R.id.tv_good_description));
        assertEquals("50瓜皮", text(activity.getWindow().getDecorView(), R.id.tv_good_price));
        confirm(activity);
        // A fresh user cannot pay the 50 price, so the first attempt is refused.
        awaitToast("瓜皮余额不足");

        // After recharge(1, 6) the same screen exchanges successfully and the stored balance ends
        // at 10. The balance was therefore 60 before the one item at 50 was paid.
        TestSupport.recharge(1, 6);
        confirm(activity);
        awaitToast("兑换成功");
        await(() -> SharedInfo.getInstance().getUserInfoBean().getUser().getAccountBalance() == 10);
        // The exchanged good must then come first in the user's goods list on the server.
        assertEquals("小喇叭", TestSupport.call("/djmygoods/use/product", token, java.util.Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("productName").getAsString());
    }

    @Test
    public void chargesTheQuantityTheDialogShows() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.recharge(2, 30);
        MallGoodsDetailActivity activity = open(101);
        TestSupport.click(activity, R.id.tv_confirm_exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NoDoubleClickUtils.initLastClickTime();
        // The plus button raises the quantity before confirming, and the stored balance must land
        // at exactly 200.
        dialog.findViewById(R.id.tv_plus).performClick();
        NoDoubleClickUtils.initLastClickTime();
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(() -> SharedInfo.getInstance().getUserInfoBean().getUser().getAccountBalance() == 200);

        // The dialog is opened again and its shown quantity is read. The balance must drop by 50
        // for each unit shown; for example, 2 shown gives 200 - 100 = 100.
        TestSupport.click(activity, R.id.tv_confirm_exchange);
        int shown = Integer.parseInt(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_num));
        NoDoubleClickUtils.initLastClickTime();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> SharedInfo.getInstance().getUserInfoBean().getUser().getAccountBalance() == 200 - 50 * shown);
    }

    @Test
    public void refusesAGoodOutOfStock() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.recharge(3, 68);
        // Good 202 is refused even with a recharged balance, so the stock check is what stops it.
        confirm(open(202));
        awaitToast("商品库存不足");
    }

    @Test
    public void opensNoDialogForAGoodThatDidNotLoad() {
        TestSupport.server();
        TestSupport.signIn();
        // Id 999 does not load, and tapping exchange must then show no dialog at all.
        MallGoodsDetailActivity activity = open(999);
        TestSupport.click(activity, R.id.tv_confirm_exchange);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
