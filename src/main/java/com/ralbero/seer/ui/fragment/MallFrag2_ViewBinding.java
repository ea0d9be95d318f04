/*
 * Connects MallFrag2's Butter Knife fields to the inflated layout and wires the iv_share click to
 * showInfo through a debounced listener. unbind reverses this, nulling the four fields and
 * removing the listener. Header views are not bound here, since MallFrag2 finds those itself.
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

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;

public class MallFrag2_ViewBinding<T extends MallFrag2> implements Unbinder {
  protected T target;

  private View shareClickView;

  @UiThread
  public MallFrag2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXrlvMall = Utils.findRequiredViewAsType(source, R.id.xrlv_mall, "field 'mXrlvMall'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvQuestionMark' and method 'showInfo'");
    target.mIvQuestionMark = Utils.castView(view, R.id.iv_share, "field 'mIvQuestionMark'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mXrlvMall = null;
    target.mIvQuestionMark = null;

    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
