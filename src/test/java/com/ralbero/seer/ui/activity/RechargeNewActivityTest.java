/*
 * Checks the recharge screen against the wallet the test server offers. It covers the balance and
 * pack labels on load and ordering a pack. It also covers a signed-out user, a shortened pack
 * list, and a user record that holds only a token. Ordering must open the web pay page with text
 * that names the chosen pack and the amount due.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralbero.seer.R;
import com.google.gson.JsonElement;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeNewActivityTest {

    @Test
    public void ordersTheChosenPackAndOpensTheUnpaidPayPage() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        RechargeNewActivity activity = Robolectric.setupActivity(RechargeNewActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("0", text(root, R.id.tv_balance));
        assertEquals("白银宝箱", text(root, R.id.tv_silver));
        // The pack labelled 白银宝箱 sits in the ll_two_hundred slot and shows 300.
        assertEquals("300", text(root, R.id.tv_two_hundred_rind));

        click(activity, R.id.ll_two_hundred);
        click(activity, R.id.tv_confirm_payment);
        Intent pay = awaitStarted(activity);
        assertEquals(WebViewJSCallBackActivity.class.getName(), pay.getComponent().getClassName());
        // The html extra is true, and the url extra must contain the pack name and an amount due
        // of 30 (白银宝箱 应付 30 元).
        assertTrue(pay.getBooleanExtra("html", false));
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("白银宝箱 应付 30 元"));
        // The pay page never credits: the order stays unpaid.
        assertEquals(0, TestSupport.call("/user", token, null).getAsJsonObject("user").get("accountBalance").getAsInt());
    }

    @Test
    public void sendsASignedOutUserToLogIn() {
        TestSupport.server();
        SharedInfo.getInstance().setUserInfoBean(null);
        RechargeNewActivity activity = Robolectric.setupActivity(RechargeNewActivity.class);
        // With no user, the screen opens login and is already finishing once setup returns.
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsFewerThanSixPacks() {
        TestSupport.signIn();
        // Removing index 5 leaves five packs in the server's wallet, and the diamond pack label
        // must still be shown.
        JsonElement last = TestSupport.server().wallet().packs().remove(5);
        try {
            RechargeNewActivity activity = Robolectric.setupActivity(RechargeNewActivity.class);
            settle();
            assertEquals("钻石宝箱", text(activity.getWindow().getDecorView(), R.id.tv_diamond));
        } finally {
            // The pack is put back in finally so later tests see the full list even if the
            // assertion fails.
            TestSupport.server().wallet().packs().add(last);
        }
    }

    @Test
    public void answersTapsForAUserWithoutAProfile() {
        // This user record has the signed-in token but no profile, and the screen must still load
        // and let the back button finish it.
        UserInfoBean user = new UserInfoBean();
        user.setToken(TestSupport.signIn().getToken());
        SharedInfo.getInstance().setUserInfoBean(user);
        RechargeNewActivity activity = Robolectric.setupActivity(RechargeNewActivity.class);
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
