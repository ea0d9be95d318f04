/*
 * Shows the logged-in user's daily reward list. initData checks for a stored user token, then sets
 * up a vertical list with refresh turned off, whose adapter shares mDailyRewardsListShell. It then
 * shows the loading view and calls requestData. requestData fetches the list with the token in a
 * header; on a zero result code it replaces the shared list's contents and notifies the adapter,
 * and an empty list shows the empty view. Any other code shows the server message, and a 401 code
 * also clears the stored user and opens login.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.DailyBonusRecyclerViewAdapter;
import com.ralbero.seer.bean.DailyRewardsListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 每日福利：每日任务列表，签到一行可打开本周签到
 */
public class DailyBonusActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Passed to the adapter at construction and refilled in place with clear and addAll; never
     * reassigned.
     */
    private List<DailyRewardsListBean.ListBean> mDailyRewardsListShell = new ArrayList<>();
    private DailyBonusRecyclerViewAdapter mDailyBonusRecyclerViewAdapter;
    private UserInfoBean mUserInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_bonus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("每日福利");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user or token sends the user to login and finishes. The return skips list
        // setup and requestData, which reads the token.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }
        // Pull-to-refresh is off, so the list is requested once per initData.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        mDailyBonusRecyclerViewAdapter = new DailyBonusRecyclerViewAdapter(context, mDailyRewardsListShell);
        mContentLayout.getRecyclerView().verticalLayoutManager(context).setAdapter(mDailyBonusRecyclerViewAdapter);
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // Shown before the request starts; the empty-list branch later switches to the empty view.
        mContentLayout.showLoading();
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_DAILY_REWARDS_ENQUIRY)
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
                        DailyRewardsListBean dailyRewardsListBean = new Gson().fromJson(response, DailyRewardsListBean.class);
                        // Gson returns null for an empty response body, and in that case nothing
                        // on screen changes.
                        if (dailyRewardsListBean == null) return;
                        if (dailyRewardsListBean.getCode() == 0) {
                            List<DailyRewardsListBean.ListBean> list = dailyRewardsListBean.getList();
                            if (list != null && list.size() > 0) {
                                // Clearing before addAll makes each response replace the rows
                                // rather than append to them: three items arriving after an
                                // earlier five leave three rows.
                                mDailyRewardsListShell.clear();
                                mDailyRewardsListShell.addAll(list);
                                mDailyBonusRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(dailyRewardsListBean.getMsg());
                            // On 401 the stored user is cleared, so the initData check fails on
                            // the next visit. CLEAR_TOP brings an existing LoginActivity in the
                            // task forward instead of stacking another one.
                            if (dailyRewardsListBean.getCode() == 401) {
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
     * Only the back icon is bound to this method, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }
}
