/*
 * Turns a list of match beans into schedule rows. onBindViewHolder fills in the team icons, names
 * and tournament text, then the start date and time or the live score depending on the match
 * status. It then shows the two odds, swapped when the first odds entry is not titled with the
 * home team's name, and sets a click on the row head that opens the match detail screen. The bean,
 * time and odds fields are overwritten on every bind, so they only hold the row bound last; the
 * click listener reads captured locals, not those fields.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MatchInfoBean;
import com.ralbero.seer.ui.activity.MatchInfoDetailActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import java.util.List;

public class MatchScheduleRecyclerViewAdapter extends RecyclerView.Adapter<MatchScheduleRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, not copied; the adapter reads this list's current contents on every bind
     * and count.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchList;
    /**
     * Scratch values rewritten by each onBindViewHolder call; nothing reads them across binds.
     */
    private MatchInfoBean.ShowMatchVosBean mShowMatchVosBean;
    private String mMatchStartTime;
    private String mMatchStartDate;
    private List<MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean> mEachMatchOddList;
    private MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean mHomeTeamOddsBean;
    private MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean mVistingTeamOddsBean;

    public MatchScheduleRecyclerViewAdapter(Context context, List<MatchInfoBean.ShowMatchVosBean> showMatchList){
        mContext=context;
        mShowMatchList=showMatchList;
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_schedule_list, parent, false);
        // Passing true makes the holder bind its annotated view fields; with false they would all
        // stay null.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        // Stores the holder on the row view so code that only has the view can get back to it.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {//数据的绑定

        // A null entry returns at once, so the recycled views keep whatever a previous bind set.
        mShowMatchVosBean = mShowMatchList.get(position);
        if(mShowMatchVosBean==null){
            return;
        }

        //主队图片
        loadImage(mShowMatchVosBean.getHomeTeamIcon(), holder.mIvHomeTeam);
        //客队图片
        loadImage(mShowMatchVosBean.getAwayTeamIcon(), holder.mIvVisitingTeam);
        //主队名称
        final String homeTeamName = mShowMatchVosBean.getHomeTeamName();
        holder.mTvHomeTeamName.setText(homeTeamName);
        //客队名称
        final String awayTeamName = mShowMatchVosBean.getAwayTeamName();
        holder.mTvVisitingTeamName.setText(awayTeamName);
        //赛事名称
        holder.mTvSpiritualDanceName.setText(mShowMatchVosBean.getTournamentName());

        //赛事状态：0未开始 1进行中
        final int matchStatus = mShowMatchVosBean.getMatchStatus();

        // Status 0 needs a start time of at least 16 characters and expects it non-null.
        // Characters 0–9 go to the date view and characters 11–15, skipping the separator at index
        // 10, go into the home score view. The dash and the visiting score are hidden so the time
        // stands alone. Shorter strings change none of these views.
        if(0==matchStatus){
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            holder.mTvMatchStatue.setText("未开始");
            String matchStartTime = mShowMatchVosBean.getMatchStartTime();
            int matchStartTimeLength = matchStartTime.length();
            if (matchStartTimeLength >= 16) {
                mMatchStartDate = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText(mMatchStartDate);

                mMatchStartTime = matchStartTime.substring(11, 16);
                holder.mTvHomeTeamScore.setText(mMatchStartTime);
                holder.mTvDash.setVisibility(View.GONE);
                holder.mTvVisitingTeamScore.setVisibility(View.GONE);
            }
        }else if(1==matchStatus){
            // Status 1 shows the first ten characters as the date. The dash and visiting score are
            // made visible again because a recycled row may have had them hidden by status 0. Any
            // other status leaves all of these views as a previous bind set them.
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            holder.mTvMatchStatue.setText("进行中");
            String matchStartTime = mShowMatchVosBean.getMatchStartTime();
            if (matchStartTime.length() >= 10) {
                mMatchStartDate = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText(mMatchStartDate);
            }

            String matchScore = mShowMatchVosBean.getMatchScore();
            // Only a three-character score is split: for "2:1", index 0 gives the home score "2"
            // and index 2 the visiting score "1"; the middle character is ignored. Any other
            // length leaves the score views unchanged.
            if (matchScore.length()==3) {
                holder.mTvDash.setVisibility(View.VISIBLE);
                holder.mTvVisitingTeamScore.setVisibility(View.VISIBLE);
                String homeScore = matchScore.substring(0, 1);
                String visitingScore = matchScore.substring(2, 3);
                holder.mTvHomeTeamScore.setText(homeScore);
                holder.mTvVisitingTeamScore.setText(visitingScore);
            }

        }

        mEachMatchOddList = mShowMatchVosBean.getEachMatchOddList();
        // The odds and the click listener of the row's last use are cleared first, so a row with
        // fewer than two odds entries, or either one null, shows no odds and opens nothing.
        holder.mTvHomeOdds.setText("");
        holder.mTvVisitingOdds.setText("");
        holder.mRlMatchResultItemHead.setOnClickListener(null);
        // At least two odds entries are needed; the first is taken as the home odds and the second
        // as the visiting odds, and any further entries are ignored.
        if (mEachMatchOddList != null && mEachMatchOddList.size() > 1) {
            mHomeTeamOddsBean = mEachMatchOddList.get(0);
            mVistingTeamOddsBean = mEachMatchOddList.get(1);
            // A null entry returns after the clearing above, so the row shows no odds and has no
            // click.
            if(mHomeTeamOddsBean==null||mVistingTeamOddsBean==null){
                return;
            }

            String homeTeamOddValue = mHomeTeamOddsBean.getOddValue();
            // An empty or null value leaves the cleared text in place.
            if (!TextUtils.isEmpty(homeTeamOddValue)){
                holder.mTvHomeOdds.setText(homeTeamOddValue);
            }
            // Both odds icons are always hidden and both texts drawn in the same colour, whatever
            // the values are.
            holder.mIvHomeTeamOdds.setVisibility(View.GONE);
            holder.mTvHomeOdds.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));

            String vistingTeamOddValue = mVistingTeamOddsBean.getOddValue();
            if (!TextUtils.isEmpty(vistingTeamOddValue)){
                holder.mTvVisitingOdds.setText(vistingTeamOddValue);
            }
            holder.mIvVisitingTeamOdds.setVisibility(View.GONE);
            holder.mTvVisitingOdds.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));

            //主队赔率和客队赔率要与主队和客队的名称对应，不对应就将赔率对调
            final boolean isSwapData;
            // When the first entry's title is not exactly the home team's name, including when
            // that title is null, the values are swapped. For example, with home team "A" and a
            // first entry titled "B", the second value shows on the home side and the first on the
            // visiting side. homeTeamName must be non-null here.
            if (homeTeamName.equals(mHomeTeamOddsBean.getOddTitle())) {
                isSwapData=false;

            }else{
                isSwapData=true;
                holder.mTvHomeOdds.setText(vistingTeamOddValue);
                holder.mTvVisitingOdds.setText(homeTeamOddValue);
            }

            // The listener captures final locals from this bind, so a later rebind of the same
            // holder replaces it with fresh values rather than changing these.
            holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns without opening anything when NoDoubleClickUtils.isDoubleClick
                    // reports true.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }

                    Intent intent=new Intent(mContext, MatchInfoDetailActivity.class);
                    // The match ID is read from the list at click time, using the position
                    // captured at bind, and passed as a string through concatenation.
                    intent.putExtra("matchID",mShowMatchList.get(position).getMatchID()+"");
                    intent.putExtra("homeTeamName",homeTeamName);
                    intent.putExtra("awayTeamName",awayTeamName);
                    // The odds are passed in the same orientation as shown in the row, so the
                    // detail screen gets the home team's value as homeTeamOddValue even when the
                    // entries arrived in the other order.
                    intent.putExtra("homeTeamOddValue",isSwapData?vistingTeamOddValue:homeTeamOddValue);
                    intent.putExtra("vistingTeamOddValue",isSwapData?homeTeamOddValue:vistingTeamOddValue);
                    // Both odds-direction flags are always sent as 0.
                    intent.putExtra("homeTeamIsOddUp",0 );
                    intent.putExtra("vistingTeamIsOddUp",0 );
                    intent.putExtra("matchStatus",matchStatus);
                    mContext.startActivity(intent);

                }
            });

        } else {
            // Without two odds entries nothing more is set; the clearing above already left the
            // odds empty and the head without a click.
            return;
        }


    }

    @Override
    public int getItemCount() {
        return mShowMatchList.size();
    }

    /**
     * Loads a team icon with Glide as a bitmap, showing the default team icon as placeholder and
     * on error, centre-cropped. setResource is overridden to wrap the decoded bitmap in a circular
     * RoundedBitmapDrawable, so icons appear as circles.
     */
    private void loadImage(String icon, final ImageView imageView) {
        Glide.with(mContext)
                .load(icon)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Field names must stay in step with the binding class, which assigns and clears them by name.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_team_icon)
        ImageView mIvHomeTeam;
        @BindView(R.id.iv_visiting_team_icon)
        ImageView mIvVisitingTeam;

        @BindView(R.id.tv_visiting_team_name)
        TextView mTvVisitingTeamName;
        @BindView(R.id.tv_home_team_name)
        TextView mTvHomeTeamName;

        @BindView(R.id.tv_spiritual_dance_name)
        TextView mTvSpiritualDanceName;

        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime;
        @BindView(R.id.tv_match_statue)
        TextView mTvMatchStatue;
        @BindView(R.id.tv_dash)
        TextView mTvDash;

        @BindView(R.id.tv_home_team_score)
        TextView mTvHomeTeamScore;
        @BindView(R.id.tv_visiting_team_score)
        TextView mTvVisitingTeamScore;

        @BindView(R.id.iv_home_team_odds)
        ImageView mIvHomeTeamOdds;
        @BindView(R.id.tv_home_team_odds)
        TextView mTvHomeOdds;
        @BindView(R.id.iv_visiting_team_odds)
        ImageView mIvVisitingTeamOdds;
        @BindView(R.id.tv_visiting_team_odds)
        TextView mTvVisitingOdds;


        @BindView(R.id.rl_match_result_item)
        RelativeLayout mRlMatchResultItem;

        @BindView(R.id.rl_match_result_item_head)
        RelativeLayout mRlMatchResultItemHead;

        @BindView(R.id.rl_home_team)
        RelativeLayout rl_home_team;
        @BindView(R.id.rl_visiting_team)
        RelativeLayout rl_visiting_team;

        @BindView(R.id.iv_home_team_match_result)
        ImageView mIvHomeTeamMatchResult;
        @BindView(R.id.iv_home_team_selected)
        ImageView mIvHomeTeamSelected;
        @BindView(R.id.iv_visiting_team_match_result)
        ImageView mIvVisitingTeamMatchResult;
        @BindView(R.id.iv_visiting_team_selected)
        ImageView mIvVisitingTeamSelected;

        @BindView(R.id.ll_match_info)
        LinearLayout ll_match_info;
        @BindView(R.id.ll_score)
        LinearLayout ll_score;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // Binding happens only when isItem is true; otherwise every annotated field stays
            // null. onCreateViewHolder always passes true.
            if (isItem)
                KnifeKit.bind(this, view);
        }
    }
}
