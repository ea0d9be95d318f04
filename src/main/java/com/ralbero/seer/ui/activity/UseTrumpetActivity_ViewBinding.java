/*
 * Connects a UseTrumpetActivity to its layout. The constructor looks up seven views by id and
 * stores them in the target's fields. Clicks on the back icon, the game-type row and the commit
 * text are sent to target.onClick, which tells them apart by view id. The three clickable views
 * are kept here so unbind can detach their listeners. unbind clears the fields and throws if it is
 * called a second time.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class UseTrumpetActivity_ViewBinding<T extends UseTrumpetActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131230896;

  private View view2131231044;

  private View view2131231294;

  @UiThread
  public UseTrumpetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The game-type row is both a field and a click source, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_game_type, "field 'mLlGameType' and method 'onClick'");
    target.mLlGameType = Utils.castView(view, R.id.ll_game_type, "field 'mLlGameType'", LinearLayout.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
    target.mEtTrumpetContent = Utils.findRequiredViewAsType(source, R.id.et_trumpet_content, "field 'mEtTrumpetContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231294 = view;
    // Commit clicks pass through this debouncing listener in addition to commitTrumpet making the
    // view unclickable while a request runs.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlGameType = null;
    target.mTvGameType = null;
    target.mTvRemainingWords = null;
    target.mEtTrumpetContent = null;
    target.mTvCommit = null;

    // Detaching all three listeners ends their hold on the target once the binding is cleared.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;

    this.target = null;
  }
}
