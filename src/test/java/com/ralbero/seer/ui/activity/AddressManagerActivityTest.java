/*
 * Drives the address editor end to end: checks its input rules in the order it reports them, picks
 * an area through its dialog, saves, and reads the stored consignee back from the stub server's
 * API. A second screen opened afterwards must show the saved address and keep its area when only
 * the phone changes.
 */
package com.ralbero.seer.ui.activity;

import static com.ralbero.seer.TestSupport.await;
import static com.ralbero.seer.TestSupport.awaitToast;
import static com.ralbero.seer.TestSupport.click;
import static com.ralbero.seer.TestSupport.settle;
import static com.ralbero.seer.TestSupport.text;
import static com.ralbero.seer.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    @Test
    public void picksTheAreaAndSavesTheAddress() {
        TestSupport.server();
        String token = TestSupport.signIn().getToken();
        AddressManagerActivity activity = Robolectric.setupActivity(AddressManagerActivity.class);
        settle();

        type(activity, R.id.et_recipient, "张三");
        // Five digits fail the phone check, and that toast comes while the area is still empty, so
        // the phone rule is checked before the area rule.
        type(activity, R.id.et_recipient_phone, "12345");
        type(activity, R.id.et_address, "建设一路1号");
        click(activity, R.id.tv_commit);
        awaitToast("请输入正确手机号");

        type(activity, R.id.et_recipient_phone, "13900001111");
        click(activity, R.id.tv_commit);
        awaitToast("请选择所在区域");
        click(activity, R.id.tv_area);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("浙江省杭州市萧山区", text(activity.getWindow().getDecorView(), R.id.tv_area));
        click(activity, R.id.tv_commit);
        await(activity::isFinishing);

        JsonObject saved = TestSupport.call("/djProduct/getConsigneeInfo", token, null).getAsJsonObject("data");
        // The server keeps the area as comma-separated parts, while the screen joins the same
        // parts without separators.
        assertEquals("浙江省,杭州市,萧山区", saved.get("area").getAsString());
        assertEquals("13900001111", saved.get("consigneePhone").getAsString());

        AddressManagerActivity again = Robolectric.setupActivity(AddressManagerActivity.class);
        settle();
        View root = again.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.et_recipient));
        assertEquals("浙江省杭州市萧山区", text(root, R.id.tv_area));
        // Only the phone changes; the area saved before must survive this second save.
        type(again, R.id.et_recipient_phone, "13900002222");
        click(again, R.id.tv_commit);
        await(again::isFinishing);
        assertEquals("浙江省,杭州市,萧山区", TestSupport.call("/djProduct/getConsigneeInfo", token, null)
                .getAsJsonObject("data").get("area").getAsString());
    }
}
