/*
 * Connects the mall more-list holder to its card views: the constructor finds the container,
 * image, tag, name and price views in the row by resource id and stores each into the holder's
 * field, and unbind clears all five.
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

public class MallMoreRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MallMoreRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in quotes, when the id is missing from the row or the
    // view is not of the stated class.
    target.rlMallContainer = Utils.findRequiredViewAsType(source, R.id.rl_mall_container, "field 'rlMallContainer'", RelativeLayout.class);
    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    target.tvGoodTag = Utils.findRequiredViewAsType(source, R.id.tv_good_tag, "field 'tvGoodTag'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target doubles as the once-only guard, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMallContainer = null;
    target.ivGoodImage = null;
    target.tvGoodTag = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;

    this.target = null;
  }
}
