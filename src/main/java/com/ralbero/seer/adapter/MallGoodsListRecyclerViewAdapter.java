/*
 * Builds the mall front page as a RecyclerView of sections, one row per element of the section
 * list. Each row shows the section title, a More link that opens MallMoreActivity with the
 * section's hobbyType, and a container filled at bind time with one inflated card per good. Each
 * card shows the good's name, price and image, and opens MallGoodsDetailActivity with the good's
 * id. The bean fields are shared scratch slots that binding and click handlers both overwrite, so
 * handlers take what they need from the position or a view tag instead.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MallGoodsListBean;
import com.ralbero.seer.ui.activity.MallGoodsDetailActivity;
import com.ralbero.seer.ui.activity.MallMoreActivity;
import com.ralbero.seer.utils.DensityUtil;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * Description 商城商品列表适配器
 */

public class MallGoodsListRecyclerViewAdapter extends RecyclerView.Adapter<MallGoodsListRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<MallGoodsListBean.HobbyListBean> mHobbyList; //标签
    /**
     * Shared by the bind loop and the More click handler, so it holds whichever section was read
     * last.
     */
    private MallGoodsListBean.HobbyListBean mHobbyListBean; //标签空间
    private String mContent;
    private String mHobbyType;
    private List<MallGoodsListBean.HobbyListBean.ListBean> mItemList; //标签中商品列表
    private MallGoodsListBean.HobbyListBean.ListBean mListBean; //商品

    private LayoutInflater mLayoutInflater;

    public MallGoodsListRecyclerViewAdapter(Context context, List<MallGoodsListBean.HobbyListBean> hobbyList) {
        this.mContext = context;
        this.mHobbyList = hobbyList;

        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods_list, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {

        //标签、专区名称
        holder.mTvAmbitus.setText(mHobbyList.get(position).getContent());

        //更多
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // position is the value captured when this row was bound, so the section opened is
                // whatever sits at that index when the link is tapped.
                mHobbyListBean = mHobbyList.get(position);
                if (mHobbyListBean != null) {

                    Intent intent = new Intent(mContext, MallMoreActivity.class);
                    intent.putExtra("hobbyType", mHobbyListBean.getHobbyType());
                    mContext.startActivity(intent);

                }
            }
        });

        // Only the iteration where i equals position does work; for a list of five sections bound
        // at position 2, iterations 0, 1, 3 and 4 pass through untouched.
        for (int i = 0; i < mHobbyList.size(); i++) {
            if (i == position) {

                // Holders are recycled, so without this clearing a reused row would keep the cards
                // of the section it showed before and stack the new ones after them.
                holder.mLlContainer.removeAllViews(); //要在此清楚
                mHobbyListBean = mHobbyList.get(position);
                if (mHobbyListBean == null) {
                    return;
                }

                mContent = mHobbyListBean.getContent();
                mHobbyType = mHobbyListBean.getHobbyType();
                mItemList = mHobbyListBean.getList();
                if (mItemList != null && mItemList.size() > 0) {

                    for (int j = 0; j < mItemList.size(); j++) {
                        // Inflating with a null parent drops the layout_ attributes of the card's
                        // root view, so addView later gives it the container's default layout
                        // params.
                        View itemContainer = mLayoutInflater.inflate(R.layout.item_add_mall_container, null); //容器

                        mListBean = mItemList.get(j);
                        // A null good ends the whole bind: goods after it in this section get no
                        // card, while cards already added stay.
                        if (mListBean == null) {
                            return;
                        }

                        final RelativeLayout rlMallContainer = itemContainer.findViewById(R.id.rl_mall_container); //商品容器
                        ImageView ivGoodImage = itemContainer.findViewById(R.id.iv_good_image); //商品图片
                        TextView tvGoodTag = itemContainer.findViewById(R.id.tv_good_tag); //推荐标签
                        TextView tvGoodName = itemContainer.findViewById(R.id.tv_good_name); //商品名称
                        TextView tvGoodPrice = itemContainer.findViewById(R.id.tv_good_price); //商品价格

                        //商品
                        //商品名称
                        tvGoodName.setText(mListBean.getFullName());

                        //商品价格
                        tvGoodPrice.setText(mListBean.getPrice() + "瓜皮");

                        //商品图片
                        Glide.with(mContext)
                                .load(mListBean.getImageUrl())
                                .placeholder(R.mipmap.icon_team_default)
                                .error(R.mipmap.icon_team_default)
                                .centerCrop()
                                .into(ivGoodImage);

                        //记录商品id
                        rlMallContainer.setTag(mListBean.getId());

                        //动态设置商品图片大小
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMallContainer.getLayoutParams();
                        params.width = DensityUtil.dip2px(mContext, 158);
                        params.height = DensityUtil.dip2px(mContext, 189);
                        rlMallContainer.setLayoutParams(params);

                        //点击事件
                        rlMallContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoDoubleClickUtils.isDoubleClick()) {
                                    return;
                                }

                                //点击商品详情
                                MobclickAgent.onEvent(mContext, "clickGoodsDetails");

                                long goodId = (long) rlMallContainer.getTag();

                                Intent intent = new Intent(mContext, MallGoodsDetailActivity.class);
                                intent.putExtra("goodId", goodId);
                                mContext.startActivity(intent);
                            }
                        });

                        holder.mLlContainer.addView(itemContainer);

                    }

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts sections, not goods; the goods of a section live inside one row's container.
        return mHobbyList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvAmbitus;
        public TextView mTvMore;
        public LinearLayout mLlContainer;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTvAmbitus = itemView.findViewById(R.id.tv_ambitus);
                mTvMore = itemView.findViewById(R.id.tv_more);
                mLlContainer = itemView.findViewById(R.id.ll_container);
            }
        }

    }

}
