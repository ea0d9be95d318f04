package com.ralbero.seer.qqapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.ralbero.seer.cfg.AppConfig;

public class QQShareHelper {

    /**
     * 分享给QQ好友
     */
    public static void shareToQQSceneSession(Context context, Tencent tencent, BaseUiListener listener, String url, String title, String description) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", url);
        //分享的标题
        params.putString("title", title);
        //分享的消息摘要
        params.putString("summary", description);
        //分享的图片URL
        params.putString("imageUrl", AppConfig.APP_LOGO);
        //应用名称
        params.putString("appName", "西瓜电竞YOUR_QQ_APP_ID");
        // context must be an Activity. The listener receives the share result, and BaseUiListener
        // resets the hot events flag on every outcome.
        tencent.shareToQQ((Activity) context, params, listener);
    }
}
