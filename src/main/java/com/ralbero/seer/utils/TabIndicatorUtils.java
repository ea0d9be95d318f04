/*
 * Builds a MagicIndicator tab bar for a ViewPager from a title array, where title i stands for
 * page i. The navigator adapter makes one flip-colour title per entry and a line indicator under
 * the selected one. Title taps move the pager, and ViewPagerHelper feeds the pager's scrolling
 * back to the indicator, so the two stay in step either way.
 */
package com.ralbero.seer.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ralbero.seer.customview.ColorFlipPagerTitleView;
import com.ralbero.seer.customview.HXLinePagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 深色标题栏下的标签：标题与页面按位置对应，点击标题切换页面
 */
public class TabIndicatorUtils {

    public static void bind(Context context, MagicIndicator magicIndicator, final ViewPager viewPager, final String[] titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles map to pages by index, so the pager is expected to have titles.length
                // pages.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context, 0.8f, 0.5f);
                titleView.setText(titles[index]);
                titleView.setTextSize(18);
                // Unselected titles are white at about half opacity (alpha 0x7f), and the selected
                // one is fully white.
                titleView.setNormalColor(Color.parseColor("#7fffffff"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so tapping the third title shows page
                        // 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        // ViewPagerHelper adds a page-change listener to the pager that forwards scroll and
        // selection events to the indicator.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
