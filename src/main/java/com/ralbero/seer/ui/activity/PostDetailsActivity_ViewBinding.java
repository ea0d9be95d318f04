/*
 * Looks up the post-details screen's views in a given root view and stores them in the activity's
 * fields. It also routes taps on the back icon to the activity's onClick. The constructor must run
 * before the activity reads those fields. unbind then reverses every step, and can run only once
 * because it nulls the target.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PostDetailsActivity_ViewBinding<T extends PostDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mIvBack so unbind can still reach the view to detach its listener after
   * the activity's field has been nulled.
   */
  private View mIvBackView;

  @UiThread
  public PostDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // Butter Knife's debouncing listener filters rapid repeat taps, so a quick double tap on back
    // does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mXrlvPostComment = Utils.findRequiredViewAsType(source, R.id.xrlv_post_comment, "field 'mXrlvPostComment'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target doubles as the "already unbound" flag, so a second call fails loudly instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlReply = null;
    target.mEtReply = null;
    target.mTvConfirm = null;
    target.mTvRemainingWords = null;
    target.pickerView = null;
    target.mSwipeLayout = null;
    target.mXrlvPostComment = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view can no longer call into it or keep it reachable.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;

    this.target = null;
  }
}
