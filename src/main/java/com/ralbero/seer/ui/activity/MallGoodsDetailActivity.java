/*
 * Shows one mall item and lets the user exchange it. initData reads the item id from the launching
 * intent, then fetches the item detail and fills in the image, name, price and introduction. The
 * confirm button opens a bottom dialog in which a quantity field on the activity is stepped up or
 * down. Confirming checks the stored login and posts an order with the token; on success it
 * refetches the detail without redrawing and reloads the stored user record. A 401 reply opens the
 * login screen and finishes this one, though for the detail request only on the first load.
 */
package com.ralbero.seer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.MallGoodsDetailBean;
import com.ralbero.seer.bean.MallGoodsExchangeBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.DensityUtil;
import com.ralbero.seer.utils.GlideLoadUtils;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @desc  商品详情界面
 */

public class MallGoodsDetailActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_good_image)
    ImageView mIvGoodImage;
    @BindView(R.id.tv_good_description)
    TextView mTvGoodDescription;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @BindView(R.id.tv_good_content)
    TextView mTvGoodContent;
    @BindView(R.id.tv_confirm_exchange)
    TextView mTvConfirm;

    /**
     * Item id from the "goodId" extra. It is -1 when the extra is absent and stays 0 when there is
     * no intent at all, and it goes straight into the detail URL.
     */
    private long mGoodId;
    private MallGoodsDetailBean mMallGoodsDetailBean;
    /**
     * Latest parsed detail. It stays null until a successful load, which keeps the dialog from
     * opening, and each later refetch replaces it, so the stock the dialog reads is updated.
     */
    private MallGoodsDetailBean.ProductDetailBean mProductDetailBean;
    /**
     * Quantity chosen in the dialog. It lives on the activity, not the dialog, so a value set in
     * one opening carries into the next. It starts at 1, and the minus button floors it at 0.
     */
    private int mGoodsNum = 1;
    private Dialog mGoodExchangeDialog;
    private UserInfoBean mUserInfoBean;
    private MallGoodsExchangeBean mMallGoodsExchangeBean;
    /**
     * Set true after the first successful exchange and never reset. From then on, detail responses
     * only replace mProductDetailBean and touch no views, toasts or login redirect.
     */
    private boolean isRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("商品详情");
        // The id must be read before requestData builds its URL from it.
        getIntentData();
        requestData();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent != null) {
            mGoodId = intent.getLongExtra("goodId", -1);
        }
    }

    private void requestData(){
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djProduct/info/" + mGoodId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty body, which is what the null check that
                        // follows guards against.
                        mMallGoodsDetailBean = new Gson().fromJson(response, MallGoodsDetailBean.class);
                        if (mMallGoodsDetailBean == null) {
                            return;
                        }

                        if (mMallGoodsDetailBean.getCode() == 0){
                            mProductDetailBean = mMallGoodsDetailBean.getProductDetail();
                            if (!isRefresh){
                                if (mProductDetailBean == null){
                                    return;
                                }
                                // The price is shown as the raw value followed by a unit suffix,
                                // e.g. a price of 200 becomes "200瓜皮".
                                GlideLoadUtils.getInstance().glideLoad(context, mProductDetailBean.getImageUrl(), mIvGoodImage, R.mipmap.icon_team_default);
                                mTvGoodDescription.setText(mProductDetailBean.getFullName());
                                mTvGoodPrice.setText(mProductDetailBean.getPrice() + "瓜皮");
                                mTvGoodContent.setText(mProductDetailBean.getIntroduction());
                            }
                        } else {
                            if (!isRefresh){
                                toastShort(mMallGoodsDetailBean.getMsg());
                                // On code 401 the stored user is cleared, so later screens find no
                                // login, then the login screen opens and this one closes.
                                if (401 == mMallGoodsDetailBean.getCode()){
                                    SharedInfo.getInstance().setUserInfoBean(null);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Both ids are wired to this method by the view binding class, and any other id falls through
     * to the empty default.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm_exchange})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_exchange:
                showGoodExchangeDialog();
                break;
            default:
        }
    }

    /**
     * Builds a new dialog on each tap, so each opening reads mProductDetailBean afresh. Nothing
     * opens before the detail has loaded.
     */
    private void showGoodExchangeDialog(){
        if (mProductDetailBean == null) return;
        // Anonymous Dialog subclass whose onCreate runs on the first show(). It therefore builds
        // its views from mProductDetailBean and mGoodsNum as they stand at that moment.
        mGoodExchangeDialog = new Dialog(context, R.style.ActionSheetDialogStyle){
            public TextView mTvMinus;
            public TextView mTvPlus;
            public TextView mTvGoodNum;
            public TextView mTvStock;
            public TextView mTvConfirm;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_good_exchange, null, false);
                mTvMinus = view.findViewById(R.id.tv_minus);
                mTvGoodNum = view.findViewById(R.id.tv_num);
                mTvPlus = view.findViewById(R.id.tv_plus);
                mTvStock = view.findViewById(R.id.tv_stock);
                mTvConfirm = view.findViewById(R.id.tv_confirm);
                mTvGoodNum.setText(mGoodsNum + "");
                // The stock label is set once when the dialog is built and is not refreshed while
                // it stays open.
                mTvStock.setText("(库存 " + mProductDetailBean.getStore() + " 件)");
                mTvMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that the helper reports as repeated are ignored, and the same guard
                        // is used on the plus and confirm buttons.
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;

                        // The floor is 0 rather than 1, so the field can show 0; the confirm
                        // button then refuses that value.
                        if (mGoodsNum == 0)
                            return;

                        mTvGoodNum.setText(--mGoodsNum + "");
                    }
                });

                mTvPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;

                        // Upper bound: the count never goes past the store count, even one
                        // carried over after the stock fell.
                        if (mGoodsNum >= mProductDetailBean.getStore())
                            return;

                        mTvGoodNum.setText(++mGoodsNum + "");
                    }
                });

                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;

                        // The analytics event is sent before the quantity check, so rejected taps
                        // are counted too.
                        MobclickAgent.onEvent(MallGoodsDetailActivity.this, "clickChangeButton");

                        if (mGoodsNum <= 0){
                            toastShort("请选择兑换数量");
                            return;
                        }

                        // Login is checked only at confirm time, not when the dialog opens.
                        getToken();
                    }
                });

                setContentView(view);

                // This reads the field rather than this. The field is already assigned because
                // show(), which triggers onCreate, is called only after the constructor returns.
                Window window = mGoodExchangeDialog.getWindow();
                window.setGravity( Gravity.BOTTOM);
                // Zero padding, bottom gravity and full width make the dialog sit flush across the
                // bottom of the screen.
                window.getDecorView().setPadding(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.y=0;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        };

        if (mGoodExchangeDialog != null && !mGoodExchangeDialog.isShowing()){
            mGoodExchangeDialog.show();
        }
    }

    /**
     * Must run before exchangeGoods and requestAccount, since it loads mUserInfoBean, whose token
     * both send as a header. Without a stored token the dialog closes, login opens with CLEAR_TOP
     * so any activities above an existing login instance are removed, and this screen finishes.
     */
    private void getToken(){
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null){
            if (mGoodExchangeDialog != null && mGoodExchangeDialog.isShowing()){
                mGoodExchangeDialog.dismiss();
            }

            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            exchangeGoods();
        }
    }

    private void exchangeGoods(){
        // The body is sent as JSON, e.g. id 12 with quantity 3 gives
        // {"id":12,"amount":3,"paymentMethod":"own_pay"}, though the key order may vary because it
        // comes from a HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("id", mProductDetailBean.getId());
        params.put("amount", mGoodsNum);
        params.put("paymentMethod", "own_pay");
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djProduct/submitOrder")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mMallGoodsExchangeBean = new Gson().fromJson(response, MallGoodsExchangeBean.class);
                        if (mMallGoodsExchangeBean == null) {
                            return;
                        }

                        if (mMallGoodsExchangeBean.getCode() == 0){
                            toastShort("兑换成功");
                            // The flag is set before requestData, so the refetch updates the stock
                            // for later dialogs without redrawing the page; requestAccount then
                            // reloads the stored user record.
                            isRefresh = true;
                            requestData();
                            requestAccount();

                            // The dialog is dismissed only on success; on a failure code it stays
                            // open with the same quantity.
                            if (mGoodExchangeDialog != null && mGoodExchangeDialog.isShowing()){
                                mGoodExchangeDialog.dismiss();
                            }
                        } else {
                            toastShort(mMallGoodsExchangeBean.getMsg());
                            if (mMallGoodsExchangeBean.getCode() == 401){
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the current user record with the token loaded by getToken. Before storing the reply
     * in place of the old record, it copies the token and expiry from mUserInfoBean so the session
     * carries over. On 401 it opens login and finishes without clearing the stored user.
     */
    private void requestAccount(){
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }

                        if (userInfoBean.getCode() == 0){
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);
                        } else {
                            toastShort(userInfoBean.getMsg());
                            if (401 == userInfoBean.getCode()){
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
