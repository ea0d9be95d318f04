/*
 * Assigns a HotEvents view holder's three view fields from its item layout and nulls them again on
 * unbind. Each lookup throws if its id is missing or the view is of another class. unbind throws
 * if called a second time, because the first call nulls the target it checks.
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

public class HotEventsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends HotEventsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public HotEventsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvEventIcon = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIvEventIcon'", ImageView.class);
    target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
    target.mTvEventContent = Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'mTvEventContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvEventIcon = null;
    target.mTvEventTitle = null;
    target.mTvEventContent = null;

    this.target = null;
  }
}
