/*
 * Settings screen that shows the app version and offers logout. Clicks on the back icon and the
 * logout text both go to onClick, which switches on the view id. Logging out writes null user info
 * into the SharedInfo singleton, shows a toast and closes the screen.
 */
package com.ralbero.seer.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.seer.R;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.AppTools;

/**
 * 设置：当前版本和退出登录
 */
public class SetActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("设置");
        // The label is the fixed prefix followed by whatever AppTools.getVersion returns, for
        // example a prefix followed by "1.2".
        mTvVersion.setText("当前版本 " + AppTools.getVersion());
        // Logout is hidden when no user info is stored, so a signed-out user is not offered it.
        if (SharedInfo.getInstance().getUserInfoBean() == null) mTvLogout.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // Clearing the stored user info is the only logout step this method performs
                // before closing.
                SharedInfo.getInstance().setUserInfoBean(null);
                toastShort("已退出登录");
                finish();
                break;
        }
    }
}
