/*
 * Shows community notices as rows of content text and creation time, colouring the text by each
 * notice's status. Tapping a row opens the post detail screen for the comment that the notice
 * refers to, passing the needed ids as intent extras. Nothing in the list is changed when a row is
 * opened.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.NoticeCommunityBean;
import com.ralbero.seer.ui.activity.PostDetailsActivity;

import java.util.List;

/**
 * 社区消息列表：未读的消息内容高亮，点击打开相关帖子
 */
public class NoticeCommunityRecyclerViewAdapter extends RecyclerView.Adapter<NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private final Context mContext;
    private final List<NoticeCommunityBean.PageBean.ListBean> mList;

    public NoticeCommunityRecyclerViewAdapter(Context context, List<NoticeCommunityBean.PageBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice_community_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // Declared final so the click listener below can read this row's bean when the tap
        // happens.
        final NoticeCommunityBean.PageBean.ListBean listBean = mList.get(position);
        holder.mTvContent.setText(listBean.getContent());
        // Status 0 draws the text in white, and any other status uses blue.
        holder.mTvContent.setTextColor(mContext.getResources().getColor(0 == listBean.getStatus() ? R.color.white : R.color.blue_89aad8));
        holder.mTvCreateTime.setText(listBean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                // The detail screen receives a fixed position of -1 instead of this row's index.
                intent.putExtra("position", -1);
                intent.putExtra("user_id", listBean.getUserId());
                intent.putExtra("comment_id", listBean.getCommentId());
                // No new-task flag is added, so mContext has to be an Activity context for this
                // start to work.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is returned without a check.
        return mList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
