/*
 * Binds the holder's view fields to the children of one inflated post item and clears them again.
 * The constructor looks up each of the 17 child views by resource id, checks its type and stores
 * it in the matching field on the holder. unbind() nulls those fields and the stored target.
 * unbind() works only once per binding and must come after construction.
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

public class CommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends CommunityRecyclerViewAdapter.SimpleAdapterViewHolder>
    implements Unbinder
{
  /**
   * Holder whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  protected T target;
  
  /**
   * Must run on the UI thread with the root of the item layout, since every id below is looked up
   * under that view.
   */
  @UiThread
  public CommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup is required: a missing id or a view of another type makes the lookup throw, and
    // the quoted field name is used in that error message.
    target.mLlPostItem = Utils.findRequiredViewAsType(view, R.id.ll_post_item, "field 'mLlPostItem'", LinearLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(view, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(view, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mIvImageOne = Utils.findRequiredViewAsType(view, R.id.iv_image_one, "field 'mIvImageOne'", ImageView.class);
    target.mIvImageTwo = Utils.findRequiredViewAsType(view, R.id.iv_image_two, "field 'mIvImageTwo'", ImageView.class);
    target.mIvImageThree = Utils.findRequiredViewAsType(view, R.id.iv_image_three, "field 'mIvImageThree'", ImageView.class);
    target.mTvReplyAmount = Utils.findRequiredViewAsType(view, R.id.tv_reply_amount, "field 'mTvReplyAmount'", TextView.class);
    target.mIvReply = Utils.findRequiredViewAsType(view, R.id.iv_reply, "field 'mIvReply'", ImageView.class);
    target.mTvLikeAmount = Utils.findRequiredViewAsType(view, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvContentType = Utils.findRequiredViewAsType(view, R.id.iv_content_type, "field 'mIvContentType'", ImageView.class);
    target.mTvContentType = Utils.findRequiredViewAsType(view, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
  }
  
  /**
   * Subclasses overriding this must call it, so that the holder's view fields are released.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
    // Clearing target last is what marks these bindings as released.
    this.target = null;
  }
}
