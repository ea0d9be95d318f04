/*
 * Narrows the parent match-list fragment to one status by returning "2" from getMatchStatus. It
 * also swaps in a result adapter built over the same list the parent passes in.
 */
package com.ralbero.seer.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.ralbero.seer.adapter.MatchResultRecyclerViewAdapter;
import com.ralbero.seer.bean.MatchInfoBean;

import java.util.List;

/**
 * 赛果：已结束的比赛，按天浏览
 */
public class MatchResultFrag extends MatchLiveFrag {

    @Override
    protected String getMatchStatus() {
        return "2";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<MatchInfoBean.ShowMatchVosBean> list) {
        return new MatchResultRecyclerViewAdapter(context, list);
    }
}
