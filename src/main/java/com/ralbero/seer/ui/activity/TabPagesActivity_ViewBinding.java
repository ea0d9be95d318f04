/*
 * Butter Knife binding for TabPagesActivity and its subclasses. The generic bound lets one binding
 * serve each concrete tab screen. The constructor finds the back icon, title, tab indicator and
 * view pager, and it sends back-icon clicks to the activity's onClick. unbind nulls those four
 * fields, removes the single listener and clears target, after which a further call throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.ralbero.seer.R;

/**
 * Binds TabPagesActivity's views from source.
 */
public class TabPagesActivity_ViewBinding<T extends TabPagesActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the bindings cleared.
   */
  protected T target;

  /**
   * The only clickable view here, kept so unbind can detach its listener.
   */
  private View ivBackView;

  @UiThread
  public TabPagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
    // findRequiredViewAsType throws if the id is missing or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_events_quizzes, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind throws here rather than dereferencing the already-nulled back view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
