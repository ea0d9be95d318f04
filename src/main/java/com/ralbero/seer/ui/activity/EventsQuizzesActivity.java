/*
 * Supplies the title, tab labels and page fragments that TabPagesActivity uses for the quiz
 * screen. Both arrays list the unsettled page first and the settled page second, and each call
 * creates new fragment instances.
 */
package com.ralbero.seer.ui.activity;

import android.support.v4.app.Fragment;

import com.ralbero.seer.ui.fragment.HaveSettledtFrag;
import com.ralbero.seer.ui.fragment.NoSettlementFrag;

/**
 * 我的竞猜：未结算和已结算两页
 */
public class EventsQuizzesActivity extends TabPagesActivity {

    @Override
    protected String getTitleText() {
        return "我的竞猜";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"未结算", "已结算"};
    }

    @Override
    protected Fragment[] getPages() {
        return new Fragment[]{new NoSettlementFrag(), new HaveSettledtFrag()};
    }
}
