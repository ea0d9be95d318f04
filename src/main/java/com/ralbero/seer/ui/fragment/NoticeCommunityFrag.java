/*
 * Shows the user's messages page by page, 20 rows per request, and lets a caller mark the loaded
 * messages with an update type. As on the other list screens, initData checks for a stored token
 * before setting up the list. mPage is shared state: refresh sets it to 1, load-more raises it, a
 * failed load lowers it again, and requestData reads it both to build the URL and to decide
 * whether to replace or append rows. markedAsRead sends the ids of every loaded row and, on
 * success, reloads from page 1.
 */
package com.ralbero.seer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.NoticeCommunityRecyclerViewAdapter;
import com.ralbero.seer.bean.NoticeCommunityAdapterBean;
import com.ralbero.seer.bean.NoticeCommunityBean;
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

public class NoticeCommunityFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private UserInfoBean mUserInfoBean;
    /**
     * One-based number of the page last requested; passed to the recycler view through setPage so
     * its paging stays in step.
     */
    private int mPage = 1;
    private NoticeCommunityBean mNoticeCommunityBean;
    private List<NoticeCommunityBean.PageBean.ListBean> mPageBeanList = new ArrayList<>();
    /**
     * List owned by the adapter; page 1 replaces its contents and later pages append, so after
     * pages 1 and 2 it holds up to 40 rows.
     */
    private List<NoticeCommunityBean.PageBean.ListBean> mPageBeanListShell = new ArrayList<>();
    private NoticeCommunityBean.PageBean mPageBean;
    private NoticeCommunityRecyclerViewAdapter mNoticeCommunityRecyclerViewAdapter;
    /**
     * Comma-joined ids built by markedAsRead and rebuilt from scratch on each call.
     */
    private String mIds = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {//未登录
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }

        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void initRecyclerView(final XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (mNoticeCommunityRecyclerViewAdapter == null) {
            // Built only once, so a repeated call keeps the same adapter and its list.
            mNoticeCommunityRecyclerViewAdapter = new NoticeCommunityRecyclerViewAdapter(context, mPageBeanListShell);
        }

        recyclerView.verticalLayoutManager(context).setAdapter(mNoticeCommunityRecyclerViewAdapter);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the response clears the old rows instead of
                // appending to them.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page argument is not used; the fragment's own counter advances, for example
                // from 2 to 3, and requestData reads it.
                mPage = mPage + 1;
                requestData();
            }

        });

        // Adds the library's default footer that is shown while a further page loads.
        recyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        mContentLayout.showLoading();
    }


    private void requestData() {
        // The page number is read when the URL is built, so mPage must already hold the wanted
        // page before this call.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djMessage/list?pageIndex=" + mPage + "&pageSize=20&msgBlock=0")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The failed page is asked for again by the next load. With no rows shown the error
                        // view replaces the loading view; otherwise the rows stay and the loading ends.
                        if (mPage > 1) mPage--;
                        if (mPageBeanListShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            // Reports one page beyond the current one as the total, so another
                            // load-more stays possible: after page 3 fails, mPage is 2 and the
                            // total given is 3.
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mNoticeCommunityRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mNoticeCommunityBean = new Gson().fromJson(response, NoticeCommunityBean.class);
                        // A null parse result, as Gson gives for an empty body, leaves the view
                        // unchanged.
                        if (mNoticeCommunityBean == null) {
                            return;
                        }
                        if (mNoticeCommunityBean.getCode() == 0) {
                            mPageBean = mNoticeCommunityBean.getPage();
                            if (mPageBean == null) {
                                return;
                            }
                            mPageBeanList = mPageBean.getList();
                            if (mPageBeanList != null && mPageBeanList.size() > 0) {
                                // Only the first page clears the rows; later pages are added after
                                // what is already shown.
                                if (1 == mPage) {
                                    mPageBeanListShell.clear();
                                }
                                mPageBeanListShell.addAll(mPageBeanList);
                                // Passes the current page and the server's total page count to the
                                // recycler view for its load-more state, for example page 2 of 5.
                                mContentLayout.getRecyclerView().setPage(mPage, mPageBean.getTotalPage());
                                mNoticeCommunityRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                //0条数据
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(mNoticeCommunityBean.getMsg());
                            // A 401 code ends the session: stored user info is cleared,
                            // LoginActivity opens with FLAG_ACTIVITY_CLEAR_TOP, and the host
                            // activity is finished.
                            if (mNoticeCommunityBean.getCode() == 401) {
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
     * Sends the id of every loaded message, across all pages, with updateType passed through
     * unchanged. With no rows loaded it returns at once, so the id string is never empty.
     */
    public void markedAsRead(final int updateType) {
        if (mPageBeanListShell == null || mPageBeanListShell.size() <= 0) {
            return;
        }

        // Reset before joining so that ids from an earlier call do not carry over.
        mIds = "";
        for (int i = 0; i < mPageBeanListShell.size(); i++) {
            mIds += mPageBeanListShell.get(i).getId() + ",";
        }
        // Drops the trailing comma: ids 3, 7 and 9 give "3,7,9," and then "3,7,9"; the size check
        // above guarantees at least one comma.
        mIds = mIds.substring(0, mIds.length() - 1);

        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djMessage/updateMsg?updateType=" + updateType + "&ids=" + mIds)
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; the rows and paging stay as they were.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        // Only the reply's code and msg are read, parsed here with the adapter's
                        // bean type.
                        NoticeCommunityAdapterBean markedAsReadBean = new Gson().fromJson(response, NoticeCommunityAdapterBean.class);
                        if (markedAsReadBean == null) {
                            return;
                        }
                        if (markedAsReadBean.getCode() == 0) {
                            // On success the list reloads from page 1, replacing all rows with a
                            // fresh first page.
                            mPage = 1;
                            requestData();
                        } else {
                            toastShort(markedAsReadBean.getMsg());
                            // A 401 code clears the stored user and goes back to login, the same
                            // as in requestData.
                            if (markedAsReadBean.getCode() == 401) {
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
     * The inflated layout must contain the contentLayout view that is bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_notice;
    }

}
