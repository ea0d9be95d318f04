/*
 * Shows a pull-to-refresh list of bet records that the server returns for the logged-in user.
 * initData first checks the shared user info for a token; without one it opens the login screen
 * and finishes the host activity before any list setup. Otherwise initRecyclerView binds the
 * adapter to mBetRecordsListShell, and requestData fetches JSON, parses it into a
 * NoSettlementBean, copies the records into that same list and notifies the adapter. Each
 * pull-to-refresh reruns requestData, and a 401 response code clears the stored user and reopens
 * login.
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
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HaveSettledtFrag extends XFragment{
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private UserInfoBean mUserInfoBean;
    private EventsQuizzesRecyclerViewAdapter mEventsQuizzesRecyclerViewAdapter;
    /**
     * Replaced by the list reference from each successful response. The adapter never sees this
     * list directly.
     */
    private List<NoSettlementBean.BetRecordsBean> mBetRecordsList = new ArrayList<>();
    /**
     * The adapter holds this exact instance, so responses must change it in place with clear and
     * addAll. Reassigning the field would leave the adapter drawing the old list.
     */
    private List<NoSettlementBean.BetRecordsBean> mBetRecordsListShell = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // This check must come before requestData, which reads the token for its request header.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            // Finishing the host activity means backing out of login does not return to this list.
            context.finish();
            return;
        }

        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        // Pull-to-refresh is wired below to requestData. Load-more has an empty handler, so only
        // the one request path is ever used.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created once and reused if the list is set up again, keeping it tied to
        // the same shell list.
        if (mEventsQuizzesRecyclerViewAdapter == null){
            mEventsQuizzesRecyclerViewAdapter = new EventsQuizzesRecyclerViewAdapter(context, mBetRecordsListShell);
        }
        recyclerView.verticalLayoutManager(context)
                .setAdapter(mEventsQuizzesRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.black_blue_111829,R.dimen.divider_height);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int currentPage) {

            }
        });

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // The loading view shows first. The response handler then either notifies the adapter or
        // switches to the empty view.
        mContentLayout.showLoading();
    }

    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djbetrecord/detail/1")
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
                        // A body that is not valid JSON makes fromJson throw inside this callback.
                        NoSettlementBean noSettlementBean = new Gson().fromJson(response, NoSettlementBean.class);
                        // Code 0 means success. Any other code toasts the server's message, and
                        // 401 also logs the user out.
                        if (noSettlementBean.getCode() == 0) {
                            mBetRecordsList = noSettlementBean.getBetRecords();

                            // A missing or empty list shows the empty view but leaves the shell
                            // list untouched. For example, a refresh returning 0 records after 3
                            // were shown leaves those 3 in the adapter behind the empty view.
                            if (mBetRecordsList != null && mBetRecordsList.size() > 0) {
                                mBetRecordsListShell.clear();
                                mBetRecordsListShell.addAll(mBetRecordsList);

                                mEventsQuizzesRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(noSettlementBean.getMsg());
                            if (noSettlementBean.getCode() == 401) {
                                // Clearing the stored user makes the token check in initData fail
                                // on the next visit.
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, a login screen already in the back
                                // stack is brought forward and the activities above it are closed.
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
        // The layout must contain R.id.contentLayout, which the @BindView field requires.
        return R.layout.frag_no_settlement;
    }
}
