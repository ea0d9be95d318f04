/*
 * Opens the nickname editor with an old name. Typed spaces and punctuation must be filtered out,
 * and a name shorter than four characters must be refused. A valid name must finish the screen and
 * be saved both in SharedInfo and on the server.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameActivityTest {

    @Test
    public void filtersTheInputRefusesAShortNameAndSavesAValidOne() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class,
                new Intent().putExtra("nickName", "old")).setup().get();

        // Typing "a b!c" leaves "abc", so the field drops the space and the exclamation mark as
        // they are entered. Three letters then fail the 4 to 16 length rule.
        type(activity, R.id.et_nickName, "a b!c");
        assertEquals("abc", ((EditText) activity.findViewById(R.id.et_nickName)).getText().toString());
        click(activity, R.id.btn_nickname);
        awaitToast("昵称长度为4-16位");

        // Four Chinese characters plus two letters make six characters, inside the range, and the
        // screen then finishes.
        type(activity, R.id.et_nickName, "新的昵称ab");
        click(activity, R.id.btn_nickname);
        await(activity::isFinishing);
        assertEquals("新的昵称ab", SharedInfo.getInstance().getUserInfoBean().getUser().getNickname());
        assertEquals("新的昵称ab", TestSupport.call("/user", token, null).getAsJsonObject("user").get("nickname").getAsString());
    }
}
