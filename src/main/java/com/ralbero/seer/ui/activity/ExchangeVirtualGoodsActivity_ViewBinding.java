/*
 * Finds the back icon, title, both input fields and the commit button in the source view and
 * stores them in the target activity. Clicks on the back icon and on commit go through debounced
 * listeners to the activity's single onClick, which tells them apart by view id. unbind nulls all
 * five fields, detaches both listeners and clears target, and a second call throws.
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

/**
 * Binds ExchangeVirtualGoodsActivity's views from source.
 */
public class ExchangeVirtualGoodsActivity_ViewBinding<T extends ExchangeVirtualGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Handles to the two clickable views, kept so unbind can remove their listeners; the other bound
   * views need none.
   */
  private View ivBackView;
  private View tvCommitView;

  @UiThread
  public ExchangeVirtualGoodsActivity_ViewBinding(final T target, View source) {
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
    target.mEtGameAccount = Utils.findRequiredViewAsType(source, R.id.et_game_account, "field 'mEtGameAccount'", EditText.class);
    target.mEtGameArea = Utils.findRequiredViewAsType(source, R.id.et_game_area, "field 'mEtGameArea'", EditText.class);
    // The local view is reused. The back-icon view was already saved to ivBackView above, so its
    // listener can still be removed in unbind.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtGameAccount = null;
    target.mEtGameArea = null;
    target.mTvCommit = null;

    // Listeners are removed through the saved handles, because the target's matching fields were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
