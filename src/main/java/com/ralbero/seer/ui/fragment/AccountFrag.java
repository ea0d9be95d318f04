/*
 * Shows the signed-in user's account screen: nickname, two balances, a circular avatar with an
 * optional frame, a countdown row for remaining bean time, and a grid of entries that open other
 * screens. On each resume it reloads the cached UserInfoBean from the SharedInfo singleton, fills
 * the views from it, then sends requestAccount and queryGodBeanTimeLeft in parallel;
 * requestAccount writes the fresh user back to the cache. Sign-in takes two calls: tapping the
 * sign-in label runs querySignIn, whose success builds the seven-day dialog from mSignInListBean,
 * and the dialog's button runs signIn, which saves and refreshes the account. Every request sends
 * the token of mUserInfoBean, and a 401 code clears the cached user and opens the login screen.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.GodBeanTimeLeftBean;
import com.ralbero.seer.bean.SignInBean;
import com.ralbero.seer.bean.SignInListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.CountDownTimerView;
import com.ralbero.seer.ui.activity.AccountDetailsActivity;
import com.ralbero.seer.ui.activity.DailyBonusActivity;
import com.ralbero.seer.ui.activity.EventsQuizzesActivity;
import com.ralbero.seer.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.seer.ui.activity.HotEventsActivity;
import com.ralbero.seer.ui.activity.InviteFriendsActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.ModifyNickNameActivity;
import com.ralbero.seer.ui.activity.MyPostActivity;
import com.ralbero.seer.ui.activity.PersonalInfoActivity;
import com.ralbero.seer.ui.activity.RechargeNewActivity;
import com.ralbero.seer.ui.activity.SetActivity;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Views are injected by ButterKnife from frag_account, so they are usable only after XFragment has
 * bound the layout returned by getLayoutId.
 */
public class AccountFrag extends XFragment {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_frame)
    ImageView mIvHeadPortraitFrame;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_limit_balance)
    TextView mTvLimitBalance;
    @BindView(R.id.rl_balance)
    RelativeLayout mRlBalance;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.rl_daily_bonus)
    RelativeLayout mRlDailyBonus;
    @BindView(R.id.rl_newplayer_guide)
    RelativeLayout mRlNewPlayerGuide;
    @BindView(R.id.rl_invite_friends)
    RelativeLayout mRlInviteFriends;
    @BindView(R.id.rl_exchange_record)
    RelativeLayout mRlExchangeRecord;
    @BindView(R.id.rl_post)
    RelativeLayout mRlPost;
    @BindView(R.id.rl_guess)
    RelativeLayout mRlGuess;
    /**
     * Replaced by a new Dialog on every showSignInDialog call; the close button's listener
     * dismisses whatever this field holds at click time.
     */
    private Dialog mSignInDialog;
    /**
     * Last parsed /djsignin/sign response; the dialog's onCreate reads its week flags, rewards and
     * current day, so it must be set before the dialog is shown.
     */
    private SignInListBean mSignInListBean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Logged-out state is this being null or having a null token; onResume reloads it from
     * SharedInfo, and its token is the header for every request here.
     */
    private UserInfoBean mUserInfoBean;
    private SignInBean mSignInBean;
    /**
     * The five lists below are parallel and indexed 0 = Monday to 6 = Sunday; they are cleared and
     * refilled each time a sign-in dialog is created, and signIn later indexes them with
     * mCurrentDatePosition.
     */
    private List<Boolean> signInList = new ArrayList<>();
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    private List<TextView> signInJiFenTvList = new ArrayList<>();
    /**
     * Reward amounts per weekday, parsed to Integer from the guapi strings of the sign-in
     * response.
     */
    private List<Integer> guaPiCountList = new ArrayList<>();
    /**
     * Index into weeks of the server's current day; days after it are hidden in the dialog, and
     * signIn updates the views at this index.
     */
    private int mCurrentDatePosition;
    /**
     * Compared by exact, case-sensitive equals against the server's currentDate, and ordered to
     * match the parallel lists, so Monday must stay at index 0.
     */
    private static final String[] weeks = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    @BindView(R.id.cdtv_god_bean_time_left)
    CountDownTimerView mCdtvGodBeanTimeLeft;
    @BindView(R.id.ll_god_bean_time_left)
    LinearLayout mLlGodBeanTimeLeft;
    @BindView(R.id.ll_hot_activity)
    LinearLayout mLlHotActivity;
    /**
     * Raw time string from the bean-time response; startTimer converts it with
     * AppTools.timeToTimestamp before handing it to the countdown view.
     */
    private String mGodBeanTime;
    private GodBeanTimeLeftBean mGodBeanTimeLeftBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_account;
    }

    /**
     * Fills the header and the user area from whatever mUserInfoBean holds when this runs; if it
     * is still null, the logged-out label appears and both balances are blank.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的");
        mTvRight.setText("设置");

        mTvVersion.setText("当前版本 " + AppTools.getVersion());
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvUserName.setCompoundDrawables(null, null, null, null);
            mTvBalance.setText("");
            mTvLimitBalance.setText("");
        } else {//已登录
            // Only a non-empty username counts as a usable user here, although the nickname is
            // what gets displayed.
            if (mUserInfoBean.getUser() != null && !TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                mTvUserName.setText(mUserInfoBean.getUser().getNickname());
                mTvBalance.setText(mUserInfoBean.getUser().getAccountBalance() + "");
                mTvLimitBalance.setText(mUserInfoBean.getUser().getGiftBalance() + "");
                // setCompoundDrawables draws a drawable within its existing bounds, so the bounds
                // are set to its minimum size first or the edit icon would not be sized.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_nickname);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvUserName.setCompoundDrawables(null, null, drawable, null);
                loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
                if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                } else {
                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
                }
            } else {
                // With no user or an empty username this returns before initRecyclerView, so no
                // swipe-refresh listener is attached on this path.
                return;
            }

        }

        // Despite its name, this only installs the swipe-to-refresh listener.
        initRecyclerView();
    }

    /**
     * Runs on every return to this fragment, so the views follow whatever SharedInfo holds at that
     * moment; the cached values are shown at once and the two requests then update them.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
            mTvLimitBalance.setText("");
            mTvUserName.setCompoundDrawables(null, null, null, null);
            // Logging out also has to undo what the logged-in path set: the default avatar
            // replaces the circular one, and the frame and the countdown row are hidden.
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
            mIvHeadPortraitFrame.setVisibility(View.GONE);
            mLlGodBeanTimeLeft.setVisibility(View.GONE);
        } else {//已登录
            if (mUserInfoBean.getUser() != null && !TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                if (mUserInfoBean.getToken() == null) {
                    return;
                }
                mTvUserName.setText(mUserInfoBean.getUser().getNickname());
                mTvBalance.setText(mUserInfoBean.getUser().getAccountBalance() + "");
                mTvLimitBalance.setText(mUserInfoBean.getUser().getGiftBalance() + "");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_nickname);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvUserName.setCompoundDrawables(null, null, drawable, null);
                loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
                if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                } else {
                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
                }
                // The two requests are independent and finish in any order; only requestAccount
                // touches the refresh spinner.
                requestAccount();
                queryGodBeanTimeLeft();
            }
        }
    }

    /**
     * 查询神豆使用剩余时间
     */
    private void queryGodBeanTimeLeft() {
        // An empty HashMap serialises with Gson to the JSON body "{}", so the server identifies
        // the user only by the token header.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djgoodsrecord/use/bean")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the countdown row keeps whatever visibility
                        // it had before.
                        XLog.d("error === " + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // When the response string is empty, Gson returns null, which the next
                        // check turns into a silent return.
                        mGodBeanTimeLeftBean = new Gson().fromJson(response, GodBeanTimeLeftBean.class);
                        if (mGodBeanTimeLeftBean == null) {
                            return;
                        }
                        // Non-zero codes are ignored here, unlike the sign-in and account
                        // requests, which show the message.
                        if (mGodBeanTimeLeftBean.getCode() == 0) {
                            GodBeanTimeLeftBean.ResultBean result = mGodBeanTimeLeftBean.getResult();
                            if (result == null) {
                                return;
                            }
                            mGodBeanTime = result.getTime();
                            // A missing time or the string "0" means no bean time remains, e.g.
                            // time "0" hides the row and starts no countdown.
                            if (TextUtils.isEmpty(mGodBeanTime) || "0".equals(mGodBeanTime)) {
                                mLlGodBeanTimeLeft.setVisibility(View.GONE);
                            } else {
                                mLlGodBeanTimeLeft.setVisibility(View.VISIBLE);

                                startTimer();
                            }
                        }
                    }
                });
    }

    /**
     * Starts the countdown from the converted time and, when it reaches its end, stops the view
     * and hides the row; onTick does nothing because the view draws the time itself.
     */
    private void startTimer() {
        mCdtvGodBeanTimeLeft.setTime(AppTools.timeToTimestamp(mGodBeanTime));
        mCdtvGodBeanTimeLeft.startCountDown();
        mCdtvGodBeanTimeLeft.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onTick(long timeMillis) {

            }

            @Override
            public void onFinish() {
                mCdtvGodBeanTimeLeft.stopCountDown();
                mLlGodBeanTimeLeft.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads this week's sign-in state; code 0 opens the dialog, and any other code shows the
     * server message.
     */
    private void querySignIn() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djsignin/sign")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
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
                        mSignInListBean = new Gson().fromJson(response, SignInListBean.class);
                        // A null parse result, e.g. from an empty body, ends the handler with no
                        // dialog and no toast.
                        if (mSignInListBean == null) {
                            return;
                        }
                        if (mSignInListBean.getCode() == 0) {
                            showSignInDialog();
                        } else {
                            toastShort(mSignInListBean.getMsg());
                            //权限校验失败，重新登录
                            if (mSignInListBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * asBitmap makes Glide deliver a Bitmap to setResource, which is overridden to wrap it in a
     * RoundedBitmapDrawable with setCircular(true) instead of setting it directly; centerCrop runs
     * first so the circle is cut from a filled square.
     */
    private void loadRoundImage(String icon, final ImageView headPortrait) {
        Glide.with(context)
                .load(icon)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(headPortrait) {
                    // The placeholder and error images pass through Drawable setters, not
                    // setResource, so they are shown unrounded.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        headPortrait.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Loads without rounding; it is used for the frame image drawn over the circular avatar.
     */
    private void loadImage(String icon, final ImageView headPortrait) {
        Glide.with(context)
                .load(icon)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .into(headPortrait);
    }

    /**
     * Attaches the pull-to-refresh behaviour; it reads mUserInfoBean at refresh time, so it sees
     * the bean loaded by the latest onResume.
     */
    private void initRecyclerView() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When logged out no request is sent, so the spinner is stopped here, or nothing
                // else would end it.
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
                    if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                } else {//已登录
                    // requestAccount stops the spinner in both its error and response callbacks;
                    // queryGodBeanTimeLeft never does.
                    requestAccount();
                    queryGodBeanTimeLeft();
                    XLog.d("开始刷新");
                }
            }
        });
    }

    /**
     * Fetches the current user with GET /user; when mUserInfoBean is null the token header is the
     * empty string.
     */
    private void requestAccount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean == null ? "" : mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // The spinner is stopped before parsing, so it ends even when the body
                        // cannot be used.
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        if (userInfoBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            // The token and expiry of the current bean are copied onto the new one
                            // before caching, so the cached bean still carries the session data;
                            // the mUserInfoBean field itself is replaced only on the next
                            // onResume.
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);
                            final UserInfoBean.UserBean user = userInfoBean.getUser();
                            // With no user object the cache is still updated, but the views keep
                            // their old values.
                            if (user == null) {
                                return;
                            }
                            mTvUserName.setText(user.getNickname());
                            mTvBalance.setText(user.getAccountBalance() + "");
                            mTvLimitBalance.setText(user.getGiftBalance() + "");
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_nickname);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvUserName.setCompoundDrawables(null, null, drawable, null);
                            // The avatar and frame are read from the response just stored.
                            loadRoundImage(user.getUserAvatarUrl(), mIvHeadPortrait);
                            if (TextUtils.isEmpty(user.getIconFrame())) {
                                mIvHeadPortraitFrame.setVisibility(View.GONE);
                            } else {
                                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                                loadImage(user.getIconFrame(), mIvHeadPortraitFrame);
                            }
                            XLog.d("" + user.getAccountBalance());
                        } else {
                            toastShort(userInfoBean.getMsg());
                            // On 401 the cached user is cleared and the login screen is started,
                            // but unlike querySignIn, this path sets no intent flags and leaves
                            // the host activity open.
                            if (401 == userInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * ButterKnife routes every listed view ID here, and the switch picks the target screen;
     * entries not listed below, such as the avatar, balance and recharge entries, open without a
     * login check.
     */
    @OnClick({R.id.iv_head_portrait, R.id.tv_right, R.id.tv_user_name,
            R.id.rl_balance, R.id.tv_sign_in, R.id.rl_daily_bonus,
            R.id.rl_invite_friends, R.id.rl_exchange_record, R.id.rl_post, R.id.rl_guess,
            R.id.ll_recharge, R.id.rl_newplayer_guide, R.id.ll_hot_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                context.startActivity(new Intent(context, PersonalInfoActivity.class));
                break;
            case R.id.tv_right:
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.tv_user_name:
                // Tapping the name opens login when logged out, and otherwise opens the nickname
                // editor with the current nickname under the "nickName" extra.
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {//已登录
                    String nickName = mUserInfoBean.getUser().getNickname();
                    Intent intent = new Intent(context, ModifyNickNameActivity.class);
                    intent.putExtra("nickName", nickName);
                    context.startActivity(intent);
                }
                break;
            case R.id.rl_balance:
                context.startActivity(new Intent(context, AccountDetailsActivity.class));
                break;
            case R.id.tv_sign_in:
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {//已登录
                    // NoDoubleClickUtils drops a tap that comes too soon after the last one, so
                    // rapid taps send only one sign-in query.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    querySignIn();
                }
                break;
            case R.id.rl_newplayer_guide:
                // Opens a web page with sharing turned off; the share extras are still set, as
                // empty strings.
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://novice.example/");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                context.startActivity(intent);
                break;
            case R.id.rl_daily_bonus:
                // Daily bonus requires a token; with none, the login screen opens and the handler
                // returns.
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                context.startActivity(new Intent(context, DailyBonusActivity.class));
                break;
            case R.id.ll_recharge:
                // An analytics event is recorded before the recharge screen opens; the quiz entry
                // below does the same.
                MobclickAgent.onEvent(context, "clickMyTopUp");
                context.startActivity(new Intent(context, RechargeNewActivity.class));
                break;
            case R.id.rl_invite_friends:
                context.startActivity(new Intent(context, InviteFriendsActivity.class));
                break;
            case R.id.rl_exchange_record:
                context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                break;
            case R.id.rl_post:
                context.startActivity(new Intent(context, MyPostActivity.class));
                break;
            case R.id.rl_guess:
                MobclickAgent.onEvent(context, "clickMyQuiz");
                context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                break;
            case R.id.ll_hot_activity:
                context.startActivity(new Intent(context, HotEventsActivity.class));
                break;
        }
    }

    /**
     * 签到功能
     */
    private void showSignInDialog() {
        // The content is built in the anonymous Dialog's onCreate, which runs when show is first
        // called, so the views always reflect the mSignInListBean present at that moment.
        mSignInDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
                final TextView tvDialogClose = view.findViewById(R.id.tv_dialog_close);
                final TextView tvSignIn = view.findViewById(R.id.tv_sign_in);
                final TextView tvSignIn1 = view.findViewById(R.id.tv_sign_in_1);
                final TextView tvSignInJiFen1 = view.findViewById(R.id.tv_jifen1);
                final ImageView ivSignIn1 = view.findViewById(R.id.iv_sign_in_1);
                final TextView tvSignIn2 = view.findViewById(R.id.tv_sign_in_2);
                final TextView tvSignInJiFen2 = view.findViewById(R.id.tv_jifen2);
                final ImageView ivSignIn2 = view.findViewById(R.id.iv_sign_in_2);
                final TextView tvSignIn3 = view.findViewById(R.id.tv_sign_in_3);
                final TextView tvSignInJiFen3 = view.findViewById(R.id.tv_jifen3);
                final ImageView ivSignIn3 = view.findViewById(R.id.iv_sign_in_3);
                final TextView tvSignIn4 = view.findViewById(R.id.tv_sign_in_4);
                final TextView tvSignInJiFen4 = view.findViewById(R.id.tv_jifen4);
                final ImageView ivSignIn4 = view.findViewById(R.id.iv_sign_in_4);
                final TextView tvSignIn5 = view.findViewById(R.id.tv_sign_in_5);
                final TextView tvSignInJiFen5 = view.findViewById(R.id.tv_jifen5);
                final ImageView ivSignIn5 = view.findViewById(R.id.iv_sign_in_5);
                final TextView tvSignIn6 = view.findViewById(R.id.tv_sign_in_6);
                final TextView tvSignInJiFen6 = view.findViewById(R.id.tv_jifen6);
                final ImageView ivSignIn6 = view.findViewById(R.id.iv_sign_in_6);
                final TextView tvSignIn7 = view.findViewById(R.id.tv_sign_in_7);
                final TextView tvSignInJiFen7 = view.findViewById(R.id.tv_jifen7);
                final ImageView ivSignIn7 = view.findViewById(R.id.iv_sign_in_7);
                setContentView(view);

                String currentDate = mSignInListBean.getCurrentDate();
                SignInListBean.WeeksBean weeks = mSignInListBean.getWeeks();

                // The lists are fields kept between dialogs; without clearing, a second dialog
                // would append after the first week's entries, and indices 0 to 6 would still
                // point at the old dialog's views.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                signInJiFenTvList.clear();
                guaPiCountList.clear();

                String monday = weeks.getMonday();
                String tuesday = weeks.getTuesday();
                String wednesday = weeks.getWednesday();
                String thursday = weeks.getThursday();
                String friday = weeks.getFriday();
                String saturday = weeks.getSaturday();
                String sunday = weeks.getSunday();

                // A day counts as signed only when its value is exactly "1"; any other string, or
                // null, gives false.
                signInList.add("1".equals(monday));
                signInList.add("1".equals(tuesday));
                signInList.add("1".equals(wednesday));
                signInList.add("1".equals(thursday));
                signInList.add("1".equals(friday));
                signInList.add("1".equals(saturday));
                signInList.add("1".equals(sunday));

                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getMonday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getTuesday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getWednesday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getThursday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getFriday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getSaturday()));
                guaPiCountList.add(Integer.parseInt(mSignInListBean.getGuapi().getSunday()));



                //第一天(周一)
                signInTvList.add(tvSignIn1);
                //第二天(周二)
                signInTvList.add(tvSignIn2);
                //第三天(周三)
                signInTvList.add(tvSignIn3);
                //第四天(周四)
                signInTvList.add(tvSignIn4);
                //第五天(周五)
                signInTvList.add(tvSignIn5);
                //第六天(周六)
                signInTvList.add(tvSignIn6);
                //第七天(周日)
                signInTvList.add(tvSignIn7);

                signInJiFenTvList.add(tvSignInJiFen1);
                signInJiFenTvList.add(tvSignInJiFen2);
                signInJiFenTvList.add(tvSignInJiFen3);
                signInJiFenTvList.add(tvSignInJiFen4);
                signInJiFenTvList.add(tvSignInJiFen5);
                signInJiFenTvList.add(tvSignInJiFen6);
                signInJiFenTvList.add(tvSignInJiFen7);

                signInIvList.add(ivSignIn1);
                signInIvList.add(ivSignIn2);
                signInIvList.add(ivSignIn3);
                signInIvList.add(ivSignIn4);
                signInIvList.add(ivSignIn5);
                signInIvList.add(ivSignIn6);
                signInIvList.add(ivSignIn7);
                // Finds today's index by name and styles the days up to it, e.g. currentDate
                // "Wednesday" gives position 2 and styles Monday to Wednesday.
                for (int i = 0; i < AccountFrag.weeks.length; i++) {
                    if (AccountFrag.weeks[i].equals(currentDate)) {
                        mCurrentDatePosition = i;
                        setSignInInfo(mCurrentDatePosition, tvSignIn);
                    }
                }

                // Reward labels after today are hidden, e.g. position 2 hides the labels at
                // indices 3 to 6.
                for (int i = 0; i < AccountFrag.weeks.length; i++) {
                    if (i > mCurrentDatePosition) {
                        signInJiFenTvList.get(i).setVisibility(View.GONE);
                    }
                }

                tvDialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The double-tap guard keeps a fast second tap from acting after the
                        // dialog is already closing.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });

                // The button is made unclickable before the request is sent, so repeated taps
                // cannot send duplicate saves; signIn makes it clickable again on a network error
                // or a non-zero code.
                tvSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSignIn.setClickable(false);
                        signIn(tvSignIn);
                    }
                });
            }
        };
        // Calling show triggers the onCreate above, which builds and fills the content.
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * Posts the sign-in save; on success it restyles today's slot and the button in place, instead
     * of rebuilding the dialog, and then refreshes the balances.
     */
    private void signIn(final TextView tvSignIn) {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djsignin/save")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        // A network failure makes the button clickable again so the user can
                        // retry.
                        tvSignIn.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mSignInBean = new Gson().fromJson(response, SignInBean.class);
                        if (mSignInBean == null) {
                            return;
                        }
                        if (mSignInBean.getCode() == 0) {

                            // mCurrentDatePosition is the index found when this dialog was built,
                            // so the icon and reward updated here belong to today.
                            signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                            tvSignIn.setText("已签到");
                            tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                            tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                            // The reward comes from the save response, not from guaPiCountList,
                            // e.g. award 10 shows "10瓜皮" in yellow.
                            signInJiFenTvList.get(mCurrentDatePosition).setText(mSignInBean.getSignInEntity().getAward() + "瓜皮");
                            signInJiFenTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);
                            signInJiFenTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));
                            // Reloads the user so the balance views show the new reward.
                            requestAccount();
                        } else {
                            // On failure the button becomes clickable again so the user can retry.
                            toastShort(mSignInBean.getMsg());
                            tvSignIn.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Styles days 0 through currentDatePosition inclusive; the caller has already hidden the
     * reward labels after that index. Example: position 3 with flags [true, false, true, false]:
     * Monday and Wednesday show white reward text and the received icon, Tuesday shows the
     * out-of-date icon, and Thursday is highlighted with the can-receive icon and a clickable
     * button.
     */
    private void setSignInInfo(int currentDatePosition, TextView tvSignIn) {
        for (int i = 0; i <= currentDatePosition; i++) {
            Boolean isSignIn = signInList.get(i);
            TextView tvSignDate = signInTvList.get(i);
            ImageView ivSignInIcon = signInIvList.get(i);
            TextView tvSignInJifen = signInJiFenTvList.get(i);
            Integer guaPiCount = guaPiCountList.get(i);

            // Only today controls the shared button: clickable with the sign-now label when
            // unsigned, and unclickable with the signed style when already signed.
            if (currentDatePosition == i) { //是今天,判断是否签到
                tvSignDate.setTextColor(getResources().getColor(R.color.blue_gray_2efdff));

                if (isSignIn) { //已签到
                    ivSignInIcon.setImageResource(R.mipmap.icon_sign_in_award3);
                    tvSignInJifen.setVisibility(View.VISIBLE);
                    tvSignInJifen.setTextColor(Color.parseColor("#D9D919"));
                    tvSignInJifen.setText(guaPiCount + "瓜皮");

                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {//今天可以签到
                    ivSignInIcon.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    tvSignInJifen.setVisibility(View.GONE);

                    tvSignIn.setClickable(true);
                    tvSignIn.setText("立即签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.tab_tv_press));
                    tvSignIn.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                tvSignDate.setTextColor(getResources().getColor(R.color.black_blue_626fae));
                if (isSignIn) {
                    tvSignInJifen.setVisibility(View.VISIBLE);
                    tvSignInJifen.setTextColor(Color.parseColor("#ffffff"));
                    tvSignInJifen.setText(guaPiCount + "瓜皮");
                    ivSignInIcon.setImageResource(R.mipmap.icon_sign_in_already_received2);
                } else {
                    tvSignInJifen.setVisibility(View.GONE);
                    ivSignInIcon.setImageResource(R.mipmap.icon_sign_in_out_of_date2);
                }
            }
        }
    }
}
