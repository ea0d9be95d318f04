/*
 * Binds the four text views of a consumption detail row into a view holder's fields, and clears
 * them again. The constructor resolves each id in the source view and stores the holder in target.
 * unbind nulls the same four fields and then target, so clearing twice throws.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class ConsumptionDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ConsumptionDetailRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumptionDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or is not a TextView.
    target.mTvConsumptionTime = Utils.findRequiredViewAsType(source, R.id.tv_consumption_time, "field 'mTvConsumptionTime'", TextView.class);
    target.mTvConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.tv_consumption_amount, "field 'mTvConsumptionAmount'", TextView.class);
    target.mTvConsumptionBehavior = Utils.findRequiredViewAsType(source, R.id.tv_consumption_behavior, "field 'mTvConsumptionBehavior'", TextView.class);
    target.mTvConsumptionOdd = Utils.findRequiredViewAsType(source, R.id.tv_consumption_odd, "field 'mTvConsumptionOdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvConsumptionTime = null;
    target.mTvConsumptionAmount = null;
    target.mTvConsumptionBehavior = null;
    target.mTvConsumptionOdd = null;

    this.target = null;
  }
}
