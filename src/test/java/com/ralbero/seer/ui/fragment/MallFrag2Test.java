/*
 * Robolectric tests for the mall tab of MainActivity, for a signed-in and for a signed-out user.
 * The signed-in test checks the balance, the first goods row and the screens opened by recharge,
 * exchange records and a goods row. The signed-out test checks that the name area shows the login
 * prompt and that recharging leads to the login screen.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.MallGoodsDetailActivity;
import com.ralbero.seer.ui.activity.RechargeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallFrag2Test {

    @Test
    public void showsTheBalanceTheGoodsGroupsAndItsEntries() {
        TestSupport.server();
        TestSupport.signIn();
        // The account is recharged through the server before the activity is built, so the balance
        // shown on first load already includes it.
        TestSupport.recharge(2, 30);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_mall);
        settle();
        View root = main.getWindow().getDecorView();
        assertEquals("300", text(root, R.id.tv_balance));
        RecyclerView list = main.findViewById(R.id.xrlv_mall);
        // Child 1 is the first goods row; it shows its group label and the goods name.
        assertEquals("道具", text(list.getChildAt(1), R.id.tv_ambitus));
        assertEquals("小喇叭", text(list.getChildAt(1), R.id.tv_good_name));

        click(main, R.id.tv_recharge);
        // Each awaitStarted call takes the next started activity, so the three entries are clicked
        // and checked one at a time, in order.
        assertEquals(RechargeNewActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        click(main, R.id.ll_exchange);
        assertEquals(GoodsExchangeRecordActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.rl_mall_container).performClick();
        assertEquals(MallGoodsDetailActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void sendsASignedOutUserToLogIn() {
        TestSupport.server();
        // Clearing the user starts the mall tab signed out.
        SharedInfo.getInstance().setUserInfoBean(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_mall);
        settle();
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.tv_user_name));
        click(main, R.id.tv_recharge);
        // Without a user, recharging opens LoginActivity instead of RechargeNewActivity.
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
