/*
 * Lists the user's bet records, each row showing the two teams, the bet time, the market with the
 * chosen option and odds, the stake, and a status text. The status text and its colour both come
 * from the record's numeric status, and the STATUS array maps that number to a label. A won bet
 * also shows the amount won.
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
import com.ralbero.seer.bean.NoSettlementBean;

import java.util.List;

/**
 * 我的竞猜：比赛、玩法、所选、投注、赔率和结果
 */
public class EventsQuizzesRecyclerViewAdapter extends RecyclerView.Adapter<EventsQuizzesRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Indexed directly by the record status, so 0, 1 and 2 are the only usable values.
     */
    private static final String[] STATUS = {"待结算", "猜中", "未猜中"};

    private final Context mContext;
    private final List<NoSettlementBean.BetRecordsBean> mList;

    public EventsQuizzesRecyclerViewAdapter(Context context, List<NoSettlementBean.BetRecordsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_events_quizzes_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        NoSettlementBean.BetRecordsBean bean = mList.get(position);
        holder.mTvMatchName.setText(bean.getHomeTeamName() + " VS " + bean.getAwayTeamName());
        holder.mTvBetTime.setText(bean.getBetTime());
        // With market "Winner", option "TeamA" and odds 1.85, the row reads "Winner：TeamA @1.85".
        holder.mTvBetText.setText(bean.getMarketName() + "：" + bean.getBetText() + " @" + bean.getBetOdds());
        holder.mTvBetMoney.setText("投注 " + bean.getBetMoney());
        // Status 1 adds the amount won, so winMoney 50 gives "猜中 +50", while 0 gives "待结算" and 2
        // gives "未猜中". Any status outside 0 to 2 indexes past the array and throws.
        holder.mTvStatus.setText(1 == bean.getStatus() ? STATUS[1] + " +" + bean.getWinMoney() : STATUS[bean.getStatus()]);
        // Only status 1 is drawn in red, and every other status uses blue, so the colour follows
        // the same check as the text above.
        holder.mTvStatus.setTextColor(mContext.getResources().getColor(1 == bean.getStatus() ? R.color.red_ff5955 : R.color.blue_89aad8));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_name)
        TextView mTvMatchName;
        @BindView(R.id.tv_bet_time)
        TextView mTvBetTime;
        @BindView(R.id.tv_bet_text)
        TextView mTvBetText;
        @BindView(R.id.tv_bet_money)
        TextView mTvBetMoney;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        public SimpleAdapterViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
