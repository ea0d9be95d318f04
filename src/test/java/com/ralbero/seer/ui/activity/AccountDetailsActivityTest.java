/*
 * Robolectric tests of the account details screen against the stub server, plus one direct test of
 * its record adapter. The screen tests first sign in a fresh account through TestSupport, which
 * stores the user and token in SharedInfo for the screen to read at setup; settle then waits for
 * the screen's requests and runs their callbacks before any view is read.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbero.seer.R;
import com.google.gson.Gson;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.adapter.ConsumptionDetailRecyclerViewAdapter;
import com.ralbero.seer.bean.ConsumptionDetailBean.GoldsBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsActivityTest {

    @Test
    public void showsTheBalancesAndTheRecordsOfEachTab() {
        // Started first because every TestSupport API call builds its URL from server().url().
        TestSupport.server();
        TestSupport.signIn();
        // The balance of 60, the first record and the recharge amount of 6.00 asserted below all
        // come from this one purchase of pack 1 at price 6.
        TestSupport.recharge(1, 6);
        AccountDetailsActivity activity = Robolectric.setupActivity(AccountDetailsActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("60", text(root, R.id.tv_balance));
        assertEquals("0", text(root, R.id.tv_limit_balance));

        ViewPager pager = activity.findViewById(R.id.vp_events_quizzes);
        // Page child 0 holds the consumption records; the recharge is its first row, with the
        // amount shown to two decimals.
        assertEquals("充值青铜宝箱", text(pager.getChildAt(0), R.id.tv_consumption_behavior));
        assertEquals("60.00瓜皮", text(pager.getChildAt(0), R.id.tv_consumption_amount));
        // Page index 2 is the recharge list; settle lets it load before it is searched.
        pager.setCurrentItem(2);
        settle();
        View recharges = visiblePage(pager);
        assertEquals("6.00", text(recharges, R.id.tv_recharge_amount));

        // click resets the double-tap guard, so this tap gets through even right after setup.
        click(activity, R.id.iv_right);
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void sendsAUserWithoutATokenToLogIn() {
        TestSupport.server();
        UserInfoBean user = TestSupport.signIn();
        // The user stays stored but without a token, and the screen must treat that as signed out.
        user.setToken(null);
        SharedInfo.getInstance().setUserInfoBean(user);
        AccountDetailsActivity activity = Robolectric.setupActivity(AccountDetailsActivity.class);
        settle();
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReusedRecordRowShowsNothingOfTheRecordBefore() {
        TestSupport.server();
        Gson gson = new Gson();
        // Record 0 fills every text field and record 1 has only an amount, so binding both into
        // one holder shows whether the old texts are cleared.
        ConsumptionDetailRecyclerViewAdapter adapter = new ConsumptionDetailRecyclerViewAdapter(
                RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{changeAccount:60,content:'充值青铜宝箱',orderSn:'R1',changeTime:'2026-12-13 10:00:00'}", GoldsBean.class),
                gson.fromJson("{changeAccount:5}", GoldsBean.class)));
        ConsumptionDetailRecyclerViewAdapter.SimpleAdapterViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("5.00瓜皮", text(row.itemView, R.id.tv_consumption_amount));
        assertEquals("", text(row.itemView, R.id.tv_consumption_behavior));
        assertEquals("", text(row.itemView, R.id.tv_consumption_odd));
        assertEquals("", text(row.itemView, R.id.tv_consumption_time));
    }

    /**
     * Finds the recharge page by its tv_recharge_amount view rather than by child index, because a
     * ViewPager's child order need not follow page order.
     */
    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.tv_recharge_amount) != null) return page;
        }
        throw new AssertionError("no recharge page");
    }
}
