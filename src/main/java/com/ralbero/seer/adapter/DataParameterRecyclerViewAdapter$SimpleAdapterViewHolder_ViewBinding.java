/*
 * Binds the row layout and text view of a data-parameter holder to views looked up by id in the
 * item view, and nulls them on unbind; unbinding twice throws because the first call clears the
 * target.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class DataParameterRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends DataParameterRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataParameterRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'mRlText'", RelativeLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlText = null;
    target.mTvText = null;

    this.target = null;
  }
}
