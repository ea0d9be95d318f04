/*
 * Lists content or game tags as plain text rows in a black-text layout, with no row ever marked as
 * selected.
 */
package com.ralbero.seer.adapter;

import android.content.Context;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.GetLabelBean;

import java.util.List;

/**
 * 游戏或内容标签选择列表
 */
public class GameTypePickerRecyclerViewAdapter extends TextListRecyclerViewAdapter<GetLabelBean.ListBean> {

    public GameTypePickerRecyclerViewAdapter(Context context, List<GetLabelBean.ListBean> list) {
        super(context, list, R.layout.item_black_text_color_list);
    }

    @Override
    protected String getText(GetLabelBean.ListBean item) {
        return item.getTagContent();
    }

    @Override
    protected boolean isSelected(GetLabelBean.ListBean item) {
        // Always false, so the selected state of every row stays off.
        return false;
    }
}
