/*
 * Binds the post-message screen's views to eleven activity fields. Taps on the back icon, the
 * game-type row and the content-type row all go to one click(View) method, which tells them apart
 * by the view it receives. The constructor does the lookups in layout order. unbind nulls the
 * fields, detaches the three listeners and clears the target, so any later unbind call throws.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PostMessageActivity_ViewBinding<T extends PostMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The three views that carry listeners are also held here, because unbind nulls the target's
   * fields before it detaches their listeners.
   */
  private View mIvBackView;

  private View mRlGameTypeView;

  private View mRlContentTypeView;

  @UiThread
  public PostMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, so each block copies it into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v through lets click branch on the view's id, since all three listeners call the
        // same method.
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'mEtContent'", EditText.class);
    target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
    // Same pattern as the back icon: look up the view once, cast it into the field, keep it, then
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.rl_game_type, "field 'mRlGameType' and method 'click'");
    target.mRlGameType = Utils.castView(view, R.id.rl_game_type, "field 'mRlGameType'", RelativeLayout.class);
    mRlGameTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content_type, "field 'mRlContentType' and method 'click'");
    target.mRlContentType = Utils.castView(view, R.id.rl_content_type, "field 'mRlContentType'", RelativeLayout.class);
    mRlContentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
    // mTvConfirm is bound only as a field; no listener is attached to it here.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvRemainingWords = null;
    target.mRlGameType = null;
    target.mTvGameType = null;
    target.mRlContentType = null;
    target.mTvContentType = null;
    target.pickerView = null;
    target.mTvConfirm = null;

    // Each stored view has its listener removed and is then dropped, ending the captured
    // references to the activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mRlGameTypeView.setOnClickListener(null);
    mRlGameTypeView = null;
    mRlContentTypeView.setOnClickListener(null);
    mRlContentTypeView = null;

    this.target = null;
  }
}
