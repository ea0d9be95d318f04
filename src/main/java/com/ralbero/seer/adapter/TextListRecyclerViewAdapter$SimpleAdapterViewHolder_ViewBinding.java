/*
 * Looks up the single text view of a text-list row by id and stores it in the holder, then clears
 * it on unbind. The row layout must contain that id, or the lookup throws.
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
 * Binds TextListRecyclerViewAdapter.SimpleAdapterViewHolder's views from source.
 */
public class TextListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends TextListRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TextListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvText = null;

    this.target = null;
  }
}
