/*
 * Connects TeamDataFrag's fields to views in its layout and routes taps on five rows to the
 * fragment's single click method. The constructor looks up every view by id. Plain fields get
 * their typed view directly. For each clickable row it finds the view, casts it into the field and
 * attaches a debounced listener. The five row views are also kept in this object, so unbind can
 * detach their listeners after nulling every fragment field.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;

/**
 * Binds TeamDataFrag's views from source.
 */
public class TeamDataFrag_ViewBinding<T extends TeamDataFrag> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept apart from the fragment's fields so that unbind can still reach these views after those
   * fields are nulled.
   */
  private View rlLolView;
  private View rlDota2View;
  private View rlMatchNameView;
  private View rlAveragingStruckView;
  private View rlTeamTypeView;

  @UiThread
  public TeamDataFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row. The row is first found as a plain View and then cast, so a
    // missing id and a wrong type give separate errors naming the field and the method.
    View view;
    target.mXrlvTeamData = Utils.findRequiredViewAsType(source, R.id.xrlv_team_data, "field 'mXrlvTeamData'", XRecyclerView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
    target.mIvLol = Utils.findRequiredViewAsType(source, R.id.iv_lol, "field 'mIvLol'", ImageView.class);
    target.mTvLol = Utils.findRequiredViewAsType(source, R.id.tv_lol, "field 'mTvLol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lol, "field 'mRlLol' and method 'click'");
    target.mRlLol = Utils.castView(view, R.id.rl_lol, "field 'mRlLol'", RelativeLayout.class);
    rlLolView = view;
    // Butterknife's debouncing listener ignores a tap that comes before clicks are re-enabled on
    // the main thread after the previous one, and this holds across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same click method with the tapped view, so the handler gets
        // the row itself and can tell the rows apart by id.
        target.click(p0);
      }
    });
    target.mIvDota2 = Utils.findRequiredViewAsType(source, R.id.iv_dota2, "field 'mIvDota2'", ImageView.class);
    target.mTvDota2 = Utils.findRequiredViewAsType(source, R.id.tv_dota2, "field 'mTvDota2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dota2, "field 'mRlDota2' and method 'click'");
    target.mRlDota2 = Utils.castView(view, R.id.rl_dota2, "field 'mRlDota2'", RelativeLayout.class);
    rlDota2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_match_name, "field 'mRlMatchName' and method 'click'");
    target.mRlMatchName = Utils.castView(view, R.id.rl_match_name, "field 'mRlMatchName'", RelativeLayout.class);
    rlMatchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    // The filter container is bound for the fragment to use, but it gets no listener here.
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mIvAveragingStruck = Utils.findRequiredViewAsType(source, R.id.iv_averaging_struck, "field 'mIvAveragingStruck'", ImageView.class);
    target.mTvAveragingStruck = Utils.findRequiredViewAsType(source, R.id.tv_averaging_struck, "field 'mTvAveragingStruck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_averaging_struck, "field 'mRlAveragingStruck' and method 'click'");
    target.mRlAveragingStruck = Utils.castView(view, R.id.rl_averaging_struck, "field 'mRlAveragingStruck'", RelativeLayout.class);
    rlAveragingStruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_type, "field 'mRlTeamType' and method 'click'");
    target.mRlTeamType = Utils.castView(view, R.id.rl_team_type, "field 'mRlTeamType'", RelativeLayout.class);
    rlTeamTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTeamType = Utils.findRequiredViewAsType(source, R.id.tv_team_type, "field 'mTvTeamType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying into a local first lets the null check reject a second unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all seventeen fragment fields bound above, so the fragment no longer holds these
    // views.
    target.mXrlvTeamData = null;
    target.mContentLayout = null;
    target.mIvLol = null;
    target.mTvLol = null;
    target.mRlLol = null;
    target.mIvDota2 = null;
    target.mTvDota2 = null;
    target.mRlDota2 = null;
    target.mRlMatchName = null;
    target.mTvMatchName = null;
    target.mLlFilter = null;
    target.mIvAveragingStruck = null;
    target.mTvAveragingStruck = null;
    target.mRlAveragingStruck = null;
    target.mRlTeamType = null;
    target.mTvName = null;
    target.mTvTeamType = null;

    // Removing the listeners stops these rows from calling the fragment after unbind and from
    // keeping it reachable through the listeners.
    rlLolView.setOnClickListener(null);
    rlLolView = null;
    rlDota2View.setOnClickListener(null);
    rlDota2View = null;
    rlMatchNameView.setOnClickListener(null);
    rlMatchNameView = null;
    rlAveragingStruckView.setOnClickListener(null);
    rlAveragingStruckView = null;
    rlTeamTypeView.setOnClickListener(null);
    rlTeamTypeView = null;

    // Done last, so the check above fails on any later unbind call.
    this.target = null;
  }
}
