/*
 * Butter Knife binding for SetActivity. The constructor finds the back icon, title, version label
 * and logout text in the source view and assigns them to the activity. It routes clicks on the
 * back icon and the logout text to the activity's onClick. unbind nulls every bound field,
 * detaches both listeners and clears target, and calling it twice throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds SetActivity's views from source.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and that null is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener on the back icon.
   */
  private View ivBackView;
  /**
   * Held only so unbind can detach the listener on the logout text.
   */
  private View tvLogoutView;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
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
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The logout text is both a bound field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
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
    // Guards against a repeated unbind, which would otherwise hit the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvVersion = null;
    target.mTvLogout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    this.target = null;
  }
}
