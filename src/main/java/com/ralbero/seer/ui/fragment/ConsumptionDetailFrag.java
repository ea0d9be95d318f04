/*
 * Fetches the signed-in user's gold detail records once, with a GET to /gold/detail, and shows
 * them in a single list with no paging. initData checks the stored user and token first, then sets
 * up the list and starts the request. The response callback copies the parsed golds into
 * mGoldListShell, the list the adapter was built on, and notifies the adapter. A 401 code clears
 * the stored user and returns to the login screen.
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

public class ConsumptionDetailFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Created once around mGoldListShell, so later responses reach the screen only through changes
     * to that same list.
     */
    private ConsumptionDetailRecyclerViewAdapter mConsumptionDetailRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Holds the golds from the latest successful response; it is read only right after it is
     * assigned.
     */
    private List<ConsumptionDetailBean.GoldsBean> mGoldList;
    /**
     * The adapter keeps this exact list, so new data is copied in with clear and addAll; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private List<ConsumptionDetailBean.GoldsBean> mGoldListShell = new ArrayList<>();
    private UserInfoBean mUserInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token in this stored user is the one requestData sends in its header.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user or token opens the login screen and finishes the host activity, before
        // the list setup and the request below.
        if (null == mUserInfoBean || null == mUserInfoBean.getToken()) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }
        // The list must be set up before the request, because the response callback notifies the
        // adapter created in initRecyclerView.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        // Pull to refresh is turned off, and both listener methods below are empty, so nothing
        // reloads this list after the first request.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        // The null check keeps one adapter, bound to mGoldListShell, if this runs again.
        if (null == mConsumptionDetailRecyclerViewAdapter) {
            mConsumptionDetailRecyclerViewAdapter = new ConsumptionDetailRecyclerViewAdapter(context, mGoldListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mConsumptionDetailRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        // Registers the loading and empty views that the content layout switches to in the
        // response callback.
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new BlueColorEmptyView(context));
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // With no stored user there is no token to send, so no request is made.
        if (null == mUserInfoBean) {
            return;
        }
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/gold/detail")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the list and the content layout stay as
                        // they were.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty response body.
                        ConsumptionDetailBean consumptionDetailBean = new Gson().fromJson(response, ConsumptionDetailBean.class);
                        if (consumptionDetailBean == null) {
                            return;
                        }
                        // Code 0 is success; any other code shows the server's msg as a toast.
                        if (0 == consumptionDetailBean.getCode()) {
                            mGoldList = consumptionDetailBean.getGolds();
                            // A non-empty list replaces every row; a null or empty list shows the
                            // empty view instead and leaves the rows untouched.
                            if (null != mGoldList && 0 < mGoldList.size()) {
                                mGoldListShell.clear();
                                mGoldListShell.addAll(mGoldList);
                                mConsumptionDetailRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // Guards against the bound content layout being null when the
                                // response arrives.
                                if(null == mContentLayout){
                                    return;
                                }
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(consumptionDetailBean.getMsg());
                            // A 401 clears the stored user, so the next login check finds none,
                            // then opens login with CLEAR_TOP and finishes the host activity.
                            if(401 == consumptionDetailBean.getCode()){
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
     * Supplies the layout resource that holds the contentLayout view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_consumption_detail;
    }
}
