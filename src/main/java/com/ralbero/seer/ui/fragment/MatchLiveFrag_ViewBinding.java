/*
 * Binds the four view fields of a MatchLiveFrag from the inflated layout and routes clicks on the
 * date text and both arrows to its single onClick, whose switch tells them apart by id. unbind
 * undoes this, clearing the fields and listeners, and may run only once per binding.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.seer.R;

/**
 * Generated binder that wires the three header views to onClick and looks up the content
 * layout.
 */
public class MatchLiveFrag_ViewBinding<T extends MatchLiveFrag> implements Unbinder {
  /**
   * Kept until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131231379;

  private View view2131230979;

  private View view2131230970;

  @UiThread
  public MatchLiveFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'onClick'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    view2131231379 = view;
    // The debouncing listener drops a click that comes right after another one, so rapid taps do
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onClick'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The content layout gets no click listener, so unbind only clears its field.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mIvPrevious = null;
    target.mIvNext = null;
    target.mContentLayout = null;

    // Listeners are removed through the kept view references, since the target's fields have just
    // been nulled.
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;

    this.target = null;
  }
}
