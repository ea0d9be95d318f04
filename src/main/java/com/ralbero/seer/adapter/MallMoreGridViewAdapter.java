/*
 * Supplies goods cards to an AdapterView from a list of goods held by reference. getView inflates
 * item_add_mall_container only when it is given no recycled cell, keeps the cell's bound
 * ViewHolder in the cell's tag, and on reuse takes the holder back from the tag before writing the
 * good's name, price and image.
 */
package com.ralbero.seer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MallMoreGoodsListBean;

import java.util.List;

/**
 * Description 更多
 */

public class MallMoreGridViewAdapter extends BaseAdapter {

    // dataSource
    private List<MallMoreGoodsListBean.PageBean.ListBean> mGoodList; // dataSource

    // context
    private Context mContext;

    private int mSelectedPosition = 0;

    //标识选择的Item
    public void setSelection(int position) {
        mSelectedPosition = position;
    }

    public MallMoreGridViewAdapter(Activity context, List<MallMoreGoodsListBean.PageBean.ListBean> goodList) {

        this.mGoodList = goodList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mGoodList.size() == 0) {
            return 0;
        }
        return mGoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, with negatives mapped to 0: position 3 gives id 3 and position
        // -1 gives 0, so an id follows the slot, not the good.
        if (position < 0) {
            return 0;
        }

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {

            // Passing the parent with attach set to false applies the parent's layout params to
            // the card without adding it; the AdapterView adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_mall_container, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            // The tag of a reused cell must be the ViewHolder set above; anything else stored
            // there would fail this cast.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MallMoreGoodsListBean.PageBean.ListBean goodsListBean = mGoodList.get(position);
        // A null good skips all writes, so a reused cell keeps the previous good's name, price and
        // image.
        if (goodsListBean != null) {

            //商品名称
            viewHolder.tvGoodName.setText(goodsListBean.getFullName());

            //商品价格
            viewHolder.tvGoodPrice.setText(goodsListBean.getPrice() + "瓜皮");

            //商品图片
            Glide.with(mContext)
                    .load(goodsListBean.getImageUrl())
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(viewHolder.ivGoodImage);

        }

        return convertView;
    }

    class ViewHolder {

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

        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }

    }

}
