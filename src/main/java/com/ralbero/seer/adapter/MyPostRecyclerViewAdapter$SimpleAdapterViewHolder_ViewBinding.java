/*
 * Connects each view field of a post-list view holder to its view inside an inflated item layout,
 * and later clears those fields again. The constructor looks up every id in the source view and
 * stores the view in the matching holder field. unbind nulls the same fields and drops the held
 * target. The two must be called in that order and unbind only once, because the instance keeps
 * the target only until it is unbound.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class MyPostRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MyPostRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields are filled. It is kept so unbind can reach the same object,
   * and it is set to null once unbound.
   */
  protected T target;

  @UiThread
  public MyPostRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so the layout must contain all seventeen ids with these
    // widget types.
    target.mLlPostItem = Utils.findRequiredViewAsType(source, R.id.ll_post_item, "field 'mLlPostItem'", LinearLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mIvImageOne = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'mIvImageOne'", ImageView.class);
    target.mIvImageTwo = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'mIvImageTwo'", ImageView.class);
    target.mIvImageThree = Utils.findRequiredViewAsType(source, R.id.iv_image_three, "field 'mIvImageThree'", ImageView.class);
    target.mTvReplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_reply_amount, "field 'mTvReplyAmount'", TextView.class);
    target.mIvReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'mIvReply'", ImageView.class);
    target.mTvLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvContentType = Utils.findRequiredViewAsType(source, R.id.iv_content_type, "field 'mIvContentType'", ImageView.class);
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPostItem = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mTvCreateTime = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLlImages = null;
    target.mIvImageOne = null;
    target.mIvImageTwo = null;
    target.mIvImageThree = null;
    target.mTvReplyAmount = null;
    target.mIvReply = null;
    target.mTvLikeAmount = null;
    target.mIvLike = null;
    target.mIvContentType = null;
    target.mTvContentType = null;

    // Dropping the target makes this binding single-use; it cannot be bound again.
    this.target = null;
  }
}
