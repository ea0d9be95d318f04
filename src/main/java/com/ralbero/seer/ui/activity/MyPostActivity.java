/*
 * Shows the signed-in user's own posts as a paged list loaded from the server. initData reads the
 * cached user from SharedInfo and either sends the user to LoginActivity or requests page 1 and
 * sets up the recycler view. The recycler view's refresh and load-more callbacks move mPage and
 * call requestData again. A successful response with rows adds them to mPostListShell, the list
 * the adapter draws from, so notifying the adapter is enough to redraw. onResume applies changes
 * stored by list position in the DeletePost, LikePost and ReplyPost preference files to those
 * rows, and once applied resets each position to -1.
 */
package com.ralbero.seer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralbero.seer.adapter.MyPostRecyclerViewAdapter;
import com.ralbero.seer.bean.CommunityPostListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.GrayColorEmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyPostActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private static final int REQUEST_CODE_POST_MESSAGE = 1000;
    private MyPostRecyclerViewAdapter mMyPostRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private UserInfoBean mUserInfoBean;
    private String mToken;
    private String mUserId;
    private CommunityPostListBean mCommunityPostListBean;
    /**
     * Rows of the most recent response only; each successful request replaces this reference.
     */
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    /**
     * Every row shown so far across pages. The adapter is built on this list instance, so it is
     * only changed in place with clear, addAll and remove; assigning a new list here would leave
     * the adapter drawing the old one.
     */
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();

    /**
     * One-based page index sent as page_index: refresh sets it to 1, load-more adds 1, and onError
     * steps it back after a failed later page.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_post;
    }


    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的帖子");

        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // The user counts as signed in only with a non-null bean, user and token; otherwise login
        // opens and this screen finishes without requesting data.
        if (mUserInfoBean == null || mUserInfoBean.getUser() == null || mUserInfoBean.getToken() == null) {
            mUserId = "";
            mToken = "";

            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            mUserId = "&userId=" + mUserInfoBean.getUser().getUserId();
            mToken = mUserInfoBean.getToken();

            requestData();
            initRecyclerView(mContentLayout.getRecyclerView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        // A stored position of -1, also the default when the key is missing, means there is no
        // pending change in this file.
        SharedPreferences deletePostSp = context.getSharedPreferences("DeletePost", Context.MODE_PRIVATE);
        int currentPosition = deletePostSp.getInt("position", -1);

        if (currentPosition != -1) {
            // The position must index an existing row; with 3 rows a stored position of 3 fails
            // this test, so nothing is removed and the value stays stored for a later resume.
            if (mPostListShell != null && mPostListShell.size() > currentPosition) {
                mPostListShell.remove(currentPosition);
                if (mPostListShell.size() == 0) {
                    mContentLayout.showEmpty();
                }

                // Resetting to -1 makes the deletion apply once; otherwise every resume would
                // remove another row at that position.
                SharedPreferences.Editor edit = deletePostSp.edit();
                edit.putInt("position", -1);
                edit.apply();

                mMyPostRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        SharedPreferences likePostSp = context.getSharedPreferences("LikePost", Context.MODE_PRIVATE);
        int currentLikePosition = likePostSp.getInt("position", -1);
        int thumbUp = likePostSp.getInt("thumbUp", -1);
        int thumbUpFlag = likePostSp.getInt("thumbUpFlag", -1);

        if (currentLikePosition != -1) {
            if (mPostListShell != null && mPostListShell.size() > currentLikePosition) {
                CommunityPostListBean.ListBean listBean = mPostListShell.get(currentLikePosition);
                if (listBean != null) {
                    // The row takes the stored like count and flag as they are; all three keys are
                    // then reset so the update is not applied again.
                    listBean.setThumbUp(thumbUp);
                    listBean.setThumbUpFlag(thumbUpFlag);

                    SharedPreferences.Editor edit = likePostSp.edit();
                    edit.putInt("position", -1);
                    edit.putInt("thumbUp", -1);
                    edit.putInt("thumbUpFlag", -1);
                    edit.apply();

                    mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    return;
                }

            }
        }

        SharedPreferences replyPostSp = context.getSharedPreferences("ReplyPost", Context.MODE_PRIVATE);
        int currentReplyPosition = replyPostSp.getInt("position", -1);
        int replyCount = replyPostSp.getInt("replyCount", -1);

        if (currentReplyPosition != -1) {
            if (mPostListShell != null && mPostListShell.size() > currentReplyPosition) {
                CommunityPostListBean.ListBean listBean = mPostListShell.get(currentReplyPosition);
                if (listBean != null) {
                    // The stored count overwrites the row's reply count, then position and count
                    // are reset to -1 so the update happens once.
                    listBean.setReplyCount(replyCount);

                    SharedPreferences.Editor edit = replyPostSp.edit();
                    edit.putInt("position", -1);
                    edit.putInt("replyCount", -1);
                    edit.apply();

                    mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Repeats initData's sign-in check on each resume so mToken follows the cached user; unlike
     * initData it requests no data.
     */
    private void getUserInfo() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getUser() == null || mUserInfoBean.getToken() == null) {
            mUserId = "";
            mToken = "";

            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            mUserId = "&userId=" + mUserInfoBean.getUser().getUserId();
            mToken = mUserInfoBean.getToken();
        }
    }

    /**
     * Posts a JSON body with the page index and a page size of 10 to the my-posts endpoint, with
     * the token as a header; the callbacks decide whether the rows replace or extend
     * mPostListShell.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Gson writes mPage as a number and page_size as the string "10", so page 2 gives a body
        // such as {"page_index":2,"page_size":"10"}; HashMap leaves the key order unfixed.
        map.put("page_index", mPage);
        map.put("page_size", "10");
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/meinvitation")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The failed page is asked for again by the next load. With no rows shown the error
                        // view replaces the loading view; otherwise the rows stay and the loading ends.
                        if (mPage > 1) mPage--;
                        if (mPostListShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty body, and that case ends here without
                        // changing the screen.
                        mCommunityPostListBean = new Gson().fromJson(response, CommunityPostListBean.class);
                        if (mCommunityPostListBean == null) {
                            return;
                        }

                        if (mCommunityPostListBean.getCode() == 0) {
                            mPostList = mCommunityPostListBean.getList();
                            if (mPostList == null || mPostList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Page 1 comes from the first load or a refresh, so it replaces all
                            // rows; later pages append. For example, after pages 1 and 2 of 10
                            // rows each, a refresh leaves 10 rows, not 30.
                            if (1 == mPage) {
                                mPostListShell.clear();
                            }
                            mPostListShell.addAll(mPostList);
                            // Passing the server's total page count lets the recycler view decide
                            // whether load-more still has pages to fetch.
                            mContentLayout.getRecyclerView().setPage(mPage, mCommunityPostListBean.getPages());
                            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                        } else if (mCommunityPostListBean.getCode() == -7004) {
                            mPostListShell.clear();
                            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                            mContentLayout.showEmpty();
                        } else {
                            toastShort(mCommunityPostListBean.getMsg());
                            // Code 401 clears the cached user in SharedInfo and opens login with
                            // FLAG_ACTIVITY_CLEAR_TOP, finishing this screen; other codes here
                            // only show the server message.
                            if (mCommunityPostListBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Builds one adapter over mPostListShell, enables pull-to-refresh, registers the refresh and
     * load-more callbacks, installs the content layout's loading, empty and error views, and ends
     * in the loading state.
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        if (mMyPostRecyclerViewAdapter == null) {
            mMyPostRecyclerViewAdapter = new MyPostRecyclerViewAdapter(context, mPostListShell);
        }

        recyclerView.verticalLayoutManager(context).setAdapter(mMyPostRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.gray_d2deeb, R.dimen.divider_height);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response clear the old rows before adding the new first
                // page.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page argument is ignored; the activity's own counter decides which page is
                // requested.
                mPage++;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new GrayColorEmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        mContentLayout.showLoading();
    }
}
