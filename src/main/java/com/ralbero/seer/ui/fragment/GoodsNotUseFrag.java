/*
 * Lists the user's unused goods from a JSON POST to /djmygoods/use/product and reloads rows after
 * an item has been used. requestData takes a list position: -1 means a normal paged load driven by
 * mPage, as in refresh and load more, while a real position comes from onActivityResult. In that
 * case the page of ten holding that row is fetched again, the row is removed, and it may be
 * replaced by the fresh item at the same place. The adapter is given this fragment and
 * mGoodsListBeanShell, the list every response edits in place. The first load runs in initData;
 * onResume only checks the stored user again.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Activity;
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
import com.ralbero.seer.adapter.GoodsNotUseRecyclerViewAdapter;
import com.ralbero.seer.bean.GoodsNotUseBean;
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

public class GoodsNotUseFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * A reference to this fragment, handed to the adapter's constructor; it must be set before
     * initRecyclerView runs.
     */
    private GoodsNotUseFrag mGoodsNotUseFrag;
    private GoodsNotUseRecyclerViewAdapter mGoodsNotUseRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsNotUseBean mGoodsNotUseBean;
    private List<GoodsNotUseBean.ListBean> mGoodsListBean;
    /**
     * The list the adapter shows; its indexes are the positions that onActivityResult passes to
     * requestData.
     */
    private List<GoodsNotUseBean.ListBean> mGoodsListBeanShell = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * The page for -1 requests only; a position request works out its own page and never changes
     * this value.
     */
    private int mPage = 1;

    /**
     * The only request code that onActivityResult acts on.
     */
    private static final int REQUEST_CODE_USE_GOODS = 1000;

    /**
     * The type from the latest result; the response callback reads it to decide whether the used
     * row is put back.
     */
    private String mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null == mUserInfoBean || null == mUserInfoBean.getToken()) {
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            context.finish();
        }
        // Must run before initRecyclerView, because the adapter is built with this reference.
        mGoodsNotUseFrag = this;
        initRecyclerView(mContentLayout.getRecyclerView());
        // -1 selects a normal paged load of mPage, which is 1 here.
        requestData(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only checks the login here; the list is reloaded by refresh, load more and use results,
        // not on every resume.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null == mUserInfoBean || null == mUserInfoBean.getToken()) {
            toastShort("登录超时，请重新登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            context.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_USE_GOODS == requestCode && Activity.RESULT_OK == resultCode) {
            // A result with no position extra gives -1, which makes requestData do a normal paged
            // load instead of a row reload.
            int position = data.getIntExtra("position", -1);
            mType = data.getStringExtra("type");
            requestData(position);
        }
    }

    public void requestData(final int position) {
        // With no stored user there is no token to send, so no request is made.
        if (null == mUserInfoBean) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (-1 == position) {
            map.put("page_index", mPage);
        } else {
            // Maps a list position to its page of ten: 0 to 9 give page 1, 10 to 19 page 2.
            int pageIndex = position / 10 + 1;
            map.put("page_index", 0 == pageIndex ? 1 : pageIndex);
        }
        map.put("page_size", "10");
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djmygoods/use/product")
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
                        if (-1 == position && mPage > 1) mPage--;
                        if (mGoodsListBeanShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            // Passes a total one above the current page, so the list still treats
                            // one more page as available.
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Stored in a field so the code and the page count can be read below.
                        mGoodsNotUseBean = new Gson().fromJson(response, GoodsNotUseBean.class);
                        if (null == mGoodsNotUseBean) {
                            return;
                        }
                        if (0 == mGoodsNotUseBean.getCode()) {
                            mGoodsListBean = mGoodsNotUseBean.getList();
                            // An empty page after a use means the used row was the last of its page:
                            // it is removed, and the empty view shows only when no rows are left.
                            if (null == mGoodsListBean || 0 >= mGoodsListBean.size()) {
                                // Removes the used row only when the position is still inside the
                                // list; the empty view is shown only when no rows are left.
                                if (-1 != position && position < mGoodsListBeanShell.size()) {
                                    mGoodsListBeanShell.remove(position);
                                    mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                                    if (!mGoodsListBeanShell.isEmpty()) return;
                                }
                                mContentLayout.showEmpty();
                                return;
                            }
                            /**
                             * 删除或添加元素
                             */
                            if (-1 == position) {
                                if (1 == mPage) {
                                    mGoodsListBeanShell.clear();
                                }
                                mGoodsListBeanShell.addAll(mGoodsListBean);
                            } else {
                                // The row is read before it is removed, because its amount decides
                                // below whether it is put back.
                                GoodsNotUseBean.ListBean listBean = mGoodsListBeanShell.get(position);
                                if (null == listBean) {
                                    return;
                                }
                                /**
                                 * 先移除该条目；
                                 * 不是虚拟或实物商品且数量大于 1 个的话，就用最新数据替换
                                 */
                                mGoodsListBeanShell.remove(position);
                                // For virtual or physical types the row just stays removed. For
                                // other types a row whose amount was above 1 is replaced by the
                                // fresh item at position % 10. For example, position 13 fetches
                                // page 2, so item 3 of that page goes back at index 13.
                                if (!"virtual".equals(mType) && !"physical".equals(mType)) {
                                    // Only when the fetched page still has an item at position % 10.
                                    if (1 < listBean.getAmount() && position % 10 < mGoodsListBean.size()) {
                                        mGoodsListBeanShell.add(position, mGoodsListBean.get(position % 10));
                                    }
                                }
                            }
                            // Reports the current page and the response's total page count, on row
                            // reloads as well as paged loads.
                            mContentLayout.getRecyclerView().setPage(mPage, mGoodsNotUseBean.getPages());
                            mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(mGoodsNotUseBean.getMsg());
                            // A 401 clears the stored user, then opens login with CLEAR_TOP and
                            // finishes the host activity.
                            if (401 == mGoodsNotUseBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            } else if (-8001 == mGoodsNotUseBean.getCode()) {
                                mGoodsListBeanShell.clear();
                                mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                                mContentLayout.showEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        // Refresh is on; a pull resets mPage to 1 and does a paged load.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (null == mGoodsNotUseRecyclerViewAdapter) {
            mGoodsNotUseRecyclerViewAdapter = new GoodsNotUseRecyclerViewAdapter(context, mGoodsNotUseFrag, mGoodsListBeanShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mGoodsNotUseRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.black_blue_111829, R.dimen.divider_height);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData(-1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is raised before the request; onError lowers it again if the paged load
                // fails.
                ++mPage;
                requestData(-1);
            }
        });
        // Uses the list's built-in load-more footer.
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
        // The loading view is shown from setup until the first response or error changes the
        // layout.
        mContentLayout.showLoading();
    }

    /**
     * Supplies the layout resource that holds the contentLayout view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_good_not_use;
    }
}
