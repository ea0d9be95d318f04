/*
 * Connects PersonalInfoActivity's bound fields and its click method to views in the layout. The
 * constructor looks up each view by id; a missing view raises an error that names the field. The
 * four clickable views are linked to target.onClick through DebouncingOnClickListener and kept in
 * fields. unbind nulls every bound field, detaches the four listeners and releases the target, and
 * it throws if called a second time.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These four fields each keep one clickable view, and their only use is detaching its listener
   * in unbind.
   */
  private View view2131231151;

  private View view2131231063;

  private View view2131231146;

  private View view2131230896;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views and then cast, because the untyped view is also
    // needed to attach the listener. Other views use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'mRlPassword' and method 'onClick'");
    target.mRlPassword = Utils.castView(view, R.id.rl_change_password, "field 'mRlPassword'", RelativeLayout.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'mLl_nickname' and method 'onClick'");
    target.mLl_nickname = Utils.castView(view, R.id.ll_nickname, "field 'mLl_nickname'", LinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_nickName2 = Utils.findRequiredViewAsType(source, R.id.tv_nickName2, "field 'mTv_nickName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mRlPassword = null;
    target.mRlAddress = null;
    target.pickerView = null;
    target.mLl_nickname = null;
    target.mTv_nickName2 = null;

    // Removing the listeners keeps these views from calling into the activity after the bindings
    // are cleared.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;

    this.target = null;
  }
}
