/*
 * Shows the signed-in user's recharge records from a single request, with pull-to-refresh turned
 * off and no paging. After the same token check as the other list screens, it sets up the list and
 * fetches once, copying the rows into the adapter's list. An empty result and the -4008 code both
 * switch to the blue empty view. Other nonzero codes show the server message, and 401 also clears
 * the stored user and returns to login. No error view is registered, so a failed request is only
 * logged.
 */
package com.ralbero.seer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.RechargeDetailRecyclerViewAdapter;
import com.ralbero.seer.bean.RechargeDetailBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.BlueColorEmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RechargeDetailFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private RechargeDetailRecyclerViewAdapter mRechargeDetailRecyclerViewAdapter;
    private UserInfoBean mUserInfoBean;
    /**
     * Last parsed record list; null until the first successful response.
     */
    private List<RechargeDetailBean.RechargeRecordsBean> mRechargeRecords;
    /**
     * List passed to the adapter's constructor; it is filled with clear and addAll, so the field
     * keeps pointing at that same list object.
     */
    private List<RechargeDetailBean.RechargeRecordsBean> mRechargeRecordsShell = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user or a missing token counts as signed out; the early return keeps
        // requestData, which reads the token, from running.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {//未登录
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }

        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        // Refresh is off and both listener methods are empty, so requestData runs only once, from
        // initData.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        if (mRechargeDetailRecyclerViewAdapter == null) {
            mRechargeDetailRecyclerViewAdapter = new RechargeDetailRecyclerViewAdapter(context, mRechargeRecordsShell);
        }

        recyclerView.verticalLayoutManager(context).setAdapter(mRechargeDetailRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }

        });

        // Only loading and empty views are registered, so this screen has no error view to switch
        // to.
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new BlueColorEmptyView(context));
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djrechargerecord/detail")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; the layout keeps whatever view it shows.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        final RechargeDetailBean rechargeDetailBean = new Gson().fromJson(response, RechargeDetailBean.class);
                        // Code 0 means success; the -4008 branch and the final branch cover every
                        // other code.
                        if (rechargeDetailBean.getCode() == 0) {
                            mRechargeRecords = rechargeDetailBean.getRechargeRecords();
                            if (mRechargeRecords == null || mRechargeRecords.size() <= 0) {
                                // Returns without touching the view when the bound layout field is
                                // null.
                                if (mContentLayout == null) return;
                                // Moves to the loading state and then to the empty view; the -4008
                                // branch uses the same pair.
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Clearing before adding leaves the adapter's list holding exactly
                            // this response's records.
                            mRechargeRecordsShell.clear();
                            mRechargeRecordsShell.addAll(mRechargeRecords);
                            mRechargeDetailRecyclerViewAdapter.notifyDataSetChanged();
                        } else if (rechargeDetailBean.getCode() == -4008) {
                            if (mContentLayout == null) return;
                            mContentLayout.showLoading();
                            mContentLayout.showEmpty();
                        } else {
                            toastShort(rechargeDetailBean.getMsg());
                            // A 401 code clears the stored user, opens LoginActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP and finishes the host activity.
                            if (rechargeDetailBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                                context.finish();
                            }
                        }
                    }

                });

    }

    /**
     * The inflated layout must contain the contentLayout view that is bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_detail;
    }

}
