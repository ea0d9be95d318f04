/*
 * Shows a list of matches as RecyclerView rows, each with team icons, names, tournament, date,
 * score and winner, plus a nested list of per-game results fetched from the server.
 * onBindViewHolder fills the row from the match list, then posts the match id to the
 * end-match-result endpoint. When the response arrives, it inflates one child view per game into
 * the row's container, but only if the container's tag still equals the position. Tapping a row
 * head first selects the row through mCurrentItem and a full rebind; tapping the selected head
 * again opens the match detail screen. The parsed response objects and the per-game list copy are
 * adapter fields shared by every row's callback.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MatchInfoBean;
import com.ralbero.seer.bean.MatchPreviewInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.ui.activity.MatchInfoDetailActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MatchResultRecyclerViewAdapter extends RecyclerView.Adapter<MatchResultRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * Used for inflation, resources, Glide and starting the detail activity. It is also cast to
     * XActivity to show error toasts, so it is expected to be an XActivity.
     */
    private Context mContext;

    /**
     * Position of the selected row; -1 matches no position, so at first every row is collapsed.
     */
    private int mCurrentItem = -1;

    private int mCurrentExpandingItem = -1;

    /**
     * Held by reference as passed in; getItemCount and every bind read it directly.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchList;

    /**
     * Last parsed response and its parts, shared by every row's callback and overwritten by each
     * response; the per-game child views read team names and icons from mEndMatchDetail.
     */
    private MatchPreviewInfoBean mMatchPreviewInfoBean;

    private MatchInfoBean.ShowMatchVosBean mShowMatchVosBean;

    private MatchPreviewInfoBean.EndMatchDetailBean mEndMatchDetail;

    private List<MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean> mMachChildMapDetailList;

    private MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean mMachChildMapDetailListBean;

    /**
     * Copy of the latest non-empty per-game list, cleared and refilled on each such response
     * before child views are built from it.
     */
    private List<MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean> mMachChildMapDetailListShell = new ArrayList<>();

    private List<ImageView> mFirstBloodViewList = new ArrayList<>();

    private List<ImageView> mTenKillViewList = new ArrayList<>();

    private List<ImageView> mGameWinnerViewList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    private String mMatchStartTime;

    public MatchResultRecyclerViewAdapter(Context context, List<MatchInfoBean.ShowMatchVosBean> showMatchList) {
        this.mContext = context;
        this.mShowMatchList = showMatchList;
        // Kept for inflating the per-game child views inside the response callbacks.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself;
        // tagging the root with its holder lets the view lead back to it.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_match_result_list, parent, false);
        // Passing true makes the holder bind its annotated fields to this row's views.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(rootView, true);
        rootView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {

        // Stored in a field so the score branch can read the team names. A null entry returns at
        // once, leaving the recycled row showing whatever an earlier bind set.
        mShowMatchVosBean = mShowMatchList.get(position);
        if (mShowMatchVosBean == null) {
            return;
        }
        /** 主场球队图标 */
        String homeTeamIcon = mShowMatchVosBean.getHomeTeamIcon();
        /** 客场球队图标 */
        String awayTeamIcon = mShowMatchVosBean.getAwayTeamIcon();

        loadImage(homeTeamIcon, holder.mIvHomeTeam);
        loadImage(awayTeamIcon, holder.mIvVisitingTeam);

        /** 主场球队名称 */
        final String homeTeamName = mShowMatchVosBean.getHomeTeamName();
        holder.mTvHomeTeamName.setText(homeTeamName);

        /** 客场球队名称 */
        final String awayTeamName = mShowMatchVosBean.getAwayTeamName();
        holder.mTvVisitingTeamName.setText(awayTeamName);

        /** 赛事名称 */
        String tournamentName = mShowMatchVosBean.getTournamentName();
        holder.mTvSpiritualDanceName.setText(tournamentName);

        /** 开赛时间 */
        String matchStartTime = mShowMatchVosBean.getMatchStartTime();

        // Keeps only the first ten characters of the start time; a shorter string leaves the text
        // set by a previous bind.
        if (matchStartTime.length() >= 10) {
            mMatchStartTime = matchStartTime.substring(0, 10);
            holder.mTvMatchTime.setText(mMatchStartTime);
        }

        /** 比赛状态 */
        final int matchStatus = mShowMatchVosBean.getMatchStatus();

        /** 比分 */
        String matchScore = mShowMatchVosBean.getMatchScore();
        // Expects one character per side around a one-character separator: for "2:1" the home
        // score is "2" and the visiting score is "1". Any other length skips the score, the winner
        // marks and the victor text.
        if (matchScore.length() == 3) {
            String homeTeamScore = matchScore.substring(0, 1);
            String visitingTeamScore = matchScore.substring(2, 3);

            holder.mTvHomeTeamScore.setText(homeTeamScore);
            holder.mTvVisitingTeamScore.setText(visitingTeamScore);

            if (homeTeamScore == null || visitingTeamScore == null) {
                return;
            }

            // Compares the parsed digits. With 2 and 1, the home side gets the result and selected
            // marks and its name goes into the victor text. With 1 and 2, the visiting side gets
            // the same. Equal scores hide all four marks and show a dash.
            if (Integer.parseInt(homeTeamScore) > Integer.parseInt(visitingTeamScore)) {
                holder.mIvHomeTeamMatchResult.setVisibility(View.VISIBLE);
                holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                holder.mIvHomeTeamSelected.setVisibility(View.VISIBLE);
                holder.mIvVisitingTeamSelected.setVisibility(View.GONE);
                holder.mTvMapVictor.setText(mShowMatchVosBean.getHomeTeamName());
            } else if (Integer.parseInt(homeTeamScore) < Integer.parseInt(visitingTeamScore)) {
                holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                holder.mIvVisitingTeamMatchResult.setVisibility(View.VISIBLE);
                holder.mIvHomeTeamSelected.setVisibility(View.GONE);
                holder.mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
                holder.mTvMapVictor.setText(mShowMatchVosBean.getAwayTeamName());
            } else if (Integer.parseInt(homeTeamScore) == Integer.parseInt(visitingTeamScore)) {
                holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                holder.mIvHomeTeamSelected.setVisibility(View.GONE);
                holder.mIvVisitingTeamSelected.setVisibility(View.GONE);
                holder.mTvMapVictor.setText("-");
            }
        }

        // Every bind, including rebinds after notifyDataSetChanged, starts a new request for this
        // row's per-game results. The games of the match this holder showed before are cleared
        // first, so a row whose request brings no games shows none.
        holder.mLlContainer.removeAllViews();
        // The request body is a one-entry JSON object holding the match id converted to a string.
        Map<String, String> map = new HashMap<>();
        map.put("matchID", "" + mShowMatchList.get(position).getMatchID());
        // Asynchronous POST; its callbacks run after this bind has finished, by which point the
        // container tag below has been set.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/match/selectEndMatchResult")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the container stays as cleared at bind time.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Runs later, after the holder may have been recycled for another
                        // position; the container's tag tells whether it still shows this row.
                        XLog.json(response);
                        // Overwrites the shared response fields; a later response for another row
                        // replaces them again.
                        mMatchPreviewInfoBean = new Gson().fromJson(response, MatchPreviewInfoBean.class);
                        // Code 0 is taken as success; any other code shows the server's message as
                        // a toast, which requires mContext to be an XActivity.
                        if (mMatchPreviewInfoBean.getCode() == 0) {
                            mEndMatchDetail = mMatchPreviewInfoBean.getEndMatchDetail();
                            if (mEndMatchDetail == null) {
                                return;
                            }
                            mMachChildMapDetailList = mEndMatchDetail.getMachChildMapDetailList();

                            // A null or empty game list leaves the container as cleared at bind
                            // time.
                            if (mMachChildMapDetailList != null && mMachChildMapDetailList.size() > 0) {

                                mMachChildMapDetailListShell.clear();
                                mMachChildMapDetailListShell.addAll(mMachChildMapDetailList);

                                // Scans every index just to find the current position; the body
                                // runs once, for i == position, if the holder still shows it.
                                for (int i = 0; i < mShowMatchList.size(); i++) {
                                    // Compares the Integer tag set at bind time with this
                                    // callback's captured position. If the holder was rebound to
                                    // another position in the meantime, the tag differs and this
                                    // response adds nothing.
                                    if (position == i && holder.mLlContainer.getTag().equals(position)) {
                                        // Clears the container again because an earlier response
                                        // for the same position may already have filled it.
                                        holder.mLlContainer.removeAllViews();
                                        for (int j = 0; j < mMachChildMapDetailListShell.size(); j++) {

                                            // Inflated without a parent, so the item layout's root
                                            // attributes are not applied as layout params until
                                            // addView supplies the container's defaults.
                                            View view = mLayoutInflater.inflate(R.layout.item_add_preview_container, null);
                                            LinearLayout llContainer = view.findViewById(R.id.ll_preview_item);
                                            TextView tvGamesNum = view.findViewById(R.id.tv_games_num);
                                            ImageView ivFirstBlood = view.findViewById(R.id.iv_first_blood);
                                            ImageView ivTenKill = view.findViewById(R.id.iv_ten_kill);
                                            ImageView ivGameWinner = view.findViewById(R.id.iv_games_result);

                                            // Alternates the background by game index: even
                                            // indexes (first, third game) use one color and odd
                                            // indexes use the other.
                                            if (j % 2 == 0) {
                                                llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_192749));
                                            } else {
                                                llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_12203f));
                                            }

                                            mMachChildMapDetailListBean = mMachChildMapDetailListShell.get(j);
                                            // A null game entry, or below a null map value,
                                            // returns from the whole callback, so games after it
                                            // are not added.
                                            if (mMachChildMapDetailListBean == null) {
                                                return;
                                            }

                                            /** 地图 */
                                            String map = mMachChildMapDetailListBean.getMap();
                                            /** 第一滴血 */
                                            String firstBlood = mMachChildMapDetailListBean.getFirstBlood();
                                            /** 第一个10个人头 */
                                            String firstTo10Kills = mMachChildMapDetailListBean.getFirstTo10Kills();
                                            /** 胜者地图 */
                                            String winnerMap = mMachChildMapDetailListBean.getWinnerMap();

                                            if (map == null) {
                                                return;
                                            }

                                            // Map values "1" to "7" each select a fixed game
                                            // label; any other value leaves the label as inflated.
                                            switch (map) {
                                                case "1":
                                                    tvGamesNum.setText("第一局");
                                                    break;
                                                case "2":
                                                    tvGamesNum.setText("第二局");
                                                    break;
                                                case "3":
                                                    tvGamesNum.setText("第三局");
                                                    break;
                                                case "4":
                                                    tvGamesNum.setText("第四局");
                                                    break;
                                                case "5":
                                                    tvGamesNum.setText("第五局");
                                                    break;
                                                case "6":
                                                    tvGamesNum.setText("第六局");
                                                    break;
                                                case "7":
                                                    tvGamesNum.setText("第七局");
                                                    break;
                                            }

                                            // Each marker icon shows the logo of the team whose
                                            // name equals the reported value; a name matching
                                            // neither team leaves the icon empty. The
                                            // first-to-ten-kills and game-winner icons below
                                            // follow the same rule.
                                            if (firstBlood != null) {
                                                if (firstBlood.equals(mEndMatchDetail.getHomeTeamName())) {
                                                    loadImage(mEndMatchDetail.getHomeTeamIcon(), ivFirstBlood);
                                                } else if (firstBlood.equals(mEndMatchDetail.getAwayTeamName())) {
                                                    loadImage(mEndMatchDetail.getAwayTeamIcon(), ivFirstBlood);
                                                }
                                            }

                                            if (firstTo10Kills != null) {
                                                if (firstTo10Kills.equals(mEndMatchDetail.getHomeTeamName())) {
                                                    loadImage(mEndMatchDetail.getHomeTeamIcon(), ivTenKill);
                                                } else if (firstTo10Kills.equals(mEndMatchDetail.getAwayTeamName())) {
                                                    loadImage(mEndMatchDetail.getAwayTeamIcon(), ivTenKill);
                                                }
                                            }

                                            if (winnerMap != null) {
                                                if (winnerMap.equals(mEndMatchDetail.getHomeTeamName())) {
                                                    loadImage(mEndMatchDetail.getHomeTeamIcon(), ivGameWinner);
                                                } else if (winnerMap.equals(mEndMatchDetail.getAwayTeamName())) {
                                                    loadImage(mEndMatchDetail.getAwayTeamIcon(), ivGameWinner);
                                                }
                                            }
                                            // Children are added in list order, so games appear in
                                            // the order the server sent them.
                                            holder.mLlContainer.addView(view);
                                        }
                                    }
                                }
                            }
                        } else {
                            ((XActivity) mContext).toastShort(mMatchPreviewInfoBean.getMsg());
                        }
                    }
                });

        // The head's tag is what the click listener reads; the container's tag is what the
        // response callback compares against its position.
        holder.mRlMatchResultItemHead.setTag(position);
        holder.mLlContainer.setTag(position);

        // Only the selected row shows its preview tab and the highlighted background, so one
        // change to mCurrentItem plus a full rebind moves the highlight.
        if (mCurrentItem == position) {
            /** 当前选中项展开预览栏 */
            holder.mRlPreviewTab.setVisibility(View.VISIBLE);
            holder.mRlMatchResultItem.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_5dp_radius_5bbfd4_stroke_bg);
        } else {
            holder.mRlPreviewTab.setVisibility(View.GONE);
            holder.mRlMatchResultItem.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_5dp_radius_4260ab_stroke_bg);
        }

        holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early whenever isDoubleClick reports true, ignoring rapid repeated taps.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // Takes the position from the view's tag, which each bind refreshes, rather than
                // from the captured position.
                int item = (int) v.getTag();
                // A tap on the already selected row opens the detail screen. It passes the match
                // id as a string, the status and both team names as extras.
                if (item == mCurrentItem) {
                    Intent intent = new Intent(mContext, MatchInfoDetailActivity.class);
                    intent.putExtra("matchID", "" + mShowMatchList.get(position).getMatchID());
                    intent.putExtra("matchStatus", matchStatus);
                    intent.putExtra("homeTeamName", homeTeamName);
                    intent.putExtra("awayTeamName", awayTeamName);
                    mContext.startActivity(intent);
                } else {
                    // A tap on any other row selects it; notifyDataSetChanged rebinds every row,
                    // which also restarts each bound row's game request.
                    mCurrentItem = item;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the URL as a bitmap, uses the default team icon as both placeholder and error image,
     * and center-crops the result. setResource is overridden so the decoded bitmap is wrapped in a
     * circular drawable before it is shown.
     */
    private void loadImage(String url, final ImageView imageView) {
        Glide.with(mContext).load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                        resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list passed to the constructor.
        return mShowMatchList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Its fields are
     * package-private so the ViewBinding class in this package can assign them.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_match_result_item)
        RelativeLayout mRlMatchResultItem;
        @BindView(R.id.rl_match_result_item_head)
        RelativeLayout mRlMatchResultItemHead;
        @BindView(R.id.tv_victor)
        TextView mTvMapVictor;
        @BindView(R.id.rl_home_team)
        RelativeLayout rl_home_team;
        @BindView(R.id.iv_home_team_icon)
        ImageView mIvHomeTeam;
        @BindView(R.id.iv_home_team_selected)
        ImageView mIvHomeTeamSelected;
        @BindView(R.id.iv_home_team_match_result)
        ImageView mIvHomeTeamMatchResult;
        @BindView(R.id.tv_home_team_name)
        TextView mTvHomeTeamName;
        @BindView(R.id.ll_match_info)
        LinearLayout ll_match_info;
        @BindView(R.id.tv_spiritual_dance_name)
        TextView mTvSpiritualDanceName;
        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime;
        @BindView(R.id.ll_score)
        LinearLayout ll_score;
        @BindView(R.id.tv_home_team_score)
        TextView mTvHomeTeamScore;
        @BindView(R.id.tv_visiting_team_score)
        TextView mTvVisitingTeamScore;
        @BindView(R.id.tv_match_statue)
        TextView tv_match_statue;
        @BindView(R.id.rl_visiting_team)
        RelativeLayout rl_visiting_team;
        @BindView(R.id.iv_visiting_team_icon)
        ImageView mIvVisitingTeam;
        @BindView(R.id.iv_visiting_team_selected)
        ImageView mIvVisitingTeamSelected;
        @BindView(R.id.iv_visiting_team_match_result)
        ImageView mIvVisitingTeamMatchResult;
        @BindView(R.id.tv_visiting_team_name)
        TextView mTvVisitingTeamName;
        @BindView(R.id.rl_preview_tab)
        RelativeLayout mRlPreviewTab;
        @BindView(R.id.ll_preview_tab)
        LinearLayout ll_preview_tab;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        /**
         * With isItem false every field stays null; this adapter always passes true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
    }

    /**
     * Fetches the game list for one match like the bind-time request, then fills the holder
     * through setHideView and rebinds all rows.
     */
    private void requestMatchPreviewInfo(final String matchId, final int position, final SimpleAdapterViewHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("matchID", matchId);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/match/selectEndMatchResult")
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
                        // Writes the same shared fields as the bind-time callback.
                        mMatchPreviewInfoBean = new Gson().fromJson(response, MatchPreviewInfoBean.class);
                        if (mMatchPreviewInfoBean.getCode() == 0) {
                            mEndMatchDetail = mMatchPreviewInfoBean.getEndMatchDetail();
                            if (mEndMatchDetail == null) {
                                return;
                            }
                            mMachChildMapDetailList = mEndMatchDetail.getMachChildMapDetailList();

                            if (mMachChildMapDetailList != null && mMachChildMapDetailList.size() > 0) {

                                mMachChildMapDetailListShell.clear();
                                mMachChildMapDetailListShell.addAll(mMachChildMapDetailList);
                                // setHideView runs before notifyDataSetChanged, so its rows are
                                // built first. The rebind that follows clears the container of
                                // each rebound row and starts that row's own request.
                                setHideView(position, holder);
                                notifyDataSetChanged();
                            }
                        } else {
                            ((XActivity) mContext).toastShort(mMatchPreviewInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the holder's container from the shared game list when its tag still equals position.
     * It labels each game and sets only the first-blood icon, leaving the ten-kill and winner
     * icons as inflated.
     */
    private void setHideView(int position, SimpleAdapterViewHolder holder) {
        for (int i = 0; i < mShowMatchList.size(); i++) {
            if (position == i && holder.mLlContainer.getTag().equals(position)) {
                holder.mLlContainer.removeAllViews();
                for (int j = 0; j < mMachChildMapDetailListShell.size(); j++) {

                    View view = mLayoutInflater.inflate(R.layout.item_add_preview_container, null);
                    LinearLayout llContainer = view.findViewById(R.id.ll_preview_item);
                    TextView tvGamesNum = view.findViewById(R.id.tv_games_num);
                    ImageView ivFirstBlood = view.findViewById(R.id.iv_first_blood);
                    ImageView ivTenKill = view.findViewById(R.id.iv_ten_kill);
                    ImageView ivGameWinner = view.findViewById(R.id.iv_games_result);

                    // Same even/odd background alternation as the bind-time path.
                    if (j % 2 == 0) {
                        llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_192749));
                    } else {
                        llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_12203f));
                    }

                    mMachChildMapDetailListBean = mMachChildMapDetailListShell.get(j);
                    // A null entry, or below a null map value, ends the method, keeping only the
                    // games already added.
                    if (mMachChildMapDetailListBean == null) {
                        return;
                    }

                    /** 地图 */
                    String map = mMachChildMapDetailListBean.getMap();
                    /** 第一滴血 */
                    String firstBlood = mMachChildMapDetailListBean.getFirstBlood();
                    /** 第一个10个人头 */
                    String firstTo10Kills = mMachChildMapDetailListBean.getFirstTo10Kills();
                    /** 胜者地图 */
                    String winnerMap = mMachChildMapDetailListBean.getWinnerMap();

                    if (map == null) {
                        return;
                    }

                    switch (map) {
                        case "1":
                            tvGamesNum.setText("第一局");
                            break;
                        case "2":
                            tvGamesNum.setText("第二局");
                            break;
                        case "3":
                            tvGamesNum.setText("第三局");
                            break;
                        case "4":
                            tvGamesNum.setText("第四局");
                            break;
                        case "5":
                            tvGamesNum.setText("第五局");
                            break;
                        case "6":
                            tvGamesNum.setText("第六局");
                            break;
                        case "7":
                            tvGamesNum.setText("第七局");
                            break;
                    }

                    // Logs the chosen icon URL, then loads it into the first-blood image for
                    // whichever team name matches.
                    if (firstBlood != null) {
                        if (firstBlood.equals(mEndMatchDetail.getHomeTeamName())) {
                            XLog.d("homeIcon === " + mEndMatchDetail.getHomeTeamIcon());
                            loadImage(mEndMatchDetail.getHomeTeamIcon(), ivFirstBlood);
                        } else if (firstBlood.equals(mEndMatchDetail.getAwayTeamName())) {
                            XLog.d("vistingIcon === " + mEndMatchDetail.getAwayTeamIcon());
                            loadImage(mEndMatchDetail.getAwayTeamIcon(), ivFirstBlood);
                        }
                    }
                    holder.mLlContainer.addView(view);
                }
            }
        }
    }
}
