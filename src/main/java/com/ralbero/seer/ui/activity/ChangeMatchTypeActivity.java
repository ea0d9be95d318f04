/*
 * Game picker that loads a list of leagues from the server with no token header and shows them in
 * a three-column grid. The item whose id matches the id saved under "matchType" in the "MatchType"
 * preferences is marked as selected. initData opens those preferences, builds the grid over
 * mMatchTypeListShell, shows the loading view and starts the request. A successful reply refills
 * that list and calls initView to set each item's selected flag. Tapping an item saves its id and
 * its getCategoryNameZh value, then closes the screen.
 */
package com.ralbero.seer.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.ChangeMatchTypeRecyclerViewAdapter;
import com.ralbero.seer.bean.ChangeMatchTypeListBean;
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
 * 游戏选择
 */

public class ChangeMatchTypeActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Opened in initData; the same editor is reused for every tap.
     */
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEdit;
    private long mMatchTypeId;//游戏id
    /**
     * Replaced by each reply's list; the adapter never holds this list directly.
     */
    private List<ChangeMatchTypeListBean.SelectLegueBean> mMatchTypeList = new ArrayList<>();
    private ChangeMatchTypeListBean mChangeMatchTypeListBean;
    /**
     * The adapter's backing list, so each reply clears and refills it in place instead of
     * replacing the reference.
     */
    private List<ChangeMatchTypeListBean.SelectLegueBean> mMatchTypeListShell = new ArrayList<>();
    private ChangeMatchTypeRecyclerViewAdapter mChangeMatchTypeRecyclerViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_match_type_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("游戏选择");
        mSp = getSharedPreferences("MatchType", MODE_PRIVATE);
        mEdit = mSp.edit();
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    //赋值
    private void initView() {
        // The click handler stores the id as decimal text; with nothing saved, 3280 is used.
        // Example: saved "12" selects the item with id 12 and clears the flag on every other item.
        String match = mSp.getString("matchType", "");
        if (TextUtils.isEmpty(match)) {
            mMatchTypeId = 3280L;
        } else {
            mMatchTypeId = Long.parseLong(match);
        }
        if (mMatchTypeListShell != null && mMatchTypeListShell.size() > 0) {
            for (int i = 0; i < mMatchTypeListShell.size(); i++) {
                ChangeMatchTypeListBean.SelectLegueBean selectLegueBean = mMatchTypeListShell.get(i);
                if (selectLegueBean != null) {
                    if (mMatchTypeId == selectLegueBean.getId()) {
                        selectLegueBean.setSelected(true);
                    } else {
                        selectLegueBean.setSelected(false);
                    }
                }
            }
            // The adapter is refreshed only when the list has items.
            mChangeMatchTypeRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    //初始化列表
    private void initRecyclerView(XRecyclerView recyclerView) {
        //不开启刷新
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        //适配器
        if (mChangeMatchTypeRecyclerViewAdapter == null) {
            mChangeMatchTypeRecyclerViewAdapter = new ChangeMatchTypeRecyclerViewAdapter(context, mMatchTypeListShell);
        }
        // The adapter is created once and keeps the shell list, so later refills only need a
        // refresh.
        recyclerView.gridLayoutManager(context, 3).setAdapter(mChangeMatchTypeRecyclerViewAdapter);
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        mContentLayout.showLoading();
        mChangeMatchTypeRecyclerViewAdapter.setOnItemClickLitener(new ChangeMatchTypeRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击保存游戏信息到本地,并且关闭当前页面
                ChangeMatchTypeListBean.SelectLegueBean selectLegueBean = mMatchTypeListShell.get(position);
                if (selectLegueBean != null) {
                    mEdit.putString("matchType", "" + selectLegueBean.getId());
                    mEdit.putString("matchName", selectLegueBean.getCategoryNameZh());
                }
                // apply writes in the background, so finish can run at once; initView reads the
                // saved id back on the next visit.
                mEdit.apply();
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //请求接口
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/match/selectLegue")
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
                        mChangeMatchTypeListBean = new Gson().fromJson(response, ChangeMatchTypeListBean.class);
                        if (mChangeMatchTypeListBean == null) return;
                        if (mChangeMatchTypeListBean.getCode() == 0) {
                            mMatchTypeList = mChangeMatchTypeListBean.getSelectLegue();
                            // A missing or empty list shows the empty view and leaves the earlier
                            // shell contents as they were.
                            if (mMatchTypeList == null || mMatchTypeList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            mMatchTypeListShell.clear();
                            mMatchTypeListShell.addAll(mMatchTypeList);
                            initView();
                        } else {
                            // A non-zero code only shows the server message; the list is not
                            // touched.
                            toastShort(mChangeMatchTypeListBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
