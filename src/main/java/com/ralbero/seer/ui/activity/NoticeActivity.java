/*
 * Message screen that shows community notices in a ViewPager, with a MagicIndicator tab strip
 * above it. initData records an analytics event and, for a signed-in user, builds the pager with
 * its single NoticeCommunityFrag. It then builds the indicator, which ViewPagerHelper ties to the
 * pager. The title array and the fragment list each hold one entry, one per tab. The read-all
 * button forwards to that fragment's markedAsRead(0).
 */
package com.ralbero.seer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ColorFlipPagerTitleView;
import com.ralbero.seer.customview.HXLinePagerIndicator;
import com.ralbero.seer.ui.fragment.NoticeCommunityFrag;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 消息页面
 */
public class NoticeActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_notice)
    ViewPager mViewPager;

    private NoticeCommunityFrag mNoticeCommunityFrag;
    /**
     * Pages shown by the pager; NoticeAdapter holds this same list, so its size is the page count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NoticeAdapter mNoticeAdapter;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * Tab titles by index; the navigator's count comes from this array, so tabs and pages line up
     * only while both hold the same number of entries.
     */
    private static final String[] mTitleList = new String[]{"社区消息"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("消息");

        // Logs the clickMessage event to the analytics service each time the screen is set up.
        MobclickAgent.onEvent(this, "clickMessage");

        UserInfoBean userInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // The return keeps initView() from running on a screen that is already finishing.
        if (userInfoBean == null || userInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_back, R.id.tv_read_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_read_all:
                MobclickAgent.onEvent(this, "clickAllRead");
                // mNoticeCommunityFrag is assigned only by initViewPager, which runs after the
                // sign-in check in initData.
                mNoticeCommunityFrag.markedAsRead(0);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // The pager gets its adapter before the indicator is built, so it is ready when
        // ViewPagerHelper binds the two.
        initViewPager();
        initIndicator();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the navigator's width instead of scrolling them,
        // so the single title fills the strip.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is built on demand for its index, and a click on it selects the
                // matching page.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.80f, 0.50f);
                colorFlipPagerTitleView.setText(mTitleList[index]);
                colorFlipPagerTitleView.setTextSize(18);
                // "#7fffffff" is white with alpha 0x7f (127 of 255), so unselected titles are
                // about half transparent while the selected one is solid white.
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#7fffffff"));
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // dip2px turns dp into pixels for the screen density, so the line is 2dp high and
                // 50dp wide, with a 2dp corner radius, on any screen.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);

        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so its line
        // and titles follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {

        // The fragment is created only when missing, so an existing instance is reused.
        if (mNoticeCommunityFrag == null) {
            mNoticeCommunityFrag = new NoticeCommunityFrag();
        }

        fragments.add(mNoticeCommunityFrag);

        mNoticeAdapter = new NoticeAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mNoticeAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages straight from the list it is given and reports that list's size as the page
     * count; FragmentStatePagerAdapter handles saving and restoring each fragment's state.
     */
    private class NoticeAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public NoticeAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
