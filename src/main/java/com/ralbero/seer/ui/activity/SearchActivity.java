/*
 * Searches teams or players by name within one league and lists the matches. The league id and the
 * "teams"-or-other type come from the intent. They go into the search request and into the intent
 * that opens a result's detail screen. Each search replaces the result list held by the adapter
 * and shows the empty view when nothing matches.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.DataTeamInfoRecyclerViewAdapter;
import com.ralbero.seer.bean.TournamentInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 按名称搜索战队或选手，点击结果查看详情
 */
public class SearchActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Both come from the intent and are sent unchanged with every search and detail request.
     */
    private String mLegueId;
    /**
     * "teams" selects the team hint; any other value gets the player hint.
     */
    private String mType;
    /**
     * The adapter holds this same list, so search clears and refills it in place.
     */
    private final List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mResultShell = new ArrayList<>();
    private DataTeamInfoRecyclerViewAdapter mDataTeamInfoRecyclerViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLegueId = getIntent().getStringExtra("legueId");
        mType = getIntent().getStringExtra("type");
        mEtSearch.setHint("teams".equals(mType) ? "输入战队名称" : "输入选手名称");
        // Pull-to-refresh is off; results change only through the search button.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        mDataTeamInfoRecyclerViewAdapter = new DataTeamInfoRecyclerViewAdapter(context, mResultShell);
        mContentLayout.getRecyclerView().verticalLayoutManager(context).setAdapter(mDataTeamInfoRecyclerViewAdapter);
        mContentLayout.emptyView(new EmptyView(context));
        mDataTeamInfoRecyclerViewAdapter.setOnItemClickListener(new DataTeamInfoRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's id is sent as "teamId" for both teams and players, together
                // with the same league and type.
                Intent intent = new Intent(context, TeamsOrPlayersDetailActivity.class);
                intent.putExtra("legueId", mLegueId);
                intent.putExtra("type", mType);
                intent.putExtra("teamId", mResultShell.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed, so a blank or space-only entry shows a prompt instead of searching.
                String name = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    toastShort("请输入搜索内容");
                } else {
                    search(name);
                }
                break;
        }
    }

    /**
     * Posts legueId, type and name as a JSON body, with no token header.
     */
    private void search(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("type", mType);
        map.put("name", name);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + AppUtils.API_SEARCH_TEAM_AND_PLAYER)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TournamentInfoBean resultBean = new Gson().fromJson(response, TournamentInfoBean.class);
                        if (resultBean == null) return;
                        // A non-zero code shows the server message and leaves the current results
                        // unchanged.
                        if (resultBean.getCode() != 0) {
                            toastShort(resultBean.getMsg());
                            return;
                        }
                        // The old results are cleared before the new ones are added, so a search
                        // with no matches empties the list.
                        mResultShell.clear();
                        if (!resultBean.getDjStatisticsDataVoList().isEmpty()) {
                            // Only the first statistics group's team-or-player entries are shown.
                            // For example, a response with two groups lists only the first group's
                            // entries.
                            mResultShell.addAll(resultBean.getDjStatisticsDataVoList().get(0).getDjStatisticsTeamOrPlayersVo());
                        }
                        mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                        // The empty view appears only when this search returned no entries.
                        if (mResultShell.isEmpty()) mContentLayout.showEmpty();
                    }
                });
    }
}
