/*
 * Binds the three TextView fields of a daily-bonus row holder to views found by id in its item
 * view, and nulls them again on unbind; the constructor must run first, and unbind works only
 * once.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class DailyBonusRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends DailyBonusRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DailyBonusRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    target.mTvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'mTvCurrentProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvAward = null;
    target.mTvCurrentProgress = null;

    this.target = null;
  }
}
