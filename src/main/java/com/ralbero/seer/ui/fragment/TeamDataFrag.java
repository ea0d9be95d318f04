/*
 * Shows an esports statistics screen where the user picks a league (one of two fixed ids), a
 * tournament, and teams or players, then sees a parameter column beside a ranked list of rows for
 * the selected parameter. Data arrives through two chained JSON POST calls. getTournamentList
 * fetches the tournaments and, on success, selects the first one and calls getTournamentInfo,
 * which fetches one block per parameter, each with its own rows. Both list adapters are built once
 * in initData over the Shell lists, and every later change clears and refills those lists in place
 * before notifying the adapter. The league tabs, the teams/players sheet and the tournament sheet
 * change mLegueId, mType or mTournamentId and rerun the chain from the step that needs it, while
 * the sort control only reverses the rows already shown.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.DataParameterRecyclerViewAdapter;
import com.ralbero.seer.adapter.DataTeamInfoRecyclerViewAdapter;
import com.ralbero.seer.adapter.TournamentListPickerRecyclerViewAdapter;
import com.ralbero.seer.bean.TournamentInfoBean;
import com.ralbero.seer.bean.TournamentListBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.EmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.TeamsOrPlayersDetailActivity;
import com.ralbero.seer.utils.DensityUtil;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fragment whose state lives in fields shared by the OkHttpUtils response callbacks, the click
 * handlers and the two bottom-sheet dialogs, which read and overwrite the same league, type and
 * tournament fields.
 */
public class TeamDataFrag extends XFragment {

    /**
     * Parameter column, set up in initParameterRecyclerView; its positions match the blocks of the
     * info response.
     */
    @BindView(R.id.xrlv_team_data)
    XRecyclerView mXrlvTeamData;
    /**
     * Wraps the row list and switches between its loading, empty and content states.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.iv_lol)
    ImageView mIvLol;
    @BindView(R.id.tv_lol)
    TextView mTvLol;
    @BindView(R.id.rl_lol)
    RelativeLayout mRlLol;
    @BindView(R.id.iv_dota2)
    ImageView mIvDota2;
    @BindView(R.id.tv_dota2)
    TextView mTvDota2;
    @BindView(R.id.rl_dota2)
    RelativeLayout mRlDota2;
    /**
     * Opens the tournament picker sheet; mTvMatchName below shows the chosen tournament's name.
     */
    @BindView(R.id.rl_match_name)
    RelativeLayout mRlMatchName;
    @BindView(R.id.tv_match_name)
    TextView mTvMatchName;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    /**
     * Arrow for the sort control; it is reset to the inverted triangle whenever the row list is
     * replaced.
     */
    @BindView(R.id.iv_averaging_struck)
    ImageView mIvAveragingStruck;
    @BindView(R.id.tv_averaging_struck)
    TextView mTvAveragingStruck;
    @BindView(R.id.rl_averaging_struck)
    RelativeLayout mRlAveragingStruck;
    /**
     * Opens the teams/players sheet; mTvName and mTvTeamType show the labels for the current type.
     */
    @BindView(R.id.rl_team_type)
    RelativeLayout mRlTeamType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_team_type)
    TextView mTvTeamType;
    /**
     * Both bottom sheets share this one dialog field. Each show method replaces it with a new
     * Dialog, and every dismiss path first checks that it is non-null and showing.
     */
    private Dialog mTournamentListPickerDialog;
    private TournamentListPickerRecyclerViewAdapter mTournamentListRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TeamDataFrag mTeamDataFrag;
    private TournamentListBean mTournamentListBean;
    /**
     * Tournament list taken as-is from the latest successful list response; it is reassigned, not
     * refilled.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentList = new ArrayList<>();
    /**
     * Tournament list handed to the picker adapter. It is cleared and refilled in place, and the
     * tick flag on its items marks the current tournament.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentListShell = new ArrayList<>();
    private TournamentInfoBean mTournamentInfoBean;
    /**
     * Rows for the currently selected parameter as they came from the response; they are copied
     * into the shell list below before they are displayed.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mTournamentInfoListBean = new ArrayList<>();
    /**
     * Rows shown by DataTeamInfoRecyclerViewAdapter, which is given this list in initRecyclerView.
     * It is only cleared, refilled or reversed in place, and row clicks read their positions from
     * it.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mTournamentInfoListBeanShell = new ArrayList<>();
    /**
     * One block per parameter from the info response, each carrying its own row list; it stays
     * null until the first successful info call.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mTournamentInfoAndParametersList;
    /**
     * Rebuilt on each info response with one bean per block, holding only the parameter name and a
     * selected flag.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterList = new ArrayList<>();
    /**
     * Parameter list handed to DataParameterRecyclerViewAdapter. It is refilled in place from
     * mParameterList, and parameter clicks toggle the selected flag on its items.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterListShell = new ArrayList<>();
    private DataParameterRecyclerViewAdapter mDataParameterRecyclerViewAdapter;
    private DataTeamInfoRecyclerViewAdapter mDataTeamInfoRecyclerViewAdapter;

    /**
     * League id sent with both requests. The default equals the value the rl_dota2 tab sets, and
     * the rl_lol tab sets "3280".
     */
    public String mLegueId = "3296";
    /**
     * Selected tournament id. 0 means none, and the picker sets it back to 0 when the chosen entry
     * has no id.
     */
    private long mTournamentId = 0L;
    /**
     * Either "teams" or "players", and only the type sheet changes it; it is sent with both
     * requests and passed on to the detail screen.
     */
    public String mType = "teams";
    /**
     * Name of the selected tournament, shown in mTvMatchName and passed to the detail screen.
     */
    private String mTournamentName = "";

    @Override
    public int getLayoutId() {
        return R.layout.frag_team_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTeamDataFrag = this;
        // Both adapters are created here, before requestData starts the request chain whose
        // callbacks notify them.
        initParameterRecyclerView(mXrlvTeamData);
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        // Sets the team labels, which match the default mType.
        initView();
    }

    private void initView() {
        mTvName.setText("战队");
        mTvTeamType.setText("战队榜");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts the whole chain for the current league and type, so the tournament choice falls
     * back to the first entry returned.
     */
    public void requestData() {
        getTournamentList();
    }

    /**
     * Fetches tournaments for mLegueId and mType. On code 0 it refills the picker's list, selects
     * the first entry (tick, label and id) and chains into getTournamentInfo. Any other code only
     * shows the server message, and a transport error is only logged, so the screen keeps its
     * previous content.
     */
    private void getTournamentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("legueId", mLegueId);
        params.put("type", mType);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/statistics/selectStatisticsTournament")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mTournamentListBean = new Gson().fromJson(response, TournamentListBean.class);
                        if (mTournamentListBean == null) {
                            return;
                        }
                        if (mTournamentListBean.getCode() == 0) {
                            mTournamentList = mTournamentListBean.getDjStatisticsTournamentVos();
                            mTournamentListShell.clear();
                            mTournamentListShell.addAll(mTournamentList);
                            // An empty list stops the chain here, so the match label,
                            // mTournamentId and the shown rows keep their previous values.
                            if (mTournamentListShell == null || mTournamentListShell.size() <= 0) {
                                return;
                            }
                            TournamentListBean.DjStatisticsTournamentVosBean tournamentVosBean = mTournamentListShell.get(0);
                            if (tournamentVosBean == null) {
                                return;
                            }
                            mTournamentName = tournamentVosBean.getTournamentName();
                            // An empty name leaves the label showing the previous text, but the id
                            // below is still updated.
                            if (!TextUtils.isEmpty(mTournamentName)) {
                                mTvMatchName.setText(mTournamentName);
                            }
                            // Ticking the first entry marks it as the current one when the
                            // tournament picker is opened.
                            tournamentVosBean.setTick(true);
                            mTournamentId = tournamentVosBean.getTournamentId();
                            // Second step of the chain; it sends the mTournamentId that was just
                            // set.
                            getTournamentInfo();
                        } else {
                            toastShort(mTournamentListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches statistics for mLegueId, mTournamentId and mType. Each element of the result is one
     * parameter with its own rows. The method turns the parameter names into a single-select
     * column with the first one selected, and shows the rows of element 0. A response with code
     * 401 also signs the user out.
     */
    private void getTournamentInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("legueId", mLegueId);
        params.put("tournamentId", mTournamentId);
        params.put("type", mType);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/statistics/selectStatisticsTeamData")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mTournamentInfoBean = new Gson().fromJson(response, TournamentInfoBean.class);
                        if (mTournamentInfoBean == null) {
                            return;
                        }
                        if (mTournamentInfoBean.getCode() == 0) {
                            //获取参数的数据
                            mTournamentInfoAndParametersList = mTournamentInfoBean.getDjStatisticsDataVoList();
                            // An absent or empty result clears the parameter and row lists and
                            // switches the content layout to its empty view.
                            if (mTournamentInfoAndParametersList == null
                                    || mTournamentInfoAndParametersList.size() <= 0) {
                                mParameterListShell.clear();
                                mTournamentInfoListBeanShell.clear();
                                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                                mContentLayout.showEmpty();
                                return;
                            }
                            // All three lists are cleared before refilling. mParameterList is
                            // filled with add(i, ...) in index order, so its positions stay equal
                            // to the indexes of mTournamentInfoAndParametersList.
                            mParameterList.clear();
                            mParameterListShell.clear();
                            mTournamentInfoListBeanShell.clear();
                            for (int i = 0; i < mTournamentInfoAndParametersList.size(); i++) {
                                TournamentInfoBean.DjStatisticsDataVoListBean djStatisticsDataVoListBean
                                        = mTournamentInfoAndParametersList.get(i);
                                if (djStatisticsDataVoListBean == null) {
                                    // Keeps its place with no parameter, so the indexes still
                                    // match mTournamentInfoAndParametersList.
                                    djStatisticsDataVoListBean = new TournamentInfoBean.DjStatisticsDataVoListBean();
                                }
                                String parameter = djStatisticsDataVoListBean.getParameter();
                                // The parameter column gets fresh beans that hold only the name
                                // and the selected flag. The row data stays in
                                // mTournamentInfoAndParametersList, looked up by the same index.
                                TournamentInfoBean.DjStatisticsDataVoListBean selectTeamDataVoBean
                                        = new TournamentInfoBean.DjStatisticsDataVoListBean();
                                selectTeamDataVoBean.setParameter(parameter);
                                // Only the first parameter starts selected, matching the rows
                                // loaded from element 0 below. For three blocks the flags come out
                                // true, false, false.
                                if (i == 0) {
                                    selectTeamDataVoBean.setSelected(true);
                                } else {
                                    selectTeamDataVoBean.setSelected(false);
                                }
                                mParameterList.add(i, selectTeamDataVoBean);
                            }
                            // If element 0 is null, mTournamentInfoListBean keeps the rows it held
                            // before this response, and those are what get shown.
                            if (mTournamentInfoAndParametersList.get(0) != null) {
                                mTournamentInfoListBean = mTournamentInfoAndParametersList.get(0).getDjStatisticsTeamOrPlayersVo();
                            }
                            mParameterListShell.addAll(mParameterList);
                            mTournamentInfoListBeanShell.addAll(mTournamentInfoListBean);
                            mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                            mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            toastShort(mTournamentInfoBean.getMsg());
                            // Code 401 clears the stored user info, opens LoginActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP and finishes the host activity, after the
                            // message toast above.
                            if (mTournamentInfoBean.getCode() == 401) {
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
     * Handles the five header controls. The league tabs and the two sheets lead to new requests,
     * while the sort control only reorders what is already loaded.
     */
    @OnClick({R.id.rl_lol, R.id.rl_dota2, R.id.rl_match_name, R.id.rl_averaging_struck, R.id.rl_team_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_team_type:
                showTeamsAndPlayersListPickerDialog();
                break;
            case R.id.rl_averaging_struck:
                // The arrow is chosen from the order before reversing. If the first row's ranking
                // is "1" the regular triangle is shown; otherwise, or when there are no rows, the
                // inverted one is shown. With ranks 1, 2, 3 displayed, a click shows the regular
                // triangle and leaves 3, 2, 1.
                if (mTournamentInfoListBeanShell.isEmpty() || mTournamentInfoListBeanShell.get(0) == null) {
                    mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                } else {
                    if (mTournamentInfoListBeanShell.get(0).getRanking().equals("1")) {
                        mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_regular_triangle));
                    } else {
                        mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                    }
                }
                // The shell list is reversed in place, so one notify is enough, and the next click
                // brings back the earlier order.
                dataSorting();
                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                break;
            // Each league tab highlights itself, switches mLegueId, resets the sort arrow and
            // refetches from the tournament list, so a tournament of the new league gets chosen;
            // mType is kept.
            case R.id.rl_lol:
                mRlDota2.setBackgroundResource(R.drawable.shape_green_5dp_no_stroke_0fb37b_bg);
                mRlLol.setBackgroundResource(R.drawable.shape_green_5dp_radius_12d592_stroke_4fffc3_bg);
                mLegueId = "3280";
                mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                getTournamentList();
                break;
            case R.id.rl_dota2:
                mRlDota2.setBackgroundResource(R.drawable.shape_green_5dp_radius_12d592_stroke_4fffc3_bg);
                mRlLol.setBackgroundResource(R.drawable.shape_green_5dp_no_stroke_0fb37b_bg);
                mLegueId = "3296";
                mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                getTournamentList();
                break;
            case R.id.rl_match_name:
                showTournamentListPickerDialog();
                break;
            default:
                break;
        }
    }

    // Reverses the list in place
    private void dataSorting() {
        // Each pass moves the last element to position i. For [a, b, c] the passes give [c, a, b],
        // then [c, b, a], and the last pass moves a onto itself. Empty and single-element lists
        // come out unchanged.
        for (int i = 0; i < mTournamentInfoListBeanShell.size(); i++) {
            mTournamentInfoListBeanShell.add(i, mTournamentInfoListBeanShell.get(mTournamentInfoListBeanShell.size() - 1));
            mTournamentInfoListBeanShell.remove(mTournamentInfoListBeanShell.size() - 1);
        }
    }

    /**
     * Bottom sheet for choosing teams or players. A new Dialog is built on each call and stored in
     * the shared field, and its onCreate builds the content when it is first shown.
     */
    private void showTeamsAndPlayersListPickerDialog() {
        mTournamentListPickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {

            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg, null, false);

                contentView.findViewById(R.id.rl_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that NoDoubleClickUtils reports as double clicks are ignored on the
                        // cancel button.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                            mTournamentListPickerDialog.dismiss();
                        }
                    }
                });

                contentView.findViewById(R.id.tv_teams).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                            mTournamentListPickerDialog.dismiss();
                        }
                        // Choosing a type restarts the chain from the tournament list, because
                        // tournaments are fetched per type. It also switches the column and header
                        // labels to the team texts.
                        mType = "teams";
                        mTvName.setText("战队");
                        mTvTeamType.setText("战队榜");
                        getTournamentList();
                    }
                });

                contentView.findViewById(R.id.tv_players).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                            mTournamentListPickerDialog.dismiss();
                        }
                        mType = "players";
                        mTvName.setText("选手");
                        mTvTeamType.setText("选手榜");
                        getTournamentList();
                    }
                });

                setContentView(contentView);
                // After setContentView, the window is pinned to the bottom edge at full width with
                // no vertical offset.
                Window dialogWindow = mTournamentListPickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        };
        // The check runs against the dialog that was just created, so the sheet opens on every
        // call.
        if (mTournamentListPickerDialog != null && !mTournamentListPickerDialog.isShowing()) {
            mTournamentListPickerDialog.show();
        }
    }

    /**
     * Bottom sheet listing the tournaments for the current league and type. Like the type sheet,
     * it is rebuilt on each call and reuses the shared dialog field.
     */
    private void showTournamentListPickerDialog() {
        mTournamentListPickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {

            LinearLayout layout;

            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_tick_picker, null, false);

                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                            mTournamentListPickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText(R.string.select_event);
                XRecyclerView xRecyclerView = contentView.findViewById(R.id.xrlv_picker);
                // The picker adapter is created here over mTournamentListShell, so each opening
                // shows the latest tournament list and tick flags.
                initTournamentListRecyclerViewAdapter(xRecyclerView);

                setContentView(contentView);
                Window dialogWindow = mTournamentListPickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);

                // Adds a 50dp top padding to the window's decor view, converted to pixels for the
                // device; the other sides get 0dp, which converts to 0.
                int dp_50 = DensityUtil.dip2px(context, 50);
                int dp_0 = DensityUtil.dip2px(context, 0);
                dialogWindow.getDecorView().setPadding(dp_0, dp_50, dp_0, dp_0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        };
        if (mTournamentListPickerDialog != null && !mTournamentListPickerDialog.isShowing()) {
            mTournamentListPickerDialog.show();
        }
    }

    /**
     * The parameter column. Row position i here matches element i of
     * mTournamentInfoAndParametersList, which supplies the rows for that parameter.
     */
    private void initParameterRecyclerView(XRecyclerView xrecyclerView) {
        mXrlvTeamData.setRefreshEnabled(false);

        // The adapter is created only once, over mParameterListShell, and later calls reuse it.
        if (mDataParameterRecyclerViewAdapter == null) {
            mDataParameterRecyclerViewAdapter = new DataParameterRecyclerViewAdapter(context, mParameterListShell);
        }
        mXrlvTeamData.verticalLayoutManager(context).setAdapter(mDataParameterRecyclerViewAdapter);
        mXrlvTeamData.horizontalDivider(R.color.gray_d3d3d3, R.dimen.divider_height_thin);
        // Tapping a parameter makes it the only selected item and resets the sort arrow. It then
        // swaps the row list to the rows of the block at the same position.
        mDataParameterRecyclerViewAdapter.setOnItemClickListener(new DataParameterRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < mParameterListShell.size(); i++) {
                    if (position == i) {
                        mParameterListShell.get(i).setSelected(true);
                    } else {
                        mParameterListShell.get(i).setSelected(false);
                    }
                }
                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                mIvAveragingStruck.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                // A null block leaves the previous rows in mTournamentInfoListBean, and those rows
                // are shown again.
                if (mTournamentInfoAndParametersList.get(position) != null) {
                    mTournamentInfoListBean = mTournamentInfoAndParametersList.get(position).getDjStatisticsTeamOrPlayersVo();
                }
                //更换参数,更新数据
                mTournamentInfoListBeanShell.clear();
                mTournamentInfoListBeanShell.addAll(mTournamentInfoListBean);
                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    /**
     * Sets up the row list inside mContentLayout. The layout starts in its loading state and
     * switches to the empty view when an info response has no blocks.
     */
    private void initRecyclerView(XRecyclerView xrecyclerView) {
        xrecyclerView.setRefreshEnabled(false);

        if (mDataTeamInfoRecyclerViewAdapter == null) {
            mDataTeamInfoRecyclerViewAdapter = new DataTeamInfoRecyclerViewAdapter(context, mTournamentInfoListBeanShell);
        }
        xrecyclerView.verticalLayoutManager(context).setAdapter(mDataTeamInfoRecyclerViewAdapter);
        xrecyclerView.horizontalDivider(R.color.white, R.dimen.divider_height_thin);

        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
        mContentLayout.showLoading();
        // Tapping a row opens the detail screen for that team or player in the current league,
        // tournament and type.
        mDataTeamInfoRecyclerViewAdapter.setOnItemClickListener(new DataTeamInfoRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (mTournamentInfoListBeanShell.get(position) == null) {
                    return;
                }

                Intent intent = new Intent(context, TeamsOrPlayersDetailActivity.class);
                intent.putExtra("legueId", mLegueId);
                intent.putExtra("tournamentId", mTournamentId);
                intent.putExtra("type", mType);
                // The row's id goes under the "teamId" extra for both teams and players.
                intent.putExtra("teamId", mTournamentInfoListBeanShell.get(position).getId());
                intent.putExtra("tournamentName", mTournamentName);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    /**
     * Builds the tournament picker list with a vertical layout; it is called from the picker
     * dialog's onCreate.
     */
    private void initTournamentListRecyclerViewAdapter(XRecyclerView xRecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mTournamentListShell != null) {
            mTournamentListRecyclerViewAdapter = new TournamentListPickerRecyclerViewAdapter(context, mTournamentListShell);
            xRecyclerView.setAdapter(mTournamentListRecyclerViewAdapter);

            // Choosing a tournament closes the sheet first, then either rejects the entry or makes
            // it current and reloads the statistics.
            mTournamentListRecyclerViewAdapter.setOnItemClickLitener(new TournamentListPickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                        mTournamentListPickerDialog.dismiss();
                    }

                    TournamentListBean.DjStatisticsTournamentVosBean tournamentVosBean = mTournamentListShell.get(position);
                    // A null entry or an id of 0 sets mTournamentId to 0 and shows a no-data
                    // toast. The label, the ticks and the shown rows stay unchanged.
                    if (tournamentVosBean == null || 0L == tournamentVosBean.getTournamentId()) {
                        mTournamentId = 0L;
                        toastShort("暂无数据");
                        return;
                    }
                    mTournamentId = tournamentVosBean.getTournamentId();

                    //获取tournamentId，修改数据
                    mTournamentName = tournamentVosBean.getTournamentName();
                    if (!TextUtils.isEmpty(mTournamentName)) {
                        mTvMatchName.setText(mTournamentName);
                    }
                    // All ticks are cleared, skipping null entries, and then only the chosen entry
                    // is ticked, so the picker shows a single tick.
                    for (int i = 0; i < mTournamentListShell.size(); i++) {
                        if (mTournamentListShell.get(i) == null) {
                            continue;
                        }
                        mTournamentListShell.get(i).setTick(false);
                    }
                    tournamentVosBean.setTick(true);
                    // Only the info call is repeated; the tournament list stays as it was loaded.
                    getTournamentInfo();
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });
        }
    }

}
