/*
 * Binds the community screen's views into the target fragment and sends taps on the add-post icon
 * and on the game-type and content-type rows to the target's click method. Ten fields are found by
 * id in the source view. The three clickable views are also kept in private fields, so unbind can
 * remove their listeners after it has nulled the target's fields. unbind may be called only once.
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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.seer.R;
import com.ralbero.seer.customview.MarqueeTextView;

public class CommunityFrag_ViewBinding<T extends CommunityFrag> implements Unbinder {
  protected T target;

  /**
   * Used only by unbind to detach listeners, because by then the target's fields are already null.
   */
  private View ivAddPostView;
  private View rlGameTypeView;
  private View rlContentTypeView;

  @UiThread
  public CommunityFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Throws an IllegalStateException naming the field and the method if iv_add_post is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_add_post, "field 'mIvAddPost' and method 'click'");
    target.mIvAddPost = Utils.castView(view, R.id.iv_add_post, "field 'mIvAddPost'", ImageView.class);
    ivAddPostView = view;
    // All three debounced listeners forward to click, so the target must tell the add-post icon
    // from the two type rows by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlTrumpet = Utils.findRequiredViewAsType(source, R.id.ll_trumpet, "field 'mLlTrumpet'", LinearLayout.class);
    // Throws if the view under this id is not a MarqueeTextView.
    target.mMqtvTrumpet = Utils.findRequiredViewAsType(source, R.id.mqtv_trumpet, "field 'mMqtvTrumpet'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_type, "field 'mRlGameType' and method 'click'");
    target.mRlGameType = Utils.castView(view, R.id.rl_game_type, "field 'mRlGameType'", RelativeLayout.class);
    rlGameTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content_type, "field 'mRlContentType' and method 'click'");
    target.mRlContentType = Utils.castView(view, R.id.rl_content_type, "field 'mRlContentType'", RelativeLayout.class);
    rlContentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
    // The last lookup; if any earlier one threw, this field stays unset.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAddPost = null;
    target.mLlTrumpet = null;
    target.mMqtvTrumpet = null;
    target.mRlGameType = null;
    target.mTvGameType = null;
    target.mRlContentType = null;
    target.mTvContentType = null;
    target.mContentLayout = null;

    ivAddPostView.setOnClickListener(null);
    ivAddPostView = null;
    rlGameTypeView.setOnClickListener(null);
    rlGameTypeView = null;
    rlContentTypeView.setOnClickListener(null);
    rlContentTypeView = null;

    this.target = null;
  }
}
