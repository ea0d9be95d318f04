/*
 * Checks the profile screen for a signed-in user on the test server. The name and mobile rows must
 * show the account's values, and the nickname row must open the nickname editor with the current
 * nickname. A user cleared while the screen is paused is sent to login instead. A picked picture
 * must become an avatar URL that the server really serves.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void showsTheUserAndOpensTheNicknameScreen() {
        TestSupport.server();
        UserInfoBean user = TestSupport.signIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals(user.getUser().getUsername(), text(root, R.id.tv_user_name));
        assertEquals(user.getUser().getMobile(), text(root, R.id.tv_phone));

        click(activity, R.id.ll_nickname);
        Intent next = awaitStarted(activity);
        assertEquals(ModifyNickNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.getUser().getNickname(), next.getStringExtra("nickName"));
    }

    @Test
    public void sendsAUserLoggedOutMeanwhileToLogInFromTheNicknameRow() {
        TestSupport.server();
        TestSupport.signIn();
        // The controller is kept so the screen can be paused and resumed around clearing the
        // shared user.
        ActivityController<PersonalInfoActivity> screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        screen.pause();
        // Clearing while paused means the screen was set up with a user but meets the nickname tap
        // without one, and the test expects a login redirect in that case.
        SharedInfo.getInstance().setUserInfoBean(null);
        screen.resume();
        click(screen.get(), R.id.ll_nickname);
        assertEquals(LoginActivity.class.getName(), awaitStarted(screen.get()).getComponent().getClassName());
    }

    /**
     * Runs under Robolectric's native graphics mode, so bitmap work on the picked picture uses
     * real rendering rather than shadows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadsThePickedPictureAsTheAvatar() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // The intent that pickPicture returns must carry ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, TestSupport.pickPicture(activity, "picked.png").getAction());

        // The upload finishes asynchronously, so the test polls until the shared user's avatar URL
        // stops being empty. This relies on the URL being non-null from the start.
        await(() -> !SharedInfo.getInstance().getUserInfoBean().getUser().getUserAvatarUrl().isEmpty());
        String avatar = SharedInfo.getInstance().getUserInfoBean().getUser().getUserAvatarUrl();
        // The prefix check shows the avatar points at the test server, and reading it proves the
        // file is served with at least one byte.
        assertTrue(avatar, avatar.startsWith(TestSupport.server().url()));
        try (InputStream served = new URL(avatar).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }
}
