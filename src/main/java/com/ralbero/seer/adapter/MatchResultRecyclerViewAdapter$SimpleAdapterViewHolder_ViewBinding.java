/*
 * Copies the views of one match-result row into the fields of a SimpleAdapterViewHolder and later
 * releases them. The constructor looks up each view by its id in the given root view and assigns
 * it to the matching holder field. unbind sets those same fields back to null and drops the holder
 * reference. Construction must come first, and unbind may run only once per binding: a second call
 * finds no holder and throws.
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
 * Generic over the holder type, so a subclass of SimpleAdapterViewHolder can reuse the same
 * lookups; implementing Unbinder lets callers release all of the row's views through one method.
 */
public class MatchResultRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchResultRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * The holder that receives the views; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread because it touches views. Each lookup throws, with the quoted field
   * description in its message, if the id is absent from source or the view is not of the
   * requested class, so the row layout must contain every id below.
   */
  @UiThread
  public MatchResultRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlMatchResultItem = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
    target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
    target.mTvMapVictor = Utils.findRequiredViewAsType(source, R.id.tv_victor, "field 'mTvMapVictor'", TextView.class);
    target.rl_home_team = Utils.findRequiredViewAsType(source, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected, "field 'mIvHomeTeamSelected'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.ll_match_info = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.tv_match_statue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'tv_match_statue'", TextView.class);
    target.rl_visiting_team = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected, "field 'mIvVisitingTeamSelected'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    target.mRlPreviewTab = Utils.findRequiredViewAsType(source, R.id.rl_preview_tab, "field 'mRlPreviewTab'", RelativeLayout.class);
    target.ll_preview_tab = Utils.findRequiredViewAsType(source, R.id.ll_preview_tab, "field 'll_preview_tab'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading into a local first lets the check and the clearing below use one reference; a second
    // unbind arrives here with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field removes the holder's references to the row's views, so the holder no
    // longer keeps them reachable after release.
    target.mRlMatchResultItem = null;
    target.mRlMatchResultItemHead = null;
    target.mTvMapVictor = null;
    target.rl_home_team = null;
    target.mIvHomeTeam = null;
    target.mIvHomeTeamSelected = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.ll_match_info = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.ll_score = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.tv_match_statue = null;
    target.rl_visiting_team = null;
    target.mIvVisitingTeam = null;
    target.mIvVisitingTeamSelected = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    target.mRlPreviewTab = null;
    target.ll_preview_tab = null;
    target.mLlContainer = null;

    // Clearing the target last marks this binding as released for the null check above.
    this.target = null;
  }
}
