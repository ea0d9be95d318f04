/*
 * Connects AccountDetailsActivity's annotated fields to views in its layout and sends clicks on
 * the back and right icons to its onClick. The constructor finds each view by id and fails with a
 * message naming the field if the view is missing or has the wrong type. unbind undoes this: it
 * clears the fields and both click listeners, and it may run only once.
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

import com.ralbero.seer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View view2131230896;

  /**
   * Kept so that unbind can remove the right icon's click listener.
   */
  private View view2131230985;

  @UiThread
  public AccountDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230896 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive right after one it has passed
    // on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvLimitBalance = Utils.findRequiredViewAsType(source, R.id.tv_limit_balance, "field 'mTvLimitBalance'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_events_quizzes, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvBalance = null;
    target.mTvLimitBalance = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.iv_right = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;

    this.target = null;
  }
}
