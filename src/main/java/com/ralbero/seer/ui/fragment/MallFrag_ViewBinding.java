/*
 * Binds fifteen fields of MallFrag to views in its layout and sends clicks from six of them to the
 * target's onClick. findRequiredView and findRequiredViewAsType throw when an id is missing, and
 * castView throws on a wrong type, so a layout without one of these views fails at bind time.
 * unbind nulls the same fifteen fields, removes the six listeners and clears target, so only one
 * unbind is allowed.
 */
package com.ralbero.seer.ui.fragment;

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

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;

public class MallFrag_ViewBinding<T extends MallFrag> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener; the plain field on the target
   * alone would not be enough, because unbind nulls those too.
   */
  private View rechargeClickView;
  private View exchangeClickView;
  private View addressManagerClickView;
  private View dota2MoreClickView;
  private View lolMoreClickView;
  private View blackTechnologyMoreClickView;

  @UiThread
  public MallFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // Found first as a plain View so the same instance serves both the field and the listener; the
    // description string only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    rechargeClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // a re-enable posted after the first click has run, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "field 'mLlExchange' and method 'onClick'");
    target.mLlExchange = Utils.castView(view, R.id.ll_exchange, "field 'mLlExchange'", LinearLayout.class);
    exchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manager, "field 'mLlAddressManager' and method 'onClick'");
    target.mLlAddressManager = Utils.castView(view, R.id.ll_address_manager, "field 'mLlAddressManager'", LinearLayout.class);
    addressManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; it gets no click listener here.
    target.mRlExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rl_exchange_record, "field 'mRlExchangeRecord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dota2_more, "field 'mTvDota2More' and method 'onClick'");
    target.mTvDota2More = Utils.castView(view, R.id.tv_dota2_more, "field 'mTvDota2More'", TextView.class);
    dota2MoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXrlvDota2 = Utils.findRequiredViewAsType(source, R.id.xrlv_dota2, "field 'mXrlvDota2'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lol_more, "field 'mTvLolMore' and method 'onClick'");
    target.mTvLolMore = Utils.castView(view, R.id.tv_lol_more, "field 'mTvLolMore'", TextView.class);
    lolMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXrlvLol = Utils.findRequiredViewAsType(source, R.id.xrlv_lol, "field 'mXrlvLol'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_black_technology_more, "field 'mTvBlackTechnologyMore' and method 'onClick'");
    target.mTvBlackTechnologyMore = Utils.castView(view, R.id.tv_black_technology_more, "field 'mTvBlackTechnologyMore'", TextView.class);
    blackTechnologyMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXrlvBlackTechnology = Utils.findRequiredViewAsType(source, R.id.xrlv_black_technology, "field 'mXrlvBlackTechnology'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the fields are cleared on the instance that was
    // bound even though this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvBalance = null;
    target.tv_recharge = null;
    target.mLlExchange = null;
    target.mLlAddressManager = null;
    target.mRlExchangeRecord = null;
    target.mTvDota2More = null;
    target.mXrlvDota2 = null;
    target.mTvLolMore = null;
    target.mXrlvLol = null;
    target.mTvBlackTechnologyMore = null;
    target.mXrlvBlackTechnology = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the target.
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    exchangeClickView.setOnClickListener(null);
    exchangeClickView = null;
    addressManagerClickView.setOnClickListener(null);
    addressManagerClickView = null;
    dota2MoreClickView.setOnClickListener(null);
    dota2MoreClickView = null;
    lolMoreClickView.setOnClickListener(null);
    lolMoreClickView = null;
    blackTechnologyMoreClickView.setOnClickListener(null);
    blackTechnologyMoreClickView = null;

    // Nulling target last makes any later unbind call throw.
    this.target = null;
  }
}
