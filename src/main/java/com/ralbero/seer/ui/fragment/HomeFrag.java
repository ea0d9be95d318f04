/*
 * Runs the home screen: a three-page pager of match fragments under a sliding title bar, badges
 * for notices and unread support chat, a version check, an event popup and a weekly sign-in
 * dialog. initData builds the pager and starts the version and event requests; onResume reapplies
 * the saved match category to each child fragment and refreshes the badges. Requests use
 * OkHttpUtils callbacks that parse with Gson and branch on the response code. Sign-in chains
 * queryTodaySignInInfo, querySignIn, showSignInDialog and signIn, which share mSignInListBean and
 * three lists indexed by weekday.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.CheckEventBean;
import com.ralbero.seer.bean.CheckNewNoticesBean;
import com.ralbero.seer.bean.CheckNewVersionBean;
import com.ralbero.seer.bean.MatchInfoBean;
import com.ralbero.seer.bean.MatchTypeBean;
import com.ralbero.seer.bean.SignInListBean;
import com.ralbero.seer.bean.TodaySignInListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ColorFlipPagerTitleView;
import com.ralbero.seer.customview.HXLinePagerIndicator;
import com.ralbero.seer.dialog.GetDialog;
import com.ralbero.seer.ui.activity.ChangeMatchTypeActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.NoticeActivity;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.Call;
import okhttp3.MediaType;

public class HomeFrag extends XFragment {
    public static final String TAG = HomeFrag.class.getSimpleName();
    @BindView(R.id.iv_notice)
    ImageView mIvNotice;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.iv_servise)
    ImageView mIvServise;
    @BindView(R.id.tv_servise)
    TextView mTvServise;
    @BindView(R.id.iv_change_match_type)
    ImageView mIvChangeMatchType;
    @BindView(R.id.tv_match_type)
    TextView mTvMatchType;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    private MatchInfoPagerAdapter mMatchInfoPagerAdapter;
    private MatchScheduleFrag mMatchScheduleFrag;
    private MatchLiveFrag mMatchLiveFrag;
    private MatchResultFrag mMatchResultFrag;
    /**
     * Shared by reference with MatchInfoPagerAdapter, so its order is the page order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in pager order; index i labels fragments.get(i), so the two must keep the same
     * length and order.
     */
    private static final String[] mTitleList = new String[]{"赛程", "即时", "赛果"};
    private List<String> mDataList = Arrays.asList(mTitleList);
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * English day names with Monday at index 0, matched against the server's currentDate to find
     * today's slot in the sign-in lists.
     */
    private static final String[] weeks = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * Reloaded from SharedInfo in onResume; the sign-in requests take their token from it and the
     * chat code takes its chat user id and avatar from it.
     */
    private UserInfoBean mUserInfoBean;
    private Dialog mSignInDialog;
    /**
     * Today's index into weeks and the sign-in lists; it is set when the dialog is built and read
     * again by signIn to update today's icon.
     */
    private int mCurrentDatePosition;
    /**
     * Filled in showSignInDialog with seven entries, Monday first; an entry is true when that
     * day's server value is the string "1".
     */
    private List<Boolean> signInList = new ArrayList<>();
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    private Dialog mTreasureChestDialog;
    private Dialog mNewVersionDialog;
    /**
     * Filled by requestMatchType; mSelectLegueBean holds the list's first entry.
     */
    private List<MatchTypeBean.SelectLegueBean> mSelectLegueList;
    private MatchTypeBean.SelectLegueBean mSelectLegueBean;
    /**
     * Package-private so HomeEventDialog can dismiss itself through this reference.
     */
    Dialog mEventDialog;
    private Dialog mServiseDialog;
    /**
     * Holds the latest sign-in response: querySignIn sets it before the dialog is built, and
     * signIn overwrites it with the save response.
     */
    private SignInListBean mSignInListBean;
    /**
     * Last unread count from the support conversation; it is set in showHxMessageStatus and reset
     * to 0 when the chat screen is opened.
     */
    private int mHxMessagesCount;
    /**
     * Cleared on the first initData, so the event popup is requested once per fragment instance
     * even if initData runs again.
     */
    private boolean showActivityDialog = true;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        // requestData only loads the league list. initView creates the child fragments that
        // onResume later configures.
        requestData();
        initView();
        checkNewVersion();
        if (showActivityDialog) {
            showActivityDialog = false;
            checkEvents();
        }
    }

    /**
     * Code 0 with a homepage payload opens the event dialog, and code 500 falls back to the daily
     * sign-in check. Any other code only shows the server message. A null parse result or a null
     * homepage stops silently.
     */
    private void checkEvents() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djactivity/homepage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckEventBean checkEventBean = new Gson().fromJson(response, CheckEventBean.class);
                        if (checkEventBean == null) {
                            return;
                        }
                        // The response's code field alone picks the branch, before any other
                        // fields are read.
                        if (checkEventBean.getCode() == 0) {
                            CheckEventBean.HomepageBean homepageBean = checkEventBean.getHomepage();
                            if (homepageBean == null) {
                                return;
                            }
                            String appUrl = homepageBean.getAppUrl();
                            String websiteUrl = homepageBean.getWebsiteUrl();
                            String activityName = homepageBean.getActivityName();
                            String activityContent = homepageBean.getActivityContent();
                            String activityPicUrl = homepageBean.getPicturePopUrl();
                            long activityId = homepageBean.getActivityId();
                            // Argument order differs from the field names: activityName becomes
                            // the share title, activityContent the share content, and the popup
                            // picture URL the logo.
                            showEventsDialog(appUrl, websiteUrl, activityName, activityContent, activityPicUrl, activityId);
                        } else if (500 == checkEventBean.getCode()) {
                            // mUserInfoBean is only assigned in onResume, so without a stored user
                            // that has a token, the sign-in check is skipped.
                            if (mUserInfoBean == null) {
                                return;
                            }
                            if (mUserInfoBean.getToken() == null) {
                                return;
                            }
                            queryTodaySignInInfo();
                        } else {
                            toastShort(checkEventBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "MatchType" preferences hold the chosen categoryId and display name, written by
        // another screen and read back here on every resume.
        SharedPreferences matchTypePref = context.getSharedPreferences("MatchType", Context.MODE_PRIVATE);
        String matchType = matchTypePref.getString("matchType", ""); //传 categoryId 值
        String matchName = matchTypePref.getString("matchName", ""); //顶部 名称显示
        boolean change = matchTypePref.getBoolean("isChange", false);//判断是否切换

        // With no saved name the header falls back to a fixed default label, replacing the text
        // initView set.
        if (TextUtils.isEmpty(matchName)) {
            mTvMatchType.setText("英雄联盟");

        } else {
            mTvMatchType.setText(matchName);
        }
        // Each of the three child fragments receives the same categoryId; these calls need
        // initViewPager to have created the fragments first.
        mMatchScheduleFrag.setCategoryId(matchType);
        mMatchLiveFrag.setCategoryId(matchType);
        mMatchResultFrag.setCategoryId(matchType);

        // The notice-dot refresh is attempted on every resume but returns early when no token is
        // stored.
        checkNewNotices();
        // Reloaded on each resume, so a login or logout made on another screen takes effect here.
        // The chat login below runs only when a token exists.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null) {
            return;
        }
        if (mUserInfoBean.getToken() == null) {
            return;
        }
        checkHXLoginInfo();
    }

    /**
     * Requests the latest version record. When AppTools.compareVersion(cloud, local) returns 1, an
     * update dialog is shown whose button dismisses it and opens the download page; versionIsUp is
     * passed to the dialog builder as its last argument.
     */
    private void checkNewVersion() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djversion/version?type=0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckNewVersionBean checkNewVersionBean = new Gson().fromJson(response, CheckNewVersionBean.class);
                        if (checkNewVersionBean.getCode() == 0) {
                            CheckNewVersionBean.VersionBean versionBean = checkNewVersionBean.getVersion();
                            boolean versionIsUp = versionBean.isUp();//是否强制更新
                            String cloudVersion = versionBean.getVersion();//服务器版本
                            String localVersion = AppTools.getVersion();//本地版本
                            if (1 == AppTools.compareVersion(cloudVersion, localVersion)) {
                                mNewVersionDialog = new GetDialog().getNewVersionDialog(context, "发现新版本", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
                                            mNewVersionDialog.dismiss();
                                        }
                                        downLoadNewVersion();
                                    }
                                }, "", versionIsUp);
                                // Both the back key and outside taps are disabled, so the dialog
                                // closes only through its own button handler.
                                mNewVersionDialog.setCanceledOnTouchOutside(false);
                                mNewVersionDialog.setCancelable(false);
                                if (mNewVersionDialog != null && !mNewVersionDialog.isShowing()) {
                                    mNewVersionDialog.show();
                                }
                            }
                        } else {
                            toastShort(checkNewVersionBean.getMsg());
                            // A 401 clears the cached user and opens the login screen after the
                            // toast.
                            if (401 == checkNewVersionBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Hands the download page to whichever app handles ACTION_VIEW for that URI, normally a
     * browser.
     */
    private void downLoadNewVersion() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pgyer.com/R8Rt")));
    }

    /**
     * Posts an empty JSON object with the user token. Only a sign value of 0 leads on to
     * querySignIn; any other value ends the chain. It reads mUserInfoBean's token, which
     * checkEvents checks before calling.
     */
    private void queryTodaySignInInfo() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/user/sign")
                .addHeader("token", mUserInfoBean.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(map))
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
                        TodaySignInListBean todaySignInListBean = new Gson().fromJson(response, TodaySignInListBean.class);
                        if (todaySignInListBean == null) {
                            return;
                        }
                        if (todaySignInListBean.getCode() == 0) {
                            int sign = todaySignInListBean.getSign();
                            if (sign == 0) {
                                querySignIn();
                            }
                        } else {
                            toastShort(todaySignInListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the week's sign-in state and stores it in mSignInListBean. On code 0 it calls
     * showSignInDialog, whose onCreate reads that field.
     */
    private void querySignIn() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djsignin/sign")
                .addHeader("token", mUserInfoBean.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(map))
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
                        if (mSignInListBean == null) {
                            return;
                        }
                        if (mSignInListBean.getCode() == 0) {
                            showSignInDialog();
                        } else {
                            toastShort(mSignInListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * With no earlier chat session, this tries to log in; on failure it registers the same id and
     * logs in again. Either successful login refreshes the unread badge, while register and
     * second-login failures are only logged. It reads mUserInfoBean.getUser() for the chat id.
     */
    private void checkHXLoginInfo() {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().login(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "HXLogin: onSuccess");
                    showHxMessageStatus();
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "HXLogin: onError === " + s);
                    ChatClient.getInstance().register(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "HXRegister: onSuccess");
                            ChatClient.getInstance().login(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "HXLogin: onSuccess");
                                    showHxMessageStatus();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Log.d(TAG, "HXLogin: onError === " + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                    Log.d(TAG, "HXLogin: onProgress === " + i);
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.d(TAG, "HXRegister: onError === " + s);
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            Log.d(TAG, "HXRegister: onProgress === " + i);
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {
                    Log.d(TAG, "HXLogin: onProgress === " + i);
                }
            });
        } else {
            showHxMessageStatus();
        }
    }

    /**
     * The badge is shown only when the support conversation has at least one unread message: 3
     * unread makes it visible, 0 hides it.
     */
    private void showHxMessageStatus() {
        mHxMessagesCount = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_PLACEHOLDER")
                .unreadMessagesCount();
        mTvServise.setVisibility(mHxMessagesCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The popup receives its image URL, page URL and share data through the constructor and is
     * stored in mEventDialog so its own listeners can dismiss it.
     */
    private void showEventsDialog(String appUrl, String webUrl, String shareTitle, String shareContent, String logoUrl, long activityId) {
        mEventDialog = new HomeEventDialog(this, context, R.style.ActionSheetDialogStyle, logoUrl, appUrl, webUrl, shareTitle, shareContent, activityId);
        if (mEventDialog != null && !mEventDialog.isShowing()) {
            mEventDialog.show();
        }
    }

    /**
     * Builds the sign-in dialog lazily: its onCreate runs when show is called, so mSignInListBean
     * must already hold the successful querySignIn response.
     */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
                TextView tvClose = v.findViewById(R.id.tv_dialog_close);
                TextView tvSignIn = v.findViewById(R.id.tv_sign_in);
                //七日签到信息
                TextView tvSignIn1 = v.findViewById(R.id.tv_sign_in_1);
                ImageView ivSignIn1 = v.findViewById(R.id.iv_sign_in_1);
                TextView tvSignIn2 = v.findViewById(R.id.tv_sign_in_2);
                ImageView ivSignIn2 = v.findViewById(R.id.iv_sign_in_2);
                TextView tvSignIn3 = v.findViewById(R.id.tv_sign_in_3);
                ImageView ivSignIn3 = v.findViewById(R.id.iv_sign_in_3);
                TextView tvSignIn4 = v.findViewById(R.id.tv_sign_in_4);
                ImageView ivSignIn4 = v.findViewById(R.id.iv_sign_in_4);
                TextView tvSignIn5 = v.findViewById(R.id.tv_sign_in_5);
                ImageView ivSignIn5 = v.findViewById(R.id.iv_sign_in_5);
                TextView tvSignIn6 = v.findViewById(R.id.tv_sign_in_6);
                ImageView ivSignIn6 = v.findViewById(R.id.iv_sign_in_6);
                TextView tvSignIn7 = v.findViewById(R.id.tv_sign_in_7);
                ImageView ivSignIn7 = v.findViewById(R.id.iv_sign_in_7);

                // The content view is set before the state setup, which only touches views already
                // found in v.
                setContentView(v);

                String currentDate = mSignInListBean.getCurrentDate();//当前星期转成英文的
                SignInListBean.WeeksBean weeksBean = mSignInListBean.getWeeks();
                // Clearing first keeps every list at seven entries each time a dialog is built, so
                // index i means the same day in all three.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                String monday = weeksBean.getMonday();
                String tuesday = weeksBean.getTuesday();
                String wednesday = weeksBean.getWednesday();
                String thursday = weeksBean.getThursday();
                String friday = weeksBean.getFriday();
                String saturday = weeksBean.getSaturday();
                String sunday = weeksBean.getSunday();
                signInList.add("1".equals(monday));
                signInList.add("1".equals(tuesday));
                signInList.add("1".equals(wednesday));
                signInList.add("1".equals(thursday));
                signInList.add("1".equals(friday));
                signInList.add("1".equals(saturday));
                signInList.add("1".equals(sunday));
                signInTvList.add(tvSignIn1);
                signInTvList.add(tvSignIn2);
                signInTvList.add(tvSignIn3);
                signInTvList.add(tvSignIn4);
                signInTvList.add(tvSignIn5);
                signInTvList.add(tvSignIn6);
                signInTvList.add(tvSignIn7);
                signInIvList.add(ivSignIn1);
                signInIvList.add(ivSignIn2);
                signInIvList.add(ivSignIn3);
                signInIvList.add(ivSignIn4);
                signInIvList.add(ivSignIn5);
                signInIvList.add(ivSignIn6);
                signInIvList.add(ivSignIn7);

                //获取签到状态获取时间英文，用于判断当前时间
                for (int i = 0; i < weeks.length; i++) {
                    if (weeks[i].equals(currentDate)) {
                        mCurrentDatePosition = i;
                        setSignInInfo(mCurrentDatePosition, tvSignIn);
                    }
                }

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });

                tvSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is made unclickable before the request so repeated taps do
                        // not send another save. signIn re-enables it on a network error or a
                        // non-zero code.
                        tvSignIn.setClickable(false);
                        signIn(tvSignIn);
                    }
                });
            }
        };
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * Posts an empty JSON object to save today's sign-in. On code 0 only today's icon and the
     * button change; mSignInListBean is replaced by this response.
     */
    private void signIn(final TextView tvSignIn) {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djsignin/save")
                .addHeader("token", mUserInfoBean.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        tvSignIn.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mSignInListBean = new Gson().fromJson(response, SignInListBean.class);
                        if (mSignInListBean == null) {
                            return;
                        }
                        if (mSignInListBean.getCode() == 0) {
                            // Uses the mCurrentDatePosition recorded when the dialog was built,
                            // which points at today's ImageView in signInIvList.
                            signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award);
                            tvSignIn.setText("已签到");
                            tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                            tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                        } else {
                            toastShort(mSignInListBean.getMsg());
                            tvSignIn.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Styles days 0 through currentDatePosition and leaves later days as the layout set them.
     * Today gets the highlight colour plus either a claimed icon with a disabled button or a
     * claimable icon with an active button. Earlier days get a received or out-of-date icon,
     * depending on signInList. Example: position 2 with Monday true and Tuesday and Wednesday
     * false gives Monday received, Tuesday out of date, Wednesday claimable.
     */
    private void setSignInInfo(int currentDatePosition, TextView tvSignIn) {
        for (int i = 0; i <= currentDatePosition; i++) {
            Boolean isSignIn = signInList.get(i);
            TextView signInTv = signInTvList.get(i);
            ImageView signInIv = signInIvList.get(i);
            if (currentDatePosition == i) {
                signInTv.setTextColor(getResources().getColor(R.color.blue_gray_2efdff));
                if (isSignIn) {
                    signInIv.setImageResource(R.mipmap.icon_sign_in_award);
                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {
                    signInIv.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    tvSignIn.setClickable(true);
                    tvSignIn.setText("立即签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.tab_tv_press));
                    tvSignIn.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                signInTv.setTextColor(getResources().getColor(R.color.black_blue_626fae));
                if (isSignIn) {
                    signInIv.setImageResource(R.mipmap.icon_sign_in_already_received);
                } else {
                    signInIv.setImageResource(R.mipmap.icon_sign_in_out_of_date);
                }
            }
        }
    }

    /**
     * Does nothing without a stored token. Code 0 toggles the red dot from hasNewMsg; other codes
     * show the server message, and 401 also clears the user and opens login.
     */
    private void checkNewNotices() {
        UserInfoBean userInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        if (userInfoBean.getToken() == null) {
            return;
        }
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djMessage/msgStatus")
                .addHeader("token", userInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckNewNoticesBean checkNewNoticesBean = new Gson().fromJson(response, CheckNewNoticesBean.class);
                        if (checkNewNoticesBean.getCode() == 0) {
                            boolean hasNewMsg = checkNewNoticesBean.isHasNewMsg();
                            mTvPoint.setVisibility(hasNewMsg ? View.VISIBLE : View.GONE);
                        } else {
                            toastShort(checkNewNoticesBean.getMsg());
                            if (401 == checkNewNoticesBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    private void requestData() {
        requestMatchType();
    }

    /**
     * Posts matchStatus and categoryId as a JSON body. A non-zero code shows the server message
     * through the UI delegate.
     */
    private void requestMatchInfo(String matchStatus, String categoryId) {
        //传参
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("matchStatus", matchStatus);
        mapParams.put("matchStartTime", "");
        mapParams.put("categoryId", categoryId);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/match/selectShowMatch")
                .content(new Gson().toJson(mapParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);
                        if (matchInfoBean.getCode() == 0) {
                            matchInfoBean.getShowMatchVos();
                        } else {
                            getUiDelegate().toastShort(matchInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * On code 0 this stores the league list and its first entry. A null or empty list shows a
     * failure toast instead.
     */
    private void requestMatchType() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/match/selectLegue")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MatchTypeBean matchTypeBean = new Gson().fromJson(response, MatchTypeBean.class);
                        if (matchTypeBean.getCode() == 0) {
                            mSelectLegueList = matchTypeBean.getSelectLegue();
                            if (mSelectLegueList != null && mSelectLegueList.size() > 0) {
                                mSelectLegueBean = mSelectLegueList.get(0);
                            } else {
                                toastShort("数据获取失败");
                            }
                        } else {
                            toastShort(matchTypeBean.getMsg());
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mTvMatchType.setText("League of Legend");
        initViewPager();
        initIndicator();
    }

    /**
     * Binds a title bar to mViewPager. Adjust mode lays the three titles out to share the bar's
     * width.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mTitleList is a non-null constant array, so this always returns 3.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.8f, 0.5f);
                colorFlipPagerTitleView.setText(mTitleList[index]);
                colorFlipPagerTitleView.setTextSize(18);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#7fffffff"));
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                // Tapping a title moves the pager to the same index, and the bound indicator
                // follows it.
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // Line sizes are given in dp and converted to pixels for the context's screen
                // density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the line
        // tracks swipes as well as title taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Creates each child fragment only if it is missing, then appends them in title order. The
     * adapter uses the child fragment manager because these pages live inside this fragment. Each
     * call appends three more entries to fragments.
     */
    private void initViewPager() {
        if (mMatchScheduleFrag == null) {
            mMatchScheduleFrag = new MatchScheduleFrag();
        }
        if (mMatchLiveFrag == null) {
            mMatchLiveFrag = new MatchLiveFrag();
        }
        if (mMatchResultFrag == null) {
            mMatchResultFrag = new MatchResultFrag();
        }
        fragments.add(mMatchScheduleFrag);
        fragments.add(mMatchLiveFrag);
        fragments.add(mMatchResultFrag);
        mMatchInfoPagerAdapter = new MatchInfoPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMatchInfoPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    /**
     * Serves pages directly from the shared list. FragmentStatePagerAdapter may save and restore
     * page state as pages go off screen, but getItem returns the held instances.
     */
    private class MatchInfoPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;
        // 重写构造方法，传入FragmentManager，和一系列fragment

        public MatchInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * 得到每个item
         */
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the schedule page, 1 the live page and 2 the result page, matching
            // mTitleList.
            return fragments.get(position);
        }

        //得到item的总数
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Handles the three header icons: notices, support chat and match-type selection.
     */
    @OnClick({R.id.iv_notice, R.id.iv_servise, R.id.iv_change_match_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice:
                Intent intent = new Intent(context, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_servise:

                // Only the chat button has the double-click guard, since a repeated tap here could
                // start another login or a second chat screen.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(context, "clickCustomerService");
                // If there is no user record carrying a chat id, the tap opens the login screen
                // instead.
                if (mUserInfoBean == null || mUserInfoBean.getUser() == null || mUserInfoBean.getUser().getHxUserId()==null) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // With an existing chat session the chat screen opens directly. Otherwise the same
                // login, register, login chain as checkHXLoginInfo runs and opens the chat on the
                // first successful login.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    //生成chat intent
                    Intent chatIntent =
                            new IntentBuilder(context)
                                    .setTitleName("西瓜客服")
                                    .setShowUserNick(true)
                                    .setUserAvatar(mUserInfoBean.getUser().getUserAvatarUrl())
                                    .setVisitorInfo(new VisitorInfo())
                                    .setServiceIMNumber("kefuchannelimid_PLACEHOLDER")
                                    .build();
                    startActivity(chatIntent);
                    // Only the stored count is reset; the badge view is updated separately by
                    // showHxMessageStatus.
                    mHxMessagesCount = 0;
                } else {
                    ChatClient.getInstance().login(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "HXLogin: onSuccess");
                            //生成chat intent
                            Intent chatIntent =
                                    new IntentBuilder(context)
                                            .setTitleName("西瓜客服")
                                            .setShowUserNick(true)
                                            .setUserAvatar(mUserInfoBean.getUser().getUserAvatarUrl())
                                            .setVisitorInfo(new VisitorInfo())
                                            .setServiceIMNumber("kefuchannelimid_PLACEHOLDER")
                                            .build();
                            startActivity(chatIntent);
                            mHxMessagesCount = 0;
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.d(TAG, "HXLogin: onError === " + s);
                            // Register failure and second-login failure are only logged, so in
                            // those cases the tap opens nothing.
                            ChatClient.getInstance().register(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "HXRegister: onSuccess");
                                    ChatClient.getInstance().login(mUserInfoBean.getUser().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.d(TAG, "HXLogin: onSuccess");
                                            //生成chat intent
                                            Intent chatIntent =
                                                    new IntentBuilder(context)
                                                            .setTitleName("西瓜客服")
                                                            .setShowUserNick(true)
                                                            .setUserAvatar(mUserInfoBean.getUser().getUserAvatarUrl())
                                                            .setVisitorInfo(new VisitorInfo())
                                                            .setServiceIMNumber("kefuchannelimid_PLACEHOLDER")
                                                            .build();
                                            startActivity(chatIntent);
                                            mHxMessagesCount = 0;
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            Log.d(TAG, "HXLogin: onError === " + s);
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {
                                            Log.d(TAG, "HXLogin: onProgress === " + i);
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Log.d(TAG, "HXRegister: onError === " + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                    Log.d(TAG, "HXRegister: onProgress === " + i);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            Log.d(TAG, "HXLogin: onProgress === " + i);
                        }
                    });
                }
                break;
            case R.id.iv_change_match_type:
                startActivity(new Intent(context, ChangeMatchTypeActivity.class));
                break;
        }
    }

    /**
     * Shows a single-button dialog that dismisses itself when the button is tapped.
     */
    private void showServiseDialog() {
        mServiseDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_servise, null, false);
                TextView tvEnsure = v.findViewById(R.id.tv_ensure);
                tvEnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mServiseDialog != null && mServiseDialog.isShowing()) {
                            mServiseDialog.dismiss();
                        }
                    }
                });
                setContentView(v);
                // The window is centred inside onCreate, after setContentView, so the gravity is
                // in effect when the dialog first appears.
                Window window = mServiseDialog.getWindow();
                window.setGravity(Gravity.CENTER);
            }
        };
        if (mServiseDialog != null && !mServiseDialog.isShowing()) {
            mServiseDialog.show();
        }
    }

}
