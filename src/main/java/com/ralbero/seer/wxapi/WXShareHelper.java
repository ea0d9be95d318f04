/*
 * Sends a web page link with a title and description to WeChat through its SDK, or shows a toast
 * when the WeChat app is missing.
 */
package com.ralbero.seer.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXShareHelper {

    /**
     * 分享网页到微信，scene 为 0 时发给好友，1 时发到朋友圈
     */
    public static void shareToWXSceneSession(Context context, IWXAPI api, String url, String title, String description, int scene) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction string gives each request its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
