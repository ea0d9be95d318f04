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
import com.ralbero.seer.bean.ChangeMatchTypeListBean;

import java.util.List;

/**
 * 比赛种类：选中的一项高亮
 */
public class ChangeMatchTypeRecyclerViewAdapter extends RecyclerView.Adapter<ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final List<ChangeMatchTypeListBean.SelectLegueBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public ChangeMatchTypeRecyclerViewAdapter(Context context, List<ChangeMatchTypeListBean.SelectLegueBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_change_match_type_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        ChangeMatchTypeListBean.SelectLegueBean listBean = mList.get(position);
        holder.mTvText.setText(listBean.getCategoryNameZh());
        holder.mTvText.setSelected(listBean.isSelected());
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
