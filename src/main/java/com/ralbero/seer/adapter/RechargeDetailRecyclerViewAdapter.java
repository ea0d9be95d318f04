/*
 * Shows a list of recharge records, one row per entry, with each row getting the record's
 * formatted amount, its id and its end date as text. The adapter reads straight from the list it
 * was given, so the count and the bound rows follow whatever that list holds when RecyclerView
 * asks.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.RechargeDetailBean;
import com.ralbero.seer.utils.MathUtils;

import java.util.List;

public class RechargeDetailRecyclerViewAdapter extends RecyclerView.Adapter<RechargeDetailRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the caller's later changes to the list show up here once the adapter
     * is notified. It must not be null, since getItemCount calls size on it.
     */
    private List<RechargeDetailBean.RechargeRecordsBean> mRechargeRecordsList;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten on every bind; it only holds the row currently being bound.
     */
    private RechargeDetailBean.RechargeRecordsBean mRechargeRecordsBean;
    private String mRechargeStartDate;
    private String mRechargeStartTime;

    public RechargeDetailRecyclerViewAdapter(Context context, List<RechargeDetailBean.RechargeRecordsBean> list) {
        mContext = context;
        mRechargeRecordsList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_detail_list, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        mRechargeRecordsBean = mRechargeRecordsList.get(position);
        // A null entry returns before any setText, so a recycled holder keeps the previous row's
        // amount, id and time.
        if (mRechargeRecordsBean == null) {
            return;
        }

        // MathUtils.getNumberString decides how the double is turned into display text.
        double rechargeAmount = mRechargeRecordsBean.getRechargeAmount();
        // The amount is always set. An empty id or time clears that text, so a recycled holder
        // never keeps stale text for those two.
        holder.mTvReChargeAmount.setText(MathUtils.getNumberString(rechargeAmount));
        String rechargeId = mRechargeRecordsBean.getRechargeId();
        if (!TextUtils.isEmpty(rechargeId)) {
            holder.mTvReChargeOdd.setText(mRechargeRecordsBean.getRechargeId());
        } else {
            holder.mTvReChargeOdd.setText("");
        }

        // The time shown in the row is the record's end date string, displayed as received.
        String time = mRechargeRecordsBean.getEndDate();
        if (!TextUtils.isEmpty(time)) {
            holder.mTvReChargeTime.setText(time);
        } else {
            holder.mTvReChargeTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks.
        return mRechargeRecordsList.size();
    }

    /**
     * Holder for one recharge row. Views are bound only when isItem is true, and
     * onCreateViewHolder always passes true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recharge_time)
        TextView mTvReChargeTime;
        @BindView(R.id.tv_recharge_amount)
        TextView mTvReChargeAmount;
        @BindView(R.id.tv_recharge_odd)
        TextView mTvReChargeOdd;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
