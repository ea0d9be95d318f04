/*
 * Connects an AddressManagerActivity to its layout. The constructor finds each view by id in the
 * source view and stores it in the target's matching field. The back, area and commit views get
 * click listeners that all forward to the target's onClick, and those three views are also kept
 * here so their listeners can be detached later. unbind undoes all of this and can run only once
 * per instance.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  private View mIvBackView;

  private View mTvAreaView;

  private View mTvCommitView;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no view with this id, with the field and method named in the
    // message; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener ignores a repeat click that arrives right after one it has just
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRecipient = Utils.findRequiredViewAsType(source, R.id.et_recipient, "field 'mEtRecipient'", EditText.class);
    target.mEtRecipientPhone = Utils.findRequiredViewAsType(source, R.id.et_recipient_phone, "field 'mEtRecipientPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    mTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    mTvCommitView = view;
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
    // Copied to a local before the check so the field can be cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtRecipient = null;
    target.mEtRecipientPhone = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mTvCommit = null;

    // Listeners are removed before the views are dropped, so the views stop referring to the
    // target through the anonymous listeners.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvAreaView.setOnClickListener(null);
    mTvAreaView = null;
    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;

    this.target = null;
  }
}
