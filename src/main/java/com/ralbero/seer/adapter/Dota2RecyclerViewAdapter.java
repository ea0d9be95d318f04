package com.ralbero.seer.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * DOTA2 列表的适配器：旧版“我的”页 MallFrag 只声明了它
 */
public abstract class Dota2RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
