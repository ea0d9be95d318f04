/*
 * Drives the invite-friends screen for a signed-in inviter who already has one registered invitee.
 * It first checks the award text, the invitation code, the invitee count and the total earned. It
 * then copies the code, taps the WeChat and QQ share buttons, and follows the details link. The QQ
 * share is completed by handing a RESULT_OK back to the activity, and the server balance is read
 * afterwards to show what sharing from this screen earns.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void showsTheCodeAndAwardsAndSharesForTheShareAward() {
        TestSupport.server();
        UserInfoBean inviter = TestSupport.signIn();
        String cdkey = inviter.getUser().getCdkey();
        // Registering a new user with the inviter's cdkey creates the single invitation behind the
        // expected count of 1 and total of 100.
        TestSupport.register(TestSupport.uniqueName(), TestSupport.uniqueMobile(), "secret1", cdkey);
        InviteFriendsActivity activity = Robolectric.setupActivity(InviteFriendsActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        assertEquals("好友填写你的邀请码完成注册\n你将获得100瓜皮奖励", text(root, R.id.tv_award));
        assertEquals("邀请码：" + cdkey, text(root, R.id.tv_invitation_code));
        assertEquals("1", text(root, R.id.tv_invite_friends_num));
        assertEquals("100", text(root, R.id.tv_cumulative_gain));

        // Tapping the code copies it to the system clipboard, which is read back through
        // ClipboardManager.
        click(activity, R.id.tv_invitation_code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(cdkey, clipboard.getText().toString());

        click(activity, R.id.iv_wechat);
        // The WeChat button ends in the not-installed toast, because the test environment has no
        // WeChat client.
        awaitToast("您还未安装微信客户端");

        click(activity, R.id.iv_qq);
        // The QQ share starts an activity for result. The test takes that intent and answers it
        // with RESULT_OK and an empty Intent, which must produce the success toast.
        Intent qq = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, new Intent());
        awaitToast("分享成功");
        // The balance is read only after settle(), and it must still be exactly the 100 from the
        // one invitation.
        settle();
        // Only the event page's share earns the share award.
        assertEquals(100, TestSupport.call("/user", inviter.getToken(), null).getAsJsonObject("user").get("accountBalance").getAsInt());

        // The details link must open InviteFriendsDetailsActivity.
        click(activity, R.id.tv_show_detils);
        assertEquals(InviteFriendsDetailsActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }
}
