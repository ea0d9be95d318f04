/*
 * Wires RechargeActivity's layout into its target. The constructor finds each required view under
 * source and stores it in the target's fields. Taps on the back button, six amount tiles, two
 * payment rows and the confirm button all go to the target's single onClick(View). Views that get
 * a listener are also kept in private fields so unbind() can detach them. unbind() nulls the
 * target's view fields, clears those listeners and then the target, so it works once; a second
 * call throws IllegalStateException.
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

/**
 * Typed on T so the same binding serves RechargeActivity or any subclass; it writes the target's
 * non-private fields directly.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind(), which is how unbind() detects a second call.
   */
  protected T target;

  /**
   * Each of the ten view fields keeps one view that got a click listener in the constructor, so
   * unbind() can remove it; views bound without a listener are not kept.
   */
  private View view2131230896;

  private View view2131231067;

  private View view2131231081;

  private View view2131231079;

  private View view2131231068;

  private View view2131231082;

  private View view2131231043;

  private View view2131231147;

  private View view2131231192;

  private View view2131231298;

  /**
   * Runs on the main thread after the layout exists under source. A missing id makes the
   * ButterKnife Utils lookup throw IllegalStateException with the quoted description, so
   * construction stops at the first missing view.
   */
  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so one View instance can be cast into the target
    // field, kept in a private field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230896 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated taps until it re-enables itself on
    // the main thread. Every clickable view here shares the target's one onClick(View), which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call and adds
    // no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", TextView.class);
    // The six amount tiles, then the two payment rows and the confirm button, follow the back
    // button's pattern: cast into the field, store the view, then attach a debounced listener that
    // forwards to onClick(View).
    view = Utils.findRequiredView(source, R.id.ll_one_hundred, "field 'mLlOneHundred' and method 'onClick'");
    target.mLlOneHundred = Utils.castView(view, R.id.ll_one_hundred, "field 'mLlOneHundred'", LinearLayout.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_hundred, "field 'mLlTwoHundred' and method 'onClick'");
    target.mLlTwoHundred = Utils.castView(view, R.id.ll_two_hundred, "field 'mLlTwoHundred'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_hundred, "field 'mLlThreeHundred' and method 'onClick'");
    target.mLlThreeHundred = Utils.castView(view, R.id.ll_three_hundred, "field 'mLlThreeHundred'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one_thousand, "field 'mLlOneThousand' and method 'onClick'");
    target.mLlOneThousand = Utils.castView(view, R.id.ll_one_thousand, "field 'mLlOneThousand'", LinearLayout.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_thousand, "field 'mLlTwoThousand' and method 'onClick'");
    target.mLlTwoThousand = Utils.castView(view, R.id.ll_two_thousand, "field 'mLlTwoThousand'", LinearLayout.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five_thousand, "field 'mLlFiveThousand' and method 'onClick'");
    target.mLlFiveThousand = Utils.castView(view, R.id.ll_five_thousand, "field 'mLlFiveThousand'", LinearLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment radio-button images get no listener of their own here.
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_radio_button, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_unionpay, "field 'mRlUnionpay' and method 'onClick'");
    target.mRlUnionpay = Utils.castView(view, R.id.rl_unionpay, "field 'mRlUnionpay'", RelativeLayout.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_radio_button, "field 'mIvUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "field 'mTvConfirmPayment' and method 'onClick'");
    target.mTvConfirmPayment = Utils.castView(view, R.id.tv_confirm_payment, "field 'mTvConfirmPayment'", TextView.class);
    view2131231298 = view;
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
    // Calling unbind() twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding the layout's views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvBalance = null;
    target.mEtAmount = null;
    target.mLlOneHundred = null;
    target.mLlTwoHundred = null;
    target.mLlThreeHundred = null;
    target.mLlOneThousand = null;
    target.mLlTwoThousand = null;
    target.mLlFiveThousand = null;
    target.mRlAlipay = null;
    target.mIvAlipay = null;
    target.mRlUnionpay = null;
    target.mIvUnionPay = null;
    target.mTvConfirmPayment = null;

    // Each listener is an inner object that captures target, so it is removed from its view before
    // the field is dropped; otherwise a view that outlives the binding would still call onClick on
    // target.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;

    // Cleared last, after every view reference above is released; this is the marker checked at
    // the start of unbind().
    this.target = null;
  }
}
