/*
 * Hosts the app's five bottom tabs and shows one root fragment at a time in the content frame.
 * Checking a radio button turns into a tab index, its position among the group's children. showTab
 * reuses the fragment cached in mFragments, or finds it by its "tab"+index tag, or creates it with
 * newTab. Every other fragment is hidden rather than removed, so a tab keeps its state while the
 * user is on another one.
 */
package com.ralbero.seer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.seer.R;
import com.ralbero.seer.ui.fragment.AccountFrag;
import com.ralbero.seer.ui.fragment.CommunityFrag;
import com.ralbero.seer.ui.fragment.ConsultationFrag;
import com.ralbero.seer.ui.fragment.HomeFrag;
import com.ralbero.seer.ui.fragment.MallFrag2;

/**
 * 主界面：底部五个标签切换首页、资讯、社区、商城和我的
 */
public class MainActivity extends XActivity {

    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;

    /**
     * One slot per tab, filled lazily by showTab. The index must match both the radio button order
     * and the cases in newTab.
     */
    private final Fragment[] mFragments = new Fragment[5];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the checked button's position among the group's children. For
                // example, checking the third button gives 2, which is the community tab.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checking the home button fires the listener above, so the first tab is shown through the
        // same showTab path.
        mRgTab.check(R.id.rb_home);
    }

    /**
     * Builds one transaction that hides the other fragments and then adds or shows the chosen one.
     * The fragment is added only once, under the tag "tab"+index.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A tab restored with the screen is found again by its tag; every other tab is hidden.
        if (mFragments[index] == null) mFragments[index] = getSupportFragmentManager().findFragmentByTag("tab" + index);
        // This walks every fragment the manager holds, including restored ones not yet cached, so
        // only the chosen tab stays visible.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != mFragments[index]) transaction.hide(fragment);
        }
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            transaction.add(R.id.fl_content, mFragments[index], "tab" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
    }

    /**
     * The root fragment of the tab at index, in the bar's order.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFrag();
            case 1:
                return new ConsultationFrag();
            case 2:
                return new CommunityFrag();
            case 3:
                return new MallFrag2();
            default:
                return new AccountFrag();
        }
    }
}
