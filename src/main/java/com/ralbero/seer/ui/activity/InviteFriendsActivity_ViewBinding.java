/*
 * Connects InviteFriendsActivity to its inflated layout. For each required view, the constructor
 * finds it by id, casts it to the field's type and assigns it. For the back button, the
 * invitation-code label, the three share buttons and the details link, it also installs a
 * debouncing click listener that calls the activity's single onClick with the tapped view. unbind
 * reverses this by nulling every bound field and detaching each stored listener, then clears
 * target so a second unbind throws. The six private view fields exist so that unbind can still
 * reach the clickable views after the activity's fields are cleared.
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

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
  /**
   * Null after unbind; the constructor must run first and unbind only once.
   */
  protected T target;

  private View ivBackView;

  private View tvInvitationCodeView;

  private View ivWechatView;

  private View ivQqView;

  private View ivFriendvertisingView;

  private View tvShowDetilsView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without any of
    // these views fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops quick repeat taps, so one double tap cannot start two shares or push the
    // details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick switch on the view id to choose the action.
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one call and are not kept here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'mTvInvitationCode' and method 'onClick'");
    target.mTvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    tvInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQQ' and method 'onClick'");
    target.mIvQQ = Utils.castView(view, R.id.iv_qq, "field 'mIvQQ'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friendvertising, "field 'mIvFriendvertising' and method 'onClick'");
    target.mIvFriendvertising = Utils.castView(view, R.id.iv_friendvertising, "field 'mIvFriendvertising'", ImageView.class);
    ivFriendvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInviteFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_num, "field 'mTvInviteFriendsNum'", TextView.class);
    target.mTvCumulativeGain = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_gain, "field 'mTvCumulativeGain'", TextView.class);
    // The layout id tv_show_detils and the field mShowDetails name the same view. Renaming either
    // requires changing this lookup too.
    view = Utils.findRequiredView(source, R.id.tv_show_detils, "field 'mShowDetails' and method 'onClick'");
    target.mShowDetails = Utils.castView(view, R.id.tv_show_detils, "field 'mShowDetails'", TextView.class);
    tvShowDetilsView = view;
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
    // target becomes null at the end of unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The local copy taken above stays valid while the activity's view fields are cleared.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAward = null;
    target.mTvInvitationCode = null;
    target.mIvWechat = null;
    target.mIvQQ = null;
    target.mIvFriendvertising = null;
    target.mTvInviteFriendsNum = null;
    target.mTvCumulativeGain = null;
    target.mShowDetails = null;

    // Listeners are removed through the stored views because the activity fields that pointed to
    // them are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvInvitationCodeView.setOnClickListener(null);
    tvInvitationCodeView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivFriendvertisingView.setOnClickListener(null);
    ivFriendvertisingView = null;
    tvShowDetilsView.setOnClickListener(null);
    tvShowDetilsView = null;

    this.target = null;
  }
}
