/*
 * Lists tournaments by name in a tick-style row layout, marking the row whose bean has its tick
 * flag set.
 */
package com.ralbero.seer.adapter;

import android.content.Context;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.TournamentListBean;

import java.util.List;

/**
 * 赛事选择列表：当前赛事打勾
 */
public class TournamentListPickerRecyclerViewAdapter extends TextListRecyclerViewAdapter<TournamentListBean.DjStatisticsTournamentVosBean> {

    public TournamentListPickerRecyclerViewAdapter(Context context, List<TournamentListBean.DjStatisticsTournamentVosBean> list) {
        super(context, list, R.layout.item_tick_picker_list);
    }

    @Override
    protected String getText(TournamentListBean.DjStatisticsTournamentVosBean item) {
        return item.getTournamentName();
    }

    @Override
    protected boolean isSelected(TournamentListBean.DjStatisticsTournamentVosBean item) {
        // The tick flag is read from the bean, so the caller changes the ticked row by updating
        // the beans and notifying the adapter.
        return item.isTick();
    }
}
