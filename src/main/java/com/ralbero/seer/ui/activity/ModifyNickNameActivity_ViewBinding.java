/*
 * Binds ModifyNickNameActivity's name field, submit button, title and back button to its layout.
 * Clicks on the button and back view go to the activity's onClick, which tells them apart by id.
 * unbind clears the four fields, detaches both listeners and drops the target; a second call
 * throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View btnNicknameView;

  private View ivBackView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_nickname, "field 'btn_nickname' and method 'onClick'");
    target.btn_nickname = Utils.castView(view, R.id.btn_nickname, "field 'btn_nickname'", Button.class);
    btnNicknameView = view;
    // Debouncing drops a click that lands in the same main-thread pass as the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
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
    // target is set to null at the end of unbind, so calling it again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nickName = null;
    target.btn_nickname = null;
    target.mTvTitle = null;
    target.iv_back = null;

    btnNicknameView.setOnClickListener(null);
    btnNicknameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
