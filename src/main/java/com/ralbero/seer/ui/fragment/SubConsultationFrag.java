/*
 * Shows a news screen in which a header with a banner pager and a tag strip sits above a paged
 * list, all inside one content layout. initData builds the header and the list, then fires three
 * independent requests: the banner, the tags and the first list page. Refresh, load-more and tag
 * taps set the current tag and page fields before calling requestData. requestData builds its URL
 * from those fields and, on reply, refills the list it shares with the adapter. Only the list
 * reply replaces the loading view with the content.
 */
package com.ralbero.seer.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.ConsulatationRecyclerViewAdapter;
import com.ralbero.seer.adapter.ConsulationPageAdapter;
import com.ralbero.seer.bean.ConsulationBean;
import com.ralbero.seer.bean.ConsulationListBean;
import com.ralbero.seer.bean.GetLabelBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯：轮播图、资讯标签和按标签分页的资讯列表
 */
public class SubConsultationFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private ViewPager mVpBanner;
    private LinearLayout mLlTabs;
    /**
     * The adapter keeps this same list object, so the list is only cleared and refilled in place
     * before the adapter is notified.
     */
    private final List<ConsulationBean> mConsulationListShell = new ArrayList<>();
    private ConsulatationRecyclerViewAdapter mConsulatationRecyclerViewAdapter;
    /**
     * Sent as tagOid on every list request. It starts as "all", a tapped tab replaces it with that
     * tab's tag, and tabs whose tag equals it are drawn selected.
     */
    private String mTagOid = "all";
    /**
     * One-based page number. requestData reads it for the URL and reads it again when the reply
     * comes, to decide whether to replace or append and which page to report.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_content_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_consultation, null);
        mVpBanner = headerView.findViewById(R.id.vp_banner);
        mLlTabs = headerView.findViewById(R.id.ll_tabs);
        XRecyclerView recyclerView = mContentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.addHeaderView(headerView);
        mConsulatationRecyclerViewAdapter = new ConsulatationRecyclerViewAdapter(context, mConsulationListShell);
        recyclerView.setAdapter(mConsulatationRecyclerViewAdapter);
        // Refresh restarts from page 1, while load-more uses the page number the recycler view
        // passes in, so the recycler view decides which page comes next.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        // The loading view stays up until a list reply with code 0 calls showContent. Banner and
        // tag replies never dismiss it, and a failed or unparsed list request leaves it showing.
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.showLoading();
        // The three requests run independently and may finish in any order; each reply fills only
        // its own part of the screen.
        requestBanner();
        requestTabs();
        requestData();
    }

    private void requestBanner() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_GET_BANNER_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConsulationListBean bannerBean = new Gson().fromJson(response, ConsulationListBean.class);
                        // When parsing gives null or the code is non-zero, the banner stays
                        // without an adapter and no message is shown.
                        if (bannerBean == null || bannerBean.getCode() != 0) return;
                        mVpBanner.setAdapter(new ConsulationPageAdapter(context, bannerBean.getList()));
                    }
                });
    }

    /**
     * 资讯标签：点击后只看该标签的资讯
     */
    private void requestTabs() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_CONSULATION_TAB)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetLabelBean tabBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (tabBean == null || tabBean.getCode() != 0) return;
                        // Cleared first so that a repeated call rebuilds the strip instead of
                        // adding a second set of tabs.
                        mLlTabs.removeAllViews();
                        for (final GetLabelBean.ListBean tab : tabBean.getList()) {
                            TextView tabView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_consultation_tab, mLlTabs, false);
                            tabView.setText(tab.getTagContent());
                            // Only a tab whose tag equals the current mTagOid starts selected, so
                            // at first only a tab tagged "all" is highlighted.
                            tabView.setSelected(tab.getTagOid().equals(mTagOid));
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selects the tapped tab and deselects every other child. It
                                    // then restarts at page 1 for the new tag, so the reply clears
                                    // the old items.
                                    for (int i = 0; i < mLlTabs.getChildCount(); i++) mLlTabs.getChildAt(i).setSelected(mLlTabs.getChildAt(i) == v);
                                    mTagOid = tab.getTagOid();
                                    mPage = 1;
                                    requestData();
                                }
                            });
                            mLlTabs.addView(tabView);
                        }
                    }
                });
    }

    private void requestData() {
        // Example: tag "all" on page 2 asks for tagOid=all&pageIndex=2&pageSize=10, with the tag
        // appended as it is.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_CONSULATION_LIST + "?tagOid=" + mTagOid + "&pageIndex=" + mPage + "&pageSize=10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConsulationListBean listBean = new Gson().fromJson(response, ConsulationListBean.class);
                        if (listBean == null) return;
                        // A non-zero code shows the server's message and leaves the list and the
                        // page state as they were.
                        if (listBean.getCode() != 0) {
                            toastShort(listBean.getMsg());
                            return;
                        }
                        // Page 1 replaces the list, as after a refresh or a tab switch. Later
                        // pages append, so page 2 adds up to ten items after the first ten.
                        if (1 == mPage) mConsulationListShell.clear();
                        mConsulationListShell.addAll(listBean.getList());
                        // Hands the recycler view the current and total page counts for its
                        // load-more handling.
                        mContentLayout.getRecyclerView().setPage(mPage, listBean.getTotalPage());
                        mConsulatationRecyclerViewAdapter.notifyDataSetChanged();
                        // 列表为空时也显示列表，轮播图和标签留在上方
                        mContentLayout.showContent();
                    }
                });
    }
}
