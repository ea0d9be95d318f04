/*
 * Base class for login-only screens that have a title bar above a tab strip and swipeable pages.
 * Subclasses supply the title, the tab labels and the page fragments. initData sets the title,
 * then sends the user to LoginActivity and finishes if SharedInfo holds no token. Otherwise it
 * wraps the fragments in a pager adapter and links the MagicIndicator to the ViewPager through
 * TabIndicatorUtils.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.seer.R;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.TabIndicatorUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 需要登录的分页界面：标题栏下是标签和对应的页面
 */
public abstract class TabPagesActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_events_quizzes)
    ViewPager mViewPager;

    /**
     * 标题
     */
    protected abstract String getTitleText();

    /**
     * 各页的标签，与 getPages 按位置对应
     */
    protected abstract String[] getTabTitles();

    /**
     * Page fragments for the pager, one per tab label. initData calls this once and the adapter
     * keeps the returned array.
     */
    protected abstract Fragment[] getPages();

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_tabs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText(getTitleText());
        // The early return skips all pager setup, so getPages is never called for a signed-out
        // user.
        if (SharedInfo.getInstance().getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        // Captured in a final local so the anonymous adapter can read it. getItem(2) returns
        // pages[2], and any position past pages.length - 1 would throw.
        final Fragment[] pages = getPages();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Labels are matched to pages by position, so getTabTitles should return as many entries
        // as getPages has fragments.
        TabIndicatorUtils.bind(context, mMagicIndicator, mViewPager, getTabTitles());
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back icon is bound here, so every click closes the screen.
        finish();
    }
}
