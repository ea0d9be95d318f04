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
import com.ralbero.seer.ui.fragment.GoodsHasUsedFrag;
import com.ralbero.seer.ui.fragment.GoodsNotUseFrag;
import com.ralbero.seer.utils.TabIndicatorUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的商品：未使用和已使用两页
 */
public class GoodsExchangeRecordActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_events_quizzes)
    ViewPager mViewPager;

    private final Fragment[] mFragments = {new GoodsNotUseFrag(), new GoodsHasUsedFrag()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_exchange_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的商品");
        if (SharedInfo.getInstance().getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        TabIndicatorUtils.bind(context, mMagicIndicator, mViewPager, new String[]{"未使用", "已使用"});
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }
}
