/*
 * Shows the logged-in user's name, balance and round avatar, sends taps on its entries to other
 * screens, and requests product index data. initData sets the title and hides the back arrow. It
 * then either redirects to login when no token is stored, or fills the header, sets up the list
 * and starts the request. onResume re-reads the stored user each time so the header can reset to a
 * login prompt after a logout elsewhere. A 401 response code clears the stored user and opens
 * login but leaves the host activity running.
 */
package com.ralbero.seer.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.Dota2RecyclerViewAdapter;
import com.ralbero.seer.bean.NoSettlementBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.AddressManagerActivity;
import com.ralbero.seer.ui.activity.EventsQuizzesActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.MatchInfoDetailActivity;
import com.ralbero.seer.ui.activity.RechargeNewActivity;
import com.ralbero.seer.ui.activity.SetActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MallFrag extends XFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.ll_address_manager)
    LinearLayout mLlAddressManager;
    @BindView(R.id.ll_exchange)
    LinearLayout mLlExchange;
    @BindView(R.id.rl_exchange_record)
    RelativeLayout mRlExchangeRecord;
    @BindView(R.id.tv_dota2_more)
    TextView mTvDota2More;
    @BindView(R.id.xrlv_dota2)
    XRecyclerView mXrlvDota2;
    @BindView(R.id.tv_lol_more)
    TextView mTvLolMore;
    @BindView(R.id.xrlv_lol)
    XRecyclerView mXrlvLol;
    @BindView(R.id.tv_black_technology_more)
    TextView mTvBlackTechnologyMore;
    @BindView(R.id.xrlv_black_technology)
    XRecyclerView mXrlvBlackTechnology;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;

    /**
     * A vertical layout manager for the Dota2 list, created in initListView.
     */
    private LinearLayoutManager mDota2LinearLayoutManager;
    private Dota2RecyclerViewAdapter mDota2RecyclerViewAdapter;
    /**
     * Read in initData. requestData relies on it having a non-null token.
     */
    private UserInfoBean mUserInfoBean;


    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的");
        mIvBack.setVisibility(View.GONE);

        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // Redirects before the header or list is touched, and finishes the host activity so
        // backing out of login does not land here.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            context.finish();
            return;
        }else {
            // A user without a username only skips the header; the list is still set up and the
            // request sent.
            if (mUserInfoBean.getUser() != null && !TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())){
                mTvUserName.setText(mUserInfoBean.getUser().getUsername());
                // Concatenating with an empty string turns the balance into text. setText
                // therefore gets a CharSequence, not an int that Android would treat as a resource
                // id.
                mTvBalance.setText(""+mUserInfoBean.getUser().getAccountBalance());
                loadImage(mUserInfoBean.getUser().getUserAvatarUrl(),mIvHeadPortrait);
            }
        }

        initListView();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read here rather than using mUserInfoBean, because a 401 handler may have cleared the
        // stored user since initData ran. Only the name and balance text are reset; the avatar is
        // left as it was.
        UserInfoBean userInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (userInfoBean == null || userInfoBean.getToken() == null){
            mTvUserName.setText("登录/注册");
            mTvBalance.setText("");
        }
    }

    /**
     * Glide loads the URL as a bitmap and uses the default team icon as placeholder and on error.
     * The loaded bitmap is center-cropped and then wrapped in a circular RoundedBitmapDrawable
     * before it reaches the view.
     */
    private void loadImage(String imgUrl, final ImageView imageView) {
        Glide.with(context).load(imgUrl).asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default).centerCrop()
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

    private void initListView() {
        // A linear vertical layout for the Dota2 list. The adapter set here is the field's current
        // value at that moment.
        mDota2LinearLayoutManager = new LinearLayoutManager(context);
        mXrlvDota2.setLayoutManager(mDota2LinearLayoutManager);
        mDota2LinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrlvDota2.setAdapter(mDota2RecyclerViewAdapter);
    }

    /**
     * The response is parsed as a NoSettlementBean, and only its code and message are read. On
     * success the Dota2 adapter is notified only when it exists.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djProduct/index")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        NoSettlementBean noSettlementBean = new Gson().fromJson(response, NoSettlementBean.class);
                        if (noSettlementBean.getCode() == 0) {
                            if (mDota2RecyclerViewAdapter != null) {
                                mDota2RecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toastShort(noSettlementBean.getMsg());
                            // Unlike the other 401 handling, the host activity is not finished
                            // here, so it stays under the login screen.
                            if (noSettlementBean.getCode() == 401) {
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
    public int getLayoutId() {
        return R.layout.frag_mall;
    }

    /**
     * Dispatches by view id, and each case starts one activity. Both tv_dota2_more and tv_recharge
     * open RechargeNewActivity.
     */
    @OnClick({R.id.ll_address_manager, R.id.ll_exchange, R.id.tv_dota2_more, R.id.tv_lol_more, R.id.tv_black_technology_more, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_manager:
                Intent intent = new Intent(context, AddressManagerActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_exchange:
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.tv_dota2_more:
                context.startActivity(new Intent(context, RechargeNewActivity.class));
                break;
            case R.id.tv_lol_more:
                context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                break;
            case R.id.tv_black_technology_more:
                context.startActivity(new Intent(context, MatchInfoDetailActivity.class));
                break;
            case R.id.tv_recharge:
                context.startActivity(new Intent(context, RechargeNewActivity.class));
                break;
        }
    }
}
