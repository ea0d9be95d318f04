/*
 * Shows tournament statistic parameter names, one text row each: white with black text when the
 * entry is selected, gray otherwise. The list is held by reference and read on every bind and
 * count, so callers change selection on the beans and then notify the adapter. An optional
 * listener, set before rows are bound, receives taps and long presses with the row's current
 * layout position.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.GoodsHasUsedBean;
import com.ralbero.seer.bean.TournamentInfoBean;

import java.util.List;

public class DataParameterRecyclerViewAdapter extends
        RecyclerView.Adapter<DataParameterRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterList;
    private GoodsHasUsedBean.ListBean mGoodsHasUsedBean;

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_text_color_list, parent, false);
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        v.setTag(vh);

        return vh;

    }

    /**
     * Holds the row container and its label; views are bound only when isItem is true, and this
     * adapter always passes true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_text)
        RelativeLayout mRlText;
        @BindView(R.id.tv_text)
        TextView mTvText;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }


    public DataParameterRecyclerViewAdapter(Context context, List<TournamentInfoBean.DjStatisticsDataVoListBean> parameterList) {
        this.mContext = context;
        this.mParameterList = parameterList;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {

        TournamentInfoBean.DjStatisticsDataVoListBean parameterBean = mParameterList.get(position);
        // A null entry returns early, leaving the recycled holder's previous text, colors and
        // listeners unchanged.
        if (parameterBean == null) {
            return;
        }

        String parameter = parameterBean.getParameter();
        // An empty parameter clears whatever text the recycled holder already showed.
        if (!TextUtils.isEmpty(parameter)) {
            holder.mTvText.setText(parameter);
        } else {
            holder.mTvText.setText("");
        }

        if (  parameterBean.isSelected()) {
            holder.mRlText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            holder.mRlText.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f6f6f6));
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.gray_868686));
        }



        // Handlers are attached only if a listener was set before this row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows the row after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed, so the view may
                    // still deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mParameterList.size();
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Row callback; pos is the holder's layout position at the moment of the event.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

}
