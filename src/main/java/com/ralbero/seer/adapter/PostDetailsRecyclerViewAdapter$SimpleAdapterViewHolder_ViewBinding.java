/*
 * Butter Knife view binding for the reply row holder. The constructor looks up eight views in the
 * inflated row by id and stores each one in the holder field of the same name, failing if a
 * required view is absent or of the wrong type. unbind nulls those fields and then the target, so
 * the pair must run in order: bind first, then unbind at most once.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class PostDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'mTvReviewerName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvReplyLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_reply_like_amount, "field 'mTvReplyLikeAmount'", TextView.class);
    target.mIvReplyLike = Utils.findRequiredViewAsType(source, R.id.iv_reply_like, "field 'mIvReplyLike'", ImageView.class);
    target.mTvDeleteInform = Utils.findRequiredViewAsType(source, R.id.tv_delete_inform, "field 'mTvDeleteInform'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeadPortrait = null;
    target.mTvReviewerName = null;
    target.mTvCreateTime = null;
    target.mTvReplyLikeAmount = null;
    target.mIvReplyLike = null;
    target.mTvDeleteInform = null;
    target.mTvContent = null;
    target.mIvImage = null;

    // Clearing target last is what lets the check above catch a repeat call.
    this.target = null;
  }
}
