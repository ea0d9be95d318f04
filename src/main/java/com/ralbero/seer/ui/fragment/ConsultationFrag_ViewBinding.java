/*
 * Finds the two tab buttons and the search icon by id in the source view and assigns them to the
 * target fragment's fields; unbind nulls those fields, and it may run only once. No listeners are
 * attached here, because the fragment wires its own clicks.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class ConsultationFrag_ViewBinding<T extends ConsultationFrag> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultationFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_zixun = Utils.findRequiredViewAsType(source, R.id.btn_zixun, "field 'btn_zixun'", Button.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.btn_shuju = Utils.findRequiredViewAsType(source, R.id.btn_shuju, "field 'btn_shuju'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_zixun = null;
    target.iv_search = null;
    target.btn_shuju = null;

    this.target = null;
  }
}
