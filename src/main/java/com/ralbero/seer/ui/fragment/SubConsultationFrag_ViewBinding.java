/*
 * Looks up the content layout for SubConsultationFrag in its inflated view and assigns it to the
 * fragment's field. On unbind it clears the field and the fragment reference.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.seer.R;

/**
 * Binds SubConsultationFrag's views from source.
 */
public class SubConsultationFrag_ViewBinding<T extends SubConsultationFrag> implements Unbinder {
  protected T target;

  @UiThread
  public SubConsultationFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // The fragment reads this field in initData, so binding has to happen before that; a layout
    // without this id fails here.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;

    this.target = null;
  }
}
