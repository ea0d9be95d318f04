/*
 * Connects MallGoodsDetailActivity's annotated view fields and click handler to its inflated
 * layout. The constructor looks up each required view in the source view, casts it and stores it
 * on the target. iv_back and tv_confirm_exchange also get a debouncing listener that forwards to
 * target.onClick. References to those two views are kept so that unbind can detach their
 * listeners, and unbind clears every bound field so the activity no longer holds its views.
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

public class MallGoodsDetailActivity_ViewBinding<T extends MallGoodsDetailActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    protected T target;

    private View ivBackView;

    private View tvConfirmExchangeView;

    @UiThread
    public MallGoodsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing or wrong-typed view
        // fails with a message pointing at them.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and
        // forwards the rest to the activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
        target.mTvGoodDescription = Utils.findRequiredViewAsType(source, R.id.tv_good_description, "field 'mTvGoodDescription'", TextView.class);
        target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
        target.mTvGoodContent = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'mTvGoodContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_exchange, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm_exchange, "field 'mTvConfirm'", TextView.class);
        tvConfirmExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvGoodImage = null;
        target.mTvGoodDescription = null;
        target.mTvGoodPrice = null;
        target.mTvGoodContent = null;
        target.mTvConfirm = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvConfirmExchangeView.setOnClickListener(null);
        tvConfirmExchangeView = null;

        this.target = null;
    }
}
