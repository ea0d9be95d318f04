/*
 * Looks up the four views of a ranking row by id and stores them in the holder's fields when the
 * holder is built, then clears them again on unbind. The row view passed in must contain all four
 * ids, because findRequiredViewAsType throws when a required view is missing.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder's views from source.
 */
public class DataTeamInfoRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataTeamInfoRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once only, since the target is set to null at the end and a second call
    // then lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRanking = null;
    target.mIvPic = null;
    target.mTvName = null;
    target.mTvValue = null;

    // Clearing the target is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
