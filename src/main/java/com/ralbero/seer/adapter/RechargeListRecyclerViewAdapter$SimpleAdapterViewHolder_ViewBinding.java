/*
 * Looks up a payment-channel row's name text and radio image by id and assigns both to the holder,
 * then sets them back to null on unbind. A missing id makes the lookup throw while the holder is
 * being built.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder's views from source.
 */
public class RechargeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mIvRadioButton = Utils.findRequiredViewAsType(source, R.id.iv_radio_button, "field 'mIvRadioButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind fail loudly, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChannelName = null;
    target.mIvRadioButton = null;

    this.target = null;
  }
}
