/*
 * Lists gold records fetched from the server once, when the fragment initialises, for a logged-in
 * user. initData checks for a stored token and otherwise sends the user to login and finishes the
 * host activity. It then binds the adapter to mGoldListShell, and requestData fills that list from
 * the parsed ConsumptionDetailBean. Refresh is disabled and both list listeners are empty, so this
 * class makes no later request. A 401 response code clears the stored user and reopens login.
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
import com.ralbero.seer.adapter.ConsumptionDetailRecyclerViewAdapter;
import com.ralbero.seer.bean.ConsumptionDetailBean;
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

public class LimitDetailFrag extends XFragment{
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the list reference from the latest successful response. The adapter reads
     * mGoldListShell, not this list.
     */
    private List<ConsumptionDetailBean.GoldsBean> mGoldList;
    /**
     * The adapter holds this instance, so it is refilled in place rather than reassigned.
     */
    private List<ConsumptionDetailBean.GoldsBean> mGoldListShell = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    private ConsumptionDetailRecyclerViewAdapter mConsumptionDetailRecyclerViewAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // The token must be present before requestData, which puts it in the request header.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            context.finish();
            return;
        }
        initRecyclerView(mContentLayout.getRecyclerView());

        requestData();
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        // With refresh disabled, the empty listener below never leads to a new request. The data
        // is fetched only once from initData.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        if (mConsumptionDetailRecyclerViewAdapter == null){
            mConsumptionDetailRecyclerViewAdapter = new ConsumptionDetailRecyclerViewAdapter(context,mGoldListShell);
        }
        // verticalLayoutManager returns the same recycler view, so the adapter is set on it in one
        // chain.
        recyclerView.verticalLayoutManager(context)
                .setAdapter(mConsumptionDetailRecyclerViewAdapter);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int currentPage) {

            }
        });

        // Both the loading and empty views are registered. Of these, only the empty view is
        // switched to in this class, from requestData.
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new BlueColorEmptyView(context));
    }

    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/gold/detail?isLimit=aaa")
                .addHeader("token",mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === "+ e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // A body that is not valid JSON makes fromJson throw inside this callback.
                        ConsumptionDetailBean consumptionDetailBean = new Gson().fromJson(response, ConsumptionDetailBean.class);
                        // Code 0 is success. Any other code toasts the server message, and 401
                        // also logs the user out.
                        if (consumptionDetailBean.getCode() == 0) {
                            mGoldList = consumptionDetailBean.getGolds();

                            // When the list is empty or absent, the empty view is shown and the
                            // shell list keeps its previous contents. Because refresh is off,
                            // those contents are normally still the initial empty list.
                            if (mGoldList != null && mGoldList.size() > 0){
                                mGoldListShell.clear();
                                mGoldListShell.addAll(mGoldList);
                                mConsumptionDetailRecyclerViewAdapter.notifyDataSetChanged();
                            }else {
                                mContentLayout.showEmpty();
                            }
                        }else {
                            toastShort(consumptionDetailBean.getMsg());
                            if (consumptionDetailBean.getCode() == 401) {
                                // Clearing the stored user makes every later token check fail
                                // until the user logs in again.
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing login screen forward
                                // and closes the activities above it, instead of stacking another
                                // one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The layout must provide R.id.contentLayout for the bound field.
        return R.layout.frag_limit_detail;
    }
}
