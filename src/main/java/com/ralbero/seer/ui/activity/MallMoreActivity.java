/*
 * Shows a paged two-column grid of products for the hobby type passed in the intent, below a
 * header with the logged-in user's avatar, avatar frame and balance. initData draws the header
 * from the user bean held by SharedInfo, then reads the intent, builds the grid and sends the
 * first request, in that order. requestData fetches the page in mPage. Pull-to-refresh resets
 * mPage to 1 and load-more raises it, and each response is added to mGoodListShell, the list the
 * adapter draws from. A server code of 401 drops the stored user and sends the user to
 * LoginActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.MallMoreRecyclerViewAdapter;
import com.ralbero.seer.bean.MallMoreGoodsListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 热门兑换 更多
 */

public class MallMoreActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_frame)
    ImageView mIvHeadPortraitFrame;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Created once in initRecyclerView and bound to mGoodListShell, so that list must be changed
     * in place, never replaced.
     */
    private MallMoreRecyclerViewAdapter mMallMoreRecyclerViewAdapter;
    /**
     * Sent as pageIndex. It starts at 1, goes back to 1 on refresh, is raised on load-more and
     * lowered again when that request fails.
     */
    private int mPage = 1;
    private MallMoreGoodsListBean mMallMoreGoodsListBean;
    private MallMoreGoodsListBean.PageBean mPageBean;
    private List<MallMoreGoodsListBean.PageBean.ListBean> mGoodList = new ArrayList<>();
    /**
     * Every row loaded since the last first-page response. The adapter and the item click both
     * index into it, so grid positions match its indexes.
     */
    private List<MallMoreGoodsListBean.PageBean.ListBean> mGoodListShell = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * Read from the hobbyType extra and sent as a query value on every request.
     */
    private String mHobbyType;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("热门兑换");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean != null && mUserInfoBean.getToken() != null) {
            // A logged-in user with no username only skips the header; the intent is still read
            // and the list set up and requested.
            if(mUserInfoBean.getUser()!=null&&!TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())){
                // The balance shown is account balance minus gift balance; for example, 150 and 40
                // display as 110.
                mTvBalance.setText("" + (mUserInfoBean.getUser().getAccountBalance()-mUserInfoBean.getUser().getGiftBalance()));
                loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
                // An empty frame URL hides the frame view instead of showing the placeholder icon.
                if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                    mIvHeadPortraitFrame.setVisibility(View.GONE);
                } else {
                    mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
                }
            }
        }else {
            // With no stored user or token, the header falls back to an empty balance, the default
            // avatar and no frame.
            mTvBalance.setText("");
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
            mIvHeadPortraitFrame.setVisibility(View.GONE);
        }
        // getIntentData must run before requestData because the URL is built from mHobbyType.
        // initRecyclerView must also come first because the response handlers use the adapter.
        getIntentData();
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUserInfoBean != null && mUserInfoBean.getToken() != null) {
            if(mUserInfoBean.getUser()!=null&&!TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())){
                mTvBalance.setText("" + (mUserInfoBean.getUser().getAccountBalance()-mUserInfoBean.getUser().getGiftBalance()));
            }
        } else {
            mTvBalance.setText("");
        }

    }

    /**
     * Leaves mHobbyType null when there is no intent or no such extra.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mHobbyType = intent.getStringExtra("hobbyType");
        }
    }

    /**
     * Loads the URL as a bitmap, centre-crops it and shows it as a circle. The default team icon
     * stands in while loading and on failure.
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        Glide.with(context)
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

    private void loadImage(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .into(imageView);
    }

    /**
     * Asks for ten rows of page mPage for mHobbyType. The callbacks below update the shared row
     * list and switch the content layout between its loading, empty and error views.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djProduct/list?hobbyType=" + mHobbyType + "&pageIndex=" + mPage + "&pageSize=" + 10)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The failed page is asked for again by the next load. With no rows shown the error
                        // view replaces the loading view; otherwise the rows stay and the loading ends.
                        if (mPage > 1) mPage--;
                        if (mGoodListShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            // Reporting one page beyond the current one keeps load-more available,
                            // so the failed page can be asked for again.
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mMallMoreRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mMallMoreGoodsListBean = new Gson().fromJson(response, MallMoreGoodsListBean.class);
                        // If Gson turns the body into null, handling stops with no view change, so
                        // the loading view stays when nothing was shown yet.
                        if (mMallMoreGoodsListBean == null) {
                            return;
                        }
                        if (mMallMoreGoodsListBean.getCode() == 0) {
                            mPageBean = mMallMoreGoodsListBean.getPage();
                            if (mPageBean == null) {
                                return;
                            }
                            mGoodList = mPageBean.getList();
                            // An empty or missing page list shows the empty view and leaves
                            // mGoodListShell as it was.
                            if (mGoodList == null || mGoodList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // A first-page response replaces the loaded rows; any later page is
                            // appended after them.
                            if (1 == mPage) {
                                mGoodListShell.clear();
                            }
                            mGoodListShell.addAll(mGoodList);
                            // Passes the server's total page count so the list can tell whether
                            // more pages remain; for example, page 2 of 3 leaves one more to load.
                            mContentLayout.getRecyclerView().setPage(mPage, mPageBean.getTotalPage());
                            mMallMoreRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code shows the server's message. Code 401 also clears the
                            // stored user, opens LoginActivity and closes this screen.
                            toastShort(mMallMoreGoodsListBean.getMsg());
                            if (mMallMoreGoodsListBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                // CLEAR_TOP closes activities above an existing LoginActivity in
                                // the task instead of stacking a second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Sets up the grid, the paging listeners, the state views and item clicks. It must run before
     * the first request because the callbacks use the adapter and the loading view shown here.
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (mMallMoreRecyclerViewAdapter == null)
            mMallMoreRecyclerViewAdapter = new MallMoreRecyclerViewAdapter(context, mGoodListShell);
        recyclerView.gridLayoutManager(context, 2).setAdapter(mMallMoreRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // mPage alone decides which page is requested next.
                mPage++;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        // The loading view stays until a response or error switches the layout or fills the list.
        mContentLayout.showLoading();
        mMallMoreRecyclerViewAdapter.setOnItemClickLitener(new MallMoreRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                // Opens the detail screen with the clicked row's id passed as goodId.
                intent.putExtra("goodId", mGoodListShell.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_more;
    }

    /**
     * Back closes the screen. Recharge logs the clickMallTopUp analytics event, then opens
     * LoginActivity if no user bean is stored and the recharge screen otherwise; it checks only
     * that the bean exists.
     */
    @OnClick({R.id.iv_back, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                MobclickAgent.onEvent(context, "clickMallTopUp");
                context.startActivity(new Intent(context, mUserInfoBean == null ? LoginActivity.class : RechargeNewActivity.class));
                break;
        }
    }


}
