/*
 * Opens the no-cache web screen with sharing on. The loaded URL must carry the parameter extra as
 * a version query, and the share button must show. Sharing to the first target reports that the
 * client is not installed. Sharing to the third starts an activity for result, and feeding it
 * RESULT_OK must show success and raise the gift balance to 20.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewJSCallBackNoCacheActivityTest {

    @Test
    public void loadsThePageWithTheVersionAndSharesItForTheShareAward() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        Intent intent = new Intent().putExtra("url", "http://novice.example/about").putExtra("title", "商品兑换说明")
                .putExtra("share", true).putExtra("shareUrl", "http://share.example/1").putExtra("shareTitle", "t")
                .putExtra("shareContent", "c").putExtra("parameter", "1.0.0");
        WebViewJSCallBackNoCacheActivity activity = Robolectric.buildActivity(WebViewJSCallBackNoCacheActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view));
        // The parameter extra 1.0.0 is appended to url as version=1.0.0.
        assertEquals("http://novice.example/about?version=1.0.0", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());

        click(activity, R.id.iv_share);
        AlertDialog choices = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(0);
        // Item 0 needs an installed client, and the test environment has none, so only the
        // not-installed toast follows.
        awaitToast("您还未安装微信客户端");

        click(activity, R.id.iv_share);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
        // The third target is started for result, and the test plays back its reply through the
        // shadow with RESULT_OK.
        Intent qq = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, new Intent());
        awaitToast("分享成功");
        // The award can land after the toast, so the server balance is polled until it equals 20.
        await(() -> TestSupport.call("/user", token, null).getAsJsonObject("user").get("giftBalance").getAsInt() == 20);
    }
}
