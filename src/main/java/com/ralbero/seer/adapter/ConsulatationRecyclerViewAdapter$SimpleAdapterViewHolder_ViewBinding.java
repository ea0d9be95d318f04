/*
 * Binds the five views of a consultation list row into a view holder's fields, and clears them
 * again. The constructor looks up each id in the source view, casts it to the field's type and
 * keeps the holder in target. unbind nulls the same five fields and then target, so one binding
 * can be cleared only once.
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

public class ConsulatationRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsulatationRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // change surfaces as soon as the holder is built.
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mIv_small_pic = Utils.findRequiredViewAsType(source, R.id.iv_small_pic, "field 'mIv_small_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mRl_consulation_item = Utils.findRequiredViewAsType(source, R.id.rl_consulation_item, "field 'mRl_consulation_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv_pic = null;
    target.mIv_small_pic = null;
    target.mTv_title = null;
    target.mTv_time = null;
    target.mRl_consulation_item = null;

    this.target = null;
  }
}
