/*
 * Shows a recharge screen for the logged-in user: name, balance and a circular avatar from the
 * locally stored session. The balance is refreshed from the server in onResume. mUserInfoBean is
 * set in initData, and onResume and requestAccount read its token from it. Taps on tiles set a
 * preset amount, taps on two rows choose a pay type, and confirm checks that the amount lies
 * between 1 and 5000. With no token, the screen sends the user to LoginActivity and closes. A
 * server code of 401 during the balance refresh also clears the stored session first.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RechargeActivity extends XActivity {

    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Declared as a TextView; the amount tiles write preset values into it and checkCondition
     * reads its text back.
     */
    @BindView(R.id.et_amount)
    TextView mEtAmount;
    /**
     * Six amount tiles. Four use drawables named for corners and the other two use a plain colour,
     * and each tile click restyles all six.
     */
    @BindView(R.id.ll_five_thousand)
    LinearLayout mLlFiveThousand;
    @BindView(R.id.ll_one_hundred)
    LinearLayout mLlOneHundred;
    @BindView(R.id.ll_two_hundred)
    LinearLayout mLlTwoHundred;
    @BindView(R.id.ll_three_hundred)
    LinearLayout mLlThreeHundred;
    @BindView(R.id.ll_one_thousand)
    LinearLayout mLlOneThousand;
    @BindView(R.id.ll_two_thousand)
    LinearLayout mLlTwoThousand;
    /**
     * The Alipay and UnionPay icons act as a radio pair: onClick always marks one selected and the
     * other unselected.
     */
    @BindView(R.id.iv_alipay_radio_button)
    ImageView mIvAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.iv_unionpay_radio_button)
    ImageView mIvUnionPay;
    @BindView(R.id.rl_unionpay)
    RelativeLayout mRlUnionpay;
    @BindView(R.id.tv_confirm_payment)
    TextView mTvConfirmPayment;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    /**
     * Assigned only in initData. Both onResume and requestAccount use its token, and
     * requestAccount also copies its expiry.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * "2" is the value the Alipay row sets and "3" the UnionPay row; it starts at "2".
     */
    private String mPayType = "2";

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮充值");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A non-null token is the login test here. Without one, the user gets a toast,
        // LoginActivity is started and this screen finishes.
        if (mUserInfoBean != null && mUserInfoBean.getToken() != null) {
            // The labels are filled only when the user record has a non-empty username, although
            // the name label shows the nickname.
            if (mUserInfoBean.getUser() != null && !TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                mTvUserName.setText(mUserInfoBean.getUser().getNickname());
                // String concatenation turns the balance into text for setText.
                mTvBalance.setText(mUserInfoBean.getUser().getAccountBalance() + "");
                loadImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
            }
        } else {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the balance each time the activity resumes. With no session, it shows the
        // login/register label and blanks the balance.
        if (mUserInfoBean != null && mUserInfoBean.getToken() != null) {
            requestAccount();
        } else {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
        }
    }

    /**
     * Glide decodes the URL to a Bitmap and centre-crops it. The team-default icon shows while
     * loading and when the load fails.
     */
    private void loadImage(String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the target's default of setting the raw
                        // bitmap, so each loaded image is shown wrapped in a circular drawable.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * GETs URL_HOST + "/user" with the stored token in a "token" header. The asynchronous callback
     * refreshes both the shared session and the balance label.
     */
    private void requestAccount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        // A network failure only toasts; the balance label keeps whatever it last
                        // showed.
                        toastShort("网络异常，账户余额查询失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        // A null parse result ends the callback without touching the UI or the
                        // stored session.
                        if (userInfoBean == null) return;
                        // Code 0 is treated as success; any other code toasts the server's
                        // message.
                        if (userInfoBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            // Token and expiry are copied from the current session onto the fresh
                            // record before it replaces the shared one, so the stored session
                            // keeps them.
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());

                            sharedInfo.setUserInfoBean(userInfoBean);
                            UserInfoBean.UserBean userBean = userInfoBean.getUser();
                            // The shared session has already been replaced at this point, even
                            // when the record holds no user and the label is left unchanged.
                            if (userBean == null) return;
                            mTvBalance.setText(userBean.getAccountBalance() + "");
                        } else {
                            toastShort(userInfoBean.getMsg());
                            // On 401 the stored session is cleared, then LoginActivity opens and
                            // this screen finishes. Other non-zero codes only show the toast.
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

    @OnClick({R.id.iv_back, R.id.ll_five_thousand, R.id.ll_one_hundred, R.id.ll_one_thousand, R.id.ll_three_hundred, R.id.ll_two_hundred, R.id.ll_two_thousand, R.id.tv_confirm_payment, R.id.rl_alipay, R.id.rl_unionpay})
    public void onClick(View view) {
        // Listing default first is legal Java. Ids not matched by a case simply break.
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_alipay:
                // Selecting a row stores its pay type and swaps the two radio icons, so exactly
                // one shows as selected.
                mPayType = "2";
                mIvAlipay.setImageResource(R.mipmap.icon_point_selected);
                mIvUnionPay.setImageResource(R.mipmap.icon_point_unselected);
                break;
            case R.id.rl_unionpay:
                mPayType = "3";
                mIvUnionPay.setImageResource(R.mipmap.icon_point_selected);
                mIvAlipay.setImageResource(R.mipmap.icon_point_unselected);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Each amount case writes its preset and restyles all six tiles, giving only the
            // tapped one a stroke background. This clears whichever tile was selected before,
            // since nothing else tracks the selection.
            case R.id.ll_five_thousand:
                mEtAmount.setText("5000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_stroke_bg));
                break;
            case R.id.ll_one_hundred:
                // The amounts come from these literals: this tile sets "50", ll_two_hundred "100"
                // and ll_three_hundred "500".
                mEtAmount.setText("50");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_stroke_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_one_thousand:
                mEtAmount.setText("1000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_stroke_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_three_hundred:
                mEtAmount.setText("500");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_stroke_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_two_hundred:
                mEtAmount.setText("100");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                // The two middle tiles switch to a stroke drawable when selected and fall back to
                // the plain colour when another tile is chosen.
                mLlTwoHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.ll_two_thousand:
                mEtAmount.setText("2000");
                mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                mLlTwoThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                break;
            case R.id.tv_confirm_payment:
                // Tapping confirm runs the range check below.
                checkCondition();
                break;
        }
    }

    /**
     * Trims the text and checks it in order: empty, below 1, above 5000. For example "0" is
     * rejected as too small, "5001" as too large, and "5000" passes to rechargeNew.
     */
    private void checkCondition() {
        String amount = mEtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            toastShort("请输入充值金额");
        } else if (Integer.parseInt(amount) < 1) {
            toastShort("请输入至少1元以上");
        } else if (Integer.parseInt(amount) > 5000) {
            toastShort("单次充值不能高于5000");
        } else {
            rechargeNew(amount);
        }
    }

    private void rechargeNew(String amount) {
    }

    @Override
    public int getLayoutId() {
        // The layout that supplies every @BindView id above.
        return R.layout.activity_recharge;
    }

}
