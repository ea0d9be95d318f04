/*
 * Wires a GoodsNotUse view holder's fields to the views inside its item layout, and clears them
 * again on unbind. The constructor looks up ten ids in the source view and stores each match in
 * the holder. unbind nulls the same ten fields and then drops the target, so each binding can be
 * unbound only once.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class GoodsNotUseRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsNotUseRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a second call.
   */
  protected T target;

  @UiThread
  public GoodsNotUseRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // found is not of the requested class. The item layout must therefore contain all ten ids with
    // matching view types.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
    target.mIvQuestionMark = Utils.findRequiredViewAsType(source, R.id.iv_question_mark, "field 'mIvQuestionMark'", ImageView.class);
    target.mTvGoodSource = Utils.findRequiredViewAsType(source, R.id.tv_good_source, "field 'mTvGoodSource'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'", TextView.class);
    target.mTvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount, "field 'mTvGoodAmount'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlUse = Utils.findRequiredViewAsType(source, R.id.rl_use, "field 'mRlUse'", RelativeLayout.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderStatus = null;
    target.mIvGoodImage = null;
    target.mIvQuestionMark = null;
    target.mTvGoodSource = null;
    target.mTvExchangeTime = null;
    target.mTvGoodAmount = null;
    target.mTvOrderNumber = null;
    target.mRlUse = null;
    target.mTvGoodName = null;
    target.mTvUse = null;

    this.target = null;
  }
}
