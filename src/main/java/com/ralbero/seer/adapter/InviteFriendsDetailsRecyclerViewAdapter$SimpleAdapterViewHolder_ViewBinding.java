/*
 * Connects an invite-friends row holder to its four text views: the constructor looks up the
 * create-time, user-name, behavior and award-amount views in the row by resource id and stores
 * each into the holder's matching field, and unbind sets those fields back to null so the holder
 * stops referencing the views.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class InviteFriendsDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends InviteFriendsDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteFriendsDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBehavior = Utils.findRequiredViewAsType(source, R.id.tv_behavior, "field 'mTvBehavior'", TextView.class);
    target.mTvAwardAmount = Utils.findRequiredViewAsType(source, R.id.tv_award_amount, "field 'mTvAwardAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; a second call finds target already cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCreateTime = null;
    target.mTvUserName = null;
    target.mTvBehavior = null;
    target.mTvAwardAmount = null;

    this.target = null;
  }
}
