/*
 * Shows the signed-in user's bet records, fetched with one request and no paging. initData first
 * checks the stored user info and sends the user to LoginActivity when there is no token.
 * Otherwise it sets up the list and issues the request. The response callback either copies the
 * records into the list given to the adapter or switches the content layout to its empty or error
 * view. Pull-to-refresh repeats the same request, and a 401 code clears the stored user and
 * returns to login.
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
import com.ralbero.seer.adapter.EventsQuizzesRecyclerViewAdapter;
import com.ralbero.seer.bean.NoSettlementBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoSettlementFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private EventsQuizzesRecyclerViewAdapter mEventsQuizzesRecyclerViewAdapter;
    private UserInfoBean mUserInfoBean;
    /**
     * Holds the list from the last parsed response and is replaced on each success; only the shell
     * list below is handed to the adapter.
     */
    private List<NoSettlementBean.BetRecordsBean> mBetRecordsList = new ArrayList<>();
    /**
     * List passed to the adapter's constructor; responses only clear and refill it, so this field
     * keeps pointing at that same list object.
     */
    private List<NoSettlementBean.BetRecordsBean> mBetRecordsListShell = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user and a user without a token both count as signed out; returning here also
        // keeps requestData, which reads the token, from running.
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
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // Built only once, so a repeated call reuses the same adapter and its list.
        if (mEventsQuizzesRecyclerViewAdapter == null) {
            mEventsQuizzesRecyclerViewAdapter = new EventsQuizzesRecyclerViewAdapter(context, mBetRecordsListShell);
        }

        recyclerView.verticalLayoutManager(context).setAdapter(mEventsQuizzesRecyclerViewAdapter);

        recyclerView.horizontalDivider(R.color.black_blue_111829, R.dimen.divider_height);

        // Pull-to-refresh reruns the whole request; onLoadMore is left empty and no page number is
        // sent, so refresh is the only way to fetch again.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int page) {

            }

        });

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        // The layout starts in the loading state before the first request is sent.
        mContentLayout.showLoading();
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djbetrecord/detail/2")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Any request failure switches the layout to the error view, whatever rows
                        // were loaded before.
                        mContentLayout.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        final NoSettlementBean quizzesAndResultBean = new Gson().fromJson(response, NoSettlementBean.class);
                        // Code 0 means success; any other code shows the server's message as a
                        // toast.
                        if (quizzesAndResultBean.getCode() == 0) {
                            mBetRecordsList = quizzesAndResultBean.getBetRecords();
                            if (mBetRecordsList != null && mBetRecordsList.size() > 0) {
                                // Clearing before adding makes a refresh replace the rows: 5 rows
                                // followed by a refresh that returns 3 leaves 3, not 8.
                                mBetRecordsListShell.clear();
                                mBetRecordsListShell.addAll(mBetRecordsList);
                                mEventsQuizzesRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                //0条数据
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(quizzesAndResultBean.getMsg());
                            // A 401 code ends the session: stored user info is cleared,
                            // LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP, and the host
                            // activity is finished.
                            if (quizzesAndResultBean.getCode() == 401) {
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
     * The inflated layout must contain the contentLayout view that is bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_no_settlement;
    }

}
