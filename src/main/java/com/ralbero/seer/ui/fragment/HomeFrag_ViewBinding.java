/*
 * Looks up each of HomeFrag's view fields in the given source view and throws if an id is missing
 * or the view has the wrong type. It keeps its own references to the three clickable image views
 * so unbind can detach their listeners. unbind nulls the target's fields, removes those listeners
 * and drops the target, so it can succeed only once.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeFrag's views and click handlers; all three image views route clicks to
 * onClick.
 */
public class HomeFrag_ViewBinding<T extends HomeFrag> implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept separately from the target's field so unbind can remove the listener from this view. The
   * two fields below serve the same purpose for their views.
   */
  private View view2131230901;

  private View view2131230988;

  private View view2131230971;

  @UiThread
  public HomeFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is absent or of
    // another type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click listener. castView then checks the type
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_change_match_type, "field 'mIvChangeMatchType' and method 'onClick'");
    target.mIvChangeMatchType = Utils.castView(view, R.id.iv_change_match_type, "field 'mIvChangeMatchType'", ImageView.class);
    view2131230901 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMatchType = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'mTvMatchType'", TextView.class);
    // Service and notice clicks also call onClick, so that method receives the clicked
    // view to tell the sources apart.
    view = Utils.findRequiredView(source, R.id.iv_servise, "field 'mIvServise' and method 'onClick'");
    target.mIvServise = Utils.castView(view, R.id.iv_servise, "field 'mIvServise'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServise = Utils.findRequiredViewAsType(source, R.id.tv_servise, "field 'mTvServise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onClick'");
    target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mIvChangeMatchType = null;
    target.mTvMatchType = null;
    target.mIvServise = null;
    target.mTvServise = null;
    target.mIvNotice = null;
    target.mTvPoint = null;

    // Removing the listeners drops the anonymous classes that hold the target. The views would
    // otherwise keep the fragment reachable.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;

    this.target = null;
  }
}
