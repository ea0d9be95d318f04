/*
 * Drives the password screen for a signed-in user on the test server and checks each bad field
 * combination against its toast before making a valid change. The final commit must open the login
 * screen and clear the shared user record. The account must then accept a fresh sign-in with the
 * new password.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordManagerActivityTest {

    @Test
    public void checksTheInputThenChangesThePasswordAndSignsOut() {
        TestSupport.server();
        // The name is read now because a successful change clears the shared user record, so it
        // cannot be read from there afterwards.
        String name = TestSupport.signIn().getUser().getUsername();
        PasswordManagerActivity activity = Robolectric.setupActivity(PasswordManagerActivity.class);

        type(activity, R.id.et_old_password, "secret1");
        type(activity, R.id.et_new_password, "secret1");
        type(activity, R.id.et_new_password_again, "secret1");
        click(activity, R.id.tv_commit);
        // Fields keep their text between commits, so each later step retypes only what it changes.
        // First new equals old, then the repeat (secret1) differs from newpass1, then the old
        // password is wrong.
        awaitToast("新密码不能跟旧密码相同");
        type(activity, R.id.et_new_password, "newpass1");
        click(activity, R.id.tv_commit);
        awaitToast("两次密码输入不一致，请重新输入");
        type(activity, R.id.et_old_password, "wrong-old");
        type(activity, R.id.et_new_password_again, "newpass1");
        click(activity, R.id.tv_commit);
        awaitToast("原密码错误");

        // With the old password corrected, all three fields now agree, so this commit is the one
        // that succeeds.
        type(activity, R.id.et_old_password, "secret1");
        click(activity, R.id.tv_commit);
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertNull(SharedInfo.getInstance().getUserInfoBean());
        assertEquals(name, TestSupport.signIn(name, "newpass1").getUser().getUsername());
    }
}
