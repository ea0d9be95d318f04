/*
 * Form where a signed-in user enters the recipient name, phone, region and street address to
 * redeem a product whose id, type, order number, amount and list position come from the launching
 * Intent. Each resume checks the stored login and, if no address reply has been parsed yet,
 * fetches the saved consignee to pre-fill the form. The region picker sets mAddress, a
 * comma-separated region string that is shown without its commas. A commit tap validates the
 * fields and posts them as JSON. On success, position and type go back to the caller with
 * RESULT_OK; a 401 code on either request sends the user to login.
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
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.AddAddressBean;
import com.ralbero.seer.bean.GetAddressBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.AddressPickTask;
import com.ralbero.seer.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * desc   : 选择地址
 */
public class AddressSelectActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_recipient)
    EditText mEtRecipient;
    @BindView(R.id.et_recipient_phone)
    EditText mEtRecipientPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Comma-separated province, city and county; it starts at this default, is replaced by the
     * server's saved area or by the picker, and is sent as the area field.
     */
    private String mAddress = "浙江省,杭州市,萧山区";
    /**
     * Echoed back unchanged in the result Intent after a successful redeem.
     */
    private int mPosition;
    private long mGoodId;
    private String mGoodType;
    private String mOrderNumber;
    /**
     * Last parsed reply of the saved-address request; once non-null, onResume stops asking again.
     */
    private GetAddressBean mGetAddressBean;
    private UserInfoBean mUserInfoBean;
    private int mAmount;
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址管理");
        getIntentData();
    }

    /**
     * Numeric extras default to -1 and string extras to null when absent; goodId, goodType,
     * orderNumber and amount go into the redeem body, while position only goes into the result.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra("position", -1);
            mGoodId = intent.getLongExtra("goodId", -1L);
            mGoodType = intent.getStringExtra("goodType");
            mOrderNumber = intent.getStringExtra("orderNumber");
            mAmount = intent.getIntExtra("amount", -1);
        }
    }

    /**
     * Reads the token from mUserInfoBean, which onResume has already checked; the form is filled
     * only for code 0 with a non-empty consignee, otherwise the fields and the default mAddress
     * stay as they are.
     */
    private void requestAddress() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djProduct/getConsigneeInfo")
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
                        mGetAddressBean = new Gson().fromJson(response, GetAddressBean.class);
                        if (mGetAddressBean == null) return;
                        if (mGetAddressBean.getCode() == 0) {
                            GetAddressBean.DataBean data = mGetAddressBean.getData();
                            if (data == null) return;
                            String consignee = data.getConsignee();
                            if (TextUtils.isEmpty(consignee)) return;
                            String consigneePhone = data.getConsigneePhone();
                            String address = data.getAddress();
                            String area = data.getArea();
                            mEtRecipient.setText(consignee);
                            mEtRecipientPhone.setText(consigneePhone);
                            mEtAddress.setText(address);
                            // Example: area "A,B,C" is shown as "ABC", while mAddress keeps
                            // "A,B,C" for the redeem request.
                            mTvArea.setText(area.replace(",", ""));
                            mAddress = area;
                        } else {
                            toastShort(mGetAddressBean.getMsg());
                            // A 401 code drops the stored user, opens login with CLEAR_TOP and
                            // closes this screen.
                            if (mGetAddressBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    private void selectAddress() {
        // The picker starts on the names passed to execute; its callback overwrites both the shown
        // text and mAddress.
        AddressPickTask task = new AddressPickTask(context);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                toastShort("初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                mProvinceName = province.getAreaName();
                mCityName = city.getAreaName();
                // When no county is picked, mCountyName keeps any earlier value, but it is left
                // out of both the display text and mAddress.
                if (county == null) {
                    mTvArea.setText(mProvinceName + mCityName);
                    // Example: province P and city C with no county give the text "PC" and
                    // mAddress "P,C".
                    mAddress = mProvinceName + "," + mCityName;
                } else {
                    mCountyName = county.getAreaName();
                    mTvArea.setText(mProvinceName + mCityName + mCountyName);
                    mAddress = mProvinceName + "," + mCityName + "," + mCountyName;
                }
            }
        });
        task.execute("浙江", "杭州", "萧山");
    }

    /**
     * Runs on every resume. The saved address is fetched until one answer has come, so a return
     * from login fills the form but a later return keeps what the user typed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // This check runs before requestAddress, which needs the token for its header; without a
        // token the screen opens login and closes instead of requesting.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }
        if (mGetAddressBean == null) requestAddress();
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_area,
            R.id.tv_commit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                selectAddress();
                break;
            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: recipient, phone
     * present, phone format via AppTools.checkMobile, region, then street address. Inputs are
     * trimmed, so text made only of spaces counts as empty.
     */
    private void checkCondition() {
        String recipient = mEtRecipient.getText().toString().trim();
        String recipientPhone = mEtRecipientPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(recipient)) {
            toastShort("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(recipientPhone)) {
            toastShort("请输入收货人手机号");
            return;
        }
        if (!AppTools.checkMobile(recipientPhone)) {
            toastShort("请输入正确手机号");
            return;
        }
        // mAddress starts with a default, so this fails only after it has been set to an empty
        // string, such as an empty area from the server.
        if (TextUtils.isEmpty(mAddress)) {
            toastShort("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toastShort("请输入详细地址");
            return;
        }
        addAddress(recipient, recipientPhone, address);
    }

    private void addAddress(String recipient, String recipientPhone, String address) {
        // Request body fields: amount and productId are the Intent values, or -1 if the extra was
        // missing, and type and useOrderSn may be null.
        Map<String, Object> map = new HashMap<>();
        map.put("consignee", recipient);
        map.put("consigneePhone", recipientPhone);
        map.put("address", address);
        map.put("area", mAddress);
        map.put("type", mGoodType);
        map.put("useOrderSn", mOrderNumber);
        map.put("amount", mAmount);
        map.put("productId", mGoodId);
        // The button takes no tap until the answer comes, so the product is redeemed once.
        mTvCommit.setClickable(false);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djProduct/useProduct")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort(e.toString());
                        // Re-enables the button so the user can try again after a network failure.
                        mTvCommit.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                        if (addAddressBean == null) return;
                        if (addAddressBean.getCode() == 0) {
                            toastShort("兑换成功");
                            // The result Intent carries the caller's position and the product type
                            // back.
                            Intent intent = new Intent();
                            intent.putExtra("position", mPosition);
                            intent.putExtra("type", mGoodType);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            toastShort(addAddressBean.getMsg());
                            mTvCommit.setClickable(true);
                            // A 401 code also drops the stored user, opens login and closes this
                            // screen; the button has already been re-enabled just above.
                            if (401 == addAddressBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
