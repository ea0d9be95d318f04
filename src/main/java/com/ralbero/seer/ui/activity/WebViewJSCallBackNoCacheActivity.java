/*
 * In-app browser screen with JavaScript enabled. initData sets the title from the intent and shows
 * the share icon only when "share" is true, then installs the clients and calls the overridable
 * load. The back icon steps back through page history before closing, another control calls the
 * page's javaCallJs function, and the share icon offers WeChat friend, WeChat moments or QQ. The
 * QQ path creates the Tencent instance and listener that onActivityResult later forwards results
 * to.
 */
package com.ralbero.seer.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.seer.R;
import com.ralbero.seer.qqapi.BaseUiListener;
import com.ralbero.seer.qqapi.QQShareHelper;
import com.ralbero.seer.wxapi.WXShareHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 应用内网页（不缓存），可分享到微信和QQ
 */
public class WebViewJSCallBackNoCacheActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_java_call_js)
    TextView mTvJavaCallJs;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Stays null until the first QQ share creates it.
     */
    private Tencent mTencent;
    /**
     * Also serves as the check in onActivityResult: results are passed to the QQ SDK only after a
     * QQ share has started.
     */
    private BaseUiListener mBaseUiListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Computed once before any page loads and captured by the chrome client, because the title
        // view is overwritten later.
        final boolean hasTitle = !TextUtils.isEmpty(intent.getStringExtra("title"));
        mTvTitle.setText(intent.getStringExtra("title"));
        mIvShare.setVisibility(intent.getBooleanExtra("share", false) ? View.VISIBLE : View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传标题时显示网页自己的标题
                if (!hasTitle) mTvTitle.setText(title);
            }
        });
        // Called last, so a subclass's load runs with JavaScript and both clients already
        // configured.
        load(intent);
    }

    /**
     * 不使用缓存加载 url，parameter（应用版本）作为 version 参数附在地址后
     */
    protected void load(Intent intent) {
        // The cache mode is set only on this path, so a subclass that overrides load keeps the
        // default caching.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String url = intent.getStringExtra("url");
        String parameter = intent.getStringExtra("parameter");
        // Uses & when the url already has a query: "a?x=1" with parameter "2.0" becomes
        // "a?x=1&version=2.0", and "a" becomes "a?version=2.0".
        if (!TextUtils.isEmpty(parameter)) url += (url.contains("?") ? "&" : "?") + "version=" + parameter;
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_java_call_js})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back navigates within the page history first, and only closes the screen when
                // there is nothing to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_java_call_js:
                // Evaluates the page's own javaCallJs function through a javascript: URL.
                mWebView.loadUrl("javascript:javaCallJs()");
                break;
        }
    }

    private void share() {
        final Intent intent = getIntent();
        // All three share fields come from the launching intent, not from the page currently
        // shown.
        final String url = intent.getStringExtra("shareUrl");
        final String title = intent.getStringExtra("shareTitle");
        final String content = intent.getStringExtra("shareContent");
        new AlertDialog.Builder(context)
                .setItems(new String[]{"微信好友", "朋友圈", "QQ"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items 0 and 1 are the WeChat entries, and which (0 or 1) is passed to
                        // the helper unchanged; item 2 is QQ.
                        if (which < 2) {
                            WXShareHelper.shareToWXSceneSession(context, WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false),
                                    url, title, content, which);
                        } else {
                            // Each QQ share replaces any earlier instance and listener with new
                            // ones.
                            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                            mBaseUiListener = new BaseUiListener(context);
                            // The event page's share earns the share award: BaseUiListener reads this flag.
                            getSharedPreferences("HotEvents", MODE_PRIVATE).edit().putBoolean("hot_events", true).apply();
                            QQShareHelper.shareToQQSceneSession(context, mTencent, mBaseUiListener, url, title, content);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a QQ share in progress the listener is null, and the result is not forwarded.
        if (mBaseUiListener != null) Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
    }
}
