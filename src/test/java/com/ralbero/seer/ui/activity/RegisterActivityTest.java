/*
 * Runs the sign-up screen on the test server with no user signed in, building a fresh screen in
 * setUp for each test. One path sends an SMS code, reads it back from the server's account store
 * and registers, ending on the main screen with the new user stored. The other path walks the
 * refusals for a taken name, a code typed before requesting one, and a short invitation code.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Kept so a test can read the SMS code the server issued for a mobile number.
     */
    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clearing the shared user before building the screen makes it start signed out.
        SharedInfo.getInstance().setUserInfoBean(null);
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        String name = TestSupport.uniqueName();
        String mobile = TestSupport.uniqueMobile();
        type(activity, R.id.et_user_name, name);
        type(activity, R.id.et_user_phone, mobile);
        click(activity, R.id.tv_send_verification_code);
        TestSupport.settle();
        type(activity, R.id.et_user_password, "secret1");
        // takeSmsCode reads the code issued for this mobile, so the send above is settled first.
        type(activity, R.id.et_verification_code, server.accounts().takeSmsCode(mobile));
        click(activity, R.id.tv_register);

        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(name, SharedInfo.getInstance().getUserInfoBean().getUser().getUsername());
    }

    @Test
    public void refusesATakenNameAndAShortInvitationCode() {
        String taken = TestSupport.uniqueName();
        TestSupport.register(taken, TestSupport.uniqueMobile(), "secret1", null);
        type(activity, R.id.et_user_name, taken);
        // The taken name is refused as soon as it is typed, and the same toast repeats on the
        // register tap.
        awaitToast("用户名已存在");
        click(activity, R.id.tv_register);
        awaitToast("用户名已存在");

        type(activity, R.id.et_user_name, TestSupport.uniqueName());
        TestSupport.settle();
        type(activity, R.id.et_user_password, "secret1");
        type(activity, R.id.et_user_phone, TestSupport.uniqueMobile());
        // A six-digit code typed without tapping send is refused because no code has been
        // requested yet.
        type(activity, R.id.et_verification_code, "123456");
        click(activity, R.id.tv_register);
        awaitToast("请先获取验证码");
        click(activity, R.id.tv_send_verification_code);
        TestSupport.settle();
        // Once a code has been requested, the three-letter invitation code ABC is refused with a
        // toast asking for six characters.
        type(activity, R.id.et_invitation_code, "ABC");
        click(activity, R.id.tv_register);
        awaitToast("请输入6位邀请码");
    }
}
