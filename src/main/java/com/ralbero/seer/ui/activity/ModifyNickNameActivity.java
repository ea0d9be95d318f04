/*
 * Lets the logged-in user change their nickname. The field starts with the nickName extra, each
 * edit passes through AppTools.stringFilter, and the button posts the text to the server. initData
 * loads the stored token through getUserInfo before any click can send it. On a success code, the
 * nickname is written into the user bean kept by SharedInfo and stored back, and the screen
 * closes. Other codes show the server message, and 401 also opens LoginActivity.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MsgBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyNickNameActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.btn_nickname)
    Button btn_nickname;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Holds the query fragment "&userId=" plus the user id when logged in; otherwise it is empty.
     */
    private String mUserId;
    /**
     * Sent as the token header; it is an empty string when no user is logged in.
     */
    private String mToken;
    private UserInfoBean mUserInfoBean;

    public static final String TAG = "ModifyNickNameActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("修改昵称");
        Intent intent = getIntent();
        // A missing extra leaves the field empty, because setText shows null as empty text.
        String nickName = intent.getStringExtra("nickName");
        et_nickName.setText(nickName);
        getUserInfo();
        // 过滤输入内容
        et_nickName.addTextChangedListener(new TextWatcher() {
            // The last text read from the field, kept between calls of the watcher.
            String text;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again. The nested call ends only when the text
                // passes through stringFilter unchanged.
                text = et_nickName.getText().toString();
                // The field is rewritten only when stringFilter returns a different string; an
                // equal string leaves the field and cursor alone.
                String formatStr = AppTools.stringFilter(text);
                if (!text.equals(formatStr)) {
                    et_nickName.setText(formatStr);
                    // 设置新的光标所在位置
                    et_nickName.setSelection(formatStr.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Logged in means a stored bean with both a user and a token.
     */
    private void getUserInfo() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean != null && mUserInfoBean.getUser() != null && mUserInfoBean.getToken() != null) {  //已登录
            mUserId = "&userId=" + mUserInfoBean.getUser().getUserId();
            mToken = mUserInfoBean.getToken();
        } else {
            mUserId = "";
            mToken = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.btn_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_nickname:
                // Read before the request and made final so the success callback stores exactly
                // the name that was sent.
                final String nickName = et_nickName.getText().toString();
                // Length is counted in characters with inclusive bounds: 'abc' (3) is rejected,
                // while 'abcd' (4) and a 16-character name pass.
                if (et_nickName.length() < 4 || et_nickName.length() > 16) {
                    toastLong("昵称长度为4-16位");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // Gson turns this map into the JSON body {"nickname": name}.
                params.put("nickname", nickName);
                // Posted with the token header and a UTF-8 JSON media type; a logged-out user
                // sends an empty token.
                OkHttpUtils
                        .postString()
                        .url(AppConfig.URL_HOST + "/user/changeNickname")
                        .addHeader("token", mToken)
                        .content(new Gson().toJson(params))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure only shows a toast; the screen stays open so
                                // the user can try again.
                                XLog.d("error === " + e.toString());
                                toastShort("请求异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                XLog.json(response);
                                MsgBean msgBean = new Gson().fromJson(response, MsgBean.class);
                                // If Gson maps the body to null, it is ignored without any
                                // message.
                                if (msgBean == null) {
                                    return;
                                }
                                if (msgBean.getCode() == 0) {
                                    // Re-reads the stored bean, changes only the nickname and
                                    // saves it back, so later reads from SharedInfo return the new
                                    // name.
                                    mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
                                    mUserInfoBean.getUser().setNickname(nickName);
                                    SharedInfo.getInstance().setUserInfoBean(mUserInfoBean);
                                    finish();
                                } else {
                                    toastShort(msgBean.getMsg());
                                    // Code 401 opens LoginActivity on top of this screen without
                                    // clearing the stored user or finishing.
                                    if (401 == msgBean.getCode()) {
                                        Intent intent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

}
