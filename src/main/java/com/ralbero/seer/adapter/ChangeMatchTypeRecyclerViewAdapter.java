/*
 * Shows each match category as one row of the shared text list, using its Chinese category name as
 * the row text and its own selected flag to decide which row is highlighted.
 */
package com.ralbero.seer.adapter;

import android.content.Context;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.ChangeMatchTypeListBean;

import java.util.List;

/**
 * 比赛种类：选中的一项高亮
 */
public class ChangeMatchTypeRecyclerViewAdapter extends TextListRecyclerViewAdapter<ChangeMatchTypeListBean.SelectLegueBean> {

    public ChangeMatchTypeRecyclerViewAdapter(Context context, List<ChangeMatchTypeListBean.SelectLegueBean> list) {
        super(context, list, R.layout.item_change_match_type_list);
    }

    @Override
    protected String getText(ChangeMatchTypeListBean.SelectLegueBean item) {
        return item.getCategoryNameZh();
    }

    @Override
    protected boolean isSelected(ChangeMatchTypeListBean.SelectLegueBean item) {
        return item.isSelected();
    }
}
