/*
 * Shows a list of match start dates through an index map. Row positions are looked up in the first
 * map of the outer list, and each value selects a match from the match list, whose first ten
 * start-time characters fill the row. When a listener is set before binding, taps and long presses
 * are forwarded to it with the row's current layout position.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.MatchInfoBean;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import java.util.List;
import java.util.Map;

public class MatchTimePickerRecyclerViewAdapter extends RecyclerView.Adapter<MatchTimePickerRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Only element 0 is read. Each position from 0 up to that map's size minus one must be a key,
     * because the value is unboxed to index the match list.
     */
    private List<Map<Integer,Integer>> mShowMatchList;
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosList;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Listeners are attached only in onBindViewHolder, so a listener set after rows are bound
     * reaches them only once they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public MatchTimePickerRecyclerViewAdapter(Context context, List<Map<Integer,Integer>> showMatchList,List<MatchInfoBean.ShowMatchVosBean> showMatchVosList){
        mContext=context;
        mShowMatchList=showMatchList;
        mShowMatchVosList=showMatchVosList;
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_picker_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // For a map {0→3, 1→7}, row 1 shows the match at index 7 of the match list.
        Integer index=mShowMatchList.get(0).get(position);
        MatchInfoBean.ShowMatchVosBean showMatchVosBean = mShowMatchVosList.get(index);
        if(showMatchVosBean==null){
            return;
        }

        // The start time must be non-null and at least ten characters long; only those first ten
        // characters are shown.
        String matchStartDate= showMatchVosBean.getMatchStartTime().substring(0, 10);
        holder.mTvMatchTime.setText(matchStartDate);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Uses the layout position at click time instead of the bound position, so it
                    // reflects moves since the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed, so the view may
                    // still handle the press as a click afterwards.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the first map, read fresh each time; the outer list must
        // not be empty.
        return mShowMatchList.get(0).size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvMatchTime;

        public ViewHolder(View view) {
            super(view);

            // Looked up once per holder, so each bind only sets text.
            mTvMatchTime = view.findViewById(R.id.tv_match_time);
        }
    }
    /**
     * Callback for row taps and long presses; both receive the row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
