/*
 * Feeds a RecyclerView with reward-points entries, one row per element of the list handed to the
 * constructor. onCreateViewHolder inflates the row layout and builds a holder whose annotated text
 * views are filled by KnifeKit.bind, and onBindViewHolder then copies the entry's change time,
 * remark, content and change amount into those views. The list is held by reference, so the
 * caller's later edits appear once the RecyclerView is told to refresh.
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
import com.ralbero.seer.bean.InviteFriendsDetailsBean;

import java.util.List;

public class InviteFriendsDetailsRecyclerViewAdapter extends RecyclerView.Adapter<InviteFriendsDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<InviteFriendsDetailsBean.GoldsBean> mGoldsList; //奖励积分列表
    /**
     * Scratch slot overwritten on every bind; it holds only the entry bound most recently.
     */
    private InviteFriendsDetailsBean.GoldsBean mGoldsBean; //奖励积分
    private String mRechargeStartDate;
    private String mRechargeStartTime;

    private LayoutInflater mLayoutInflater;

    public InviteFriendsDetailsRecyclerViewAdapter(Context context, List<InviteFriendsDetailsBean.GoldsBean> goldsList) {
        this.mContext = context;
        this.mGoldsList = goldsList;

        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_friends_details_list, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {


        // A null entry returns before any setText, so the row keeps the texts it showed before.
        mGoldsBean = mGoldsList.get(position);
        if (mGoldsBean == null) {
            return;
        }

        //创建时间
        if (!TextUtils.isEmpty(mGoldsBean.getChangeTime())) {
            holder.mTvCreateTime.setText(mGoldsBean.getChangeTime());
        } else {
            // Blank values are written as an empty string rather than skipped, because a recycled
            // holder would otherwise still show the previous entry's text in this view.
            holder.mTvCreateTime.setText("");
        }

        if (!TextUtils.isEmpty(mGoldsBean.getRemark())) {
            holder.mTvUserName.setText(mGoldsBean.getRemark());
        } else {
            holder.mTvUserName.setText("");
        }

        //行为
        if (!TextUtils.isEmpty(mGoldsBean.getContent())) {
            holder.mTvBehavior.setText(mGoldsBean.getContent());
        } else {
            holder.mTvBehavior.setText("");
        }

        //奖励金额
        if (!TextUtils.isEmpty(mGoldsBean.getChangeAccount())) {
            holder.mTvAwardAmount.setText(mGoldsBean.getChangeAccount());
        } else {
            holder.mTvAwardAmount.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mGoldsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_behavior)
        TextView mTvBehavior;
        @BindView(R.id.tv_award_amount)
        TextView mTvAwardAmount;


        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // With isItem false no view is bound and all four fields stay null; this adapter
            // always passes true.
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }

    }

}
