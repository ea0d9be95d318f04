/*
 * Shows the mall tab: a recycler list of goods loaded from the server, under a header with the
 * user's avatar, name and balance and links to recharge, exchange records and address management.
 * initData sets up the title bar, starts the goods request and then builds the list and its
 * header. onResume refreshes the header from the stored user each time the fragment comes back.
 * The UserInfoBean kept in mUserInfoBean is what every click handler checks: when it or its token
 * is null, taps lead to the login screen instead. A 401 reply to the goods request clears that
 * stored user.
 */
package com.ralbero.seer.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.MallGoodsListRecyclerViewAdapter;
import com.ralbero.seer.bean.MallGoodsListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.AddressManagerActivity;
import com.ralbero.seer.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.RechargeNewActivity;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MallFrag2 extends XFragment implements View.OnClickListener{
    /**
     * Bound to the title bar's iv_share view but shown as a question-mark button; its clicks reach
     * showInfo through the generated binding.
     */
    @BindView(R.id.iv_share)
    ImageView mIvQuestionMark;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrlv_mall)
    XRecyclerView mXrlvMall;

    /**
     * Re-read from SharedInfo in onResume and showHeaderView; a null bean or a null token counts
     * as logged out in every click check here.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Header inflated in initListView; the avatar, name, balance and link fields below are looked
     * up from it rather than bound by Butter Knife, so they stay null until initListView has run.
     */
    private View mHeaderView;
    //头部控件
    private ImageView mIvHeadPortrait, mIvHeadPortraitFrame;//头像、头像框
    private TextView mTvUserName;//用户昵称
    private TextView mTvBalance, mTvRecharge;//账户余额、充值
    private LinearLayout mLlExchangeAndAddress, mLlExchange, mLlAddressManager;//兑换、地址管理
    private LinearLayoutManager mLinearLayoutManager, mDota2LinearLayoutManager;
    private MallGoodsListRecyclerViewAdapter mMallGoodsListRecyclerViewAdapter;
    private MallGoodsListBean mMallGoodsListBean;
    private List<MallGoodsListBean.HobbyListBean> mHobbyList;
    /**
     * Handed to the adapter once; responses clear and refill this same instance instead of
     * assigning a new list, so the list the adapter was built with is the one that changes.
     */
    private List<MallGoodsListBean.HobbyListBean> mHobbyListShell = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_mall_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("商城兑换");
        mIvBack.setVisibility(View.GONE);
        mIvQuestionMark.setImageResource(R.mipmap.icon_question_mark1);
        mIvQuestionMark.setVisibility(View.VISIBLE);
        // requestData only starts an asynchronous request; its response handler uses the adapter
        // that initListView creates right after.
        requestData();
        initListView();
    }
    /**
     * Opens the exchange-rules page in a web view with sharing off and empty share fields; the
     * switch has one case, so any other id does nothing.
     */
    @OnClick(R.id.iv_share)
    public void showInfo(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                //问号
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://novice.example/about");
                intent.putExtra("title", "商品兑换说明");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header views used below come from initListView, so this relies on initData having
        // run before the fragment resumes.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
            mIvHeadPortraitFrame.setVisibility(View.GONE);
        }else{
            // The header is filled only when a username exists; a token with no user or with an
            // empty username leaves the header text as it was.
            if (mUserInfoBean.getUser() != null && !TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())){
                mTvUserName.setText(mUserInfoBean.getUser().getNickname());
                // The shown balance is the account balance minus the gift balance, e.g. 100 and 30
                // give 70.
                mTvBalance.setText((mUserInfoBean.getUser().getAccountBalance()-mUserInfoBean.getUser().getGiftBalance()) + "");
                loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
                // An empty or missing frame URL hides the frame view so that a frame from an
                // earlier load does not stay over the avatar.
                if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                } else {
                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
                }
            }
        }
    }

    /**
     * Routes recharge, exchange and address taps to this fragment's onClick; the views must
     * already have been looked up from the header.
     */
    private void initListener(){
        mTvRecharge.setOnClickListener(this);
        mLlExchange.setOnClickListener(this);
        mLlAddressManager.setOnClickListener(this);

    }

    private void initListView(){
        mLinearLayoutManager = new LinearLayoutManager(context);
        mXrlvMall.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMallGoodsListRecyclerViewAdapter = new MallGoodsListRecyclerViewAdapter(context, mHobbyListShell);
        mXrlvMall.setAdapter(mMallGoodsListRecyclerViewAdapter);
        //HeaderView
        mHeaderView = LayoutInflater.from(context).
                inflate(R.layout.listview_header_mall, null);
        // These views live only in listview_header_mall, so they are found on the header view and
        // not on the fragment's root.
        mIvHeadPortrait = mHeaderView.findViewById(R.id.iv_head_portrait);
        mIvHeadPortraitFrame = mHeaderView.findViewById(R.id.iv_head_portrait_frame);
        mTvUserName = mHeaderView.findViewById(R.id.tv_user_name);
        // Name and avatar open login only when logged out and do nothing for a logged-in user;
        // CLEAR_TOP brings an existing login activity forward and closes those above it.
        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        mIvHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        mTvBalance = mHeaderView.findViewById(R.id.tv_balance);
        mTvRecharge = mHeaderView.findViewById(R.id.tv_recharge);
        mLlExchangeAndAddress = mHeaderView.findViewById(R.id.ll_exchange_and_address);
        mLlExchange = mHeaderView.findViewById(R.id.ll_exchange);
        mLlAddressManager = mHeaderView.findViewById(R.id.ll_address_manager);
        // Forced visible whatever the header layout sets for them.
        mTvRecharge.setVisibility(View.VISIBLE);
        mLlExchangeAndAddress.setVisibility(View.VISIBLE);
        // Added as XRecyclerView's header so it scrolls with the goods; showHeaderView then fills
        // it and attaches the click listeners.
        mXrlvMall.addHeaderView(mHeaderView);
        showHeaderView();
    }
    private void showHeaderView(){
        // Fills the header once during setup; unlike onResume it shows the username rather than
        // the nickname and leaves the avatar and frame alone for a logged-out user.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
        }else{
            // A token without a user or username leaves the header untouched.
            if (mUserInfoBean.getUser() == null || TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())){
                // The views still get their click handling before the early return.
                initListener();
                return;
            }
            mTvUserName.setText(mUserInfoBean.getUser().getUsername());
            mTvBalance.setText((mUserInfoBean.getUser().getAccountBalance()-mUserInfoBean.getUser().getGiftBalance()) + "");
            loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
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
     * Glide加载圆形图片
     */
    private void loadRoundImage(String url, final ImageView imageView){
        // asBitmap makes Glide hand a Bitmap to the target, whose setResource wraps it in a
        // circular RoundedBitmapDrawable; centerCrop runs first, so a non-square picture is
        // cropped before rounding. The default team icon is shown while loading and on failure.
        Glide.with(context).load(url).asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default).centerCrop()
                .into(new BitmapImageViewTarget(imageView){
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
     * Glide加载图片
     * @param url 图片链接
     * @param imageView ImageView
     */
    private void loadImage(String url, ImageView imageView){
        Glide.with(context).load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default).into(imageView);
    }
    private void requestData(){
        // GET of the goods index; a network failure is only logged, and the list keeps whatever it
        // showed.
        OkHttpUtils.get().url(AppConfig.URL_HOST+"/djProduct/index")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                mMallGoodsListBean = new Gson().fromJson(response, MallGoodsListBean.class);
                // Code 0 means success; an empty or missing hobby list keeps the items shown
                // before.
                if (mMallGoodsListBean.getCode() == 0){
                    mHobbyList = mMallGoodsListBean.getHobbyList();
                    if (mHobbyList != null && mHobbyList.size() > 0){
                        mHobbyListShell.clear();
                        mHobbyListShell.addAll(mHobbyList);
                        mMallGoodsListRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Any other code toasts the server's message; 401 also clears the stored user
                    // so later checks see a logged-out state, and then opens login.
                    toastShort(mMallGoodsListBean.getMsg());
                    if (mMallGoodsListBean.getCode() == 401){
                        SharedInfo.getInstance().setUserInfoBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A user without a token counts as logged out too, as in the header's login check.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            context.startActivity(new Intent(context, LoginActivity.class));
        }else{
            // Ids not listed here fall through with no action.
            switch (v.getId()){
                case R.id.tv_recharge: {
                    //充值
                    MobclickAgent.onEvent(context, "clickMallTopUp");
                    Intent intent = new Intent(context, RechargeNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case R.id.ll_exchange: {
                    //跳转到兑换记录页面
                    Intent intent = new Intent(context, GoodsExchangeRecordActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case R.id.ll_address_manager: {
                    //跳转到地址管理页面
                    Intent intent = new Intent(context, AddressManagerActivity.class);
                    context.startActivity(intent);
                    break;
                }
            }
        }
    }
}
