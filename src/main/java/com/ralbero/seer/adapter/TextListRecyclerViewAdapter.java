/*
 * Serves as the shared base for single-text picker lists. Each subclass gives the row layout and
 * two hooks: the text to show for an item and whether that item is selected. Binding sets the text
 * and the view's selected state, and a tap passes the row's current layout position to an optional
 * listener.
 */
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

import java.util.List;

/**
 * 一行一段文字的选择列表，选中的一项由条目布局标出；点击回调的 position 为列表中的位置
 */
public abstract class TextListRecyclerViewAdapter<T> extends RecyclerView.Adapter<TextListRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * This adapter calls only onItemClick, because it sets no long-click listener on its rows.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final List<T> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Must contain a view with id tv_text, since the holder's binding requires it.
     */
    private final int mItemLayout;
    private OnItemClickLitener mOnItemClickLitener;

    protected TextListRecyclerViewAdapter(Context context, List<T> list, int itemLayout) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = itemLayout;
    }

    /**
     * 条目显示的文字
     */
    protected abstract String getText(T item);

    /**
     * 条目是否选中
     */
    protected abstract boolean isSelected(T item);

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, chosen by the subclass in its constructor, so there is
        // only one view type.
        return new SimpleAdapterViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        T item = mList.get(position);
        holder.mTvText.setText(getText(item));
        // Selected state is set on every bind, so a recycled row drops the mark of the item it
        // showed before. How a marked row looks is left to the layout's state-based drawables or
        // colours.
        holder.mTvText.setSelected(isSelected(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken from the holder when the tap happens, so it matches the
                // row's place after any inserts or removals.
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static because it does not depend on the item type, which lets every subclass share one
     * holder and one binding class.
     */
    public static class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView mTvText;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
