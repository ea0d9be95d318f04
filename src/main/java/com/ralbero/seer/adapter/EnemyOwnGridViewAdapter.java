/*
 * Feeds a grid with one row per earlier match between two teams. The first line of each row joins
 * the match start time and the tournament name. The second line joins the home team, score and
 * away team.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.EnemyOwnBean;

import java.util.List;

/**
 * 战绩概览：两队的历史交手
 */
public class EnemyOwnGridViewAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    private final List<EnemyOwnBean> mList;

    public EnemyOwnGridViewAdapter(Context context, List<EnemyOwnBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public EnemyOwnBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the beans have no id field that this adapter
        // uses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when no recycled view is handed in, and a recycled view is
        // simply filled with new text.
        if (convertView == null) convertView = mLayoutInflater.inflate(R.layout.item_enemy_own_list, parent, false);
        EnemyOwnBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_match_time)).setText(bean.getMatchStartTime() + " " + bean.getTournamentName());
        ((TextView) convertView.findViewById(R.id.tv_match_result)).setText(
                bean.getHomeTeamName() + "  " + bean.getMatchScore() + "  " + bean.getAwayTeamName());
        // The view is returned even when it was reused, because the grid expects the same object
        // back.
        return convertView;
    }
}
