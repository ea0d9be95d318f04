/*
 * Login screen. It validates the typed username or phone and password, posts them as JSON to the
 * login endpoint, and on success fetches the full user record with the returned token. That record
 * is stored in SharedInfo together with the token and expiry from the login response. An analytics
 * event is then sent and MainActivity replaces this screen. The field mUserInfoBean links the two
 * requests, so requestAccount may only run after requestLogin's callback has filled it. A separate
 * eye toggle switches the password field between hidden and visible input.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.GetSystemInfomationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 登录界面
 */
public class LoginActivity extends XActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;
    @BindView(R.id.iv_eye_open)
    ImageView mIvEyeOpen;
    @BindView(R.id.iv_eye_close)
    ImageView mIvEyeClose;
    @BindView(R.id.rl_eye_status)
    RelativeLayout mRlEyeStatus;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    /**
     * Holds the login response. requestAccount reads its token and expiry, so it must be set
     * before that call.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Nothing is prepared here; all work starts from the click handler.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * One handler serves four views; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_eye_status, R.id.tv_forget_password, R.id.tv_login, R.id.tv_register})
    public void login(View view) {

        switch (view.getId()) {

            case R.id.rl_eye_status:
                showHidePassword();
                break;

            case R.id.tv_forget_password:
                doFindPassword();
                break;

            case R.id.tv_login:
                doLogin();
                break;

            case R.id.tv_register:
                doRegister();
                break;
        }

    }

    /**
     * 忘记密码
     */
    private void doFindPassword() {

        Intent intent = new Intent(context, FindPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 注册
     */
    private void doRegister() {

        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
        // Register replaces this screen, while forget-password leaves it underneath in the back
        // stack.
        finish();
    }


    // 登录界面显示隐藏密码
    private void showHidePassword() {

        // A visible closed-eye icon stands for the masked state. Each branch sets the two icons
        // opposite each other, so checking one of them is enough.
        if (mIvEyeClose.getVisibility() == View.VISIBLE) {

            //可见 -> 隐藏
            mIvEyeClose.setVisibility(View.GONE);
            mIvEyeOpen.setVisibility(View.VISIBLE);
            // The input type is what actually masks or reveals the text; the variation flag only
            // takes effect together with TYPE_CLASS_TEXT.
            mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {

            //隐藏 -> 可见
            mIvEyeClose.setVisibility(View.VISIBLE);
            mIvEyeOpen.setVisibility(View.GONE);
            mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void doLogin() {

        // Both values are trimmed, so surrounding spaces never reach the server and a password
        // made only of spaces counts as empty.
        String username = mEtUserName.getText().toString().trim();
        String password = mEtUserPassword.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            toastShort("请输入用户名或手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            toastShort("请输入密码");
            return;
        }

        // Length is checked after trimming: " abcde " trims to 5 characters and is rejected.
        if (password.length() < 6) {
            toastShort("请输入至少输入6位字符");
            return;
        }

        requestLogin(username, password);
    }


    private void requestLogin(String username, String password) {

        // Gson serialises this map into a JSON object body with the keys usernameOrMobile and
        // password.
        Map<String, String> params = new HashMap<>();
        params.put("usernameOrMobile", username);
        params.put("password", password);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/login")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed request only toasts, leaving the user on this screen to try
                        // again.
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, hence the null check. Code 0 moves
                        // on to the account request.
                        mUserInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (mUserInfoBean == null) return;
                        if (mUserInfoBean.getCode() == 0) {
                            requestAccount();
                        } else {
                            toastShort(mUserInfoBean.getMsg());
                            // On 401 the stored user is cleared and a fresh LoginActivity replaces
                            // this one, which resets the form.
                            if (401 == mUserInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                });


    }

    private void requestAccount() {

        // The token from the login response authorises this request.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure here is only logged, with no toast and no navigation, so the
                        // user stays on the login screen.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) return;
                        if (userInfoBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            // The user endpoint's record is what gets stored, but the token and
                            // expiry are copied in from the login response first, so the saved
                            // record carries both.
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);

                            Map<String, String> map = new HashMap<>();  //参数必须是String类型
                            // getUser() must be non-null here. userId is turned into text because
                            // the analytics map takes only String values.
                            map.put("userId", userInfoBean.getUser().getUserId() + "");
                            map.put("DeviceID", GetSystemInfomationUtil.getIMEI(context));
                            map.put("IP", GetSystemInfomationUtil.getIp(context));
                            MobclickAgent.onEvent(context, "clickLoginInAction", map);

                            // MainActivity starts only after the record has been saved. finish
                            // removes login from the back stack.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            toastShort(userInfoBean.getMsg());
                            if (401 == userInfoBean.getCode()) {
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
