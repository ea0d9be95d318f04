/*
 * Binds a match-schedule row's view holder to its layout: the constructor looks up each view by id
 * under the row's root view and stores it in the matching holder field, and unbind later sets
 * every one of those fields back to null. Both methods cover the same 24 fields in the same order,
 * so a field added to one must be added to the other. The holder is kept in target between the two
 * calls, and unbind can run only once per binding.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * The type parameter accepts the holder or a subclass of it, but the lookups and clearing below
 * touch only fields declared on the holder itself.
 */
public class MatchScheduleRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchScheduleRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Refers to the bound holder until unbind runs and is null afterwards; unbind uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup searches source's view tree for the id and casts the
   * view to the given class. ButterKnife throws if the view is absent or has another type, with
   * the quoted field description in the message, so a layout without one of these ids fails at
   * bind time instead of leaving a null field.
   */
  @UiThread
  public MatchScheduleRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Every id and class here must match the layout the adapter inflates; the quoted string serves
    // only the error message.
    target.mRlMatchResultItem = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
    target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
    target.rl_home_team = Utils.findRequiredViewAsType(source, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected, "field 'mIvHomeTeamSelected'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.ll_match_info = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'mTvDash'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.mTvMatchStatue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
    target.rl_visiting_team = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected, "field 'mIvVisitingTeamSelected'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
    target.mTvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
    target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
    target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps that view tree reachable through them.
    target.mRlMatchResultItem = null;
    target.mRlMatchResultItemHead = null;
    target.rl_home_team = null;
    target.mIvHomeTeam = null;
    target.mIvHomeTeamSelected = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.ll_match_info = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.mTvDash = null;
    target.ll_score = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.mTvMatchStatue = null;
    target.rl_visiting_team = null;
    target.mIvVisitingTeam = null;
    target.mIvVisitingTeamSelected = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    target.mIvHomeTeamOdds = null;
    target.mTvHomeOdds = null;
    target.mIvVisitingTeamOdds = null;
    target.mTvVisitingOdds = null;

    // Marks the binding as spent, which arms the check at the top of this method.
    this.target = null;
  }
}
