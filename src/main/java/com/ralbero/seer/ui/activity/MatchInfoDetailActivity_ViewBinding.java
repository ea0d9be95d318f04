/*
 * Binds MatchInfoDetailActivity's tab layout, list, back button, title and right-hand text view to
 * its inflated layout, and hooks the two clickable views to the activity. Fields are filled in the
 * order the constructor looks them up. unbind sets all five to null, detaches both listeners and
 * clears target, after which a further unbind throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;
import com.ralbero.seer.customview.MyTabLayout;

/**
 * Wires MatchInfoDetailActivity's views. Both clickable views call the target's onClick, which must
 * keep that exact name.
 */
public class MatchInfoDetailActivity_ViewBinding<T extends MatchInfoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View ivBackView;

  private View tvRightView;

  @UiThread
  public MatchInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view is of another type.
    // The quoted text names the field in that error.
    target.mTbSuspending = Utils.findRequiredViewAsType(source, R.id.tb_suspending, "field 'mTbSuspending'", MyTabLayout.class);
    target.mLvMatchInfoDetail = Utils.findRequiredViewAsType(source, R.id.lv_match_info_detail, "field 'mLvMatchInfoDetail'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a click that lands in the same main-thread pass as an earlier debounced
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right shares onClick with the back button, so onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTv_right' and method 'onClick'");
    target.mTv_right = Utils.castView(view, R.id.tv_right, "field 'mTv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTbSuspending = null;
    target.mLvMatchInfoDetail = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mTv_right = null;

    // Both listeners hold the activity, so they are removed before the views are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
