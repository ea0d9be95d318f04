package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitStarted;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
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
    public void uploadsThePickedPictureAsTheAvatar() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        ViewGroup picker = activity.findViewById(R.id.it_picker_view);
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        await(() -> !SharedInfo.getInstance().getUserInfoBean().getUser().getUserAvatarUrl().isEmpty());
        String avatar = SharedInfo.getInstance().getUserInfoBean().getUser().getUserAvatarUrl();
        assertTrue(avatar, avatar.startsWith(TestSupport.server().url()));
        try (InputStream served = new URL(avatar).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }
}
