/*
 * Binds each view of a goods row to the matching field of its view holder, and clears those fields
 * again. The constructor looks up every id under the source view and casts it to the expected
 * widget class. The quoted field description is used in the error raised when the id is missing or
 * the view has another class. unbind nulls the same fields and drops the target. Subclasses
 * overriding unbind must call it because of @CallSuper.
 */
package com.ralbero.seer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.seer.R;

public class GoodsHasUsedRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsHasUsedRecyclerViewAdapter.SimpleAdapterViewHolder>
        implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public GoodsHasUsedRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The row must contain every listed id, because each lookup is required rather than
        // optional.
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status,
                "field 'mTvOrderStatus'", TextView.class);
        target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
        target.mTvGoodSource = Utils.findRequiredViewAsType(source, R.id.tv_good_source,
                "field 'mTvGoodSource'", TextView.class);
        target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time,
                "field 'mTvExchangeTime'", TextView.class);
        target.mTvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount,
                "field 'mTvGoodAmount'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mRlUse = Utils.findRequiredViewAsType(source, R.id.rl_use, "field 'mRlUse'", RelativeLayout.class);
        target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvOrderStatus = null;
        target.mIvGoodImage = null;
        target.mTvGoodSource = null;
        target.mTvExchangeTime = null;
        target.mTvGoodAmount = null;
        target.mTvOrderNumber = null;
        target.mRlUse = null;
        target.mTvGoodName = null;
        target.mTvUse = null;

        // Dropping the reference lets the holder be collected and arms the check above.
        this.target = null;
    }
}
