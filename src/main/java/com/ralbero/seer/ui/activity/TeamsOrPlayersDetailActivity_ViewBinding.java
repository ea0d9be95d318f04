/*
 * Connects a TeamsOrPlayersDetailActivity to the views of its layout. The constructor looks up
 * each required view in source by id, casts it to the declared type and stores it in the target's
 * fields. Taps on the back icon and on the tournament-name row are routed to target.onClick. Those
 * two clickable views are also kept here so unbind can later detach their listeners and clear the
 * target's fields. The constructor runs once on the UI thread; unbind may run only once, since a
 * second call throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class TeamsOrPlayersDetailActivity_ViewBinding<T extends TeamsOrPlayersDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  protected T target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View view2131230896;

  private View view2131231191;

  @UiThread
  public TeamsOrPlayersDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230896 = view;
    // The debouncing listener ignores further clicks on any debounced view until the current one
    // has been handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTeamPlayerPic = Utils.findRequiredViewAsType(source, R.id.iv_team_palyer_pic, "field 'mIvTeamPlayerPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The tournament-name row is both a field and a click source, so it is found once, cast, and
    // then given a listener, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_tournament_name, "field 'mRlTournamentName' and method 'onClick'");
    target.mRlTournamentName = Utils.castView(view, R.id.rl_tournament_name, "field 'mRlTournamentName'", RelativeLayout.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTournamentName = Utils.findRequiredViewAsType(source, R.id.tv_tournament_name, "field 'mTvTournamentName'", TextView.class);
    target.mIvTournamentName = Utils.findRequiredViewAsType(source, R.id.iv_tournament_name, "field 'mIvTournamentName'", ImageView.class);
    // Six name/value text pairs follow, bound in order from 1 to 6, and each one must exist in the
    // layout.
    target.mTvParameterName1 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_1, "field 'mTvParameterName1'", TextView.class);
    target.mTvParameter1 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_1, "field 'mTvParameter1'", TextView.class);
    target.mTvParameterName2 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_2, "field 'mTvParameterName2'", TextView.class);
    target.mTvParameter2 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_2, "field 'mTvParameter2'", TextView.class);
    target.mTvParameterName3 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_3, "field 'mTvParameterName3'", TextView.class);
    target.mTvParameter3 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_3, "field 'mTvParameter3'", TextView.class);
    target.mTvParameterName4 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_4, "field 'mTvParameterName4'", TextView.class);
    target.mTvParameter4 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_4, "field 'mTvParameter4'", TextView.class);
    target.mTvParameterName5 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_5, "field 'mTvParameterName5'", TextView.class);
    target.mTvParameter5 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_5, "field 'mTvParameter5'", TextView.class);
    target.mTvParameterName6 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_6, "field 'mTvParameterName6'", TextView.class);
    target.mTvParameter6 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_6, "field 'mTvParameter6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the target's references means the activity no longer holds these views once the
    // binding is cleared.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvTeamPlayerPic = null;
    target.mTvName = null;
    target.mRlTournamentName = null;
    target.mTvTournamentName = null;
    target.mIvTournamentName = null;
    target.mTvParameterName1 = null;
    target.mTvParameter1 = null;
    target.mTvParameterName2 = null;
    target.mTvParameter2 = null;
    target.mTvParameterName3 = null;
    target.mTvParameter3 = null;
    target.mTvParameterName4 = null;
    target.mTvParameter4 = null;
    target.mTvParameterName5 = null;
    target.mTvParameter5 = null;
    target.mTvParameterName6 = null;
    target.mTvParameter6 = null;

    // Removing the listeners breaks the link from each view back to the target held by its
    // anonymous listener.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;

    // Cleared last, after all the field and listener work, so the check at the top catches any
    // later call.
    this.target = null;
  }
}
