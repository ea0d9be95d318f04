/*
 * Looks up the content and creation-time views of a notice row by id and stores them in the
 * holder, then clears both on unbind. Both ids must exist in the row view, or the lookup throws.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder's views from source.
 */
public class NoticeCommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeCommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound once only, and the check turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvCreateTime = null;

    // Clearing the target is the signal that this binding is already spent.
    this.target = null;
  }
}
