/*
 * Handles the result of a QQ share. Each outcome shows a toast and clears the "hot_events" flag in
 * the "HotEvents" preferences. A success that found the flag set also asks the server for a share
 * award, using the stored login token. The flag is read before it is cleared, so only one success
 * can use it, while error and cancel just clear it. The context given to the constructor must be
 * an XActivity, because every callback casts it to show its toast.
 */
package com.ralbero.seer.qqapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ralbero.seer.bean.AddAddressBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BaseUiListener implements IUiListener {

    public static final String TAG = "BaseUiListener";
    /**
     * Used for toasts, through the XActivity cast, and to open the preferences. It is held for as
     * long as the listener lives.
     */
    private Context mContext;

    public BaseUiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(Object object) {
        ((XActivity) mContext).toastShort("分享成功");

        // The flag is read and then reset. With a false default, a missing flag counts as not set.
        // Clearing it at once means a repeated onComplete sends no second award request.
        SharedPreferences hotEventsSP = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
        boolean hotEvents = hotEventsSP.getBoolean("hot_events", false);
        Log.d(TAG, "ShareAward: hotEvents === " + hotEvents);
        hotEventsSP.edit().putBoolean("hot_events", false).apply();

        if (hotEvents) {
            String token = SharedInfo.getInstance().getToken();
            Log.d(TAG, "ShareAward: hasToken === " + !TextUtils.isEmpty(token));
            // With no login token, no award request is made, though the flag has already been
            // cleared above.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            getShareAward(token);
        }
    }

    @Override
    public void onError(UiError uiError) {
        ((XActivity) mContext).toastShort("分享失败");
        SharedPreferences hotEventsSP = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
        hotEventsSP.edit().putBoolean("hot_events", false).apply();
    }

    @Override
    public void onCancel() {
        ((XActivity) mContext).toastShort("分享取消");
        SharedPreferences hotEventsSP = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
        hotEventsSP.edit().putBoolean("hot_events", false).apply();
    }

    /**
     * 获取分享奖励
     */
    private void getShareAward(String token) {
        // Sends a GET with type=1 whose result is only logged, so nothing on screen changes. The
        // reply is parsed as AddAddressBean because only its code and msg are read.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djdial/invite?type=1")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson gives null for an empty body, which would otherwise fail on the
                        // getters below.
                        AddAddressBean shareAwardBean = new Gson().fromJson(response, AddAddressBean.class);
                        if (shareAwardBean == null) {
                            return;
                        }
                        Log.d(TAG, "ShareAward: msg === " + shareAwardBean.getMsg() + " /// code === " + shareAwardBean.getCode());
                    }
                });
    }
}
