package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

/**
 * Binds LoginActivity's views from source.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Handles for the four clickable views, kept only for listener removal in unbind.
   */
  private View rlEyeStatusView;
  private View tvLoginView;
  private View tvRegisterView;
  private View tvForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", EditText.class);
    // Both eye images are bound as plain fields with no listeners; among the eye views, only
    // rl_eye_status gets one.
    target.mIvEyeOpen = Utils.findRequiredViewAsType(source, R.id.iv_eye_open, "field 'mIvEyeOpen'", ImageView.class);
    target.mIvEyeClose = Utils.findRequiredViewAsType(source, R.id.iv_eye_close, "field 'mIvEyeClose'", ImageView.class);
    // Every clickable view here, rl_eye_status included, calls the same login method with the
    // clicked view, so that method must tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_eye_status, "field 'mRlEyeStatus' and method 'login'");
    target.mRlEyeStatus = Utils.castView(view, R.id.rl_eye_status, "field 'mRlEyeStatus'", RelativeLayout.class);
    rlEyeStatusView = view;
    // Debounced listeners drop closely repeated taps, so a quick double tap does not run login
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'login'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'login'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'login'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;
    target.mEtUserPassword = null;
    target.mIvEyeOpen = null;
    target.mIvEyeClose = null;
    target.mRlEyeStatus = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;

    // Listener removal uses the private handles, since the matching activity fields are already
    // null by this point.
    rlEyeStatusView.setOnClickListener(null);
    rlEyeStatusView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
