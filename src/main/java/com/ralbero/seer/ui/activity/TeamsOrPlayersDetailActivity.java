/*
 * Detail screen for a team or a player within one tournament. initData reads the league, type,
 * tournament id and team id from the launching intent, then sends two independent JSON POST
 * requests: one for the detail and one for the tournament list. The detail response fills the
 * name, picture and six parameter rows. The list response is stored in mTournamentListShell, with
 * the current tournament ticked. Tapping the tournament name opens a picker over that list, and
 * choosing an entry changes mTournamentId, re-ticks the list and requests the detail again.
 */
package com.ralbero.seer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.TournamentListPickerRecyclerViewAdapter;
import com.ralbero.seer.bean.TeamsOrPlayersDetailBean;
import com.ralbero.seer.bean.TournamentListBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.dialog.GetDialog;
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
 * 战队或选手详情：一项赛事中的六项数据，可切换赛事
 */
public class TeamsOrPlayersDetailActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_team_palyer_pic)
    ImageView mIvTeamPlayerPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_tournament_name)
    RelativeLayout mRlTournamentName;
    @BindView(R.id.tv_tournament_name)
    TextView mTvTournamentName;
    @BindView(R.id.iv_tournament_name)
    ImageView mIvTournamentName;
    @BindView(R.id.tv_parameter_name_1)
    TextView mTvParameterName1;
    @BindView(R.id.tv_parameter_1)
    TextView mTvParameter1;
    @BindView(R.id.tv_parameter_name_2)
    TextView mTvParameterName2;
    @BindView(R.id.tv_parameter_2)
    TextView mTvParameter2;
    @BindView(R.id.tv_parameter_name_3)
    TextView mTvParameterName3;
    @BindView(R.id.tv_parameter_3)
    TextView mTvParameter3;
    @BindView(R.id.tv_parameter_name_4)
    TextView mTvParameterName4;
    @BindView(R.id.tv_parameter_4)
    TextView mTvParameter4;
    @BindView(R.id.tv_parameter_name_5)
    TextView mTvParameterName5;
    @BindView(R.id.tv_parameter_5)
    TextView mTvParameter5;
    @BindView(R.id.tv_parameter_name_6)
    TextView mTvParameterName6;
    @BindView(R.id.tv_parameter_6)
    TextView mTvParameter6;

    /**
     * League id from the intent, sent as "legueId" in both request bodies.
     */
    private String mLegueId;
    /**
     * "teams" selects the team title and any other value selects the player title; the value is
     * sent to the server unchanged.
     */
    private String mType;
    /**
     * Tournament whose data is shown. It is 0 when the intent lacks the extra, and the picker
     * replaces it.
     */
    private long mTournamentId;
    /**
     * Team id from the intent, defaulting to 0, and sent only with the detail request.
     */
    private long mTeamId;
    /**
     * Final list shared with the picker adapter. It is cleared and refilled in place, so an
     * adapter built from it sees later updates to the same instance.
     */
    private final List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentListShell = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_teams_or_players_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLegueId = intent.getStringExtra("legueId");
        mType = intent.getStringExtra("type");
        mTournamentId = intent.getLongExtra("tournamentId", 0);
        mTeamId = intent.getLongExtra("teamId", 0);
        mTvTitle.setText("teams".equals(mType) ? "战队详情" : "选手详情");
        // The name passed in the intent shows until the detail response overwrites it.
        mTvTournamentName.setText(intent.getStringExtra("tournamentName"));
        // The two requests are not ordered relative to each other; the ticks depend only on
        // mTournamentId, not on which response arrives first.
        requestData();
        requestTournamentList();
    }

    @OnClick({R.id.iv_back, R.id.rl_tournament_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tournament_name:
                showTournamentPicker();
                break;
        }
    }

    private void requestData() {
        // Values are stored as Object so Gson writes the ids as JSON numbers; for example,
        // tournamentId 5 becomes 5, not "5".
        Map<String, Object> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("tournamentId", mTournamentId);
        map.put("type", mType);
        map.put("teamId", mTeamId);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + AppUtils.API_TEAMS_OR_PLAYERS_DETAILS)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the views keep what they already showed.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TeamsOrPlayersDetailBean detailBean = new Gson().fromJson(response, TeamsOrPlayersDetailBean.class);
                        // Gson yields null for an empty body, and in that case nothing is updated.
                        if (detailBean == null) return;
                        // A nonzero code means the server refused; its message is shown as a toast
                        // and the views stay unchanged.
                        if (detailBean.getCode() != 0) {
                            toastShort(detailBean.getMsg());
                            return;
                        }
                        TeamsOrPlayersDetailBean.DetailBean detail = detailBean.getDetail();
                        mTvName.setText(detail.getName());
                        mTvTournamentName.setText(detail.getTournamentName());
                        Glide.with(context).load(detail.getPicUrl()).placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).into(mIvTeamPlayerPic);
                        // Parallel arrays, so row i's label and row i's value come from the same
                        // parameter entry.
                        TextView[] names = {mTvParameterName1, mTvParameterName2, mTvParameterName3, mTvParameterName4, mTvParameterName5, mTvParameterName6};
                        TextView[] values = {mTvParameter1, mTvParameter2, mTvParameter3, mTvParameter4, mTvParameter5, mTvParameter6};
                        List<TeamsOrPlayersDetailBean.DetailBean.ParameterBean> parameters = detail.getParameterList();
                        // All six rows are written every time. With four parameters, rows 0 to 3
                        // get text and rows 4 and 5 are blanked, which also clears leftovers from
                        // a previously shown tournament; entries beyond six are ignored.
                        for (int i = 0; i < names.length; i++) {
                            names[i].setText(i < parameters.size() ? parameters.get(i).getParameter() : "");
                            values[i].setText(i < parameters.size() ? parameters.get(i).getValue() : "");
                        }
                    }
                });
    }

    private void requestTournamentList() {
        // A string-only map, since this body carries just the league id and type.
        Map<String, String> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("type", mType);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + AppUtils.API_TOURNAMENT_LIST)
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
                        TournamentListBean tournamentListBean = new Gson().fromJson(response, TournamentListBean.class);
                        // On a null body or a nonzero code, the previously loaded list is kept as
                        // it was.
                        if (tournamentListBean == null || tournamentListBean.getCode() != 0) return;
                        // Clearing before adding keeps each server entry once, even if this
                        // response arrives more than once.
                        mTournamentListShell.clear();
                        mTournamentListShell.addAll(tournamentListBean.getDjStatisticsTournamentVos());
                        // Ticks the entry that matches the current tournament so the picker shows
                        // it as selected; with id 0 from a missing extra, only an entry whose id
                        // is 0 is ticked.
                        for (TournamentListBean.DjStatisticsTournamentVosBean tournament : mTournamentListShell) {
                            tournament.setTick(tournament.getTournamentId() == mTournamentId);
                        }
                    }
                });
    }

    private void showTournamentPicker() {
        // A new adapter and dialog are built on every tap; if the list has not arrived yet, the
        // picker opens empty.
        TournamentListPickerRecyclerViewAdapter adapter = new TournamentListPickerRecyclerViewAdapter(context, mTournamentListShell);
        final Dialog dialog = new GetDialog().getPickerDialog(context, getString(R.string.select_event), adapter);
        adapter.setOnItemClickLitener(new TournamentListPickerRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // The dialog closes before the reload starts, so the old figures stay visible
                // until the new response replaces them.
                dialog.dismiss();
                // The position indexes the same list the adapter was built on, so it maps directly
                // to the chosen tournament.
                mTournamentId = mTournamentListShell.get(position).getTournamentId();
                // Re-ticking moves the mark to the new choice, so the next time the picker opens
                // it shows that tournament selected.
                for (TournamentListBean.DjStatisticsTournamentVosBean tournament : mTournamentListShell) {
                    tournament.setTick(tournament.getTournamentId() == mTournamentId);
                }
                // Only the detail is requested again; the tournament list does not depend on which
                // tournament is selected.
                requestData();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        dialog.show();
    }
}
