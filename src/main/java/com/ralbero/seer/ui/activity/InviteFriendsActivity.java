/*
 * Lets a logged-in user invite friends. It shows the user's invitation code, the reward per
 * invite, the number of friends invited and the accumulated gain, and it shares an invite link
 * through WeChat chat, WeChat moments or QQ. getUserInfo reads the SharedInfo singleton and fills
 * mToken, mCdkey, mUsername and mShareUrl, which the labels and share actions use. If no user with
 * a token is stored, it opens LoginActivity and finishes. onResume reloads the user, then requests
 * the reward configuration and the invite statistics. A 401 code from either request clears the
 * stored user and returns to login.
 */
package com.ralbero.seer.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.CommunityPostListBean;
import com.ralbero.seer.bean.ConfigurationInfoBean;
import com.ralbero.seer.bean.InviteFriendsAndAwardInfoBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.qqapi.BaseUiListener;
import com.ralbero.seer.qqapi.QQShareHelper;
import com.ralbero.seer.utils.ActivityUtils;
import com.ralbero.seer.wxapi.WXShareHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_award)
    TextView mTvAward;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq)
    ImageView mIvQQ;
    @BindView(R.id.iv_friendvertising)
    ImageView mIvFriendvertising;
    @BindView(R.id.tv_invite_friends_num)
    TextView mTvInviteFriendsNum;
    @BindView(R.id.tv_cumulative_gain)
    TextView mTvCumulativeGain;
    @BindView(R.id.tv_show_detils)
    TextView mShowDetails;
    /**
     * Empty when no user is stored; it is sent as the token header of the invite-statistics
     * request.
     */
    private String mToken;
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    private Tencent mTencent;
    private IWXAPI mWxapi;
    private BaseUiListener mBaseUiListener;
    private Bundle params;
    private UserInfoBean mUserInfoBean;
    private UserInfoBean.UserBean mUser;
    private String mUsername;
    private String mUserAvatarUrl;
    private String mCdkey;
    /**
     * Starts empty and is only set by getUserInfo once a user with a token is found.
     */
    private String mShareUrl = "";
    private InviteFriendsAndAwardInfoBean mInviteFriendsAndAwardInfoBean;
    private ConfigurationInfoBean mConfigurationInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("邀请好友");

        // The share clients and the QQ listener are created once here and reused by every share
        // tap and by onActivityResult.
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mBaseUiListener = new BaseUiListener(context);

        // Runs before initView so that mCdkey is already filled when the code label is written.
        getUserInfo();

        initView();
    }


    private void initView() {

        // The label shows a prefix plus the code. A tap on it copies only the bare code.
        mTvInvitationCode.setText("邀请码：" + mCdkey);
    }

    private void copyInvitationCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(mCdkey);
        toastShort("复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();


        // Read again on every resume so that a login done in another screen is picked up before
        // the two requests below use mToken.
        getUserInfo();
        // A logged-out user has been sent to login, so no request is sent with an empty token.
        if (isFinishing()) return;

        getConfigurationInfo();
        getInviteFriendsAndAwardInfo();

    }

    private void getUserInfo() {
        //未登录时跳转到登录页，已登录时读取用户信息并生成分享链接
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A stored user that lacks the nested user object or the token is treated as logged out.
        if (mUserInfoBean == null || mUserInfoBean.getUser() == null || mUserInfoBean.getToken() == null) {
            mToken = "";
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            mToken = mUserInfoBean.getToken();
            mUser = mUserInfoBean.getUser();
            if (mUser == null) return;
            mUsername = mUser.getUsername();
            mUserAvatarUrl = mUser.getUserAvatarUrl();
            mCdkey = mUser.getCdkey();

            // Username, avatar URL and code are joined into the query string unchanged. For
            // example, user tom with code AB12 ends in "...&cdkey=AB12".
            mShareUrl = "http://share.example?username=" + mUsername + "&userAvatarUrl=" + mUserAvatarUrl + "&cdkey=" + mCdkey;
        }
    }

    /**
     * Requests the invite configuration without a token header and fills the reward sentence from
     * it.
     */
    private void getConfigurationInfo() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djparam/type?type=invite")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mConfigurationInfoBean = new Gson().fromJson(response, ConfigurationInfoBean.class);
                        if (mConfigurationInfoBean == null) {
                            return;
                        }
                        if (mConfigurationInfoBean.getCode() == 0) {
                            int price = mConfigurationInfoBean.getPrice();
                            // The price is inserted into the sentence as is, so a price of 5 shows
                            // 5 as the reward amount.
                            mTvAward.setText("好友填写你的邀请码完成注册\n你将获得"+price+"瓜皮奖励");
                        } else {
                            toastShort(mConfigurationInfoBean.getMsg());
                            // Code 401 clears the stored user so the next getUserInfo also sees a
                            // logged-out state. It then opens login with FLAG_ACTIVITY_CLEAR_TOP
                            // and closes this screen. Other non-zero codes only toast the message.
                            if (mConfigurationInfoBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                });
    }

    /**
     * Sends mToken as a header, so it depends on getUserInfo having run first.
     */
    private void getInviteFriendsAndAwardInfo() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/user/invite")
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mInviteFriendsAndAwardInfoBean = new Gson().fromJson(response, InviteFriendsAndAwardInfoBean.class);
                        if (mInviteFriendsAndAwardInfoBean == null) {
                            return;
                        }
                        if (mInviteFriendsAndAwardInfoBean.getCode() == 0) {
                            InviteFriendsAndAwardInfoBean.InviteBean invite = mInviteFriendsAndAwardInfoBean.getInvite();
                            if (invite == null) {
                                return;
                            }
                            String changeAccount = invite.getChangeAccount();
                            // A null or empty accumulated gain is shown as 0.
                            if (TextUtils.isEmpty(changeAccount)) {
                                changeAccount = "0";
                            }
                            mTvCumulativeGain.setText(changeAccount);
                            int inviteNumber = invite.getInviteNumber();
                            // Appending an empty string turns the int into text. Passing the int
                            // straight to setText would be read as a string resource id.
                            mTvInviteFriendsNum.setText(inviteNumber + "");


                        } else {
                            toastShort(mInviteFriendsAndAwardInfoBean.getMsg());
                            // Handled the same way as the 401 case of the configuration request.
                            if (mInviteFriendsAndAwardInfoBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @OnClick({R.id.iv_back, R.id.tv_invitation_code, R.id.iv_wechat, R.id.iv_qq, R.id.iv_friendvertising, R.id.tv_show_detils})
    public void onClick(View view) {
        // One handler serves all six bound click targets and picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invitation_code:
                //复制邀请码到粘贴板中
                copyInvitationCode();
                break;
            case R.id.iv_wechat:
                //分享微信
                MobclickAgent.onEvent(context, "clickWeChatShare");
                // Records an analytics event and then shares. The moments button below uses the
                // same helper and differs only in passing 1 instead of 0 as the last argument.
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey, 0);
                break;
            case R.id.iv_qq:
                //分享QQ
                MobclickAgent.onEvent(context, "clickQQShare");
                // Passes mBaseUiListener so the QQ result delivered later through onActivityResult
                // reaches the same listener.
                QQShareHelper.shareToQQSceneSession(context, mTencent, mBaseUiListener, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey);

                break;
            case R.id.iv_friendvertising:
                //分享朋友圈

                MobclickAgent.onEvent(context, "clickCircleShare");
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey, 1);
                break;
            case R.id.tv_show_detils:
                //奖励详情
                ActivityUtils.push(context, InviteFriendsDetailsActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the QQ SDK with the listener that the share call used.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        // Only the listed pairs of request and result codes are also passed to handleResultData.
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mBaseUiListener);
        }
    }


}
