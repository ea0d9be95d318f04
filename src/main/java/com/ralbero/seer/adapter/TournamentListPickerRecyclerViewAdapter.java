package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.TournamentListBean;

import java.util.List;

/**
 * 赛事选择列表：当前赛事打勾
 */
public class TournamentListPickerRecyclerViewAdapter extends RecyclerView.Adapter<TournamentListPickerRecyclerViewAdapter.SimpleAdapterViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final List<TournamentListBean.DjStatisticsTournamentVosBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public TournamentListPickerRecyclerViewAdapter(Context context, List<TournamentListBean.DjStatisticsTournamentVosBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_tick_picker_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        TournamentListBean.DjStatisticsTournamentVosBean listBean = mList.get(position);
        holder.mTvText.setText(listBean.getTournamentName());
        holder.mTvText.setSelected(listBean.isTick());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView mTvText;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
