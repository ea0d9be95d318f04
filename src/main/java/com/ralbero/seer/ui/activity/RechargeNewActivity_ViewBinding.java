/*
 * Binds five required views of RechargeNewActivity's layout, including a progress bar and an
 * XRecyclerView, into the target's fields in the constructor and nulls them in unbind(). No click
 * listeners are attached, so unbind() only clears fields and the target. A second unbind() throws
 * IllegalStateException because target is already null.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;

public class RechargeNewActivity_ViewBinding<T extends RechargeNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted description if the id is missing
    // under source or the view is not the named class, such as XRecyclerView for xrlv_recharge.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mXrlvRecharge = Utils.findRequiredViewAsType(source, R.id.xrlv_recharge, "field 'mXrlvRecharge'", XRecyclerView.class);
    target.mTvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment, "field 'mTvConfirmPayment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mXrlvRecharge = null;
    target.mTvConfirmPayment = null;

    this.target = null;
  }
}
