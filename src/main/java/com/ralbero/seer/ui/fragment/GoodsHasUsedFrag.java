/*
 * Pages through the user's used goods, ten per request, with a JSON POST to
 * /djmygoods/use/already_product that sends the stored token as a header. The page number mPage is
 * shared by the refresh and load-more listeners, onResume and the error callback: page 1 clears
 * mGoodsListBeanShell before the new rows are added, and later pages append to it. initData only
 * sets up the list, so the first request comes from onResume, which runs after it and reloads page
 * 1 each time the fragment resumes. Both lifecycle methods send the user to login when no user or
 * token is stored, and a 401 response clears the stored user.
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
import com.ralbero.seer.adapter.GoodsHasUsedRecyclerViewAdapter;
import com.ralbero.seer.bean.GoodsHasUsedBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 商品已使用 fragment
 */
public class GoodsHasUsedFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private GoodsHasUsedRecyclerViewAdapter mGoodsHasUsedRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsHasUsedBean mGoodsHasUsedBean;
    private List<GoodsHasUsedBean.ListBean> mGoodsListBean;
    /**
     * The list the adapter was built on; its contents change only through clear and addAll, and
     * only a page 1 response clears it.
     */
    private List<GoodsHasUsedBean.ListBean> mGoodsListBeanShell = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * One-based page index: onRefresh and onResume set it to 1, onLoadMore raises it before the
     * request, and onError lowers it again when it is above 1.
     */
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only sets up the list here; the request is started by onResume.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null == mUserInfoBean || null == mUserInfoBean.getToken()) {
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that requestData sends the token of the user stored now,
        // not the one from initData.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null == mUserInfoBean || null == mUserInfoBean.getToken()) {
            toastShort("登录超时，请重新登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            context.finish();
        }
        // Each return reloads from page 1, so the rows already shown are replaced, not repeated.
        mPage = 1;
        requestData();
    }

    /**
     * 获取数据
     */
    public void requestData() {
        // With no stored user there is no token to send, so no request is made.
        if (null == mUserInfoBean) {
            return;
        }
        // Gson writes the Integer page as a JSON number and the size as the string "10", so page 2
        // is sent as page_index 2 with page_size "10".
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", mPage);
        map.put("page_size", "10");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djmygoods/use/already_product")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The failed page is asked for again by the next load. With no rows shown the error
                        // view replaces the loading view; otherwise the rows stay and the loading ends.
                        if (mPage > 1) mPage--;
                        if (mGoodsListBeanShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            // Passes a total one above the current page, so after a failed load
                            // the list still treats one more page as available.
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mGoodsHasUsedRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Stored in a field so its total page count can be read after the rows are
                        // added.
                        mGoodsHasUsedBean = new Gson().fromJson(response, GoodsHasUsedBean.class);
                        if (null == mGoodsHasUsedBean) {
                            return;
                        }
                        if (0 == mGoodsHasUsedBean.getCode()) {
                            mGoodsListBean = mGoodsHasUsedBean.getList();
                            // A null or empty page shows the empty view and returns before the
                            // rows or the page count change.
                            if (null == mGoodsListBean || 0 >= mGoodsListBean.size()) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Page 1 replaces all rows and later pages append: ten rows from page
                            // 1 plus ten from page 2 give twenty rows.
                            if (1 == mPage) {
                                mGoodsListBeanShell.clear();
                            }
                            mGoodsListBeanShell.addAll(mGoodsListBean);
                            // The total page count comes from the response's pages value.
                            mContentLayout.getRecyclerView().setPage(mPage, mGoodsHasUsedBean.getPages());
                            mGoodsHasUsedRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(mGoodsHasUsedBean.getMsg());
                            // A 401 clears the stored user, then opens login with CLEAR_TOP and
                            // finishes the host activity.
                            if (401 == mGoodsHasUsedBean.getCode()) {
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
     * 初始化适配器
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        // Refresh is on here; a pull resets mPage to 1 through onRefresh.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (null == mGoodsHasUsedRecyclerViewAdapter) {
            mGoodsHasUsedRecyclerViewAdapter = new GoodsHasUsedRecyclerViewAdapter(context, mGoodsListBeanShell);
        }
        // The adapter is built once around mGoodsListBeanShell and set on a vertical layout.
        recyclerView.verticalLayoutManager(context).setAdapter(mGoodsHasUsedRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.black_blue_111829, R.dimen.divider_height);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page is raised before the request so that requestData asks for the next
                // page; onError lowers it again if that request fails.
                mPage++;
                requestData();
            }
        });
        // Uses the list's built-in load-more footer.
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        // The loading view is shown from setup until a response or an error changes the layout.
        mContentLayout.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_good_has_used;
    }
}
