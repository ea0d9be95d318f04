/*
 * Wires views of a web-view screen into fields of the target activity and sends taps on three of
 * them to its onClick method. The constructor finds each view by id in the source view, casts it,
 * assigns it and keeps a private reference to each clickable one. unbind later uses those
 * references to detach the listeners after it has nulled every field. The constructor must run
 * first, and unbind may run only once.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class WebViewJSCallBackNoCacheActivity_ViewBinding<T extends WebViewJSCallBackNoCacheActivity>
    implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because unbind nulls the activity's own
   * field before it detaches listeners.
   */
  private View ivBackView;
  private View ivShareView;
  private View tvJavaCallJsView;

  @UiThread
  public WebViewJSCallBackNoCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and the method if the layout has no such
    // id, so a missing view fails at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This click is routed to onClick too, so the target must tell the views apart by the
    // View argument it receives.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_java_call_js, "field 'mTvJavaCallJs' and method 'onClick'");
    target.mTvJavaCallJs = Utils.castView(view, R.id.tv_java_call_js, "field 'mTvJavaCallJs'", TextView.class);
    tvJavaCallJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvJavaCallJs = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvJavaCallJsView.setOnClickListener(null);
    tvJavaCallJsView = null;

    this.target = null;
  }
}
