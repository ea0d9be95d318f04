/*
 * Fills a RecyclerView with ranking rows for teams or players, each showing a rank, a picture, a
 * name and a value taken from one statistics bean. Rows are inflated once per holder and filled
 * again on every bind. Tapping a row reports its current position to the listener set through
 * setOnItemClickListener.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.TournamentInfoBean;

import java.util.List;

/**
 * 战队或选手榜：排名、图片、名称和所选参数的数值
 */
public class DataTeamInfoRecyclerViewAdapter extends RecyclerView.Adapter<DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Only onItemClick is called by this adapter, because rows get a click listener but no
     * long-click listener.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context mContext;
    private final List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mList;
    /**
     * May stay null, and row taps are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public DataTeamInfoRecyclerViewAdapter(Context context, List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the parent
        // still supplies the layout params.
        return new SimpleAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_data_team_info_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean bean = mList.get(position);
        holder.mTvRanking.setText(bean.getRanking());
        holder.mTvName.setText(bean.getName());
        holder.mTvValue.setText(bean.getValue());
        // The default team icon is used both as the placeholder while the picture loads and as the
        // error image when loading fails, so the row always shows some picture.
        Glide.with(mContext).load(bean.getPicUrl()).placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).into(holder.mIvPic);
        // A new listener is set on every bind, because a recycled holder must not keep the
        // listener of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens instead of being captured at bind
                // time. If the row was bound at 5 and an item above it was then removed, this
                // reports 4.
                if (mOnItemClickLitener != null) mOnItemClickLitener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly
        // here.
        return mList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ranking)
        TextView mTvRanking;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_value)
        TextView mTvValue;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view, so they are ready before
            // onBindViewHolder uses them.
            KnifeKit.bind(this, view);
        }
    }
}
