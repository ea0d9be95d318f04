/*
 * Renders each map entry of a match as a list item and turns a tap on an open odd into a bet.
 * onBindViewHolder lays out every market of the item's map as rows of two odd slots. It styles
 * each slot by its odd status and tags the betable ones with a map of bet details. A tap sends
 * that map to requestAccount, which fetches the balance and opens showBetDialog; confirming there
 * calls doBet, which posts the bet and then refreshes the stored account through the no-argument
 * requestAccount. Match, tournament and team fields are shared state: each bind overwrites them,
 * and the dialog and doBet read them later. A 401 reply from any of the three requests clears the
 * stored user, starts LoginActivity and finishes the host activity.
 */
package com.ralbero.seer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.BetBean;
import com.ralbero.seer.bean.MatchInfoDetailBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.MoneyTextWatcher;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.utils.DensityUtil;
import com.ralbero.seer.utils.GetSystemInfomationUtil;
import com.ralbero.seer.utils.MathUtils;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 一个或者多个玩法遍历
 */
public class MatchInfoRecyclerViewAdapter extends RecyclerView.Adapter<MatchInfoRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Used for inflation, resources, analytics and toasts; several paths cast it to XActivity, so
     * the adapter must be built with one.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list itself, held by reference; onBindViewHolder reorders the odd lists inside
     * its beans in place.
     */
    private List<MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean> mMapList;
    private UserInfoBean mUserInfoBean;
    /**
     * Match-level values from the most recently bound item; showBetDialog and doBet read these
     * fields when a tap happens, not when the slot was drawn.
     */
    private long mLegueID;
    private long mTournamentID;
    private String mTournamentName;
    private long mMatchID;
    /**
     * Working values that each bind overwrites; the team names are also read later by the bet
     * dialog.
     */
    private MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean mMapBean;
    private String mHomeTeamName;
    private String mVistingTeamName;
    /**
     * Cursors over the current item's markets and the current market's odds, reassigned for every
     * market in the bind loop.
     */
    private List<MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean> mMarketList;
    private MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean mMarketListBean;
    private List<MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean.OddMapBean> mOddMapList;
    /**
     * Fixed pixel size of every odd slot, computed once in the constructor by getScreenWidth.
     */
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Item headers by position: the whole match first, then games one to seven, so a position must
     * be below 8.
     */
    private String[] titles = new String[]{"全场", "第一局", "第二局", "第三局",
            "第四局", "第五局", "第六局", "第七局"};
    /**
     * Expected return for the amount in the open dialog, recomputed on each text change and shown
     * in tvReturn.
     */
    private double mBet;
    /**
     * The current bet dialog, replaced by every tap that reaches showBetDialog; its inner
     * listeners dismiss it through this field.
     */
    private Dialog mBetDialog;

    /**
     * Keeps the given list by reference and works out the slot size once, from the screen width at
     * construction time.
     */
    public MatchInfoRecyclerViewAdapter(Context context, List<MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean> data) {
        mContext = context;
        mMapList = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        getScreenWidth();
    }

    /**
     * Takes the screen width, removes 56dp of horizontal margins, and halves the rest for two
     * slots per row. Example: 1080px wide at density 3 gives (1080 - 168) / 2 = 456px wide, and
     * 32dp gives 96px high.
     */
    private void getScreenWidth() {
        Map<String, Integer> screenParameters = GetSystemInfomationUtil
                .getScreenParameters(mContext);
        mItemWidth = (screenParameters.get("screenWidth") - DensityUtil.dip2px(mContext, 16 + 20 + 20)) / 2;
        mItemHeight = DensityUtil.dip2px(mContext, 32);
    }

    /**
     * Every item inflates the same layout; the view type argument i is not read.
     */
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, as RecyclerView requires; the holder always
        // gets true so both of its fields are filled.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_info_list, viewGroup, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    /**
     * Works in two passes. The first reorders each market's odds. The second rebuilds this item's
     * container from scratch: one container per market, rows of two slots inside it, and each slot
     * styled by its odd status.
     */
    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // Marked non-recyclable so RecyclerView keeps this holder out of its pool of reusable
        // views; the container is still cleared below before it is rebuilt.
        holder.setIsRecyclable(false);
        // The position indexes titles directly, so item 0 is always labelled with the first title.
        holder.mTvMapName.setText(titles[position]);
        // First pass: move odds naming the home team to the left of their pair, using the fields
        // as scratch values.
        mMapBean = mMapList.get(position);
        mHomeTeamName = mMapBean.getHomeTeamName();
        mVistingTeamName = mMapBean.getAwayTeamName();
        mMarketList = mMapBean.getMarketList();
        // Null markets and markets without odds are skipped here and again in the drawing pass
        // below.
        if (mMarketList != null && mMarketList.size() > 0) {
            for (int i = 0; i < mMarketList.size(); i++) {
                MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean marketListBean = mMarketList.get(i);
                if (marketListBean == null) {
                    continue;
                }
                List<MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean.OddMapBean> oddMap = marketListBean.getOddMap();
                if (oddMap == null || oddMap.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < oddMap.size(); j++) {
                    MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean.OddMapBean oddMapBean = oddMap.get(j);
                    if (oddMapBean == null) {
                        continue;
                    }
                    // When an odd at an odd index has a title containing the home team name, it
                    // moves up one place. A copy is inserted at j-1, then the original, now
                    // shifted to j+1, is removed. Example: [away, home] becomes [home, away]. The
                    // bean's own list is changed, so the new order persists across later binds.
                    if (oddMapBean.getOddTitle().contains(mHomeTeamName) && j % 2 != 0 && j > 0) {
                        oddMap.add(j - 1, oddMap.get(j));
                        oddMap.remove(j + 1);
                    }
                }
            }
        }
        // Only the pass where i equals position does any work, so this loop in effect binds the
        // single item at position.
        for (int i = 0; i < mMapList.size(); i++) {
            if (i == position) {
                // Removes views left by an earlier bind so markets are not appended twice.
                holder.mLlContainer.removeAllViews();
                mMapBean = mMapList.get(position);
                if (mMapBean == null) {
                    return;
                }
                // These fields now hold this item's values and stay set until the next bind; a
                // later tap on any slot uses them.
                mLegueID = mMapBean.getLegueID();
                mTournamentID = mMapBean.getTournamentID();
                mTournamentName = mMapBean.getTournamentName();
                mMatchID = mMapBean.getMatchID();
                mHomeTeamName = mMapBean.getHomeTeamName();
                mVistingTeamName = mMapBean.getAwayTeamName();
                mMarketList = mMapBean.getMarketList();
                // An item with no markets ends with only its title and an empty container.
                if (mMarketList == null || mMarketList.size() <= 0) {
                    return;
                }
                // One container view per market, titled with getMarketNameZh and filled with
                // groups of odds.
                for (int j = 0; j < mMarketList.size(); j++) {
                    // Inflated without a parent, so the root's layout_ attributes from the XML are
                    // not applied; the view is added to holder.mLlContainer once its groups are
                    // built.
                    View containerView = mLayoutInflater.inflate(R.layout.item_add_detail_container, null);
                    mMarketListBean = mMarketList.get(j);
                    if (mMarketListBean == null) {
                        // A null market or an empty odd list is skipped; the markets after it are
                        // still drawn.
                        continue;
                    }
                    TextView tvProgramName = containerView.findViewById(R.id.tv_programa_name);
                    tvProgramName.setText(mMarketListBean.getMarketNameZh());
                    LinearLayout llGroup = containerView.findViewById(R.id.ll_group);
                    mOddMapList = mMarketListBean.getOddMap();
                    if (mOddMapList == null || mOddMapList.size() <= 0) {
                        continue;
                    }
                    // Each group row holds up to two odds: index k*2 on the left and k*2+1 on the
                    // right. The 2d forces floating division; integer 5/2 would give 2 and drop
                    // the last odd. Example: 5 odds give ceil(2.5) = 3 groups, and the last has
                    // only index 4.
                    for (int k = 0; k < Math.ceil(mOddMapList.size() / 2d); k++) {
                        View groupView = mLayoutInflater.inflate(R.layout.item_add_detail_group, null);
                        LinearLayout llPair = groupView.findViewById(R.id.ll_pair);
                        // Two pair views are inflated per group. The first (l == 0) shows only its
                        // left slot and the second (l == 1) only its right slot, so each pair view
                        // carries exactly one odd.
                        for (int l = 0; l < 2; l++) {
                            View pairView = mLayoutInflater.inflate(R.layout.item_add_detail_pair, null);
                            RelativeLayout rlLeft = pairView.findViewById(R.id.rl_left);
                            TextView tvNameLeft = pairView.findViewById(R.id.tv_name_left);
                            LinearLayout llOddsLeft = pairView.findViewById(R.id.ll_odds_left);
                            ImageView ivOddsLeft = pairView.findViewById(R.id.iv_odds_left);
                            TextView tvOddsLeft = pairView.findViewById(R.id.tv_odds_left);
                            TextView tvCancelLeft = pairView.findViewById(R.id.tv_cancel_left);
                            ImageView ivIconLockLeft = pairView.findViewById(R.id.iv_icon_lock_left);
                            ImageView ivIconWinLeft = pairView.findViewById(R.id.iv_icon_win_left);
                            ImageView ivIconLoseLeft = pairView.findViewById(R.id.iv_icon_lose_left);
                            RelativeLayout rlRight = pairView.findViewById(R.id.rl_right);
                            TextView tvNameRight = pairView.findViewById(R.id.tv_name_right);
                            LinearLayout llOddsRight = pairView.findViewById(R.id.ll_odds_right);
                            ImageView ivOddsRight = pairView.findViewById(R.id.iv_odds_right);
                            TextView tvOddsRight = pairView.findViewById(R.id.tv_odds_right);
                            TextView tvCancelRight = pairView.findViewById(R.id.tv_cancel_right);
                            ImageView ivIconLockRight = pairView.findViewById(R.id.iv_icon_lock_right);
                            ImageView ivIconWinRight = pairView.findViewById(R.id.iv_icon_win_right);
                            ImageView ivIconLoseRight = pairView.findViewById(R.id.iv_icon_lose_right);
                            // Both slots get the size from getScreenWidth, so the odds of a group
                            // line up side by side at equal width.
                            RelativeLayout.LayoutParams paramsL = (RelativeLayout.LayoutParams) rlLeft.getLayoutParams();
                            paramsL.width = mItemWidth;
                            paramsL.height = mItemHeight;
                            rlLeft.setLayoutParams(paramsL);
                            RelativeLayout.LayoutParams paramsR = (RelativeLayout.LayoutParams) rlRight.getLayoutParams();
                            paramsR.width = mItemWidth;
                            paramsR.height = mItemHeight;
                            rlRight.setLayoutParams(paramsR);
                            if (l == 0) {
                                rlLeft.setVisibility(View.VISIBLE);
                                rlRight.setVisibility(View.GONE);
                                // The left index always exists: k is below ceil(size/2), so k*2 is
                                // at most size-1.
                                MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean.OddMapBean oddMapBean = mOddMapList.get(k * 2);
                                // A null odd returns from onBindViewHolder altogether. The current
                                // market and every market after it are then never added; markets
                                // already added stay.
                                if (oddMapBean == null) {
                                    return;
                                }
                                // Status 0 is the open state. 1 and 3 show the win icon with a 2dp
                                // frame, 2 and 4 the lose icon, and 5 and 6 the cancel text. Any
                                // other value matches no case and leaves the slot's views as
                                // inflated.
                                switch (oddMapBean.getOddStatus()) {
                                    case 0:
                                        // An open odd that cannot be bet on hides its value and
                                        // shows the lock icon. Only the betable branch stores a
                                        // tag, and the click listener needs that tag.
                                        if (!oddMapBean.isOddBet()) {
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.VISIBLE);
                                            rlLeft.setClickable(false);
                                        } else {
                                            llOddsLeft.setVisibility(View.VISIBLE);
                                            tvOddsLeft.setText(oddMapBean.getOddValue());
                                            // 0 draws the value in white with no arrow. 1 draws
                                            // the up icon in green. Any other value draws the down
                                            // icon in red.
                                            int oddUp = oddMapBean.isOddUp();
                                            if (oddUp == 0) {
                                                ivOddsLeft.setVisibility(View.INVISIBLE);
                                                tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                                            } else {
                                                // The flicker flag on the bean limits the animation
                                                // to one run. onAnimationStart sets it, and later
                                                // binds of the same bean take the else branch and
                                                // show a plain white value.
                                                if (!oddMapBean.isFlicker()) {
                                                    ivOddsLeft.setVisibility(View.VISIBLE);
                                                    ivOddsLeft.setImageResource(oddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
                                                    tvOddsLeft.setTextColor(mContext.getResources()
                                                                                    .getColor(oddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
                                                    // 透明度变化，alpha 开始和结束的值
                                                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                                                    // 播放的时长
                                                    alphaAnimation.setDuration(1000);
                                                    // 播放的次数，还可以是无限次播放
                                                    alphaAnimation.setRepeatCount(2);
                                                    // Fading from 0.1 to full alpha over 1000 ms with a
                                                    // repeat count of 2 plays three times, about three
                                                    // seconds. onAnimationEnd then hides the arrow and
                                                    // resets the colour to white.
                                                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {
                                                            // Stored on the bean rather than the view, so the
                                                            // flag survives the slot being rebuilt when the same
                                                            // bean is bound again.
                                                            oddMapBean.setFlicker(true);
                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            ivOddsLeft.setVisibility(View.INVISIBLE);
                                                            tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    // Attaches the fade to the whole odds block, value
                                                    // and arrow together, and starts it; the arrow and
                                                    // colour hold until onAnimationEnd.
                                                    llOddsLeft.setAnimation(alphaAnimation);
                                                    alphaAnimation.start();
                                                } else {
                                                    ivOddsLeft.setVisibility(View.INVISIBLE);
                                                    tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                                                }
                                            }
                                            // A betable slot drops the lock and accepts taps.
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            rlLeft.setClickable(true);
                                            // The tag carries what the bet flow needs, all as
                                            // strings: market id, name and live flag from market
                                            // j, plus the odd's id, title and value.
                                            // requestAccount later adds the balance to this same
                                            // map.
                                            Map<String, String> betInfoMap = new HashMap<>();
                                            betInfoMap.put("marketID", mMarketList.get(j).getMarketID() + "");
                                            betInfoMap.put("marketName", mMarketList.get(j).getMarketName());
                                            betInfoMap.put("isLive", mMarketList.get(j).getIsLive());
                                            betInfoMap.put("oddId", oddMapBean.getOddID() + "");
                                            betInfoMap.put("oddTitle", oddMapBean.getOddTitle());
                                            betInfoMap.put("oddValue", oddMapBean.getOddValue());
                                            rlLeft.setTag(betInfoMap);
                                        }
                                        // Common styling for status 0, applied whether the odd is
                                        // betable or locked.
                                        tvCancelLeft.setVisibility(View.GONE);
                                        tvNameLeft.setVisibility(View.VISIBLE);
                                        tvNameLeft.setText(oddMapBean.getOddTitle());
                                        ivIconLoseLeft.setVisibility(View.GONE);
                                        ivIconWinLeft.setVisibility(View.GONE);
                                        // Open slots use the 1dp frame; only winning slots switch
                                        // to the 2dp one.
                                        rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        break;
                                    // 1 and 3 draw as a win: name shown, odds hidden, win icon,
                                    // thicker frame, not clickable.
                                    case 1:
                                    case 3:
                                        tvCancelLeft.setVisibility(View.GONE);
                                        tvNameLeft.setVisibility(View.VISIBLE);
                                        tvNameLeft.setText(oddMapBean.getOddTitle());
                                        llOddsLeft.setVisibility(View.GONE);
                                        ivIconLockLeft.setVisibility(View.GONE);
                                        ivIconLoseLeft.setVisibility(View.GONE);
                                        ivIconWinLeft.setVisibility(View.VISIBLE);
                                        rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                        rlLeft.setClickable(false);
                                        break;
                                    // 2 and 4 draw as a loss: name shown, odds hidden, lose icon,
                                    // thin frame.
                                    case 2:
                                    case 4:
                                        tvCancelLeft.setVisibility(View.GONE);
                                        tvNameLeft.setVisibility(View.VISIBLE);
                                        tvNameLeft.setText(oddMapBean.getOddTitle());
                                        llOddsLeft.setVisibility(View.GONE);
                                        ivIconLockLeft.setVisibility(View.GONE);
                                        ivIconLoseLeft.setVisibility(View.VISIBLE);
                                        ivIconWinLeft.setVisibility(View.GONE);
                                        rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        rlLeft.setClickable(false);
                                        break;
                                    // 5 and 6 replace the name with the cancel text and hide the
                                    // odds and both result icons.
                                    case 5:
                                    case 6:
                                        tvCancelLeft.setVisibility(View.VISIBLE);
                                        tvNameLeft.setVisibility(View.GONE);
                                        llOddsLeft.setVisibility(View.GONE);
                                        ivIconLockLeft.setVisibility(View.GONE);
                                        ivIconLoseLeft.setVisibility(View.GONE);
                                        ivIconWinLeft.setVisibility(View.GONE);
                                        rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        rlLeft.setClickable(false);
                                        break;
                                }
                            } else if (l == 1) {
                                rlLeft.setVisibility(View.GONE);
                                rlRight.setVisibility(View.VISIBLE);
                                // With an odd number of odds, the last group has no right odd.
                                // break leaves the l loop before listeners are set and before this
                                // second pair view is added, so the group shows only its left odd.
                                if (k * 2 + 1 >= mOddMapList.size()) {
                                    break;
                                }
                                MatchInfoDetailBean.ShowMatchDetailVosBean.MarketListBean.OddMapBean oddMapBean = mOddMapList.get(k * 2 + 1);
                                // As on the left, a null odd abandons the rest of the bind.
                                if (oddMapBean == null) {
                                    return;
                                }
                                // Mirrors the left-slot switch for the odd at k*2+1, writing to
                                // the right-side views and rlRight's tag.
                                switch (oddMapBean.getOddStatus()) {
                                    case 0:
                                        if (!oddMapBean.isOddBet()) {
                                            llOddsRight.setVisibility(View.GONE);
                                            ivIconLockRight.setVisibility(View.VISIBLE);
                                            rlLeft.setClickable(false);
                                            rlRight.setClickable(false);
                                        } else {
                                            llOddsRight.setVisibility(View.VISIBLE);
                                            String oddValue = oddMapBean.getOddValue();
                                            tvOddsRight.setText(oddValue);
                                            int oddUp = oddMapBean.isOddUp();
                                            if (oddUp == 0) {
                                                ivOddsRight.setVisibility(View.INVISIBLE);
                                                tvOddsRight.setTextColor(mContext.getResources().getColor(R.color.white));
                                            } else {
                                                if (!oddMapBean.isFlicker()) {
                                                    ivOddsRight.setVisibility(View.VISIBLE);
                                                    ivOddsRight.setImageResource(oddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
                                                    tvOddsRight.setTextColor(mContext.getResources()
                                                                                     .getColor(oddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
                                                    // 透明度变化，alpha 开始和结束的值
                                                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                                                    // 播放的时长
                                                    alphaAnimation.setDuration(1000);
                                                    // 播放的次数，还可以是无限次播放
                                                    alphaAnimation.setRepeatCount(2);
                                                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {
                                                            oddMapBean.setFlicker(true);
                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            ivOddsRight.setVisibility(View.INVISIBLE);
                                                            tvOddsRight.setTextColor(mContext.getResources().getColor(R.color.white));
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    llOddsRight.setAnimation(alphaAnimation);
                                                    alphaAnimation.start();
                                                } else {
                                                    ivOddsRight.setVisibility(View.INVISIBLE);
                                                    tvOddsRight.setTextColor(mContext.getResources().getColor(R.color.white));
                                                }
                                            }
                                            ivIconLockRight.setVisibility(View.GONE);
                                            rlRight.setClickable(true);
                                            Map<String, String> betInfoMap = new HashMap<>();
                                            betInfoMap.put("marketID", mMarketList.get(j).getMarketID() + "");
                                            betInfoMap.put("marketName", mMarketList.get(j).getMarketName());
                                            betInfoMap.put("isLive", mMarketList.get(j).getIsLive());
                                            betInfoMap.put("oddId", oddMapBean.getOddID() + "");
                                            betInfoMap.put("oddTitle", oddMapBean.getOddTitle());
                                            betInfoMap.put("oddValue", oddMapBean.getOddValue());
                                            rlRight.setTag(betInfoMap);
                                        }
                                        tvCancelRight.setVisibility(View.GONE);
                                        tvNameRight.setVisibility(View.VISIBLE);
                                        tvNameRight.setText(oddMapBean.getOddTitle());
                                        ivIconLoseRight.setVisibility(View.GONE);
                                        ivIconWinRight.setVisibility(View.GONE);
                                        rlRight.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        break;
                                    case 1:
                                    case 3:
                                        tvCancelRight.setVisibility(View.GONE);
                                        tvNameRight.setVisibility(View.VISIBLE);
                                        tvNameRight.setText(oddMapBean.getOddTitle());
                                        llOddsRight.setVisibility(View.GONE);
                                        ivIconLockRight.setVisibility(View.GONE);
                                        ivIconLoseRight.setVisibility(View.GONE);
                                        ivIconWinRight.setVisibility(View.VISIBLE);
                                        rlRight.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                        rlRight.setClickable(false);
                                        break;
                                    case 2:
                                    case 4:
                                        tvCancelRight.setVisibility(View.GONE);
                                        tvNameRight.setVisibility(View.VISIBLE);
                                        tvNameRight.setText(oddMapBean.getOddTitle());
                                        llOddsRight.setVisibility(View.GONE);
                                        ivIconLockRight.setVisibility(View.GONE);
                                        ivIconLoseRight.setVisibility(View.VISIBLE);
                                        ivIconWinRight.setVisibility(View.GONE);
                                        rlRight.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        rlRight.setClickable(false);
                                        break;
                                    case 5:
                                    case 6:
                                        tvCancelRight.setVisibility(View.VISIBLE);
                                        tvNameRight.setVisibility(View.GONE);
                                        llOddsRight.setVisibility(View.GONE);
                                        ivIconLockRight.setVisibility(View.GONE);
                                        ivIconLoseRight.setVisibility(View.GONE);
                                        ivIconWinRight.setVisibility(View.GONE);
                                        rlRight.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                        rlRight.setClickable(false);
                                        break;
                                }
                            }
                            // Both slots of every pair view get a listener whatever their status.
                            // Only a slot whose tag was set, which happens for open, betable odds,
                            // starts the bet flow.
                            rlLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A tap that isDoubleClick reports is dropped before analytics
                                    // or any request.
                                    if (NoDoubleClickUtils.isDoubleClick()) {
                                        return;
                                    }
                                    MobclickAgent.onEvent(mContext, "clickBet");
                                    // The tag is read at tap time, so the slot sends the values it
                                    // was drawn with.
                                    Map<String, String> betInfoMap = (Map<String, String>) rlLeft.getTag();
                                    if (betInfoMap == null) {
                                        return;
                                    }
                                    // Passes the tag map itself; requestAccount writes the balance
                                    // into it before opening the dialog.
                                    requestAccount(betInfoMap);
                                }
                            });
                            rlRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (NoDoubleClickUtils.isDoubleClick()) {
                                        return;
                                    }
                                    MobclickAgent.onEvent(mContext, "clickBet");
                                    Map<String, String> betInfoMap = (Map<String, String>) rlRight.getTag();
                                    if (betInfoMap == null) {
                                        return;
                                    }
                                    requestAccount(betInfoMap);
                                }
                            });
                            // Skipped by the break above when a group has no right odd.
                            llPair.addView(pairView);
                        }
                        // Each group row is appended to the market's group layout in index order.
                        llGroup.addView(groupView);
                    }
                    // The market's container is appended only after all its groups are built, so
                    // markets appear in list order.
                    holder.mLlContainer.addView(containerView);
                }
            }
        }
    }

    /**
     * 获取用户账户信息
     */
    private void requestAccount(Map<String, String> betInfoMap) {
        // Fetches the current user so the dialog shows a fresh balance. Only code 0 with a user
        // opens the dialog. Network errors are only logged, so such a tap shows nothing.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        XLog.json(response);
                        // Gson returns null for an empty body, so this check covers a blank
                        // response.
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        if (userInfoBean.getCode() == 0) {
                            UserInfoBean.UserBean user = userInfoBean.getUser();
                            if (user != null) {
                                double accountBalance = user.getAccountBalance();
                                // Stored as the double's string form, for example 1500.0, which
                                // the max button parses back.
                                betInfoMap.put("balance", accountBalance + "");
                                showBetDialog(betInfoMap);
                            }
                        } else {
                            // 401 ends the session: the shared user is cleared, LoginActivity is
                            // started and the host XActivity finishes. Other codes only toast the
                            // server message.
                            if (401 == userInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            } else {
                                ((XActivity) mContext).toastShort(userInfoBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 展示下注弹窗
     */
    private void showBetDialog(Map<String, String> betInfoMap) {
        // An anonymous Dialog builds its content in onCreate, which runs on the first show().
        // mBetDialog is assigned before show(), so the listeners inside can dismiss it through the
        // field.
        mBetDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View dialogView = LayoutInflater.from(mContext)
                                                .inflate(R.layout.dialog_bet, null, false);
                TextView tvTeamName = dialogView.findViewById(R.id.tv_team_name);
                TextView tvQuizzesProject = dialogView.findViewById(R.id.tv_quizzes_project);
                TextView tvFightTeamName = dialogView.findViewById(R.id.tv_fight_team_name);
                TextView tvLeagueName = dialogView.findViewById(R.id.tv_league_name);
                TextView tvBalance = dialogView.findViewById(R.id.tv_balance);
                EditText etAmount = dialogView.findViewById(R.id.et_amount);
                LinearLayout llOneHundred = dialogView.findViewById(R.id.ll_one_hundred);
                LinearLayout llFiveHundred = dialogView.findViewById(R.id.ll_five_hundred);
                LinearLayout llTenHundred = dialogView.findViewById(R.id.ll_ten_hundred);
                LinearLayout llMax = dialogView.findViewById(R.id.ll_max);
                TextView tvOdds = dialogView.findViewById(R.id.tv_odds);
                TextView tvReturn = dialogView.findViewById(R.id.tv_return);
                TextView tvBet = dialogView.findViewById(R.id.tv_bet);
                // Checked after the view lookups; with no map the dialog never gets its content
                // view or centred window.
                if (betInfoMap == null) {
                    return;
                }
                String marketID = betInfoMap.get("marketID");
                String marketName = betInfoMap.get("marketName");
                String isLive = betInfoMap.get("isLive");
                String oddId = betInfoMap.get("oddId");
                String oddTitle = betInfoMap.get("oddTitle");
                String balance = betInfoMap.get("balance");
                String oddValue = betInfoMap.get("oddValue");
                XLog.d("marketID === " + marketID + "/// marketName === " + marketName + "/// isLive === " + isLive + "/// oddId === " + oddId + "/// oddTitle === " + oddTitle);
                // isLive is a string from the market bean, so only the exact text true selects the
                // in-play notice; anything else, null included, selects the pre-match one.
                if ("true".equals(isLive)) {
                    ((XActivity) mContext).toastShort("滚球中单一玩法投注不能超过2000");
                } else {
                    ((XActivity) mContext).toastShort("赛前单一玩法投注不能超过20000");
                }
                tvTeamName.setText(oddTitle);
                tvQuizzesProject.setText(marketName);
                // The team and tournament names come from adapter fields set by the latest bind,
                // not from betInfoMap.
                tvFightTeamName.setText(mHomeTeamName + " vs " + mVistingTeamName);
                tvLeagueName.setText(mTournamentName);
                tvBalance.setText(balance);
                tvOdds.setText("*" + oddValue);
                dialogView.findViewById(R.id.iv_close)
                          .setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  if (NoDoubleClickUtils.isDoubleClick()) {
                                      return;
                                  }
                                  // Dismisses only when showing, so a repeated close tap does
                                  // nothing.
                                  if (mBetDialog != null && mBetDialog.isShowing()) {
                                      mBetDialog.dismiss();
                                  }
                              }
                          });
                // Each quick-amount button writes its amount into etAmount, which fires the text
                // watcher to recompute the return. It then highlights itself with the 5bbfd4
                // stroke and resets the other three to 33488a.
                llOneHundred.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "clickQuickBetOneHundred");
                        etAmount.setText("100");
                        llOneHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_5bbfd4_stroke_bg);
                        llFiveHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llTenHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llMax.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                    }
                });
                llFiveHundred.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "clickQuickBetFiveHundred");
                        etAmount.setText("500");
                        llOneHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llFiveHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_5bbfd4_stroke_bg);
                        llTenHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llMax.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                    }
                });
                llTenHundred.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "clickQuickBetOneThousand");
                        etAmount.setText("1000");
                        llOneHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llFiveHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llTenHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_5bbfd4_stroke_bg);
                        llMax.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                    }
                });
                // Max uses the balance, capped at the 20000 ceiling.
                llMax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "clickQuickBetMAX");
                        // balance is always present here: requestAccount, the only caller of
                        // showBetDialog, adds it from a double before opening the dialog.
                        double balanceMax = Double.parseDouble(balance);
                        // Compares the parsed number but writes the original text. Example:
                        // 35000.0 gives 20000, while 850.5 gives 850.5 unchanged.
                        etAmount.setText(balanceMax > 20000 ? "20000" : balance);
                        llOneHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llFiveHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llTenHundred.setBackgroundResource(R.drawable.shape_blue_5dp_radius_33488a_stroke_bg);
                        llMax.setBackgroundResource(R.drawable.shape_blue_5dp_radius_5bbfd4_stroke_bg);
                    }
                });
                // Each callback first runs the MoneyTextWatcher behaviour through super.
                // afterTextChanged then recomputes mBet and shows it in tvReturn.
                etAmount.addTextChangedListener(new MoneyTextWatcher(etAmount) {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        super.beforeTextChanged(s, start, count, after);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Empty text, a lone decimal point or a missing odds value count as a zero
                        // return, which also keeps those strings away from Double.parseDouble.
                        if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(oddValue) || ".".equals(s.toString())) {
                            mBet = 0;
                        } else {
                            double amount = Double.parseDouble(s.toString());
                            double oddsNumber = Double.parseDouble(oddValue);
                            // Out-of-range amounts are rewritten in the field. setText here fires
                            // afterTextChanged again, and that nested pass sees an in-range value
                            // and only recomputes. Example: typing 25000 toasts, rewrites the
                            // field to 20000 and uses 20000.
                            if (amount > 20000) {
                                ((XActivity) mContext).toastShort("最多只能投注20000");
                                etAmount.setText(MathUtils.getNumberString(20000));
                                amount = 20000;
                            }
                            // Anything under 1, such as 0 or 0.5, is raised to 1 the same way.
                            if (amount < 1) {
                                ((XActivity) mContext).toastShort("最少投注1");
                                etAmount.setText(MathUtils.getNumberString(1));
                                amount = 1;
                            }
                            // The return is stake times odds: 100 at 1.85 gives 185.
                            mBet = amount * oddsNumber;
                        }
                        tvReturn.setText(MathUtils.getNumberString(mBet));
                        // Moves the cursor to the end, since the field may have just been
                        // rewritten.
                        etAmount.setSelection(etAmount.getText().length());
                    }
                });
                // Confirm only checks that the amount is non-empty; the 1 to 20000 range comes
                // from the text watcher above.
                tvBet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        String amount = etAmount.getText().toString().trim();
                        if (TextUtils.isEmpty(amount)) {
                            ((XActivity) mContext).toastShort("请输入金额");
                            return;
                        }
                        // The dialog closes before the request goes out; doBet's success path
                        // checks isShowing, so it does not dismiss twice.
                        if (mBetDialog != null && mBetDialog.isShowing()) {
                            mBetDialog.dismiss();
                        }
                        // League, tournament and match ids come from adapter fields set by the
                        // latest bind. Market, odd, title, odds and live flag come from the tapped
                        // slot's tag, and amount from the field.
                        doBet(mLegueID, mTournamentID, mTournamentName, mMatchID, marketID, oddId, oddTitle, amount, oddValue, isLive);
                    }
                });
                // The content view is set only at the end of onCreate, after every listener is
                // wired; the window is then centred.
                setContentView(dialogView);
                mBetDialog.getWindow()
                          .setGravity(Gravity.CENTER);
            }
        };
        // A freshly built dialog is not yet showing, so this shows it, and that runs onCreate
        // above.
        if (mBetDialog != null && !mBetDialog.isShowing()) {
            mBetDialog.show();
        }
    }

    /**
     * 下注
     */
    private void doBet(long legueID, long tournamentID, String tournamentName, long matchID, String marketID,
                       String oddId, String oddTitle, String amount, String oddValue, String isLive) {
        // Builds the JSON body. The long ids serialise as numbers, while marketId, oddId,
        // betMoney, betOdds and isLive stay strings as the dialog passed them.
        MobclickAgent.onEvent(mContext, "clickConfirmForecast");
        Map<String, Object> betInfoMap = new HashMap<>();
        betInfoMap.put("leagueId", legueID);
        betInfoMap.put("tournameId", tournamentID);
        betInfoMap.put("matchId", matchID);
        betInfoMap.put("marketId", marketID);
        betInfoMap.put("oddId", oddId);
        betInfoMap.put("betText", oddTitle);
        betInfoMap.put("betMoney", amount);
        betInfoMap.put("betOdds", oddValue);
        betInfoMap.put("isLive", isLive);

        // The token header comes from getToken, which also loads mUserInfoBean; the balance
        // refresh after a successful bet reads that field.
        OkHttpUtils.postString()
                   .url(AppConfig.URL_HOST + "/djbetrecord/save")
                   .addHeader("token", getToken())
                   .content(new Gson().toJson(betInfoMap))
                   .mediaType(MediaType.parse("application/json; charset=utf-8"))
                   .build()
                   .execute(new StringCallback() {

                       @Override
                       public void onError(Call call, Exception e, int id) {

                           // Unlike the account fetch, a failed bet request tells the user with a
                           // toast.
                           XLog.d("error === " + e.toString());
                           ((XActivity) mContext).toastShort("请求异常，请稍后重试");
                       }

                       @Override
                       public void onResponse(String response, int id) {

                           XLog.json(response);
                           BetBean betBean = new Gson().fromJson(response, BetBean.class);
                           // Code 0 means the bet was accepted; the server message is shown as the
                           // confirmation.
                           if (betBean.getCode() == 0) {
                               ((XActivity) mContext).toastShort(betBean.getMsg());
                               MobclickAgent.onEvent(mContext, "clickForecastSuccessful");
                               // Refreshes the stored account after the bet. This overload reads
                               // the token from mUserInfoBean, which getToken filled when this
                               // request was built.
                               requestAccount();
                               if (mBetDialog != null && mBetDialog.isShowing()) {
                                   mBetDialog.dismiss();
                               }
                           } else {
                               // Same 401 handling as the account fetch: clear the user, open
                               // LoginActivity and finish the activity.
                               if (401 == betBean.getCode()) {
                                   SharedInfo.getInstance().setUserInfoBean(null);
                                   Intent intent = new Intent(mContext, LoginActivity.class);
                                   mContext.startActivity(intent);
                                   ((XActivity) mContext).finish();
                               } else {
                                   ((XActivity) mContext).toastShort(betBean.getMsg());
                               }
                           }
                       }
                   });
    }

    /**
     * Reloads the user from SharedInfo on every call and caches it in mUserInfoBean. Without a
     * user or token, an empty string goes out as the header value.
     */
    private String getToken() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean != null && mUserInfoBean.getToken() != null) {
            return mUserInfoBean.getToken();
        }
        return "";
    }

    /**
     * 获取用户账户信息
     */
    private void requestAccount() {
        // Refresh used after a bet: fetches the user with the cached session's token and, on code
        // 0, replaces the shared user bean.
        OkHttpUtils.get()
                   .url(AppConfig.URL_HOST + "/user")
                   .addHeader("token", mUserInfoBean.getToken())
                   .build()
                   .execute(new StringCallback() {

                       @Override
                       public void onError(Call call, Exception e, int id) {

                           // A failed refresh only toasts; the stored user bean stays as it was.
                           XLog.d("error === " + e.toString());
                           ((XActivity) mContext).toastShort("网络异常，账户余额查询失败");
                       }

                       @Override
                       public void onResponse(String response, int id) {

                           XLog.json(response);
                           // A null parse, such as from an empty body, leaves the stored user
                           // untouched.
                           UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                           if (userInfoBean == null) {
                               return;
                           }
                           if (userInfoBean.getCode() == 0) {
                               SharedInfo sharedInfo = SharedInfo.getInstance();
                               // Copies the token and expiry of the cached session onto the fresh
                               // bean before storing it, so the stored session keeps the values it
                               // was using.
                               userInfoBean.setToken(mUserInfoBean.getToken());
                               userInfoBean.setExpire(mUserInfoBean.getExpire());
                               sharedInfo.setUserInfoBean(userInfoBean);
                           } else {
                               ((XActivity) mContext).toastShort(userInfoBean.getMsg());
                               // Here the server message is toasted first, and a 401 then also
                               // logs out.
                               if (401 == userInfoBean.getCode()) {
                                   SharedInfo.getInstance()
                                             .setUserInfoBean(null);
                                   Intent intent = new Intent(mContext, LoginActivity.class);
                                   mContext.startActivity(intent);
                                   ((XActivity) mContext).finish();
                               }
                           }
                       }
                   });
    }


    /**
     * One item per map entry; onBindViewHolder indexes titles by position, so the list must stay
     * within its eight entries.
     */
    @Override
    public int getItemCount() {

        return mMapList.size();
    }

    /**
     * Holds the map title and the container that onBindViewHolder clears and refills.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvMapName;
        public LinearLayout mLlContainer;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {

            super(itemView);

            // With isItem false both fields stay null; onCreateViewHolder always passes true.
            if (isItem) {
                mTvMapName = itemView.findViewById(R.id.tv_map_name);
                mLlContainer = itemView.findViewById(R.id.ll_container);
            }
        }
    }
}
