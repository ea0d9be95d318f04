/*
 * Butter Knife view binding for the recharge row holder. The constructor finds three text views by
 * id in the row and assigns them to the holder fields, failing if one is missing or not a
 * TextView. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class RechargeDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends RechargeDetailRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvReChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvReChargeTime'", TextView.class);
    target.mTvReChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvReChargeAmount'", TextView.class);
    target.mTvReChargeOdd = Utils.findRequiredViewAsType(source, R.id.tv_recharge_odd, "field 'mTvReChargeOdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReChargeTime = null;
    target.mTvReChargeAmount = null;
    target.mTvReChargeOdd = null;

    // Nulling target arms the check above against a repeat call.
    this.target = null;
  }
}
