/*
 * Drives the account tab inside MainActivity on the test server, turning the server's home popup
 * off at the start of each test and back on at its end. openAccount switches to the tab and
 * returns its view. opens resets the double-click guard, taps one entry and checks which screen
 * starts. The tests cover the signed-out prompt and a signed-in user with a fairybean item in use
 * and every entry row. They also cover a frame item that appears only after the tab resumes, and
 * the daily sign-in dialog that refuses a second tap.
 */
package com.ralbero.seer.ui.fragment;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.AccountDetailsActivity;
import com.ralbero.seer.ui.activity.DailyBonusActivity;
import com.ralbero.seer.ui.activity.EventsQuizzesActivity;
import com.ralbero.seer.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.seer.ui.activity.HotEventsActivity;
import com.ralbero.seer.ui.activity.InviteFriendsActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.MainActivity;
import com.ralbero.seer.ui.activity.ModifyNickNameActivity;
import com.ralbero.seer.ui.activity.MyPostActivity;
import com.ralbero.seer.ui.activity.PersonalInfoActivity;
import com.ralbero.seer.ui.activity.RechargeNewActivity;
import com.ralbero.seer.ui.activity.SetActivity;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountFragTest {

    /**
     * Clicks the account radio button, settles so the tab is shown, and returns the AccountFrag
     * view that TestSupport.tab finds in main.
     */
    private static View openAccount(MainActivity main) {
        click(main, R.id.rb_account);
        settle();
        return TestSupport.tab(main, AccountFrag.class);
    }

    /**
     * The guard is reset first because these taps follow one another quickly. awaitStarted takes
     * the next started intent, so opens can be called back to back on the same view.
     */
    private static void opens(MainActivity main, View account, int id, Class<?> screen) {
        NoDoubleClickUtils.initLastClickTime();
        account.findViewById(id).performClick();
        assertEquals(screen.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void offersASignedOutUserToLogIn() {
        // With the popup off, no home dialog covers the tab. It is switched back on at the end so
        // later tests find the server as before.
        TestSupport.server().home().setPopup(false);
        SharedInfo.getInstance().setUserInfoBean(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View account = openAccount(main);
        // A signed-out user sees 登录/注册 in the name slot, and tapping it must open login.
        assertEquals("登录/注册", text(account, R.id.tv_user_name));
        assertEquals("当前版本 1.0.0", text(account, R.id.tv_version));
        opens(main, account, R.id.tv_user_name, LoginActivity.class);
        TestSupport.server().home().setPopup(true);
    }

    @Test
    public void showsTheUserAndOpensEachEntry() {
        TestSupport.server().home().setPopup(false);
        UserInfoBean user = TestSupport.signIn();
        TestSupport.recharge(2, 30);
        TestSupport.exchange(103, 1);
        // The item from the exchange is the first goods entry, and its sn is needed to spend it as
        // fairybean.
        String sn = TestSupport.call("/djmygoods/use/product", user.getToken(), Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("sn").getAsString();
        TestSupport.call("/djhorn/useFairyBeanAndSaleAndFrame", user.getToken(), Map.of("productId", 103, "sn", sn, "type", "fairybean"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        // Any dialogs shown at start are dismissed so none sit over the tab.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        View account = openAccount(main);
        assertEquals(user.getUser().getNickname(), text(account, R.id.tv_user_name));
        assertEquals("200", text(account, R.id.tv_balance));
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_god_bean_time_left).getVisibility());
        // After the fairybean item is spent, the countdown row must be visible and start at 23:59.
        assertEquals(true, text(account, R.id.cdtv_god_bean_time_left).startsWith("23:59"));

        opens(main, account, R.id.iv_head_portrait, PersonalInfoActivity.class);
        opens(main, account, R.id.tv_right, SetActivity.class);
        // For a signed-in user the name opens the nickname editor, unlike the login prompt shown
        // when signed out.
        opens(main, account, R.id.tv_user_name, ModifyNickNameActivity.class);
        opens(main, account, R.id.rl_balance, AccountDetailsActivity.class);
        opens(main, account, R.id.rl_newplayer_guide, WebViewJSCallBackNoCacheActivity.class);
        opens(main, account, R.id.rl_daily_bonus, DailyBonusActivity.class);
        opens(main, account, R.id.ll_recharge, RechargeNewActivity.class);
        opens(main, account, R.id.rl_invite_friends, InviteFriendsActivity.class);
        opens(main, account, R.id.rl_exchange_record, GoodsExchangeRecordActivity.class);
        opens(main, account, R.id.rl_post, MyPostActivity.class);
        opens(main, account, R.id.rl_guess, EventsQuizzesActivity.class);
        opens(main, account, R.id.ll_hot_activity, HotEventsActivity.class);
        TestSupport.server().home().setPopup(true);
    }

    @Test
    public void showsTheFrameInUseOnceTheTabResumes() {
        TestSupport.server().home().setPopup(false);
        UserInfoBean user = TestSupport.signIn();
        TestSupport.recharge(2, 30);
        TestSupport.exchange(104, 1);
        // The controller is kept so the activity can be paused and resumed after the frame is put
        // into use on the server.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        ImageView frame = openAccount(controller.get()).findViewById(R.id.iv_head_portrait_frame);
        // Before the frame is used, its view is hidden.
        assertEquals(View.GONE, frame.getVisibility());

        String sn = TestSupport.call("/djmygoods/use/product", user.getToken(), Map.of("page_index", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("sn").getAsString();
        TestSupport.call("/djhorn/useFairyBeanAndSaleAndFrame", user.getToken(), Map.of("productId", 104, "sn", sn, "type", "frame"));
        // The frame is checked only after a resume, a settle and a second resume, once the
        // server's changed frame state has been fetched.
        controller.pause().resume();
        settle();
        controller.pause().resume();
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The served picture replaces the placeholder, faded in unless Glide had it cached.
        await(() -> frame.getDrawable() instanceof TransitionDrawable || frame.getDrawable() instanceof GlideDrawable);
        TestSupport.server().home().setPopup(true);
    }

    @Test
    public void signsInOnceADayAndShowsTheServersRefusal() {
        TestSupport.server().home().setPopup(false);
        UserInfoBean user = TestSupport.signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        View account = openAccount(main);
        NoDoubleClickUtils.initLastClickTime();
        account.findViewById(R.id.tv_sign_in).performClick();
        settle();
        Dialog signIn = ShadowDialog.getLatestDialog();
        // The sign-in dialog's button row must be laid out 320 wide, as
        // TestSupport.assertLayoutWidth measures it.
        TestSupport.assertLayoutWidth(signIn.findViewById(R.id.tv_sign_in).getParent(), 320);
        signIn.findViewById(R.id.tv_sign_in).performClick();
        settle();
        // The first tap signs in and turns the button to 已签到.
        assertEquals("已签到", text(signIn.getWindow().getDecorView(), R.id.tv_sign_in));
        signIn.findViewById(R.id.tv_sign_in).performClick();
        // A second tap must bring the server's refusal toast 今日已签到.
        awaitToast("今日已签到");
        // The gift balance must have grown to at least 10 from the one sign-in.
        assertEquals(true, TestSupport.call("/user", user.getToken(), null).getAsJsonObject("user").get("giftBalance").getAsInt() >= 10);
        TestSupport.server().home().setPopup(true);
    }
}
