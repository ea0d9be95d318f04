/*
 * Opens the settings screen as a signed-in user and checks that the version line reads 当前版本 1.0.0.
 * Logging out must clear the shared user and finish the screen.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;
import com.ralbero.seer.custom.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void showsTheVersionAndLogsOut() {
        TestSupport.server();
        TestSupport.signIn();
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        assertEquals("当前版本 1.0.0", text(activity.getWindow().getDecorView(), R.id.tv_version));

        // The logout is checked right after the click, with no settle, so clearing the user and
        // finishing must happen during the click itself.
        click(activity, R.id.tv_logout);
        assertNull(SharedInfo.getInstance().getUserInfoBean());
        assertTrue(activity.isFinishing());
    }
}
