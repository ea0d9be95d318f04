/*
 * Shows a vertically scrolling list of hot events fetched from the server's activity-list
 * endpoint, and pull-to-refresh re-runs the same request. initData sets the title, builds the
 * recycler view with its loading, empty and error views, then sends the first request. Each
 * response is parsed with Gson. On code 0 the events are copied into the list the adapter holds
 * and the adapter is notified. A failed request shows the error view, a null or empty list shows
 * the empty view, and any other code shows the server message as a toast.
 */
package com.ralbero.seer.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.HotEventsRecyclerViewAdapter;
import com.ralbero.seer.bean.HotEventsBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 热门活动
 */
public class HotEventsActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private HotEventsRecyclerViewAdapter mHotEventsRecyclerViewAdapter;
    private String mToken;
    private long mUserId;
    /**
     * Replaced by the list of each successful response and only read inside the response handler.
     */
    private List<HotEventsBean.ListBean> mHotEventsList = new ArrayList<>();
    /**
     * The list instance handed to the adapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps reading the same object.
     */
    private List<HotEventsBean.ListBean> mHotEventsListShell = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("热门活动");
        // Must run before requestData so that the adapter exists by the time the response handler
        // calls notifyDataSetChanged on it.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djactivity/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        mContentLayout.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        HotEventsBean hotEventsBean = new Gson().fromJson(response, HotEventsBean.class);
                        // A null parse result returns early and leaves whatever view is currently
                        // showing.
                        if (hotEventsBean == null) {
                            return;
                        }
                        if (hotEventsBean.getCode() == 0) {
                            mHotEventsList = hotEventsBean.getList();
                            // A missing list and a zero-length list both show the empty view. In
                            // that case the shell list keeps its previous contents.
                            if (mHotEventsList == null || mHotEventsList.size() <= 0) {
                                mContentLayout.showEmpty();
                            } else {
                                // Clearing first means a refresh replaces the rows instead of
                                // appending duplicates.
                                mHotEventsListShell.clear();
                                mHotEventsListShell.addAll(mHotEventsList);
                                mHotEventsRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any non-zero code only toasts the message and leaves the list as it
                            // was.
                            toastShort(hotEventsBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_events;
    }


    private void initRecyclerView(XRecyclerView recyclerView) {
        // Turns on pull-to-refresh for the same recycler view that is passed in as recyclerView.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // The adapter is created once and bound to the shell list, so later responses only need to
        // refill that list.
        if (mHotEventsRecyclerViewAdapter == null) {
            mHotEventsRecyclerViewAdapter = new HotEventsRecyclerViewAdapter(context, mHotEventsListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mHotEventsRecyclerViewAdapter);

        recyclerView.horizontalDivider(R.color.black_blue_111829, R.dimen.divider_height);

        //添加下拉刷新的监听
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
            }
        });

        //初始化加载布局
        mContentLayout.loadingView(new LoadingView(context));

        //初始化空布局
        mContentLayout.emptyView(new EmptyView(context));
        // These views are registered before showLoading, so the content layout can switch between
        // loading, empty and error states once the request answers.
        mContentLayout.errorView(new ErrorView(context));

        //设置加载界面
        mContentLayout.showLoading();

    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }
}
