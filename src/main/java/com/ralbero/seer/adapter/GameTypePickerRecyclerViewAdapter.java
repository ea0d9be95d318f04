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
import com.ralbero.seer.bean.GetLabelBean;

import java.util.List;

/**
 * 游戏或内容标签选择列表
 */
public class GameTypePickerRecyclerViewAdapter extends RecyclerView.Adapter<GameTypePickerRecyclerViewAdapter.SimpleAdapterViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final List<GetLabelBean.ListBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public GameTypePickerRecyclerViewAdapter(Context context, List<GetLabelBean.ListBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_black_text_color_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        GetLabelBean.ListBean listBean = mList.get(position);
        holder.mTvText.setText(listBean.getTagContent());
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
