/*
 * Resets a password with two requests that share mSmsCacheKey. getVerificationCode checks the
 * phone number, starts a 60-second countdown on the send button, asks the server to send a code
 * and keeps the cache key from the reply. doCommit then checks phone, code and password, requires
 * that key to be present, and posts all four values. On a zero code the reset shows a success
 * message and closes the screen; other codes show the server's message. Neither request carries a
 * token header.
 */
package com.ralbero.seer.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.ChangePasswordBean;
import com.ralbero.seer.bean.VerificationCodeBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.AppUtils;
import com.ralbero.seer.utils.Countdown;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 找回密码：手机号、验证码和新密码
 */
public class FindPasswordActivity extends XActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Set only by a successful send-code reply and never cleared. doCommit refuses to submit while
     * it is null or empty, so the send step must succeed first.
     */
    private String mSmsCacheKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("找回密码");
    }

    @OnClick({R.id.tv_send_verification_code, R.id.tv_commit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verification_code:
                getVerificationCode();
                break;
            case R.id.tv_commit:
                doCommit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getVerificationCode() {
        String phone = mEtUserPhone.getText().toString().trim();
        // An empty phone number and one rejected by AppTools.checkMobile both return before the
        // countdown and the request.
        if (TextUtils.isEmpty(phone)) {
            toastShort("请输入手机号");
            return;
        } else if (!AppTools.checkMobile(phone)) {
            toastShort("手机号输入有误！");
            return;
        }
        // The countdown starts and the success toast shows as soon as the request is sent, not
        // when the reply arrives; a reply with a nonzero code then adds its own toast.
        new Countdown(context, mTvSendVerificationCode, 60, "后获取", false);
        toastShort("验证码发送成功");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // codeCacheKey and codeimageValue are always sent as empty strings from this screen.
        map.put("codeCacheKey", "");
        map.put("codeimageValue", "");
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + AppUtils.API_SENDSMS)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        VerificationCodeBean verificationCodeBean = new Gson().fromJson(response, VerificationCodeBean.class);
                        if (verificationCodeBean == null) return;
                        if (verificationCodeBean.getCode() == 0) {
                            // Replaces any earlier key, so after two sends only the latest key is
                            // kept and later submitted.
                            mSmsCacheKey = verificationCodeBean.getSmsCacheKey();
                        } else {
                            toastShort(verificationCodeBean.getMsg());
                        }
                    }
                });
    }

    private void doCommit() {
        String phone = mEtUserPhone.getText().toString().trim();
        String code = mEtVerificationCode.getText().toString().trim();
        String password = mEtUserPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure: phone present, phone format, code
        // present, key from an earlier send, then password length.
        if (TextUtils.isEmpty(phone)) {
            toastShort("请输入手机号");
            return;
        } else if (!AppTools.checkMobile(phone)) {
            toastShort("手机号输入有误！");
            return;
        } else if (TextUtils.isEmpty(code)) {
            toastShort("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(mSmsCacheKey)) {
            toastShort("请先获取验证码");
            return;
        } else if (password.length() < 6) {
            toastShort("请输入6-12位密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("smsCode", code);
        map.put("smsCacheKey", mSmsCacheKey);
        map.put("password", password);
        // The body carries phone, code, cache key and new password, and no token header is added.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + AppUtils.API_FIND_PASSWORD_BY_PHONE)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        ChangePasswordBean changePasswordBean = new Gson().fromJson(response, ChangePasswordBean.class);
                        if (changePasswordBean == null) return;
                        // On success the screen only finishes; nothing is returned to the caller.
                        if (changePasswordBean.getCode() == 0) {
                            toastShort("密码重置成功，请重新登录");
                            finish();
                        } else {
                            toastShort(changePasswordBean.getMsg());
                        }
                    }
                });
    }
}
