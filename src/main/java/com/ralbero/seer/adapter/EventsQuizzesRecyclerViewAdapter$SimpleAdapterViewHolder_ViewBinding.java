/*
 * Looks up the five text views of a bet-record row by id and assigns them to the holder, then sets
 * them back to null on unbind. The row view must contain every id, because findRequiredViewAsType
 * throws for any that is missing. Each holder gets its own binding, and that binding holds it
 * until unbind clears the reference.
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
 * Binds EventsQuizzesRecyclerViewAdapter.SimpleAdapterViewHolder's views from source.
 */
public class EventsQuizzesRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends EventsQuizzesRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventsQuizzesRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvBetTime = Utils.findRequiredViewAsType(source, R.id.tv_bet_time, "field 'mTvBetTime'", TextView.class);
    target.mTvBetText = Utils.findRequiredViewAsType(source, R.id.tv_bet_text, "field 'mTvBetText'", TextView.class);
    target.mTvBetMoney = Utils.findRequiredViewAsType(source, R.id.tv_bet_money, "field 'mTvBetMoney'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchName = null;
    target.mTvBetTime = null;
    target.mTvBetText = null;
    target.mTvBetMoney = null;
    target.mTvStatus = null;

    // Dropping the reference releases the holder and marks this binding as used up.
    this.target = null;
  }
}
