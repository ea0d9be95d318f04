/*
 * Tests the record of exchanged goods against the stub server: goods bought through the API appear
 * on the unused page, using them moves them to the used page, and paging must neither drop nor
 * repeat rows. Each test signs in a new account and recharges it so the exchanges succeed, then
 * opens the screen; pager child 0 is read as the unused list and child 1 as the used list.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsExchangeRecordActivityTest {

    private static RecyclerView page(GoodsExchangeRecordActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_events_quizzes);
        return ((XRecyclerContentLayout) pager.getChildAt(index).findViewById(R.id.contentLayout)).getRecyclerView();
    }

    /**
     * Resets the double-tap guard first, as click does, so quick successive taps in one test still
     * reach the row, then waits for the request the tap sends.
     */
    private static void tapUse(RecyclerView list, int row) {
        NoDoubleClickUtils.initLastClickTime();
        list.getChildAt(row).findViewById(R.id.tv_use).performClick();
        settle();
    }

    @Test
    public void usesAPhysicalGoodWithTheAddressAndShowsItsOrder() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.recharge(3, 68);
        TestSupport.exchange(201, 1);
        GoodsExchangeRecordActivity activity = Robolectric.setupActivity(GoodsExchangeRecordActivity.class);
        settle();
        RecyclerView unused = page(activity, 0);
        assertEquals("战队T恤", text(unused.getChildAt(0), R.id.tv_good_name));

        tapUse(unused, 0);
        // Using a physical good starts address selection for a result, carrying the good's id.
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(201L, select.getLongExtra("goodId", -1));

        // The started intent is handed to a separately built AddressSelectActivity, because
        // Robolectric only records started activities.
        AddressSelectActivity address = Robolectric.buildActivity(AddressSelectActivity.class, select).setup().get();
        settle();
        TestSupport.type(address, R.id.et_recipient, "张三");
        TestSupport.type(address, R.id.et_recipient_phone, "13900001111");
        TestSupport.type(address, R.id.et_address, "建设一路1号");
        // Two quick taps send one redeem.
        TestSupport.tap(address, R.id.tv_commit);
        TestSupport.tap(address, R.id.tv_commit);
        await(address::isFinishing);
        settle();
        // A second redeem would show this already-used toast, so its absence means the two taps
        // sent one.
        assertFalse(ShadowToast.showedToast("该商品已使用"));
        // Delivers the address screen's result back to the record screen; after that the unused
        // list must be empty.
        shadowOf(activity).receiveResult(select, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        settle();
        // Nothing is left unused: the empty view replaces the list.
        assertEquals(View.GONE, ((View) unused.getParent()).getVisibility());

        GoodsExchangeRecordActivity again = Robolectric.setupActivity(GoodsExchangeRecordActivity.class);
        ((ViewPager) again.findViewById(R.id.vp_events_quizzes)).setCurrentItem(1);
        settle();
        RecyclerView usedList = page(again, 1);
        assertEquals("审核中", text(usedList.getChildAt(0), R.id.tv_order_status));
        assertEquals("瓜皮支付", text(usedList.getChildAt(0), R.id.tv_good_source));
        assertEquals("详情", text(usedList.getChildAt(0), R.id.tv_use));
        tapUse(usedList, 0);
        Dialog details = ShadowDialog.getLatestDialog();
        // The detail dialog must show the consignee entered on the address screen.
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_dialog_content).contains("收货人：    张三"));
    }

    @Test
    public void usesAFairyBeanOneAtATime() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        TestSupport.recharge(3, 68);
        // Two fairy beans in one record: one use must leave the row with amount 1 rather than
        // remove it.
        TestSupport.exchange(103, 2);
        GoodsExchangeRecordActivity activity = Robolectric.setupActivity(GoodsExchangeRecordActivity.class);
        settle();
        RecyclerView unused = page(activity, 0);
        tapUse(unused, 0);
        awaitToast("使用成功");
        settle();
        assertEquals("1", text(unused.getChildAt(0), R.id.tv_good_amount));
        // After the use, the bean-use endpoint's time must differ from 0.
        assertNotEquals("0", TestSupport.call("/djgoodsrecord/use/bean", token, java.util.Map.of())
                .getAsJsonObject("result").get("time").getAsString());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void pagesTheGoodsWithoutLosingOrRepeatingRows() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        TestSupport.recharge(5, 328);
        // 22 bought and 11 used below leaves 11 unused and 11 used.
        for (int i = 0; i < 22; i++) TestSupport.exchange(103, 1);
        for (int i = 0; i < 11; i++) {
            // Each use takes the first unused row by its order number.
            String sn = TestSupport.call("/djmygoods/use/product", token, java.util.Map.of("page_index", 1))
                    .getAsJsonArray("list").get(0).getAsJsonObject().get("sn").getAsString();
            TestSupport.call("/djhorn/useFairyBeanAndSaleAndFrame", token, java.util.Map.of("productId", 103, "sn", sn, "type", "fairybean"));
        }
        ActivityController<GoodsExchangeRecordActivity> screen = Robolectric.buildActivity(GoodsExchangeRecordActivity.class).setup();
        settle();
        RecyclerView unused = page(screen.get(), 0);
        // The adapter counts one item beyond the goods, so 11 goods give a count of 12.
        assertEquals(11, unused.getAdapter().getItemCount() - 1);

        // The last row is alone on page two: using it leaves the other ten on screen.
        tapUse(unused, 10);
        settle();
        assertEquals(10, unused.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, ((View) unused.getParent()).getVisibility());

        // The used goods fill two pages, loaded before that use; coming back shows all twelve once.
        RecyclerView used = page(screen.get(), 1);
        assertEquals(11, used.getAdapter().getItemCount() - 1);
        screen.pause().resume();
        settle();
        // After resume the used page shows the 11 it had plus the one just used, 12 in all, each
        // once.
        assertEquals(12, used.getAdapter().getItemCount() - 1);
    }
}
