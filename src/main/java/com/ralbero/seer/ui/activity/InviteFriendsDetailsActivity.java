/*
 * Shows the list of gold entries earned from successful invitations for the logged-in user.
 * initData first checks the shared user record for a token. Without one, it sends the user to
 * LoginActivity and finishes. Otherwise it sets up the recycler view, shows the loading state and
 * sends one GET request. The response is parsed with Gson, and its code decides the screen state:
 * entries are copied into the list the adapter holds, an empty list shows the empty view, 500
 * shows the error view, and other codes toast the server message, with 401 also clearing the
 * stored user and returning to login.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralbero.seer.adapter.InviteFriendsDetailsRecyclerViewAdapter;
import com.ralbero.seer.bean.InviteFriendsDetailsBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InviteFriendsDetailsActivity extends XActivity {

    private InviteFriendsDetailsRecyclerViewAdapter mInviteFriendsDetailsRecyclerViewAdapter;

    /**
     * mGoldsBeanList is replaced by whatever list the response holds. mGoldsBeanListShell is the
     * instance the adapter was built with, so updates clear and refill it rather than reassigning
     * the field.
     */
    private List<InviteFriendsDetailsBean.GoldsBean> mGoldsBeanList = new ArrayList<>();
    private List<InviteFriendsDetailsBean.GoldsBean> mGoldsBeanListShell = new ArrayList<>();

    private InviteFriendsDetailsBean mInviteFriendsDetailsBean;
    private UserInfoBean mUserInfoBean;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;


    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("已成功邀请");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user or a missing token both count as logged out. The return keeps
        // initRecyclerView and requestData from running, since requestData reads the token from
        // mUserInfoBean.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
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

        // Pull-to-refresh is off, so the list loads once each time this screen opens.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);

        // The adapter is created once and bound to the shell list, which is why later data goes
        // through mGoldsBeanListShell.
        if (mInviteFriendsDetailsRecyclerViewAdapter == null) {
            mInviteFriendsDetailsRecyclerViewAdapter = new InviteFriendsDetailsRecyclerViewAdapter(context, mGoldsBeanListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mInviteFriendsDetailsRecyclerViewAdapter);
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        // The loading view stays up until one of the request callbacks changes the state.
        mContentLayout.showLoading();

    }

    private void requestData() {

        // Asynchronous request whose token goes in a header named token; its outcome is handled
        // only in the callback below.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/user/invite/gold")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed request swaps the loading view for the error view, and nothing
                        // retries.
                        mContentLayout.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mInviteFriendsDetailsBean = new Gson().fromJson(response, InviteFriendsDetailsBean.class);
                        // Code 0 is success. A null or empty golds list under code 0 shows the
                        // empty view instead.
                        if (mInviteFriendsDetailsBean.getCode() == 0) {
                            mGoldsBeanList = mInviteFriendsDetailsBean.getGolds();
                            if (mGoldsBeanList != null && mGoldsBeanList.size() > 0) {
                                // Clearing before addAll makes the shell hold exactly this
                                // response's entries; notifyDataSetChanged then redraws the whole
                                // list.
                                mGoldsBeanListShell.clear();
                                mGoldsBeanListShell.addAll(mGoldsBeanList);
                                mInviteFriendsDetailsRecyclerViewAdapter.notifyDataSetChanged();

                            } else {

                                mContentLayout.showEmpty();
                            }

                        } else if (mInviteFriendsDetailsBean.getCode() == 500) {

                            // Code 500 shows the error view without a toast.
                            mContentLayout.showError();

                        } else {

                            toastShort(mInviteFriendsDetailsBean.getMsg());
                            // On 401 the stored user is cleared so other screens see a logged-out
                            // state. FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the
                            // task and closes the activities above it.
                            if (mInviteFriendsDetailsBean.getCode() == 401) {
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


    @OnClick({R.id.iv_back})
    public void onClick(View view) {

        // Only the back icon is wired to this handler; the default branch ignores any other view.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }

    }


}
