/*
 * Connects MainActivity's mRgTab field to the rg_tab view found in the source layout, and clears
 * it again on unbind.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds MainActivity's views from source.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if rg_tab is missing or is not a RadioGroup.
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may be called only once; the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgTab = null;

    this.target = null;
  }
}
