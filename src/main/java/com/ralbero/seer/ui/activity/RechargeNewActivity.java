/*
 * Runs a top-up screen: a list header shows the signed-in user's avatar, name, balance and six
 * package tiles, and the rows below it are payment channels. initData checks for a stored token,
 * builds the list and header, which fills the view lists that later responses write into, and then
 * fetches the packages and the channels. onResume fetches the user again to refresh the balance.
 * Tile and channel taps store the chosen price, package id, name and channel in fields, and the
 * confirm button checks them and posts a purchase. That purchase's response opens either a URI or
 * an in-app web page, and a 401 from the user or purchase call clears the stored user and opens
 * LoginActivity.
 */
package com.ralbero.seer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.RechargeListRecyclerViewAdapter;
import com.ralbero.seer.bean.RechareChannelListBean;
import com.ralbero.seer.bean.RechargeBean;
import com.ralbero.seer.bean.SilkBagListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.dialog.GetDialog;
import com.ralbero.seer.utils.GetSystemInfomationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The activity is its own click listener; onClick routes back, confirm, the six tiles and the six
 * tile icons by view id.
 */
public class RechargeNewActivity extends XActivity implements View.OnClickListener {

    public static final String TAG = "RechargeNewActivity";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrlv_recharge)
    XRecyclerView mXrlvRecharge;
    /**
     * Created in initRecyclerView and attached to mXrlvRecharge there.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private RechargeListRecyclerViewAdapter mRechargeListRecyclerViewAdapter;
    /**
     * Inflated without a parent and added as the list's header, so every view the header holds is
     * looked up from it rather than bound by ButterKnife.
     */
    private View mHeaderView;
    private ImageView mIvHeadPortrait;
    private ImageView mIvHeadPortraitFrame;
    private TextView mTvUserName;
    private TextView mTvBalance;
    /**
     * Read from SharedInfo in initData and re-read in showHeaderView; its token is sent as the
     * "token" header by requestAccount and recharge.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * The six tiles; clicking one selects the package at the matching index 0 to 5 of
     * mSilkBagList.
     */
    private LinearLayout mLlOneHundred;
    private LinearLayout mLlTwoHundred;
    private LinearLayout mLlThreeHundred;
    private LinearLayout mLlOneThousand;
    private LinearLayout mLlTwoThousand;
    private LinearLayout mLlFiveThousand;
    /**
     * The six fields below are bound to the iv_bronze through iv_supremacy ids; clicking one opens
     * the description dialog for the package at the same index.
     */
    private ImageView mIvOneHundred;
    private ImageView mIvTwoHundred;
    private ImageView mIvThreeHundred;
    private ImageView mIvOneThousand;
    private ImageView mIvTwoThousand;
    private ImageView mIvFiveThousand;
    @BindView(R.id.tv_confirm_payment)
    TextView mTvConfirmPayment;
    /**
     * Last parsed package response; mSilkBagList is its entry list and stays null until a
     * successful response arrives, which every onClick tile case checks for.
     */
    private SilkBagListBean mSilkBagListBean;
    private List<SilkBagListBean.CcontextBean> mSilkBagList;
    private ImageView mIvOneHundredIcon;
    private ImageView mIvTwoHundredIcon;
    private ImageView mIvThreeHundredIcon;
    private ImageView mIvOneThousandIcon;
    private ImageView mIvTwoThousandIcon;
    private ImageView mIvFiveThousandIcon;
    private TextView mTvBronze;
    private TextView mTvSilver;
    private TextView mTvGold;
    private TextView mTvPlatinum;
    private TextView mTvDiamond;
    private TextView mTvSupremacy;
    private ImageView mIvBronzeActivity;
    private ImageView mIvSilverActivity;
    private ImageView mIvGoldActivity;
    private ImageView mIvPlatinumActivity;
    private ImageView mIvDiamondActivity;
    private ImageView mIvSupremacyActivity;
    private TextView mTvOneHundred;
    private TextView mTvTwoHundred;
    private TextView mTvThreeHundred;
    private TextView mTvOneThousand;
    private TextView mTvTwoThousand;
    private TextView mTvFiveThousand;
    private TextView mTvOneHundredRind;
    private TextView mTvTwoHundredRind;
    private TextView mTvThreeHundredRind;
    private TextView mTvOneThousandRind;
    private TextView mTvTwoThousandRind;
    private TextView mTvFiveThousandRind;
    /**
     * The five lists below each hold six views at fixed indices 0 to 5, filled in
     * initRecyclerView, so that entry i of mSilkBagList is written into the i-th view of each
     * list.
     */
    private List<TextView> mTvSilkBagNameList = new ArrayList<>();
    private List<TextView> mTvSilkBagRindList = new ArrayList<>();
    private List<TextView> mTvSilkBagAmountList = new ArrayList<>();
    private List<ImageView> mIvSilkBagIconList = new ArrayList<>();
    private List<ImageView> mIvActivityIconList = new ArrayList<>();
    private RechareChannelListBean mRechareChannelListBean;
    /**
     * Replaced by the list parsed from each channel response; the adapter is never given this
     * list.
     */
    private List<RechareChannelListBean.ListBean> mRechareChannelList = new ArrayList<>();
    /**
     * The list object handed to the adapter; the channel response clears and refills this same
     * object instead of assigning a new one, and notifyDataSetChanged then asks the adapter to
     * redraw.
     */
    private List<RechareChannelListBean.ListBean> mRechareChannelListShell = new ArrayList<>();
    /**
     * Price of the chosen package; -1 means nothing has been chosen yet, which checkCondition
     * reports to the user.
     */
    private int mAmount = -1;
    /**
     * Id of the chosen package, sent as ccontextId; -1 means none chosen, and checkCondition then
     * stops without a message.
     */
    private long mCcontextId = -1;
    /**
     * Name of the chosen package, sent as the purchase body and logged as the analytics "name".
     */
    private String mBody;
    /**
     * Channel of the selected channel row, sent as the purchase channel and logged as the
     * analytics "type"; it stays null until the channel list loads or a row is tapped.
     */
    private String mChannel;
    /**
     * Holds the most recently built description dialog so that its own close click can dismiss it.
     */
    private Dialog mTreasureChestDialog;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private String mType;
    /**
     * Reused for each analytics event; both keys are overwritten before each send, so earlier
     * values do not leak into later events.
     */
    private HashMap<String, String> mMap = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮充值");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        // initRecyclerView must run before either request, because the responses write into the
        // header view lists and the adapter that it creates.
        initRecyclerView();
        requestSilkBagList();
        requestRechareChannelList();
    }

    /**
     * Fetches the payment channels and preselects the first one, so a purchase can proceed without
     * the user tapping a channel row.
     */
    private void requestRechareChannelList() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djpaychannel/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged here; the list simply stays empty.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // A null result, as Gson gives for an empty body, leaves everything
                        // unchanged.
                        mRechareChannelListBean = new Gson().fromJson(response, RechareChannelListBean.class);
                        if (mRechareChannelListBean == null) {
                            return;
                        }
                        if (mRechareChannelListBean.getCode() == 0) {
                            mRechareChannelList = mRechareChannelListBean.getList();
                            if (mRechareChannelList == null || mRechareChannelList.size() <= 0) {
                                return;
                            }
                            // mRechareChannelListShell is initialised at declaration and never
                            // reassigned, so the null check never fails; clearing it keeps a
                            // repeated response from adding duplicate rows.
                            if (mRechareChannelListShell != null) {
                                mRechareChannelListShell.clear();
                            }
                            mRechareChannelListShell.addAll(mRechareChannelList);
                            // The first channel becomes the default: it is marked selected for the
                            // adapter and its channel is stored in mChannel.
                            RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(0);
                            listBean.setSelected(true);
                            mChannel = listBean.getChannel();
                            mRechargeListRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            // A nonzero code shows the server's msg and leaves the current channel
                            // choice unchanged.
                            toastShort(mRechareChannelListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the package list, preselects its first entry as the purchase choice, and writes each
     * entry into the matching header views.
     */
    private void requestSilkBagList() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djccontext/pay/type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常");
                        // The progress bar is hidden on both the error path and the response path,
                        // so it never stays visible after the request ends.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressBar.setVisibility(View.GONE);
                        XLog.json(response);
                        mSilkBagListBean = new Gson().fromJson(response, SilkBagListBean.class);
                        if (mSilkBagListBean == null) {
                            return;
                        }
                        if (mSilkBagListBean.getCode() == 0) {
                            mSilkBagList = mSilkBagListBean.getCcontext();
                            if (mSilkBagList == null || mSilkBagList.size() <= 0) {
                                return;
                            }
                            // The first entry becomes the default selection by setting price, id
                            // and name; the tile colours and backgrounds are not changed here.
                            SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(0);
                            if (ccontextBean != null) {
                                mAmount = ccontextBean.getPrice();
                                mCcontextId = ccontextBean.getId();
                                mBody = ccontextBean.getCcontextName();
                            }
                            // Entry i fills name slot i, the "rind" slot with getAccountBalance,
                            // the amount slot with getPrice and icon slot i; for example, an entry
                            // with price 100 shows the text "100".
                            for (int i = 0; i < mSilkBagList.size(); i++) {
                                mTvSilkBagNameList.get(i).setText(mSilkBagList.get(i).getCcontextName());
                                mTvSilkBagRindList.get(i).setText(mSilkBagList.get(i).getAccountBalance() + "");
                                mTvSilkBagAmountList.get(i).setText(mSilkBagList.get(i).getPrice() + "");
                                loadImage(mSilkBagList.get(i).getUrl(), mIvSilkBagIconList.get(i));
                            }
                            // Only entries with a nonempty top_url make their badge view visible
                            // and load the image into it; the other badge views keep whatever
                            // visibility the layout gives them.
                            for (int i = 0; i < mSilkBagList.size(); i++) {
                                if (!TextUtils.isEmpty(mSilkBagList.get(i).getTop_url())) {
                                    Log.d(TAG, "activityIconUrl === " + mSilkBagList.get(i).getTop_url());
                                    mIvActivityIconList.get(i).setVisibility(View.VISIBLE);
                                    loadImage(mSilkBagList.get(i).getTop_url(), mIvActivityIconList.get(i));
                                }
                            }
                        } else {
                            // A nonzero code shows the server's msg; the selection fields keep
                            // their -1 and null values.
                            toastShort(mSilkBagListBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_new;
    }

    @Override
    public void onResume() {
        // onResume also runs right after initData, including when initData has already started
        // LoginActivity and called finish, so this branch repeats the login redirect.
        super.onResume();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            // the header views exist only when initData found a logged-in user
            if (mTvUserName != null) {
                mTvUserName.setText("登录/注册");
            }
            if (mTvBalance != null) {
                mTvBalance.setText("");
            }
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }
        // The user is fetched again on each resume, including on return from the payment screens
        // this activity opens, so the balance shown stays current.
        requestAccount();
    }

    /**
     * Builds the vertical list with the channel adapter, then inflates the header and collects its
     * views into the index-ordered lists that the package response uses.
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(context);
        mXrlvRecharge.setLayoutManager(mLinearLayoutManager);
        // Orientation is set after the manager is attached, which is still before any layout pass.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created only once and keeps a reference to mRechareChannelListShell,
        // which the channel response refills.
        if (mRechargeListRecyclerViewAdapter == null) {
            mRechargeListRecyclerViewAdapter = new RechargeListRecyclerViewAdapter(context, mRechareChannelListShell);
        }
        mXrlvRecharge.setAdapter(mRechargeListRecyclerViewAdapter);
        mRechargeListRecyclerViewAdapter.setOnItemClickLitener(new RechargeListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks exactly one row as selected: the code treats the reported position as one
                // ahead of the list index, so a click at position 1 selects index 0.
                for (int i = 0; i < mRechareChannelListShell.size(); i++) {
                    RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(i);
                    if ((position - 1) == i) {
                        listBean.setSelected(true);
                    } else {
                        listBean.setSelected(false);
                    }
                }
                mRechargeListRecyclerViewAdapter.notifyDataSetChanged();
                // The channel of the clicked row becomes mChannel and is sent with the next
                // purchase.
                RechareChannelListBean.ListBean listBean = mRechareChannelListShell.get(position - 1);
                if (listBean == null) {
                    return;
                }
                mChannel = listBean.getChannel();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.listview_header_recharge, null);
        mIvHeadPortrait = mHeaderView.findViewById(R.id.iv_head_portrait);
        mIvHeadPortraitFrame = mHeaderView.findViewById(R.id.iv_head_portrait_frame);
        mTvUserName = mHeaderView.findViewById(R.id.tv_user_name);
        mTvBalance = mHeaderView.findViewById(R.id.tv_balance);

        mLlOneHundred = mHeaderView.findViewById(R.id.ll_one_hundred);
        mLlTwoHundred = mHeaderView.findViewById(R.id.ll_two_hundred);
        mLlThreeHundred = mHeaderView.findViewById(R.id.ll_three_hundred);
        mLlOneThousand = mHeaderView.findViewById(R.id.ll_one_thousand);
        mLlTwoThousand = mHeaderView.findViewById(R.id.ll_two_thousand);
        mLlFiveThousand = mHeaderView.findViewById(R.id.ll_five_thousand);

        mIvOneHundred = mHeaderView.findViewById(R.id.iv_bronze);
        mIvTwoHundred = mHeaderView.findViewById(R.id.iv_silver);
        mIvThreeHundred = mHeaderView.findViewById(R.id.iv_gold);
        mIvOneThousand = mHeaderView.findViewById(R.id.iv_platinum);
        mIvTwoThousand = mHeaderView.findViewById(R.id.iv_diamond);
        mIvFiveThousand = mHeaderView.findViewById(R.id.iv_supremacy);

        mIvBronzeActivity = mHeaderView.findViewById(R.id.iv_bronze_activity);
        mIvSilverActivity = mHeaderView.findViewById(R.id.iv_silver_activity);
        mIvGoldActivity = mHeaderView.findViewById(R.id.iv_gold_activity);
        mIvPlatinumActivity = mHeaderView.findViewById(R.id.iv_platinum_activity);
        mIvDiamondActivity = mHeaderView.findViewById(R.id.iv_diamond_activity);
        mIvSupremacyActivity = mHeaderView.findViewById(R.id.iv_supremacy_activity);
        // Each add uses an explicit index, so index k in every list refers to the same tile, from
        // bronze at 0 to supremacy at 5.
        mIvActivityIconList.add(0, mIvBronzeActivity);
        mIvActivityIconList.add(1, mIvSilverActivity);
        mIvActivityIconList.add(2, mIvGoldActivity);
        mIvActivityIconList.add(3, mIvPlatinumActivity);
        mIvActivityIconList.add(4, mIvDiamondActivity);
        mIvActivityIconList.add(5, mIvSupremacyActivity);

        mIvOneHundredIcon = mHeaderView.findViewById(R.id.iv_bronze_icon);
        mIvTwoHundredIcon = mHeaderView.findViewById(R.id.iv_silver_icon);
        mIvThreeHundredIcon = mHeaderView.findViewById(R.id.iv_gold_icon);
        mIvOneThousandIcon = mHeaderView.findViewById(R.id.iv_platinum_icon);
        mIvTwoThousandIcon = mHeaderView.findViewById(R.id.iv_diamond_icon);
        mIvFiveThousandIcon = mHeaderView.findViewById(R.id.iv_supremacy_icon);
        mIvSilkBagIconList.add(0, mIvOneHundredIcon);
        mIvSilkBagIconList.add(1, mIvTwoHundredIcon);
        mIvSilkBagIconList.add(2, mIvThreeHundredIcon);
        mIvSilkBagIconList.add(3, mIvOneThousandIcon);
        mIvSilkBagIconList.add(4, mIvTwoThousandIcon);
        mIvSilkBagIconList.add(5, mIvFiveThousandIcon);

        mTvBronze = mHeaderView.findViewById(R.id.tv_bronze);
        mTvSilver = mHeaderView.findViewById(R.id.tv_silver);
        mTvGold = mHeaderView.findViewById(R.id.tv_gold);
        mTvPlatinum = mHeaderView.findViewById(R.id.tv_platinum);
        mTvDiamond = mHeaderView.findViewById(R.id.tv_diamond);
        mTvSupremacy = mHeaderView.findViewById(R.id.tv_supremacy);
        mTvSilkBagNameList.add(0, mTvBronze);
        mTvSilkBagNameList.add(1, mTvSilver);
        mTvSilkBagNameList.add(2, mTvGold);
        mTvSilkBagNameList.add(3, mTvPlatinum);
        mTvSilkBagNameList.add(4, mTvDiamond);
        mTvSilkBagNameList.add(5, mTvSupremacy);

        mTvOneHundred = mHeaderView.findViewById(R.id.tv_one_hundred);
        mTvTwoHundred = mHeaderView.findViewById(R.id.tv_two_hundred);
        mTvThreeHundred = mHeaderView.findViewById(R.id.tv_three_hundred);
        mTvOneThousand = mHeaderView.findViewById(R.id.tv_one_thousand);
        mTvTwoThousand = mHeaderView.findViewById(R.id.tv_two_thousand);
        mTvFiveThousand = mHeaderView.findViewById(R.id.tv_five_thousand);
        mTvSilkBagAmountList.add(0, mTvOneHundred);
        mTvSilkBagAmountList.add(1, mTvTwoHundred);
        mTvSilkBagAmountList.add(2, mTvThreeHundred);
        mTvSilkBagAmountList.add(3, mTvOneThousand);
        mTvSilkBagAmountList.add(4, mTvTwoThousand);
        mTvSilkBagAmountList.add(5, mTvFiveThousand);

        mTvOneHundredRind = mHeaderView.findViewById(R.id.tv_one_hundred_rind);
        mTvTwoHundredRind = mHeaderView.findViewById(R.id.tv_two_hundred_rind);
        mTvThreeHundredRind = mHeaderView.findViewById(R.id.tv_three_hundred_rind);
        mTvOneThousandRind = mHeaderView.findViewById(R.id.tv_one_thousand_rind);
        mTvTwoThousandRind = mHeaderView.findViewById(R.id.tv_two_thousand_rind);
        mTvFiveThousandRind = mHeaderView.findViewById(R.id.tv_five_thousand_rind);
        mTvSilkBagRindList.add(0, mTvOneHundredRind);
        mTvSilkBagRindList.add(1, mTvTwoHundredRind);
        mTvSilkBagRindList.add(2, mTvThreeHundredRind);
        mTvSilkBagRindList.add(3, mTvOneThousandRind);
        mTvSilkBagRindList.add(4, mTvTwoThousandRind);
        mTvSilkBagRindList.add(5, mTvFiveThousandRind);

        // The header is added before showHeaderView fills it, and showHeaderView is what installs
        // the click listeners.
        mXrlvRecharge.addHeaderView(mHeaderView);
        showHeaderView();
    }

    /**
     * Fills the header from the user stored in SharedInfo; all three branches end in initListener,
     * so the buttons and tiles respond even when no user details are shown.
     */
    private void showHeaderView() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
        } else {
            // A user with no username skips filling the name, balance and avatar but still gets
            // the listeners.
            if (mUserInfoBean.getUser() == null || TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                initListener();
                return;
            }

            mTvUserName.setText(mUserInfoBean.getUser().getNickname());
            // The shown balance is the account balance minus the gift balance; for example, 150
            // and 30 show "120".
            mTvBalance.setText((mUserInfoBean.getUser().getAccountBalance() - mUserInfoBean.getUser().getGiftBalance()) + "");
            loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
            // The avatar frame is hidden when there is no frame URL, and otherwise shown and
            // loaded over the avatar.
            if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
            }
        }
        initListener();
    }

    /**
     * Sets this activity as the listener for back, confirm, the six tiles and the six tile icons;
     * onClick tells them apart by id.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirmPayment.setOnClickListener(this);
        mLlOneHundred.setOnClickListener(this);
        mLlTwoHundred.setOnClickListener(this);
        mLlThreeHundred.setOnClickListener(this);
        mLlOneThousand.setOnClickListener(this);
        mLlTwoThousand.setOnClickListener(this);
        mLlFiveThousand.setOnClickListener(this);

        mIvOneHundred.setOnClickListener(this);
        mIvTwoHundred.setOnClickListener(this);
        mIvThreeHundred.setOnClickListener(this);
        mIvOneThousand.setOnClickListener(this);
        mIvTwoThousand.setOnClickListener(this);
        mIvFiveThousand.setOnClickListener(this);
    }

    /**
     * 加载圆头像
     */
    private void loadRoundImage(String url, ImageView imageView) {
        // Loads the image as a bitmap, center-crops it and wraps it in a circular
        // RoundedBitmapDrawable; the default icon is shown while it loads and if it fails.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片
     */
    private void loadImage(String url, ImageView imageView) {
        // Plain Glide load into the view, with the same default icon used as placeholder and on
        // error.
        Glide
                .with(context)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .into(imageView);
    }

    /**
     * Fetches the current user with the stored token and updates the shown balance; a 401 clears
     * the stored user and opens login.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常");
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
                            // The token and expiry of the current session are copied onto the
                            // fresh user before it is saved, so the stored object keeps them;
                            // mUserInfoBean itself is not replaced here.
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);
                            UserInfoBean.UserBean user = userInfoBean.getUser();
                            if (user == null) {
                                return;
                            }
                            // Uses the same formula as showHeaderView, account balance minus gift
                            // balance.
                            mTvBalance.setText((user.getAccountBalance() - user.getGiftBalance()) + "");
                        } else {
                            toastShort(userInfoBean.getMsg());
                            // Only code 401 clears the stored user and leaves for login; other
                            // nonzero codes just show the message.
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

    @Override
    public void onClick(View v) {
        // Each tile case selects package k only when mSilkBagList has more than k entries, so taps
        // before the list loads, or on tiles beyond its size, do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_one_hundred:
                // Selecting a tile stores that entry's price, id and name, colours its name with
                // the highlight colour and the others with the plain blue, and gives it the
                // outlined ("stroke") background.
                if (mSilkBagList != null && mSilkBagList.size() > 0) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(0);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    // Corner tiles switch between their corner-shaped plain and stroke drawables,
                    // while the two middle tiles return to a flat colour when they are not
                    // selected.
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_stroke_bg));
                    mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                    mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                }
                break;
            case R.id.ll_two_hundred:
                if (mSilkBagList != null && mSilkBagList.size() > 1) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(1);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                    mLlTwoHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                    mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                }
                break;
            case R.id.ll_three_hundred:
                if (mSilkBagList != null && mSilkBagList.size() > 2) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(2);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                    mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_stroke_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                    mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                }
                break;
            case R.id.ll_one_thousand:
                if (mSilkBagList != null && mSilkBagList.size() > 3) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(3);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                    mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_stroke_bg));
                    mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                }
                break;
            case R.id.ll_two_thousand:
                if (mSilkBagList != null && mSilkBagList.size() > 4) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(4);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                    mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                    mLlTwoThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_stroke_bg));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_bg));
                }
                break;
            case R.id.ll_five_thousand:
                if (mSilkBagList != null && mSilkBagList.size() > 5) {
                    SilkBagListBean.CcontextBean ccontextBean = mSilkBagList.get(5);
                    if (ccontextBean == null) {
                        return;
                    }
                    mAmount = ccontextBean.getPrice();
                    mCcontextId = ccontextBean.getId();
                    mBody = ccontextBean.getCcontextName();
                    mTvBronze.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSilver.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvGold.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvPlatinum.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvDiamond.setTextColor(getResources().getColor(R.color.blue_89aad8));
                    mTvSupremacy.setTextColor(getResources().getColor(R.color.blue_green_00ffff));
                    mLlOneHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_left_bg));
                    mLlTwoHundred.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlThreeHundred.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_top_right_bg));
                    mLlOneThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_left_bg));
                    mLlTwoThousand.setBackgroundColor(getResources().getColor(R.color.black_blue_111829));
                    mLlFiveThousand.setBackground(getResources().getDrawable(R.drawable.shape_blue_recharge_bottom_right_stroke_bg));
                }
                break;
            // Each icon case opens a dialog with the name and content of the package at the same
            // index, guarded by the same size check as the tiles.
            case R.id.iv_bronze:
                if (mSilkBagList != null && mSilkBagList.size() > 0) {
                    showTreasureChestDialog(mSilkBagList.get(0).getCcontextName(), mSilkBagList.get(0).getContent());
                }
                break;
            case R.id.iv_silver:
                if (mSilkBagList != null && mSilkBagList.size() > 1) {
                    showTreasureChestDialog(mSilkBagList.get(1).getCcontextName(), mSilkBagList.get(1).getContent());
                }
                break;
            case R.id.iv_gold:
                if (mSilkBagList != null && mSilkBagList.size() > 2) {
                    showTreasureChestDialog(mSilkBagList.get(2).getCcontextName(), mSilkBagList.get(2).getContent());
                }
                break;
            case R.id.iv_platinum:
                if (mSilkBagList != null && mSilkBagList.size() > 3) {
                    showTreasureChestDialog(mSilkBagList.get(3).getCcontextName(), mSilkBagList.get(3).getContent());
                }
                break;
            case R.id.iv_diamond:
                if (mSilkBagList != null && mSilkBagList.size() > 4) {
                    showTreasureChestDialog(mSilkBagList.get(4).getCcontextName(), mSilkBagList.get(4).getContent());
                }
                break;
            case R.id.iv_supremacy:
                if (mSilkBagList != null && mSilkBagList.size() > 5) {
                    showTreasureChestDialog(mSilkBagList.get(5).getCcontextName(), mSilkBagList.get(5).getContent());
                }
                break;
            // Confirm goes through checkCondition, which decides whether recharge runs.
            case R.id.tv_confirm_payment:
                checkCondition();
                break;
        }
    }

    /**
     * A new dialog is built on each call and replaces the field; its close click dismisses
     * whichever dialog the field holds at that moment.
     */
    private void showTreasureChestDialog(String name, String content) {
        mTreasureChestDialog = new GetDialog().getTreasureChestDialog(context,
                click -> {
                    if (mTreasureChestDialog != null && mTreasureChestDialog.isShowing()) {
                        mTreasureChestDialog.dismiss();
                    }
                }, name, content);
        // Shows the dialog only when it was built and is not already visible.
        if (mTreasureChestDialog != null && !mTreasureChestDialog.isShowing()) {
            mTreasureChestDialog.show();
        }
    }

    /**
     * Checks the stored selection before purchasing: the amount must be chosen and lie between 1
     * and 5000; for example, a price of 6000 is rejected and 5000 passes.
     */
    private void checkCondition() {
        if (-1 == mAmount) {
            toastShort("请选择充值金额");
            return;
        }
        if (mAmount < 1) {
            toastShort("请输入至少1元以上");
            return;
        }
        if (mAmount > 5000) {
            toastShort("单次充值不能高于5000");
            return;
        }
        // A missing name, channel or package id ends the check with no message, for example when
        // the channel list has not loaded yet.
        if (TextUtils.isEmpty(mBody)) {
            return;
        }
        if (TextUtils.isEmpty(mChannel)) {
            return;
        }
        if (-1 == mCcontextId) {
            return;
        }
        mMap.put("name", mBody);
        mMap.put("type", mChannel);
        // Logs the chosen package name and channel as a "clickRecharge" analytics event before the
        // purchase request is sent.
        MobclickAgent.onEvent(context, "clickRecharge", mMap);
        recharge(mAmount);
    }

    /**
     * Posts the device IP, amount, body, channel and package id as JSON with the token header; the
     * response decides how the payment page is opened.
     */
    private void recharge(int amount) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("deviceIp", GetSystemInfomationUtil.getIp(context));
        paramsMap.put("rechargeAmount", amount);
        paramsMap.put("body", mBody);
        paramsMap.put("channel", mChannel);
        paramsMap.put("ccontextId", mCcontextId);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djccontext/buyCcontext")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The exception text itself is shown to the user as the toast message.
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        RechargeBean rechargeBean = new Gson().fromJson(response, RechargeBean.class);
                        if (rechargeBean == null) {
                            return;
                        }
                        if (rechargeBean.getCode() == 0) {
                            // The response type chooses how msg is used: "0" opens it as a URI in
                            // whichever app handles ACTION_VIEW, and "1" and "2" load it as a URL
                            // in WebViewJSCallBackActivity with html set to true; any other type
                            // opens nothing.
                            String type = rechargeBean.getType();
                            String msg = rechargeBean.getMsg();
                            switch (type) {
                                case "0":
                                    Uri uri = Uri.parse(msg);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                                case "1":
                                    Intent intentWX = new Intent(RechargeNewActivity.this, WebViewJSCallBackActivity.class);
                                    intentWX.putExtra("title", "瓜皮充值");
                                    intentWX.putExtra("url", msg);
                                    intentWX.putExtra("html", true);
                                    startActivity(intentWX);
                                    break;
                                case "2":
                                    Intent intentQQ = new Intent(RechargeNewActivity.this, WebViewJSCallBackActivity.class);
                                    intentQQ.putExtra("title", "瓜皮充值");
                                    intentQQ.putExtra("url", msg);
                                    intentQQ.putExtra("html", true);
                                    startActivity(intentQQ);
                                    break;

                            }
                        } else {
                            toastShort(rechargeBean.getMsg());
                            // On 401 the stored user is cleared and login is opened with
                            // FLAG_ACTIVITY_CLEAR_TOP, and this activity finishes.
                            if (rechargeBean.getCode() == 401) {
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

}
