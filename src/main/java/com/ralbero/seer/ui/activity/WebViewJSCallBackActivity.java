/*
 * Overrides the parent's load. When the "html" extra is true, the "url" extra is rendered as HTML
 * markup; otherwise it is opened as an address, without the no-cache mode or version suffix.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;

/**
 * 应用内网页（支付页）：html 为 true 时 url 里是网页内容本身
 */
public class WebViewJSCallBackActivity extends WebViewJSCallBackNoCacheActivity {

    @Override
    protected void load(Intent intent) {
        if (intent.getBooleanExtra("html", false)) {
            mWebView.loadDataWithBaseURL(null, intent.getStringExtra("url"), "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(intent.getStringExtra("url"));
        }
    }
}
