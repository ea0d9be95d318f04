/*
 * Registers a new account and then signs the user in. Typing a username of at least four trimmed
 * characters starts an availability check that sets mUserNameUsed. The send-code button validates
 * the phone and posts /sendSms, whose reply stores mSmsCacheKey. The register button validates
 * every input, rejecting a flagged name or a missing key, then posts /register. Success chains to
 * /login, whose token, kept in mUserInfoBean, is sent to /user. That account result, with the
 * token and expiry copied in, is stored in SharedInfo before MainActivity opens, and a 401 from
 * login or the account fetch clears the stored user and opens LoginActivity.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.CheckUserNameBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.bean.VerificationCodeBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.Countdown;
import com.ralbero.seer.utils.GetSystemInfomationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterActivity extends XActivity {
    public static final String TAG = "RegisterActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_invitation_code)
    EditText mEtInvitationCode;
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The text watcher refreshes mUserName on every edit. The other input strings are read from
     * their EditTexts only when register or send-code is tapped.
     */
    private String mUserName;
    private String mUserPassword;
    private String mUserPhone;
    private String mVerificationCode;
    /**
     * Null until a /sendSms reply with code 0 stores it. doRegister refuses to submit without it,
     * and a later successful send replaces it.
     */
    private String mSmsCacheKey;
    private String mInvitationCode;
    /**
     * Login result. requestAccount reads its token, and both token and expiry are copied into the
     * stored account bean, so it must be set before requestAccount runs.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Set only by checkUserName: true after a -4005 reply, false after any other parsed reply.
     * Request errors and short names leave it unchanged, so it can describe an earlier name.
     */
    private boolean mUserNameUsed = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("新用户注册");
    }

    @Override
    public void setListener() {
        super.setListener();
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed value is cached for doRegister. For example, typing "ab", "abc",
                // "abcd" sends one check, for "abcd"; deleting back to "abc" sends none, and
                // mUserNameUsed keeps the "abcd" result.
                mUserName = s.toString().trim();
                if (TextUtils.isEmpty(mUserName)){
                    return;
                }else if (mUserName.length() < 4){
                    return;
                }
                // Every edit that leaves four or more characters issues its own request, so a
                // longer name gets one check per keystroke.
                checkUserName();
            }
        });
    }

    private void checkUserName() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/register/checkUsername?username=" + Uri.encode(mUserName))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; mUserNameUsed and the text colour stay as they
                        // were.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson yields null for an empty body, and then nothing changes.
                        CheckUserNameBean checkUserNameBean = new Gson().fromJson(response, CheckUserNameBean.class);
                        if (checkUserNameBean == null) {
                            return;
                        }
                        // -4005 is the only code treated as taken: the server message is shown,
                        // the name turns the accent colour, and register and send-code are
                        // blocked.
                        if (-4005 == checkUserNameBean.getCode()) {
                            getUiDelegate().toastShort(checkUserNameBean.getMsg());
                            mEtUserName.setTextColor(getResources().getColor(R.color.colorAccent));
                            mUserNameUsed = true;
                        } else {
                            // Any other code marks the name as usable and restores the normal
                            // colour.
                            mEtUserName.setTextColor(getResources().getColor(R.color.blue_green_39e8ff));
                            mUserNameUsed = false;
                        }
                    }
                });
    }

    /**
     * ButterKnife routes taps on these three ids here, and the switch tells them apart by id.
     */
    @OnClick({R.id.tv_register, R.id.tv_send_verification_code,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                doRegister();
                break;
            case R.id.tv_send_verification_code:
                getVerificationCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns. For example, a
     * password of "12345" stops at the six-character check before the phone is read. The username
     * checks use the cached mUserName; the other fields are re-read now.
     */
    private void doRegister() {
        if (TextUtils.isEmpty(mUserName)) {
            toastShort("请输入用户名");
            return;
        } else if (mUserName.length() < 4) {
            toastShort("请输入4-12位用户名");
            return;
        } else if (mUserNameUsed) {
            toastShort("用户名已存在");
            return;
        }
        mUserPassword = mEtUserPassword.getText().toString().trim();
        mUserPhone = mEtUserPhone.getText().toString().trim();
        mVerificationCode = mEtVerificationCode.getText().toString().trim();
        mInvitationCode = mEtInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPassword)) {
            toastShort("请输入密码");
            return;
        } else if (mUserPassword.length() < 6) {
            toastShort("请输入6-12位密码");
            return;
        } else if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            return;
        } else if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            return;
        } else if (TextUtils.isEmpty(mVerificationCode)) {
            toastShort("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(mSmsCacheKey)) {
            toastShort("请先获取验证码");
            return;
        }
        // The invitation code is optional, but if present it must be exactly six characters after
        // trimming.
        if (!TextUtils.isEmpty(mInvitationCode)) {
            if (mInvitationCode.length() != 6) {
                toastShort("请输入6位邀请码");
                return;
            }
        }
        requestRegister(mUserName, mUserPassword, mUserPhone, mVerificationCode, mSmsCacheKey, mInvitationCode);
    }

    /**
     * userName and userPassword are final because the success callback reuses them to log in
     * straight away.
     */
    private void requestRegister(final String userName, final String userPassword, String userPhone, String verificationCode, String smsCacheKey, String invitationCode) {
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", userPassword);
        map.put("mobile", userPhone);
        map.put("smsCode", verificationCode);
        map.put("smsCacheKey", smsCacheKey);
        // Repeats doRegister's rule, so an empty or wrong-length code is left out of the JSON body
        // rather than sent.
        if (!TextUtils.isEmpty(invitationCode)) {
            if (invitationCode.length() == 6) {
                map.put("invitationCode", invitationCode);
            }
        }
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/register")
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
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        // Code 0 counts as success: an analytics event is recorded and the same
                        // credentials start the login chain. Any other code shows the server
                        // message.
                        if (userInfoBean.getCode() == 0) {
                            toastShort("注册成功");
                            MobclickAgent.onEvent(context, "registSucceed");
                            requestLogin(userName, userPassword);
                        } else {
                            toastShort(userInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Refuses while the current name is flagged as taken, then validates the phone the same way
     * doRegister does.
     */
    private void getVerificationCode() {
        if (mUserNameUsed){
            toastShort("用户名已存在");
            return;
        }
        mUserPhone = mEtUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            return;
        } else if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            return;
        }
        // The Countdown on the send button and the success toast come before the request is made,
        // so a later failure shows only as the toast from sendVerificationCode.
        new Countdown(context, mTvSendVerificationCode, 60, "后获取", false);
        toastShort("验证码发送成功");
        sendVerificationCode();
    }

    /**
     * Reads mUserPhone as set by getVerificationCode just before, and posts it with the two code
     * fields left empty.
     */
    private void sendVerificationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mUserPhone);
        map.put("codeCacheKey", "");
        map.put("codeimageValue", "");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/sendSms")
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
                        if (verificationCodeBean == null) {
                            return;
                        }
                        if (verificationCodeBean.getCode() == 0) {
                            // Only a code-0 reply sets the key; any other reply keeps the previous
                            // key, which may be null.
                            mSmsCacheKey = verificationCodeBean.getSmsCacheKey();
                        } else {
                            toastShort(verificationCodeBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the registration username as usernameOrMobile, along with the password.
     */
    private void requestLogin(String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("usernameOrMobile", username);
        map.put("password", password);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/login")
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
                        // the login response carries the session token, so it is not logged
                        mUserInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        // The parsed result is kept in mUserInfoBean rather than a local, because
                        // requestAccount and its callback read the token from it.
                        if (mUserInfoBean == null) {
                            return;
                        }
                        if (mUserInfoBean.getCode() == 0) {
                            // The account fetch runs only after a successful login, so
                            // mUserInfoBean is non-null when requestAccount reads its token.
                            requestAccount();
                        } else {
                            toastShort(mUserInfoBean.getMsg());
                            // A 401 clears the shared user, opens LoginActivity and closes this
                            // screen; other codes only show the message.
                            if (401 == mUserInfoBean.getCode()){
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the login token in a token header and, on code 0, stores the account as the signed-in
     * user.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token",mUserInfoBean.getToken())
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
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        if (userInfoBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            // The token and expiry are copied from the login result onto the
                            // account bean before it is stored, so SharedInfo holds them with the
                            // account data.
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);
                            // Analytics map with the user id, device IMEI and IP, passed with the
                            // login event.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userId", userInfoBean.getUser().getUserId() + "");
                            map.put("DeviceID", GetSystemInfomationUtil.getIMEI(context));
                            map.put("IP", GetSystemInfomationUtil.getIp(context));
                            MobclickAgent.onEvent(context, "clickLoginInAction", map);
                            // finish() removes the registration screen, so going back from
                            // MainActivity does not return here.
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            toastShort(userInfoBean.getMsg());
                            // Same 401 handling as requestLogin.
                            if (userInfoBean.getCode() == 401){
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
