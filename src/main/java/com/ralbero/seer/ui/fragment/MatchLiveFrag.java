/*
 * Shows a category's match list and keeps it current. initData builds the list and loads it once
 * over HTTP. Between onResume and onPause a long connection is open, and a Handler asks it for
 * fresh data on a timer. The HTTP reply and pushed messages both land in mShowMatchVos and are
 * copied into mShowMatchVosShell, the list the adapter was built on, before the adapter redraws.
 * Scrolling sets the date header from the first visible row, and the arrows and date picker jump
 * to the first row of a nearby or chosen date.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.MatchScheduleRecyclerViewAdapter;
import com.ralbero.seer.adapter.MatchTimePickerRecyclerViewAdapter;
import com.ralbero.seer.bean.MatchInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.utils.DensityUtil;
import com.ralbero.seer.utils.MathUtils;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.ralbero.seer.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @Description: 文字直播 心跳模式
 */
public class MatchLiveFrag extends XFragment implements ServerConnection.ServerListener {

    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Category sent with every request; requestData falls back to this same default when it has
     * been set empty.
     */
    private String mCategoryId = "3280";

    /**
     * Latest list from the server; the scroll header and the arrow navigation index into it by
     * adapter position.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVos = new ArrayList<>();
    /**
     * List object handed to the adapter once in initRecyclerView; it is cleared and refilled in
     * place so the adapter keeps reading the same instance.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosShell = new ArrayList<>();
    private RecyclerView.Adapter mMatchLiveRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Dialog mMatchTimePickerDialog;
    private MatchTimePickerRecyclerViewAdapter mMatchTimePickerRecyclerViewAdapter;
    private ServerConnection mServerConnection;
    /**
     * Holds the single date-group map; the picker adapter receives it wrapped in this list.
     */
    private List<Map<Integer, Integer>> mMatchTimeDialogList;
    /**
     * Maps a date-group index (0, 1, 2…) to the position of that date's first match in
     * mShowMatchVosShell; rebuilt each time the picker is created.
     */
    private Map<Integer, Integer> mMatchTimeDialogMap;
    private String mMatchStartTime;
    private String mMatchTime;
    private String mPreviousMatchStartTime;
    private String mPreviousDate;

    /**
     * Day timestamp of the first visible row, the reference date for the previous and next arrows.
     */
    private long mCurrentTimeStamp;

    /**
     * Bound to the looper of the thread that creates the fragment, so the polling runnable runs
     * there.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here and later used by onResume, onPause and the polling runnable.
        mServerConnection= new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        // Added after initRecyclerView has set mLinearLayoutManager, which onScrolled reads.
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public void onStatusChange(final ServerConnection.ConnectionStatus status) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first poll is sent 10 s after resuming; the runnable then reschedules itself every
        // 30 s.
        mServerConnection.connect(this);//开始心跳
        mHandler.postDelayed(runnable, 10 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect();
        // A null token removes every pending callback on this handler, which ends the polling loop
        // so nothing is sent while disconnected.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewMessage(String message) {//接收消息
        // Each pushed frame is parsed as MatchInfoBean: a msg of "000" is a heartbeat, code 0
        // carries data, and any other code is dropped with no message.
        XLog.json(message);
        MatchInfoBean matchInfoBean = new Gson().fromJson(message, MatchInfoBean.class);
        if ("000".equals(matchInfoBean.getMsg())) {//判断是否为心跳
            return;
        }
        else if ((matchInfoBean.getCode() == 0)) {
            // A null list keeps the previous contents, and the list the navigation reads. An empty
            // list clears the shown rows.
            if (matchInfoBean.getShowMatchVos() == null) return;
            // The reference is replaced, then its rows are copied into the adapter's list so the
            // adapter shows them.
            mShowMatchVos = matchInfoBean.getShowMatchVos();
            mShowMatchVosShell.clear();
            mShowMatchVosShell.addAll(mShowMatchVos);

            if (mMatchLiveRecyclerViewAdapter == null) return;
            mMatchLiveRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    // 定时通过长连接请求最新数据
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The body is built by concatenation, so with status "1" and category 3280 it reads
            // {"matchStatus":1,"categoryId":3280}, both values unquoted; the HTTP request instead
            // sends them as quoted strings through Gson.
            mServerConnection.sendMessage("{\"matchStatus\":" + getMatchStatus() + ",\"categoryId\":" + mCategoryId + "}");
            Log.d("TAG", "run === we are running!");
            // Rescheduling itself keeps this running until onPause clears the handler.
            mHandler.postDelayed(this, 30 * 1000);
        }
    };

    private void initListener(XRecyclerView xRecyclerView) {
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows there is no date to show; otherwise the first visible row's start
                // time sets the header.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 0) return;

                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                // The first 10 characters are taken as the date, so start times must begin with a
                // yyyy-MM-dd date, the format the navigation also parses.
                mMatchTime = mMatchStartTime.substring(0, 10);
                mTvMatchTime.setText(mMatchTime);
            }
        });
    }

    private void initRecyclerView(XRecyclerView xRecyclerView) {
        // Pull-to-refresh re-runs requestData; load-more is left empty, so the list is never
        // paged.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // The adapter is created once and bound to mShowMatchVosShell, which is why that list is
        // only ever cleared and refilled.
        if (mMatchLiveRecyclerViewAdapter == null) {
            mMatchLiveRecyclerViewAdapter = createAdapter(mShowMatchVosShell);
        }

        mLinearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setAdapter(mMatchLiveRecyclerViewAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
            }
        });

        // Loading and empty views are registered here so requestMatchInfo can switch the layout to
        // them.
        mContentLayout.loadingView(new LoadingView(context));

        mContentLayout.emptyView(new EmptyView(context));
    }

    /**
     * 本页比赛的状态：0 未开始，1 进行中，2 已结束
     */
    protected String getMatchStatus() {
        // Sent as matchStatus in both the HTTP body and the polling message; subclasses override
        // it for another status.
        return "1";
    }

    /**
     * 列表的适配器；赛程与进行中的比赛共用赛程的条目
     */
    protected RecyclerView.Adapter createAdapter(List<MatchInfoBean.ShowMatchVosBean> list) {
        return new MatchScheduleRecyclerViewAdapter(context, list);
    }

    /**
     * Switching category reloads over HTTP at once; the polling runnable picks up the new id on
     * its next run.
     */
    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        requestData();
    }

    private void requestData() {
        if (TextUtils.isEmpty(mCategoryId)) {
            mCategoryId = "3280";
        }
        requestMatchInfo(mCategoryId);
    }

    /**
     * Posts status and category as a JSON body. On code 0 with rows it refills the adapter's list;
     * on code 0 with no rows it shows the empty view; on any other code it toasts the server
     * message.
     */
    private void requestMatchInfo(String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("matchStatus", getMatchStatus());
        map.put("categoryId", categoryId);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/match/selectShowMatch")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the shown list keeps its previous
                        // rows.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);

                        if (matchInfoBean.getCode() == 0) {
                            mShowMatchVos = matchInfoBean.getShowMatchVos();

                            // An empty or missing result leaves mShowMatchVosShell untouched and
                            // only switches the content layout to its empty view.
                            if (mShowMatchVos == null || mShowMatchVos.size() <= 0) {
                                // unbind sets mContentLayout to null, so a reply that arrives
                                // after the views are gone returns here.
                                if (mContentLayout == null) {
                                    return;
                                }
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();
                                return;
                            }

                            mShowMatchVosShell.clear();
                            mShowMatchVosShell.addAll(mShowMatchVos);

                            if (mMatchLiveRecyclerViewAdapter == null) return;
                            mMatchLiveRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(matchInfoBean.getMsg());
                            // A 401 also clears the stored user and opens the login screen, after
                            // the toast has shown the server's message.
                            if (401 == matchInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_live;
    }

    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_match_time:
                showMatchTimePickerDialog();
                break;
            case R.id.iv_previous:
                // Needs at least two rows, and stops when row 0 is already at the top, since there
                // is no earlier row to move to.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1) return;
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) return;
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                // Finds the first row sharing the visible row's date, takes the row before it (the
                // last match of the previous date), then scrolls to the first row of that date.
                // Example: dates A,A,B,B,C with row 3 visible: B first matches at 2, row 1 is A, A
                // first appears at 0, so it scrolls to 0.
                for (int i = 1; i < mShowMatchVos.size(); i++) {
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(i).getMatchStartTime().substring(0, 10), "yyyy-MM-dd") == mCurrentTimeStamp) {
                        mPreviousMatchStartTime = mShowMatchVos.get(i - 1).getMatchStartTime();
                        mPreviousDate = mPreviousMatchStartTime.substring(0, 10);
                        long previousTimeStamp = MathUtils.dateToTimeStamp(mPreviousDate, "yyyy-MM-dd");
                        for (int j = 0; j < mShowMatchVos.size(); j++) {
                            if (previousTimeStamp == MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10), "yyyy-MM-dd")) {
                                mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                                return;
                            }
                        }
                    }
                }
                break;
            case R.id.iv_next:
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1) return;
                if (mShowMatchVos.size() - 1 == mLinearLayoutManager.findFirstVisibleItemPosition()) return;
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                // Scrolls to the first row dated later than the visible row; e.g. dates A,A,B,C
                // with row 0 visible goes to row 2. If no later date exists, nothing moves.
                for (int j = 0; j < mShowMatchVos.size(); j++) {
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10), "yyyy-MM-dd") > mCurrentTimeStamp) {
                        mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showMatchTimePickerDialog() {

        // A new bottom-anchored dialog is built on each tap; Dialog runs onCreate on the first
        // show, so the date groups are computed from the list as it is at that moment.
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);

                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                            mMatchTimePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");

                XRecyclerView xRecyclerView = contentView.findViewById(R.id.xrlv_picker);
                initDialogRecyclerViewAdapter(xRecyclerView);
                setContentView(contentView);
                // Reads the outer field, which is already assigned because onCreate only runs once
                // show is called.
                Window dialogWindow = mMatchTimePickerDialog.getWindow();

                dialogWindow.setGravity(Gravity.BOTTOM);

                // 16dp padding on the top and sides and 34dp at the bottom, with the window
                // stretched to full width below.
                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 34));
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;//设置Dialog距离底部的距离
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;

                dialogWindow.setAttributes(lp);
            }
        };

        if (mMatchTimePickerDialog != null && !mMatchTimePickerDialog.isShowing()) {
            mMatchTimePickerDialog.show();
        }
    }

    /**
     * Groups mShowMatchVosShell by day, comparing each row only with the one before it, so rows
     * must be ordered by start time for each date to form a single group.
     */
    private void initDialogRecyclerViewAdapter(XRecyclerView xrecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xrecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mShowMatchVosShell == null) return;

        mMatchTimeDialogList = new ArrayList<>();
        mMatchTimeDialogMap = new HashMap<>();
        // 记录每个日期分组第一场比赛的位置
        if (mShowMatchVosShell.size() == 1) {
            mMatchTimeDialogMap.put(0, 0);
        } else {
            mMatchTimeDialogMap.put(0, 0);
            int j = 0;
            // Example: dates A,A,B,C,C give {0→0, 1→2, 2→3}; each change of date adds the next
            // group index pointing at that row.
            for (int i = 1; i < mShowMatchVosShell.size(); i++) {
                if ((MathUtils.dateToTimeStamp(mShowMatchVosShell.get(i).getMatchStartTime()
                        .substring(0, 10), "yyyy-MM-dd"))
                        == (MathUtils.dateToTimeStamp(mShowMatchVosShell.get(i - 1).getMatchStartTime()
                        .substring(0, 10), "yyyy-MM-dd"))) {
                } else {
                    mMatchTimeDialogMap.put(++j, i);
                }
            }
        }
        mMatchTimeDialogList.add(mMatchTimeDialogMap);
        mMatchTimePickerRecyclerViewAdapter = new MatchTimePickerRecyclerViewAdapter(context, mMatchTimeDialogList, mShowMatchVosShell);
        xrecyclerView.setAdapter(mMatchTimePickerRecyclerViewAdapter);

        mMatchTimePickerRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                    mMatchTimePickerDialog.dismiss();
                }
                // The picker position is a group index; the map turns it into the row that is
                // scrolled to the top of the main list.
                mLinearLayoutManager.scrollToPositionWithOffset(mMatchTimeDialogMap.get(position), 0);
                XLog.d("position === " + position + "/// mMatchTimeDialogMap.get(position) === " + mMatchTimeDialogMap.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

}
