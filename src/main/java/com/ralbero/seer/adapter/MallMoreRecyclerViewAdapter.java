/*
 * Shows a list of goods as a RecyclerView, one card per list element, with the name, the price
 * plus a suffix, and an image loaded by Glide. Clicks are not handled here but forwarded: when a
 * callback has been set through setOnItemClickLitener, each bound card gets tap and long-press
 * listeners that pass the card and its current layout position to that callback. The callback must
 * be set before rows are bound, since the check happens at bind time.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MallMoreGoodsListBean;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * Description 商城商品列表适配器
 */

public class MallMoreRecyclerViewAdapter extends RecyclerView.Adapter<MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<MallMoreGoodsListBean.PageBean.ListBean> mGoodList; // dataSource
    /**
     * Scratch slot overwritten on each bind; it holds only the most recently bound good.
     */
    private MallMoreGoodsListBean.PageBean.ListBean mGoodListBean; // dataSource bean

    private LayoutInflater mLayoutInflater;
    private int mSelectedPosition = 0;

    public MallMoreRecyclerViewAdapter(Context context, List<MallMoreGoodsListBean.PageBean.ListBean> goodList) {
        this.mContext = context;
        this.mGoodList = goodList;

        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_mall_container, parent, false);
        MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder holder = new MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder(view, true);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder holder, final int position) {

        // A null good returns before any write and before listeners are set, so a reused row keeps
        // its old content and listeners.
        mGoodListBean = mGoodList.get(position);
        if (mGoodListBean == null) {
            return;
        }

        //商品名称
        holder.tvGoodName.setText(mGoodListBean.getFullName());

        //商品价格
        holder.tvGoodPrice.setText(mGoodListBean.getPrice() + "瓜皮");

        //商品图片
        Glide.with(mContext)
                .load(mGoodListBean.getImageUrl())
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(holder.ivGoodImage);

        //将点击事件传递到外面使用
        if (mOnItemClickLitener != null) {
            // Rows bound while no callback is set get no listeners, and they get them only when
            // they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }

                    // The position is read at tap time rather than captured at bind time, so moves
                    // reach the callback: a card bound at 4 reports 3 once an item above it is
                    // removed.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            // Long presses bypass the isDoubleClick filter applied to taps.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so the normal click does not follow.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mGoodList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_mall_container)
        RelativeLayout rlMallContainer;
        @BindView(R.id.iv_good_image)
        ImageView ivGoodImage;
        @BindView(R.id.tv_good_tag)
        TextView tvGoodTag;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }

    }

    /**
     * Null until setOnItemClickLitener is called; onBindViewHolder checks it on each bind.
     */
    private MallMoreRecyclerViewAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(MallMoreRecyclerViewAdapter.OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    //监听接口
    public interface OnItemClickLitener {
        /**
         * Both methods receive the card's root view and its layout position at the moment of the
         * event.
         */
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
