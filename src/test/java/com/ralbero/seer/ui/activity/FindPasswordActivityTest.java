/*
 * Registers an account through the API, then resets its password on the screen with the SMS code
 * the stub server captured, and proves the change by signing in with the mobile and the new
 * password.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.host.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        StubServer server = TestSupport.server();
        String name = TestSupport.uniqueName();
        String mobile = TestSupport.uniqueMobile();
        TestSupport.register(name, mobile, "secret1", null);
        FindPasswordActivity activity = Robolectric.setupActivity(FindPasswordActivity.class);

        type(activity, R.id.et_user_phone, mobile);
        click(activity, R.id.tv_send_verification_code);
        // Lets the send request finish so a code exists before it is taken.
        TestSupport.settle();
        type(activity, R.id.et_verification_code, server.accounts().takeSmsCode(mobile));
        type(activity, R.id.et_user_password, "newpass1");
        click(activity, R.id.tv_commit);
        await(activity::isFinishing);

        // The sign-in uses the mobile rather than the name and must return the registered
        // username.
        assertEquals(name, TestSupport.signIn(mobile, "newpass1").getUser().getUsername());
    }
}
