/*
 * Wires PasswordManagerActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id in the source root, casts it and stores it in the
 * activity's field. For the five clickable ids it also installs a listener that forwards to
 * target.onClick and keeps the view in a private field. unbind reverses this: it nulls every
 * activity field, removes the five listeners and clears the target, and it may run only once.
 */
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

public class PasswordManagerActivity_ViewBinding<T extends PasswordManagerActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value means the bindings are
   * already released.
   */
  protected T target;

  /**
   * These five fields hold the clickable views only, so that unbind can detach their listeners
   * after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View rlEyeStatusOldView;

  private View rlEyeStatusNewView;

  private View rlEyeStatusNewAgainView;

  private View tvCommitView;

  @UiThread
  public PasswordManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string names both the field and
    // the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap on commit does not run
    // onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast, with no listener and no
    // saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_status_old, "field 'mRlEyeStatusOld' and method 'onClick'");
    target.mRlEyeStatusOld = Utils.castView(view, R.id.rl_eye_status_old, "field 'mRlEyeStatusOld'", RelativeLayout.class);
    rlEyeStatusOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEyeCloseOld = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_old, "field 'mIvEyeCloseOld'", ImageView.class);
    target.mIvEyeOpenOld = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_old, "field 'mIvEyeOpenOld'", ImageView.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_status_new, "field 'mRlEyeStatusNew' and method 'onClick'");
    target.mRlEyeStatusNew = Utils.castView(view, R.id.rl_eye_status_new, "field 'mRlEyeStatusNew'", RelativeLayout.class);
    rlEyeStatusNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEyeCloseNew = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_new, "field 'mIvEyeCloseNew'", ImageView.class);
    target.mIvEyeOpenNew = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_new, "field 'mIvEyeOpenNew'", ImageView.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_status_new_again, "field 'mRlEyeStatusNewAgain' and method 'onClick'");
    target.mRlEyeStatusNewAgain = Utils.castView(view, R.id.rl_eye_status_new_again, "field 'mRlEyeStatusNewAgain'", RelativeLayout.class);
    rlEyeStatusNewAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEyeCloseNewAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_new_again, "field 'mIvEyeCloseNewAgain'", ImageView.class);
    target.mIvEyeOpenNewAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_new_again, "field 'mIvEyeOpenNewAgain'", ImageView.class);
    // The commit button is bound like the eye toggles; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    // A second unbind fails fast here and does not touch already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.mIvBack = null;
    target.tvTitle = null;
    target.mEtOldPassword = null;
    target.mRlEyeStatusOld = null;
    target.mIvEyeCloseOld = null;
    target.mIvEyeOpenOld = null;
    target.mEtNewPassword = null;
    target.mRlEyeStatusNew = null;
    target.mIvEyeCloseNew = null;
    target.mIvEyeOpenNew = null;
    target.mEtNewPasswordAgain = null;
    target.mRlEyeStatusNewAgain = null;
    target.mIvEyeCloseNewAgain = null;
    target.mIvEyeOpenNewAgain = null;
    target.mTvCommit = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlEyeStatusOldView.setOnClickListener(null);
    rlEyeStatusOldView = null;
    rlEyeStatusNewView.setOnClickListener(null);
    rlEyeStatusNewView = null;
    rlEyeStatusNewAgainView.setOnClickListener(null);
    rlEyeStatusNewAgainView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
