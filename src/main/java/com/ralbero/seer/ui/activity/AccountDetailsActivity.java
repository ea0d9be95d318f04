/*
 * Shows the user's account screen: the balance and the restricted balance of the stored user,
 * above three swipeable detail pages with a tab strip that follows the pager. initData checks the
 * login first. With no user or no token it blanks the balances, opens LoginActivity and finishes,
 * but still goes on to build the pager and tabs. The pager's fragments and the tab titles are
 * matched by position, so both lists must keep the same order and length. The question-mark icon
 * opens an explanation page in a web view.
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
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ColorFlipPagerTitleView;
import com.ralbero.seer.customview.HXLinePagerIndicator;
import com.ralbero.seer.ui.fragment.ConsumptionDetailFrag;
import com.ralbero.seer.ui.fragment.LimitDetailFrag;
import com.ralbero.seer.ui.fragment.RechargeDetailFrag;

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
 * @描述 账户明细
 */

public class AccountDetailsActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_limit_balance)
    TextView mTvLimitBalance;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_events_quizzes)
    ViewPager mViewPager;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Read once in initData and not reloaded in onResume, so the balances are those from when the
     * screen was created.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * Filled in initViewPager in page order. The adapter holds this same list, so whatever is
     * added here becomes a page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private AccountDetailsAdapter mAccountDetailsAdapter;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * Titles by position: 0 goes with ConsumptionDetailFrag, 1 with LimitDetailFrag and 2 with
     * RechargeDetailFrag, matching the order of the adds in initViewPager.
     */
    private static final String[] mTitleList = new String[]{"瓜皮明细",
            "受限瓜皮",
            "充值明细"};

    /**
     * Each page fragment is created in initViewPager only while its field is still null.
     */
    private LimitDetailFrag mLimitDetailFrag;
    private RechargeDetailFrag mRechargeDetailFrag;
    private ConsumptionDetailFrag mConsumptionDetailFrag;

    /**
     * Carries the API 23 mark because it calls initView, which has the same mark.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮账户");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_question_mark1);
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // A missing user or missing token counts as logged out. The balances are emptied, the
        // login screen opens and this activity finishes.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            mTvBalance.setText("");
            mTvLimitBalance.setText("");
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        } else {
            // If the user details or the username are missing, the method returns here. initView
            // is then skipped, and the pager and tabs stay empty.
            if (mUserInfoBean.getUser() == null) {
                return;
            }
            if (TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                return;
            }
            // Concatenating with "" turns each balance into text for the label.
            mTvBalance.setText(mUserInfoBean.getUser().getAccountBalance() + "");
            mTvLimitBalance.setText(mUserInfoBean.getUser().getGiftBalance() + "");
        }
        // Also reached on the logged-out path, so the tabs are built on an activity that has
        // already called finish.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // Builds the pages first, then the tab strip that is bound to them.
        initViewPager();
        initIndicator();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles over the full width of the strip. The pivot sets where
        // the selected tab sits when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        //是否调整各标题位置
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mTitleList is a non-null constant, so this returns 3.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.8f, 0.5f);
                colorFlipPagerTitleView.setText(mTitleList[index]);
                colorFlipPagerTitleView.setTextSize(18);
                //未选中文字的颜色
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#7fffffff"));
                //选中文字的颜色
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                // index is final so the listener can capture it. Tapping title i shows page i.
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
                //指示器的类型
                linePagerIndicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                //线的高度
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                //线宽
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50));
                //线的圆角
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                //x轴加速器
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                //x轴减速器
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Connects pager scrolling and selection to the indicator so the tabs follow swipes. Title
        // clicks drive the pager the other way.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        if (mConsumptionDetailFrag == null) {
            mConsumptionDetailFrag = new ConsumptionDetailFrag();
        }
        if (mLimitDetailFrag == null) {
            mLimitDetailFrag = new LimitDetailFrag();
        }
        if (mRechargeDetailFrag == null) {
            mRechargeDetailFrag = new RechargeDetailFrag();
        }
        // This add order fixes the page positions and must match mTitleList.
        fragments.add(mConsumptionDetailFrag);
        fragments.add(mLimitDetailFrag);
        fragments.add(mRechargeDetailFrag);
        // The adapter gets the same list object, not a copy, so getItem returns these exact
        // instances.
        mAccountDetailsAdapter = new AccountDetailsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAccountDetailsAdapter);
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
     * Both icons lead here and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Opens the explanation page with share=false and every share extra set to an
                // empty string.
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://guide.example/gua");
                intent.putExtra("title", "瓜皮说明");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details;
    }

    /**
     * Serves pages straight from the given list, and the page count is the list's size.
     */
    private class AccountDetailsAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public AccountDetailsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions from 0 to getCount() - 1, so get never goes out of
            // range.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
