/*
 * Binds the account screen's views into the target fragment's fields and sends taps on thirteen of
 * them to a single onClick method on the target. Each view is found by id in the source view and
 * cast to its declared type. The thirteen clickable views are also held in private fields, so
 * unbind can strip their listeners after it has nulled all twenty-two fields on the target.
 * Because every handler calls the same method, the target must branch on the View it receives. The
 * binding lasts from construction to a single unbind call.
 */
package com.ralbero.seer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;
import com.ralbero.seer.customview.CountDownTimerView;

public class AccountFrag_ViewBinding<T extends AccountFrag> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Private copies of the thirteen clickable views. unbind needs them because it nulls the
   * target's own fields before it detaches listeners.
   */
  private View tvRightView;
  private View ivHeadPortraitView;
  private View tvUserNameView;
  private View llHotActivityView;
  private View llRechargeView;
  private View rlGuessView;
  private View rlExchangeRecordView;
  private View rlPostView;
  private View rlNewplayerGuideView;
  private View rlInviteFriendsView;
  private View rlDailyBonusView;
  private View rlBalanceView;
  private View tvSignInView;

  @UiThread
  public AccountFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image and the title get no listener here, so taps on them reach the target only if
    // it wires them itself.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // A debounced listener drops a click that arrives before the previous debounced click's
    // re-enable has been posted back to the main thread. That flag is shared by every such
    // listener, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The portrait frame gets no listener; only the portrait image is bound to onClick.
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlGodBeanTimeLeft = Utils.findRequiredViewAsType(source, R.id.ll_god_bean_time_left, "field 'mLlGodBeanTimeLeft'", LinearLayout.class);
    // Throws if the view under this id is not a CountDownTimerView.
    target.mCdtvGodBeanTimeLeft = Utils.findRequiredViewAsType(source, R.id.cdtv_god_bean_time_left, "field 'mCdtvGodBeanTimeLeft'", CountDownTimerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_activity, "field 'mLlHotActivity' and method 'onClick'");
    target.mLlHotActivity = Utils.castView(view, R.id.ll_hot_activity, "field 'mLlHotActivity'", LinearLayout.class);
    llHotActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onClick'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guess, "field 'mRlGuess' and method 'onClick'");
    target.mRlGuess = Utils.castView(view, R.id.rl_guess, "field 'mRlGuess'", RelativeLayout.class);
    rlGuessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exchange_record, "field 'mRlExchangeRecord' and method 'onClick'");
    target.mRlExchangeRecord = Utils.castView(view, R.id.rl_exchange_record, "field 'mRlExchangeRecord'", RelativeLayout.class);
    rlExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post, "field 'mRlPost' and method 'onClick'");
    target.mRlPost = Utils.castView(view, R.id.rl_post, "field 'mRlPost'", RelativeLayout.class);
    rlPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled rl_newplayer_guide while the field is mRlNewPlayerGuide. The description
    // string uses the field name, so a missing view is reported under that name.
    view = Utils.findRequiredView(source, R.id.rl_newplayer_guide, "field 'mRlNewPlayerGuide' and method 'onClick'");
    target.mRlNewPlayerGuide = Utils.castView(view, R.id.rl_newplayer_guide, "field 'mRlNewPlayerGuide'", RelativeLayout.class);
    rlNewplayerGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "field 'mRlInviteFriends' and method 'onClick'");
    target.mRlInviteFriends = Utils.castView(view, R.id.rl_invite_friends, "field 'mRlInviteFriends'", RelativeLayout.class);
    rlInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daily_bonus, "field 'mRlDailyBonus' and method 'onClick'");
    target.mRlDailyBonus = Utils.castView(view, R.id.rl_daily_bonus, "field 'mRlDailyBonus'", RelativeLayout.class);
    rlDailyBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance' and method 'onClick'");
    target.mRlBalance = Utils.castView(view, R.id.rl_balance, "field 'mRlBalance'", RelativeLayout.class);
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two balance text views get no listeners of their own.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvLimitBalance = Utils.findRequiredViewAsType(source, R.id.tv_limit_balance, "field 'mTvLimitBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The last lookup; if any earlier lookup threw, this field is never set.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mLlGodBeanTimeLeft = null;
    target.mCdtvGodBeanTimeLeft = null;
    target.mLlHotActivity = null;
    target.mLlRecharge = null;
    target.mRlGuess = null;
    target.mRlExchangeRecord = null;
    target.mRlPost = null;
    target.mRlNewPlayerGuide = null;
    target.mRlInviteFriends = null;
    target.mRlDailyBonus = null;
    target.mRlBalance = null;
    target.mTvBalance = null;
    target.mTvLimitBalance = null;
    target.mTvSignIn = null;
    target.mTvVersion = null;
    target.mSwipeLayout = null;

    // Removing the listener drops the view's reference to the anonymous handler, which captures
    // the fragment. Without this, a view that outlives the fragment would keep it reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llHotActivityView.setOnClickListener(null);
    llHotActivityView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    rlGuessView.setOnClickListener(null);
    rlGuessView = null;
    rlExchangeRecordView.setOnClickListener(null);
    rlExchangeRecordView = null;
    rlPostView.setOnClickListener(null);
    rlPostView = null;
    rlNewplayerGuideView.setOnClickListener(null);
    rlNewplayerGuideView = null;
    rlInviteFriendsView.setOnClickListener(null);
    rlInviteFriendsView = null;
    rlDailyBonusView.setOnClickListener(null);
    rlDailyBonusView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;

    // Cleared last so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
