/*
 * Connects NoticeActivity's layout to its fields. The constructor looks up each required view by
 * id, assigns the back button, title, indicator and pager, and attaches debouncing click listeners
 * to the back and read-all views. Both listeners call onClick(View) with the clicked view, so the
 * activity's switch on the view id picks the action. unbind clears the fields and both listeners,
 * and a second call throws because target is then null.
 */
package com.ralbero.seer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    /**
     * The read-all view has no field in the activity; it is kept here only so unbind can remove
     * its listener.
     */
    private View tvReadAllView;
    private View ivBackView;

    @UiThread
    public NoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'mViewPager'", ViewPager.class);
        // The lookup throws if the layout lacks tv_read_all, since the view is required even
        // though only its click is used.
        view = Utils.findRequiredView(source, R.id.tv_read_all, "method 'onClick'");
        tvReadAllView = view;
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
        target.mMagicIndicator = null;
        target.mViewPager = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvReadAllView.setOnClickListener(null);
        tvReadAllView = null;

        this.target = null;
    }
}
