/*
 * Lists recharge channels, each showing its name and a radio icon that reflects the channel bean's
 * selected flag. The adapter only reports taps and long presses to its listener, and it never
 * changes which channel is selected. The caller must update the beans and notify the adapter so
 * that the icons change.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.RechareChannelListBean;

import java.util.List;

/**
 * 充值渠道列表；点击回调的 position 为列表中的位置（含列表头）
 */
public class RechargeListRecyclerViewAdapter extends RecyclerView.Adapter<RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The list is shared with the caller, so any change to it must be followed by a notify call
     * before the rows can show it.
     */
    private final List<RechareChannelListBean.ListBean> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Stays null until setOnItemClickLitener is called, and both taps and long presses are ignored
     * until then.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public RechargeListRecyclerViewAdapter(Context context, List<RechareChannelListBean.ListBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_channel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        RechareChannelListBean.ListBean listBean = mList.get(position);
        holder.mTvChannelName.setText(listBean.getName());
        // The icon is picked again on every bind, so a recycled row cannot keep the previous
        // channel's selected dot.
        holder.mIvRadioButton.setImageResource(listBean.isSelected() ? R.mipmap.icon_point_selected : R.mipmap.icon_point_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the listener gets the row's place in the
                // current layout, not a stale bound index.
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        // The long-press listener is also replaced on each bind, for the same recycling reason as
        // the click listener.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemLongClick(v, holder.getLayoutPosition());
                // Returns true even when no listener is set, so the press counts as handled and no
                // normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_name)
        TextView mTvChannelName;
        @BindView(R.id.iv_radio_button)
        ImageView mIvRadioButton;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
