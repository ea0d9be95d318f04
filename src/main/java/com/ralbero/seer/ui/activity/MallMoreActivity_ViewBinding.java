/*
 * Connects MallMoreActivity's annotated view fields to the views of its inflated layout and
 * forwards clicks on the back and recharge views to the activity's onClick. The constructor looks
 * each view up by id and casts it to the field's type. unbind reverses this by clearing the
 * fields, removing both click listeners and dropping the target, and it may run only once.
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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.seer.R;

public class MallMoreActivity_ViewBinding<T extends MallMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been cleared.
   */
  private View ivBackView;

  private View tvRechargeView;

  @UiThread
  public MallMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the layout has no view with the id,
    // so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a click that lands in the same main-thread pass as the previous one, across
    // all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvBalance = null;
    target.mTvRecharge = null;
    target.mContentLayout = null;

    // The listeners capture the activity, so removing them stops these views from holding it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;

    this.target = null;
  }
}
