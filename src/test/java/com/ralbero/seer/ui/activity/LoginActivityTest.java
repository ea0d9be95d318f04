/*
 * Tests the login screen from a signed-out state. A valid login stores the user in SharedInfo,
 * opens MainActivity and finishes the screen. Invalid input is refused with one toast per rule,
 * checked in a fixed order. The eye control switches the password field's input type.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        // Clearing the stored user before each test makes every case start signed out, which the
        // final null check of the refusal test relies on.
        SharedInfo.getInstance().setUserInfoBean(null);
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @Test
    public void logsInStoresTheUserAndOpensTheMainScreen() {
        String name = TestSupport.uniqueName();
        // The user is registered with a null invitation code, only so that there is an account to
        // log in with.
        TestSupport.register(name, TestSupport.uniqueMobile(), "secret1", null);
        type(activity, R.id.et_user_name, name);
        type(activity, R.id.et_user_password, "secret1");
        click(activity, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(name, SharedInfo.getInstance().getUserInfoBean().getUser().getUsername());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyAndShortInputAndShowsTheServersMessage() {
        // The rules are checked in this order: empty user name, then empty password, then a
        // password under six characters, and only after that the server's answer.
        click(activity, R.id.tv_login);
        awaitToast("请输入用户名或手机号");
        type(activity, R.id.et_user_name, "nobody");
        click(activity, R.id.tv_login);
        awaitToast("请输入密码");
        // The password is five characters padded with spaces. The test expects the length toast,
        // so the spaces must not count toward the six.
        type(activity, R.id.et_user_password, " abc12 ");
        click(activity, R.id.tv_login);
        awaitToast("请输入至少输入6位字符");
        // A well-formed but wrong password reaches the server, whose error is shown as the toast,
        // and no user is stored.
        type(activity, R.id.et_user_password, "wrong-password");
        click(activity, R.id.tv_login);
        awaitToast("用户名或密码错误");
        assertEquals(null, SharedInfo.getInstance().getUserInfoBean());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        EditText password = activity.findViewById(R.id.et_user_password);
        // The first tap shows the password, with the visible-password input type and the open-eye
        // icon. The second tap restores the hidden type and the closed-eye icon.
        click(activity, R.id.rl_eye_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_eye_open).getVisibility());
        click(activity, R.id.rl_eye_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_eye_close).getVisibility());
    }
}
