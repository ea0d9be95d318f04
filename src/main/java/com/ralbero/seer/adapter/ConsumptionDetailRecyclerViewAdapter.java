/*
 * Lists exchange records (time, amount, behavior text and order number) in a RecyclerView.
 * onCreateViewHolder inflates item_consumption_detail_list and binds its four text views.
 * onBindViewHolder fills them from the record at the given position. Text fields with empty values
 * are cleared, so a recycled row never keeps another record's text. The adapter reads the caller's
 * list directly, so its size at each call sets the item count.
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
import com.ralbero.seer.bean.ConsumptionDetailBean;
import com.ralbero.seer.utils.MathUtils;

import java.util.List;

/**
 * Description: 兑换明细
 */

public class ConsumptionDetailRecyclerViewAdapter extends RecyclerView.Adapter<ConsumptionDetailRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private List<ConsumptionDetailBean.GoldsBean> mGoldList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String mMatchStartDate;
    private String mMatchStartTime;
    /**
     * Holds the record of the most recent bind, shared across all calls to onBindViewHolder. Each
     * call overwrites it before use.
     */
    private ConsumptionDetailBean.GoldsBean mGoldRecordsBean;

    public ConsumptionDetailRecyclerViewAdapter(Context context, List<ConsumptionDetailBean.GoldsBean> list){
        mContext = context;
        mGoldList=list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_consumption_detail_list,viewGroup,false);
        SimpleAdapterViewHolder simpleAdapterViewHolder = new SimpleAdapterViewHolder(view,true);
        view.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder simpleAdapterViewHolder, int i) {

                // Rebinding position 2 after position 5 leaves this field on record 2. Nothing
                // relies on it between calls.
                mGoldRecordsBean=mGoldList.get(i);
        // A null record returns before any field is set, so a recycled row keeps the previous
        // record's text.
        if (mGoldRecordsBean == null) {
            return;
        }
        // The amount is formatted by MathUtils.getNumberString and then followed by a fixed unit
        // suffix. Unlike the other fields, it is set without an empty check.
        simpleAdapterViewHolder.mTvConsumptionAmount.setText(MathUtils.getNumberString(mGoldRecordsBean.getChangeAccount())+
                "瓜皮");

        // Empty values clear the text already on the recycled row, so a reused row never shows
        // another record's behavior, order number or time.
        if (!TextUtils.isEmpty(mGoldRecordsBean.getContent())) {
            simpleAdapterViewHolder.mTvConsumptionBehavior.setText(mGoldRecordsBean.getContent());
        } else {
            simpleAdapterViewHolder.mTvConsumptionBehavior.setText("");
        }
        if (!TextUtils.isEmpty(mGoldRecordsBean.getOrderSn())) {
            simpleAdapterViewHolder.mTvConsumptionOdd.setText(mGoldRecordsBean.getOrderSn());
        } else {
            simpleAdapterViewHolder.mTvConsumptionOdd.setText("");
        }

        String time = mGoldRecordsBean.getChangeTime();
        if (!TextUtils.isEmpty(time)) {
            simpleAdapterViewHolder.mTvConsumptionTime.setText(time);

        } else {
            simpleAdapterViewHolder.mTvConsumptionTime.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list on every call, so adding to it and notifying changes the count
        // without recreating the adapter.
        return mGoldList.size();
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_consumption_time)
        TextView mTvConsumptionTime;
        @BindView(R.id.tv_consumption_amount)
        TextView mTvConsumptionAmount;
        @BindView(R.id.tv_consumption_behavior)
        TextView mTvConsumptionBehavior;
        @BindView(R.id.tv_consumption_odd)
        TextView mTvConsumptionOdd;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                // The fields are filled only when isItem is true. The bind method sets text on
                // them unconditionally, so holders must be built with true.
                KnifeKit.bind(this,view);
            }
        }
    }
}
