/*
 * Signs in a new account, opens the bonus task list and checks that its first row is the daily
 * sign-in with a 查看 action. Tapping that action opens a dialog whose sign-in button credits the
 * account once; a second tap in the same dialog is refused with a toast.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusActivityTest {

    @Test
    public void signsInOnceADayFromTheSignInRow() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        DailyBonusActivity activity = Robolectric.setupActivity(DailyBonusActivity.class);
        settle();
        RecyclerView list = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        assertEquals("每日签到", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("查看", text(list.getChildAt(0), R.id.tv_current_progress));

        // The tap target is the row's progress text, not the row itself.
        list.getChildAt(0).findViewById(R.id.tv_current_progress).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sign_in).performClick();
        settle();
        assertEquals("已签到", text(dialog.getWindow().getDecorView(), R.id.tv_sign_in));
        int balance = TestSupport.call("/user", token, null).getAsJsonObject("user").get("accountBalance").getAsInt();
        // This account was never recharged, so a balance of at least 10 shows the sign-in credit
        // reached the server.
        assertEquals(true, balance >= 10);

        // Same dialog, second tap on the same day: the server must refuse it.
        dialog.findViewById(R.id.tv_sign_in).performClick();
        settle();
        awaitToast("今日已签到");
    }
}
