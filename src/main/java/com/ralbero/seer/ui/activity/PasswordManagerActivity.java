/*
 * Lets a signed-in user change their password. initData reads the stored user once and sends the
 * user to LoginActivity if there is no user or token. Every bound click goes through onClick: the
 * eye buttons toggle masking on one field, and the commit button runs checkCondition.
 * checkCondition validates the three fields in a fixed order and calls changePassword only when
 * all checks pass. changePassword posts the old and new password as JSON with the stored token as
 * a header. On code 0 or 401 it clears the stored user, opens LoginActivity and closes this
 * screen.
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
import com.ralbero.seer.R;
import com.ralbero.seer.bean.ChangePasswordBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PasswordManagerActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.rl_eye_status_old)
    RelativeLayout mRlEyeStatusOld;
    @BindView(R.id.iv_eye_close_old)
    ImageView mIvEyeCloseOld;
    @BindView(R.id.iv_eye_open_old)
    ImageView mIvEyeOpenOld;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.rl_eye_status_new)
    RelativeLayout mRlEyeStatusNew;
    @BindView(R.id.iv_eye_close_new)
    ImageView mIvEyeCloseNew;
    @BindView(R.id.iv_eye_open_new)
    ImageView mIvEyeOpenNew;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @BindView(R.id.rl_eye_status_new_again)
    RelativeLayout mRlEyeStatusNewAgain;
    @BindView(R.id.iv_eye_close_new_again)
    ImageView mIvEyeCloseNewAgain;
    @BindView(R.id.iv_eye_open_new_again)
    ImageView mIvEyeOpenNewAgain;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Read once in initData from SharedInfo; changePassword later uses its token as the request
     * header, so this must be set before the commit button can act.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // Either a missing user or a user without a token counts as signed out, because the token
        // is required for the request header in changePassword.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }


    /**
     * One handler serves five views; the binding class attaches a listener to each of these ids
     * that calls this method with the clicked view, and the switch picks the action by its id.
     */
    @OnClick({R.id.iv_back, R.id.rl_eye_status_old, R.id.rl_eye_status_new, R.id.rl_eye_status_new_again, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_eye_status_old:
                showHidePassword(mIvEyeCloseOld, mIvEyeOpenOld, mEtOldPassword);
                break;
            case R.id.rl_eye_status_new:
                showHidePassword(mIvEyeCloseNew, mIvEyeOpenNew, mEtNewPassword);
                break;
            case R.id.rl_eye_status_new_again:
                showHidePassword(mIvEyeCloseNewAgain, mIvEyeOpenNewAgain, mEtNewPasswordAgain);
                break;
            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so the user sees only one message
     * per tap, and the request is sent only after every check passes.
     */
    private void checkCondition() {
        // Lengths are measured after trim, so "  12345  " becomes "12345" (5 characters) and fails
        // the 6-character minimum, and the trimmed text is what gets sent.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            toastShort("请输入旧密码");
            return;
        }
        if (oldPassword.length() < 6) {
            toastShort("请输入至少6位字符旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            toastShort("请输入新密码");
            return;
        }
        if (newPassword.length() < 6) {
            toastShort("请输入至少6位字符新密码");
            return;
        }
        // Runs before any check on the confirmation field. With old "abc123", new "abc123" and an
        // empty confirmation, the same-as-old message is shown, not the empty-confirmation one.
        if (newPassword.equals(oldPassword)) {
            toastShort("新密码不能跟旧密码相同");
            return;
        }
        if (TextUtils.isEmpty(newPasswordAgain)) {
            toastShort("请再次输入新密码");
            return;
        }
        if (newPasswordAgain.length() < 6) {
            toastShort("请输入至少6位字符新密码");
            return;
        }
        // Only reached when all three values are non-empty and at least 6 characters long, so this
        // compares two valid candidates.
        if (!newPasswordAgain.equals(newPassword)) {
            toastShort("两次密码输入不一致，请重新输入");
            return;
        }
        changePassword(oldPassword, newPassword);
    }

    /**
     * 更改密码
     */
    private void changePassword(String oldPassword, String newPassword) {
        // Gson turns the map into a flat JSON object with the keys oldPassword and password, for
        // example {"oldPassword":"abc123","password":"xyz789"}.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("password", newPassword);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/user/changePassword")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are logged and shown to the user as the raw exception
                        // text. No stored state is changed.
                        XLog.d("error === " + e.toString());
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty response body, so the early return below
                        // leaves the screen as it is with no toast.
                        ChangePasswordBean changePasswordBean = new Gson().fromJson(response, ChangePasswordBean.class);
                        if (changePasswordBean == null) {
                            return;
                        }
                        // The server's message is shown whatever the code, before the code decides
                        // whether to log out.
                        toastShort(changePasswordBean.getMsg());
                        // Code 0 means the change succeeded. The stored user is cleared so the old
                        // token is no longer used, and the user must sign in again with the new
                        // password.
                        if (changePasswordBean.getCode() == 0) {
                            SharedInfo.getInstance().setUserInfoBean(null);
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            finish();
                        } else {
                            // A 401 takes the same sign-out path as success. Any other non-zero
                            // code leaves the user on this screen with only the server message.
                            if (401 == changePasswordBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 隐藏或显示密码
     */
    private void showHidePassword(ImageView closeIcon, ImageView openIcon, EditText editText) {
        // closeIcon being visible means the field is currently masked. Each call flips the field
        // between masked and plain text and swaps which icon is shown.
        if (closeIcon.getVisibility() == View.VISIBLE) {
            closeIcon.setVisibility(View.GONE);
            openIcon.setVisibility(View.VISIBLE);
            // The visible-password variation shows the characters in plain text while keeping text
            // input; the else branch restores the masked variation.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
            openIcon.setVisibility(View.GONE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor. When there is text, the cursor is put back
        // at its end so typing continues from there.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        editText.setSelection(editText.getText().toString().length());
    }
}
