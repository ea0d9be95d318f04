package com.ralbero.seer.ui.activity;

import android.support.v4.app.Fragment;

import com.ralbero.seer.ui.fragment.GoodsHasUsedFrag;
import com.ralbero.seer.ui.fragment.GoodsNotUseFrag;

/**
 * 我的商品：未使用和已使用两页
 */
public class GoodsExchangeRecordActivity extends TabPagesActivity {

    @Override
    protected String getTitleText() {
        return "我的商品";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"未使用", "已使用"};
    }

    @Override
    protected Fragment[] getPages() {
        // Page order must match getTabTitles: unused first, used second.
        return new Fragment[]{new GoodsNotUseFrag(), new GoodsHasUsedFrag()};
    }
}
