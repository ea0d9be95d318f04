/*
 * Shows the detail screen for one match. It has a header with both teams, the tournament, start
 * time, status, score and odds, a head-to-head history list that can be shown or hidden, and a
 * list of per-game entries that two mirrored tab bars navigate. initData reads the match id and
 * odds from the launching Intent, starts the detail and history HTTP requests, and builds the
 * list, its two header views and the listeners. A successful detail response fills mMapList, which
 * backs the list adapter, then draws the header and adds one tab per entry. While the screen is
 * resumed, a repeating Runnable asks the long connection for the match every 30 seconds, and each
 * pushed reply refills mMapList in place. Because of the two headers, data rows sit two positions
 * below their mMapList index, which is why the tab and scroll code adds or subtracts 2.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.EnemyOwnGridViewAdapter;
import com.ralbero.seer.adapter.MatchInfoRecyclerViewAdapter;
import com.ralbero.seer.bean.EnemyOwnBean;
import com.ralbero.seer.bean.EnemyOwnBigBean;
import com.ralbero.seer.bean.MatchInfoDetailBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ListViewForScrollView;
import com.ralbero.seer.customview.MyTabLayout;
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
 * Registered as the listener when onResume calls mServerConnection.connect(this), so onNewMessage
 * and onStatusChange receive the long connection's traffic only between onResume and onPause.
 */
public class MatchInfoDetailActivity extends XActivity implements ServerConnection.ServerListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTv_right;
    @BindView(R.id.lv_match_info_detail)
    XRecyclerView mLvMatchInfoDetail;
    @BindView(R.id.tb_suspending)
    MyTabLayout mTbSuspending;
    /**
     * Tab labels indexed like mMapList: index 0 is the whole-match entry and 1 to 7 are the single
     * games. initTab reads titles[i] for each list index, so it covers at most eight entries, the
     * same number of map fields the detail parsing reads.
     */
    private String[] titles = new String[]{"全场", "第一局", "第二局", "第三局", "第四局", "第五局", "第六局", "第七局"};
    private LinearLayoutManager mLinearLayoutManager;
    private MatchInfoRecyclerViewAdapter mMatchInfoRecyclerViewAdapter;
    /**
     * Counts tab selections that must not scroll the list. TabLayout selects the first tab added
     * to an empty bar, so initTab's first addTab on each bar fires one selection per bar, which
     * gives two in total. Both listeners decrement this shared counter, and once it reaches 0
     * every later selection scrolls.
     */
    private int mSelectionsToSkip = 2;//判断首次加载
    /**
     * Backing list of mMatchInfoRecyclerViewAdapter. requestData and onNewMessage clear and refill
     * this same instance and then notify the adapter, so the field is never reassigned.
     */
    private List<MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean> mMapList = new ArrayList<>();
    private View mHeaderView;
    private RelativeLayout mRlHomeTeam;
    private ImageView mIvHomeTeam;
    private TextView mTvHomeTeamName;
    private ImageView mIvVisitingTeam;
    private TextView mTvVisitingTeamName;
    private LinearLayout mLlMatchInfo;
    private LinearLayout mLlScore;
    private TextView mTvSpiritualDanceName;
    private TextView mTvMatchTime;
    private TextView mTvHomeTeamScore;
    private TextView mTvVisitingTeamScore;
    private View mHeaderViewTab;
    private MyTabLayout mTbHead;
    private String mMatchID;
    private String mHomeTeamName;
    private String mAwayTeamName;
    private MatchInfoDetailBean mMatchInfoDetailBean;
    private MatchInfoDetailBean.ShowMatchDetailVosBean mShowMatchDetailVos;
    private TextView mTvMatchStatue;
    private ImageView mIvHomeTeamMatchResult;
    private ImageView mIvVisitingTeamMatchResult;
    private String mMatchScore;
    private String mHomeTeamScore;
    private String mVisitingTeamScore;
    private int mMatchStatus;
    private String mType;
    private ImageView mIvHomeTeamSelected;
    private ImageView mIvVisitingTeamSelected;
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    private int mHomeTeamIsOddUp;
    private int mVistingTeamIsOddUp;
    private TextView mTvHomeOdds;
    private ImageView mIvHomeTeamOdds;
    private TextView mTvVisitingOdds;
    private ImageView mIvVisitingTeamOdds;
    private ListViewForScrollView mLvfsv_match;
    /**
     * True while the head-to-head list is visible. It starts false to match the initial "展示战绩概览"
     * label, and tv_right toggles it.
     */
    private boolean isShow;
    private int num = 999;
    private String mMatchTime;
    private String mMatchStartDate;
    private String mMatchStartTime;
    private TextView mTvDash;
    /**
     * Created in initData, connected in onResume and disconnected in onPause, so pushes arrive
     * only while the screen is in the foreground.
     */
    private ServerConnection mServerConnection;
    /**
     * Backing list of mEnemyOwnGridViewAdapter, which requestHistory refills on each response.
     */
    private ArrayList<EnemyOwnBean> mEnemyOwnBeanList = new ArrayList<>();
    private EnemyOwnGridViewAdapter mEnemyOwnGridViewAdapter;
    private EnemyOwnBigBean mEnemyOwnBigBean;
    private String mHomeTeamNameTitle;
    private String mAwayTeamNameTitle;
    private RelativeLayout mRlVisitingTeam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_info_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("游戏竞猜");
        mTv_right.setVisibility(View.VISIBLE);
        mTv_right.setText("展示战绩概览");
        mTv_right.setTextColor(Color.parseColor("#5ABDD2"));

        // Records an analytics event each time the screen is opened.
        MobclickAgent.onEvent(this, "enterContestDetails");
        // Must run before the two requests, because both put mMatchID into their request bodies.
        getIntentData();
        // Only constructed here. The connection opens in onResume, which follows initData in the
        // activity lifecycle.
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        // The requests are only started here. Their callbacks notify mMatchInfoRecyclerViewAdapter
        // and mEnemyOwnGridViewAdapter, which initListView creates a few lines below.
        requestData();
        requestHistory();
        initListView();
        initListener();
    }

    /**
     * Copies the match id, team names, odds values and odds-direction flags from the extras. If
     * matchStatus is absent it becomes -1, which matches none of the 0, 1 and 2 branches in
     * showHeadView, so no status label or score is drawn.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mMatchID = intent.getStringExtra("matchID");
            mHomeTeamName = intent.getStringExtra("homeTeamName");
            mAwayTeamName = intent.getStringExtra("awayTeamName");
            mHomeTeamOddValue = intent.getStringExtra("homeTeamOddValue");
            mVistingTeamOddValue = intent.getStringExtra("vistingTeamOddValue");
            mHomeTeamIsOddUp = intent.getIntExtra("homeTeamIsOddUp", 0);
            mVistingTeamIsOddUp = intent.getIntExtra("vistingTeamIsOddUp", 0);
            mMatchStatus = intent.getIntExtra("matchStatus", -1);

            mHomeTeamIsOddUp=0;
            mVistingTeamIsOddUp=0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mServerConnection.connect(this);
        // The first poll runs 3 seconds after resuming. After that the Runnable reposts itself
        // every 30 seconds.
        mHandler.postDelayed(runnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect();
        // Passing null removes every pending post on mHandler, which stops the polling loop until
        // the next onResume starts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 处理长连接返回的结果
     */
    @Override
    public void onNewMessage(String message) {
        XLog.json(message);
        // Parsed into the same field that requestData fills, so the most recent push replaces the
        // stored detail.
        mMatchInfoDetailBean = new Gson().fromJson(message, MatchInfoDetailBean.class);
        if (mMatchInfoDetailBean == null) {
            return;
        }
        // A reply whose msg is "000" is ignored, and the list keeps its current entries.
        if ("000".equals(mMatchInfoDetailBean.getMsg())) {
            return;
        }

        // A non-zero code is dropped silently here. requestData, by contrast, shows a toast and
        // may redirect to login.
        if (mMatchInfoDetailBean.getCode() == 0) {
            mShowMatchDetailVos = mMatchInfoDetailBean.getShowMatchDetailVos();
            if (mShowMatchDetailVos == null) {
                return;
            }
            if (mMapList!=null) {
                mMapList.clear();
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapOver = mShowMatchDetailVos.getMapOver();

            // Entries are appended in order, so with every entry present index n lines up with
            // titles[n] and with the tab positions; a missing one shifts the later ones up.
            if (mapOver != null) {
                mMapList.add(mapOver);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapOne = mShowMatchDetailVos.getMapOne();
            if (mapOne != null) {
                mMapList.add(mapOne);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapTwo = mShowMatchDetailVos.getMapTwo();
            if (mapTwo != null) {
                mMapList.add(mapTwo);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapThree = mShowMatchDetailVos.getMapThree();
            if (mapThree != null) {
                mMapList.add(mapThree);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapFour = mShowMatchDetailVos.getMapFour();
            if (mapFour != null) {
                mMapList.add(mapFour);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapFive = mShowMatchDetailVos.getMapFive();
            if (mapFive != null) {
                mMapList.add(mapFive);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapSix = mShowMatchDetailVos.getMapSix();
            if (mapSix != null) {
                mMapList.add(mapSix);
            }
            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapSeven = mShowMatchDetailVos.getMapSeven();
            if (mapSeven != null) {
                mMapList.add(mapSeven);
            }
            // Only the list is refreshed. The header and the tabs keep what requestData drew,
            // because neither showHeadView nor initTab is called from here.
            mMatchInfoRecyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {

    }

    /**
     * Bound through ButterKnife to the back arrow and the right-hand text.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Visibility and label change together, so the label always names the next action:
                // "展示" while hidden and "收起" while shown.
                if (isShow) {
                    isShow=false;
                    mLvfsv_match.setVisibility(View.GONE);
                    mTv_right.setText("展示战绩概览");
                } else {
                    isShow=true;
                    mLvfsv_match.setVisibility(View.VISIBLE);
                    mTv_right.setText("收起战绩概览");
                }
                break;
        }
    }

    /**
     * Posts {"matchID": id} as JSON to the head-to-head endpoint. Code 0 fills the history list.
     * Any other code shows the server message as a toast, and code 401 also clears the stored user
     * info, opens LoginActivity and finishes this screen.
     */
    private void requestHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("matchID", mMatchID);

        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/statistics/selectHistoryByTwoTeam")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the history list keeps whatever it already
                        // holds.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Clearing first makes a repeated response replace the list rather than
                        // add to it. The list is told of each change.
                        mEnemyOwnBeanList.clear();
                        mEnemyOwnGridViewAdapter.notifyDataSetChanged();
                        mEnemyOwnBigBean = new Gson().fromJson(response, EnemyOwnBigBean.class);
                        if (mEnemyOwnBigBean == null)
                            return;
                        if (mEnemyOwnBigBean.getCode() == 0) {
                            // The list is cleared above before parsing, so even an unparsable body
                            // leaves the history empty rather than stale.
                            mEnemyOwnBeanList.addAll(mEnemyOwnBigBean.getHistoryByTwoTeamDataVoList());
                            mEnemyOwnGridViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(mEnemyOwnBigBean.getMsg());
                            if (mEnemyOwnBigBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });

    }

    /**
     * Posts {"matchID": id} to the match-detail endpoint. Code 0 rebuilds mMapList from the eight
     * map fields in fixed order, then draws the header and the tabs. Other codes follow the same
     * toast and 401 path as requestHistory.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("matchID", mMatchID);

        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/match/selectShowMatchDetailVo")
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
                        XLog.json(response);
                        mMatchInfoDetailBean = new Gson().fromJson(response, MatchInfoDetailBean.class);
                        if (mMatchInfoDetailBean == null) {
                            return;
                        }
                        if (mMatchInfoDetailBean.getCode() == 0) {
                            mShowMatchDetailVos = mMatchInfoDetailBean.getShowMatchDetailVos();
                            if (mShowMatchDetailVos == null) {
                                return;
                            }
                            // Cleared as in onNewMessage, since a push may have filled the list
                            // first; entries are appended in the same order.
                            mMapList.clear();
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapOver = mShowMatchDetailVos.getMapOver();
                            if (mapOver != null) {
                                mMapList.add(mapOver);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapOne = mShowMatchDetailVos.getMapOne();
                            if (mapOne != null) {
                                mMapList.add(mapOne);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapTwo = mShowMatchDetailVos.getMapTwo();
                            if (mapTwo != null) {
                                mMapList.add(mapTwo);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapThree = mShowMatchDetailVos.getMapThree();
                            if (mapThree != null) {
                                mMapList.add(mapThree);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapFour = mShowMatchDetailVos.getMapFour();
                            if (mapFour != null) {
                                mMapList.add(mapFour);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapFive = mShowMatchDetailVos.getMapFive();
                            if (mapFive != null) {
                                mMapList.add(mapFive);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapSix = mShowMatchDetailVos.getMapSix();
                            if (mapSix != null) {
                                mMapList.add(mapSix);
                            }
                            MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapSeven = mShowMatchDetailVos.getMapSeven();
                            if (mapSeven != null) {
                                mMapList.add(mapSeven);
                            }
                            mMatchInfoRecyclerViewAdapter.notifyDataSetChanged();
                            // Must follow the refill, because showHeadView reads mMapList.get(0)
                            // as the whole-match entry. It must also come before initTab, whose
                            // tab count is mMapList.size().
                            showHeadView();
                            // Each successful response adds a full new set of tabs to both bars.
                            initTab();
                        } else {
                            toastShort(mMatchInfoDetailBean.getMsg());
                            if (mMatchInfoDetailBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Draws the match header from the first list entry. It returns early when the list is empty or
     * that entry is null, so the header keeps its layout defaults.
     */
    private void showHeadView() {
        if (mMapList == null || mMapList.size() <= 0 || null == mMapList.get(0)) {
            return;
        }
        MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mapOver = mMapList.get(0);
        loadImage(mapOver.getHomeTeamIcon(),mIvHomeTeam);
        loadImage(mapOver.getAwayTeamIcon(),mIvVisitingTeam);
        mHomeTeamNameTitle = mapOver.getHomeTeamName();
        // The displayed names come from the Intent. The names from the detail entry are kept in
        // the Title fields only so that showOdds can compare the two.
        mTvHomeTeamName.setText( mHomeTeamName);
        mAwayTeamNameTitle = mapOver.getAwayTeamName();
        mTvVisitingTeamName.setText(mAwayTeamName);
        mTvSpiritualDanceName.setText(mapOver.getTournamentName());

        mMatchTime = mapOver.getMatchStartTime();
        // For a value shaped like "YYYY-MM-DD hh:mm", characters 0 to 9 give the date part.
        // Shorter values leave the date view untouched.
        if (mMatchTime.length()>=10){
            mMatchStartDate = mMatchTime.substring(0, 10);
            mTvMatchTime.setText(mMatchStartDate);
        }

        mMatchScore = mapOver.getMatchScore();

        // mMatchStatus comes from the Intent, not from the detail response: 0 is not started, 1 is
        // live and 2 is finished.
        if (mMatchStatus == 0) {
            mTvMatchStatue.setText("未开始");
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            showOdds();

            // For a not-started match, characters 11 to 15 (the "hh:mm" part) appear in the home
            // score slot, and the dash between the scores is hidden.
            if (mMatchTime.length()>=16){
                mMatchStartTime = mMatchTime.substring(11, 16);
                mTvHomeTeamScore.setText(mMatchStartTime);
            }
            mTvDash.setVisibility(View.GONE);
        } else if (1 == mMatchStatus) {
            mTvMatchStatue.setText("进行中");
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            showOdds();
            // Only a three-character score such as "2:1" is split: character 0 goes to the home
            // side ("2") and character 2 to the visiting side ("1"). Other lengths leave both
            // score views unchanged.
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
            }
        } else if (2 == mMatchStatus) {
            mTvMatchStatue.setText("已完结");
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_result_bg);
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
                // Result badges are drawn only for a finished match whose score parsed in the
                // three-character form.
                showWinnerImprinting();
            }
        }
    }

    /**
     * 赛果印记
     */
    private void showWinnerImprinting() {
        // Compares the two single-digit score strings as integers. For "2:1" the home side's
        // result and selected marks show and the visiting side's hide. For "1:1" the last branch
        // hides all four marks.
        if (mHomeTeamScore != null && mVisitingTeamScore != null) {
            if (Integer.parseInt(mHomeTeamScore) > Integer.parseInt(mVisitingTeamScore)) {
                //主队赢
                mIvHomeTeamMatchResult.setVisibility(View.VISIBLE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.VISIBLE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            } else if (Integer.parseInt(mHomeTeamScore) < Integer.parseInt(mVisitingTeamScore)) {
                //客队赢
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.VISIBLE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mHomeTeamScore) == Integer.parseInt(mVisitingTeamScore)) {
                //平局
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the odds views from the Intent values. An empty value leaves the view's text as it is.
     */
    private void showOdds() {
        if (!TextUtils.isEmpty(mHomeTeamOddValue)) {
            mTvHomeOdds.setText(mHomeTeamOddValue);
        }
        // Direction flag: 0 hides the arrow and uses the neutral colour, 1 shows the up arrow in
        // green, and any other value shows the down arrow in red.
        if (mHomeTeamIsOddUp == 0) {
            mIvHomeTeamOdds.setVisibility(View.GONE);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(mHomeTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvHomeOdds.setTextColor(getResources().getColor(mHomeTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }

        if (!TextUtils.isEmpty(mVistingTeamOddValue)) {
            mTvVisitingOdds.setText(mVistingTeamOddValue);
        }
        // Same three-way rule as the home flag, applied to the visiting side.
        if (mVistingTeamIsOddUp == 0) {
            mIvVisitingTeamOdds.setVisibility(View.GONE);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(mVistingTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvVisitingOdds.setTextColor(getResources().getColor(mVistingTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }

        //主客队名称与详情数据不一致时交换赔率
        if (!mHomeTeamName.equals(mHomeTeamNameTitle)){
            // showHeadView sets the Title names before calling this method, so this check sees the
            // detail's names. For example, if the Intent's home name differs from the detail's
            // home name, the home odds view shows the visiting odds value. Each side is checked on
            // its own.
            mTvHomeOdds.setText(mVistingTeamOddValue);
        }
        if (!mAwayTeamName.equals(mAwayTeamNameTitle)){
            mTvVisitingOdds.setText(mHomeTeamOddValue);
        }
    }

    /**
     * Loads a team icon through Glide as a center-cropped bitmap and wraps it in a circular
     * RoundedBitmapDrawable before setting it on the view. The default team icon appears while
     * loading and when the load fails.
     */
    private void loadImage(String icon, ImageView imageView) {
        Glide.with(context)
                .load(icon)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {
        mLvMatchInfoDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the match-info header. Once the first visible item is at position
                // 1 or later, that header has scrolled away and the floating tab bar is shown in
                // its place.
                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (1 <= firstVisiblePosition) {
                    mTbSuspending.setVisibility(View.VISIBLE);
                } else {
                    mTbSuspending.setVisibility(View.GONE);
                }
                // Subtracting 2 turns a list position into an mMapList index, so both bars
                // highlight the entry at the top. For example, first visible position 4 selects
                // tab 2 ("第二局").
                mTbHead.setScrollPosition(mLinearLayoutManager.findFirstVisibleItemPosition() - 2, 0, true);
                mTbSuspending.setScrollPosition(mLinearLayoutManager.findFirstVisibleItemPosition() - 2, 0, true);
            }

        });

        mTbHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mSelectionsToSkip != 0) {
                    mSelectionsToSkip--;
                } else {
                    // Adding 2 is the inverse of the scroll mapping above. Tab 1 scrolls to
                    // position 3 and places it at the top with offset 0.
                    mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                    XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls again, so tapping the active tab returns to
                // its entry. The mSelectionsToSkip counter does not apply here.
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });

        // Mirrors the header tab bar, so both bars scroll the list in the same way and share the
        // mSelectionsToSkip counter.
        mTbSuspending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mSelectionsToSkip != 0) {
                    mSelectionsToSkip--;
                } else {
                    mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                    XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });
    }

    /**
     * Styles both bars identically as scrollable tabs, then adds one tab per mMapList entry to
     * each. Because the bars have matching tabs, the same index means the same entry on both.
     */
    private void initTab() {
        mTbHead.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbHead.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_31a8ff));
        mTbHead.setTabTextColors(ContextCompat.getColor(this, R.color.blue_89aad8), Color.WHITE);
        mTbSuspending.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbSuspending.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_31a8ff));
        mTbSuspending.setTabTextColors(ContextCompat.getColor(this, R.color.blue_89aad8), Color.WHITE);
        for (int i = 0; i < mMapList.size(); i++) {
            mTbHead.addTab(mTbHead.newTab().setText(titles[i]).setTag(i));
            // The tag holds the entry index. The listeners use tab.getPosition() instead of
            // reading the tag.
            mTbSuspending.addTab(mTbSuspending.newTab().setText(titles[i]).setTag(i));
        }
    }

    /**
     * Sets up the vertical list over mMapList and adds its two header views. The order of the
     * addHeaderView calls fixes the info header at position 0 and the tab header at position 1.
     */
    private void initListView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLvMatchInfoDetail.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mMatchInfoRecyclerViewAdapter = new MatchInfoRecyclerViewAdapter(context, mMapList);
        mLvMatchInfoDetail.setAdapter(mMatchInfoRecyclerViewAdapter);


        // Inflated without a parent because the list adds it as a header view. The head-to-head
        // list and all the match-info views are looked up inside this header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.listview_header_match_schedule_info, null);
        mRlHomeTeam = mHeaderView.findViewById(R.id.rl_home_team);
        mIvHomeTeam = mHeaderView.findViewById(R.id.iv_home_team_icon);
        mIvHomeTeamSelected = mHeaderView.findViewById(R.id.iv_home_team_selected);
        mIvHomeTeamMatchResult = mHeaderView.findViewById(R.id.iv_home_team_match_result);
        mTvHomeTeamName = mHeaderView.findViewById(R.id.tv_home_team_name);
        mTvDash = mHeaderView.findViewById(R.id.tv_dash);
        mTvHomeOdds = mHeaderView.findViewById(R.id.tv_home_team_odds);
        mIvHomeTeamOdds = mHeaderView.findViewById(R.id.iv_home_team_odds);
        mTvVisitingOdds = mHeaderView.findViewById(R.id.tv_visiting_team_odds);
        mIvVisitingTeamOdds = mHeaderView.findViewById(R.id.iv_visiting_team_odds);
        mLvfsv_match = mHeaderView.findViewById(R.id.lvfsv_match);

        // The history adapter is created once over mEnemyOwnBeanList. requestHistory only changes
        // the contents of that list and never replaces it.
        if (mEnemyOwnGridViewAdapter == null) {
            mEnemyOwnGridViewAdapter = new EnemyOwnGridViewAdapter(this, mEnemyOwnBeanList);
            mLvfsv_match.setAdapter(mEnemyOwnGridViewAdapter);
        }

        mLlMatchInfo = mHeaderView.findViewById(R.id.ll_match_info);
        mLlScore = mHeaderView.findViewById(R.id.ll_score);
        mTvSpiritualDanceName = mHeaderView.findViewById(R.id.tv_spiritual_dance_name);
        mTvMatchTime = mHeaderView.findViewById(R.id.tv_match_time);
        mTvHomeTeamScore = mHeaderView.findViewById(R.id.tv_home_team_score);
        mTvVisitingTeamScore = mHeaderView.findViewById(R.id.tv_visiting_team_score);
        mTvMatchStatue = mHeaderView.findViewById(R.id.tv_match_statue);
        mRlVisitingTeam = mHeaderView.findViewById(R.id.rl_visiting_team);
        mIvVisitingTeam = mHeaderView.findViewById(R.id.iv_visiting_team_icon);
        mIvVisitingTeamSelected = mHeaderView.findViewById(R.id.iv_visiting_team_selected);
        mIvVisitingTeamMatchResult = mHeaderView.findViewById(R.id.iv_visiting_team_match_result);
        mTvVisitingTeamName = mHeaderView.findViewById(R.id.tv_visiting_team_name);
        // First header, so it becomes position 0, which the scroll listener checks.
        mLvMatchInfoDetail.addHeaderView(mHeaderView);

        mHeaderViewTab = LayoutInflater.from(this).inflate(R.layout.listview_header_match_info_tab, null);
        mTbHead = mHeaderViewTab.findViewById(R.id.tb_head);
        // Second header, so it becomes position 1 and data rows start at position 2, which matches
        // the ±2 offsets in initListener.
        mLvMatchInfoDetail.addHeaderView(mHeaderViewTab);
    }


    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper,
     * where the views are.
     */
    private Handler mHandler = new Handler();

    /**
     * Polling task that onResume starts and onPause cancels.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            // The match id is concatenated into the JSON as it stands, without quotes around it.
            mServerConnection.sendMessage("{\"matchID\":" + mMatchID + "}");
            Log.d("TAG", "run === we are running!");
            //每30s回调这个Runnable
            mHandler.postDelayed(this, 30 * 1000);
        }
    };
}
