/*
 * Collects a game account and game area, then posts them together with item details received from
 * the starting Intent. initData reads those extras once, and onResume re-reads the stored user and
 * sends the user to login when there is no token. The commit click checks both fields and calls
 * exchange, which posts a JSON body with the token as a header. On a zero code it returns the list
 * position and item type to the caller with RESULT_OK and finishes. A 401 code clears the stored
 * user and opens login.
 */
package com.ralbero.seer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.AddAddressBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 兑换虚拟商品：填写游戏账号和区服后使用
 */
public class ExchangeVirtualGoodsActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_game_account)
    EditText mEtGameAccount;
    @BindView(R.id.et_game_area)
    EditText mEtGameArea;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Echoed back unchanged in the result Intent; -1 when the extra is absent.
     */
    private int mPosition;
    /**
     * Sent as productId; -1L when the extra is absent.
     */
    private long mGoodId;
    private String mGoodType;
    private String mOrderNumber;
    /**
     * Sent as amount; -1 when the extra is absent.
     */
    private int mAmount;
    private UserInfoBean mUserInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_virtual_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("兑换虚拟商品");
        Intent intent = getIntent();
        // All five values come from the starting Intent. The numeric ones default to -1 when
        // missing, and the string ones are null when missing.
        mPosition = intent.getIntExtra("position", -1);
        mGoodId = intent.getLongExtra("goodId", -1L);
        mGoodType = intent.getStringExtra("goodType");
        mOrderNumber = intent.getStringExtra("orderNumber");
        mAmount = intent.getIntExtra("amount", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so changes to the stored user since the last
        // visit are picked up; exchange takes its token from this field.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Both inputs are trimmed, so input of only spaces counts as empty. The account is
                // checked before the area, so each click shows at most one prompt.
                String gameAccount = mEtGameAccount.getText().toString().trim();
                String gameArea = mEtGameArea.getText().toString().trim();
                if (TextUtils.isEmpty(gameAccount)) {
                    toastShort("请输入游戏账号");
                } else if (TextUtils.isEmpty(gameArea)) {
                    toastShort("请输入游戏区服");
                } else {
                    exchange(gameAccount, gameArea);
                }
                break;
        }
    }

    private void exchange(String gameAccount, String gameArea) {
        // The values have mixed types: Gson writes amount and productId as JSON numbers and the
        // others as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("gameAccount", gameAccount);
        map.put("gameArea", gameArea);
        map.put("type", mGoodType);
        map.put("useOrderSn", mOrderNumber);
        map.put("amount", mAmount);
        map.put("productId", mGoodId);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + AppUtils.API_EXCHANGE_PHYSICAL_GOOD)
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // The reply is parsed with AddAddressBean, and only its code and msg are
                        // read.
                        AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                        if (addAddressBean == null) return;
                        if (addAddressBean.getCode() == 0) {
                            toastShort("兑换成功");
                            // The caller gets back the same position and type it passed in, with
                            // RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("position", mPosition);
                            intent.putExtra("type", mGoodType);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            toastShort(addAddressBean.getMsg());
                            // Clearing the stored user on 401 makes the onResume check send later
                            // visits to this screen to login as well.
                            if (401 == addAddressBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                startActivity(new Intent(context, LoginActivity.class));
                                finish();
                            }
                        }
                    }
                });
    }
}
