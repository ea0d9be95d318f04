package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsActivityTest {

    @Test
    public void showsTheBalancesAndTheRecordsOfEachTab() {
        TestSupport.server();
        TestSupport.signIn();
        TestSupport.recharge(1, 6);
        AccountDetailsActivity activity = Robolectric.setupActivity(AccountDetailsActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("60", text(root, R.id.tv_balance));
        assertEquals("0", text(root, R.id.tv_limit_balance));

        ViewPager pager = activity.findViewById(R.id.vp_events_quizzes);
        assertEquals("充值青铜宝箱", text(pager.getChildAt(0), R.id.tv_consumption_behavior));
        assertEquals("60.00瓜皮", text(pager.getChildAt(0), R.id.tv_consumption_amount));
        pager.setCurrentItem(2);
        settle();
        View recharges = visiblePage(pager);
        assertEquals("6.00", text(recharges, R.id.tv_recharge_amount));

        click(activity, R.id.iv_right);
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.tv_recharge_amount) != null) return page;
        }
        throw new AssertionError("no recharge page");
    }
}
