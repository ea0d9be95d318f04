/*
 * Lets a logged-in user view and save one shipping address: a name, a phone number, an area chosen
 * from a province-city-county picker, and a street address. On resume it checks the stored login
 * and loads the saved address from the server into the form. Commit checks the fields in order,
 * stops at the first failure with a toast, then posts them as JSON and closes the screen on
 * success. A server code of 401 clears the stored user and opens the login screen. Both requests
 * send the token from mUserInfoBean, which onResume sets before either can run.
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
 * @描述 地址管理
 */

public class AddressManagerActivity extends XActivity {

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
     * The picked area in the comma-separated form sent to the server. It stays empty until the
     * picker sets it, so the area check in checkCondition asks for a pick.
     */
    private String mAddress = "";
    /**
     * Read again on every onResume, and both requests take the token from it.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Hold the names from the last pick. Only the joined mAddress is sent to the server.
     */
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Set by any reply that parses, even one with an error code, and onResume checks it to decide
     * whether to load.
     */
    private GetAddressBean mGetAddressBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The form starts empty and is filled by the load that onResume starts.
        mTvTitle.setText("收货地址管理");
    }

    /**
     * 获取收货地址
     */
    private void requestAddress() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djProduct/getConsigneeInfo")
                .addHeader("token", mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // A reply with a non-zero code is stored here too, so a failed load is not
                        // tried again on the next resume.
                        mGetAddressBean = new Gson().fromJson(response, GetAddressBean.class);
                        if (mGetAddressBean == null) {
                            return;
                        }
                        int code = mGetAddressBean.getCode();
                        if (code == 0) {
                            GetAddressBean.DataBean dataBean = mGetAddressBean.getData();
                            if (dataBean == null) {
                                return;
                            }
                            String consignee = dataBean.getConsignee();
                            String consigneePhone = dataBean.getConsigneePhone();
                            String address = dataBean.getAddress();
                            String area = dataBean.getArea();
                            // A saved address with no area fills none of the fields, and the form
                            // stays as it was.
                            if (area == null) {
                                return;
                            }
                            mEtRecipient.setText(consignee);
                            mEtRecipientPhone.setText(consigneePhone);
                            mEtAddress.setText(address);
                            // The server stores the area comma-separated. The label drops the
                            // commas, so "浙江,杭州,萧山" shows as "浙江杭州萧山", while mAddress keeps the
                            // comma form for saving.
                            mTvArea.setText(area.replace(",", ""));
                            mAddress = area;
                        } else {
                            toastShort(mGetAddressBean.getMsg());
                            if (mGetAddressBean.getCode() == 401) {
                                //token过期需要清除用户信息
                                SharedInfo.getInstance().setUserInfoBean(null);
                                //跳转至登录界面
                                Intent intent = new Intent(context, LoginActivity.class);
                                // CLEAR_TOP closes the activities above an existing LoginActivity
                                // in the task instead of adding a second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. The saved address is fetched until one answer has come, so a
        // return from login fills the form but a later return keeps what the user typed.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        // When logged out, opens the login screen and finishes without loading the address.
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        } else if (mGetAddressBean == null) {
            requestAddress();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                //选择所在区域
                selectAddress();
                break;
            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }

    /**
     * 校验收货地址
     */
    private void checkCondition() {
        // Inputs are trimmed, so entries made only of spaces count as empty.
        String recipient = mEtRecipient.getText().toString().trim();
        String mobilePhone = mEtRecipientPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        //收货人
        if (TextUtils.isEmpty(recipient)) {
            toastShort("请输入收件人姓名");
            return;
        }
        //收货人手机号
        if (TextUtils.isEmpty(mobilePhone)) {
            toastShort("请输入收货人手机号");
            return;
        } else {
            // AppTools.checkMobile decides whether the phone format is valid, and a false result
            // stops here.
            if (!AppTools.checkMobile(mobilePhone)) {
                toastShort("请输入正确手机号");
                return;
            }
        }
        //所在区域
        if (TextUtils.isEmpty(mAddress)) {
            toastShort("请选择所在区域");
            return;
        }
        //详细地址
        if (TextUtils.isEmpty(address)) {
            toastShort("请输入详细地址");
            return;
        }
        // Reached only when all four checks pass, in this order: name, phone, area, address.
        addAddress(recipient, mobilePhone, address);
    }

    /**
     * 添加收货地址
     */
    private void addAddress(String recipient, String mobilePhone, String address) {
        // Sent as a JSON object with the area in its comma form, for example "浙江,杭州" when no
        // county was picked.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("consignee", recipient);
        paramsMap.put("consigneePhone", mobilePhone);
        paramsMap.put("area", mAddress);
        paramsMap.put("address", address);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djProduct/saveConsigneeInfo")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Shows the raw exception text, while the address load shows a fixed
                        // network message instead.
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                        if (addAddressBean == null) {
                            return;
                        }
                        int code = addAddressBean.getCode();
                        if (code == 0) {
                            toastShort("地址保存成功");
                            finish();
                        } else {
                            toastShort(addAddressBean.getMsg());
                            if (addAddressBean.getCode() == 401) {
                                //token过期需要清除用户信息
                                SharedInfo.getInstance().setUserInfoBean(null);
                                //跳转至登录界面
                                Intent intent = new Intent(context, LoginActivity.class);
                                // Unlike the load path, this opens the login screen without
                                // CLEAR_TOP.
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 选择收货地址
     */
    private void selectAddress() {
        // Shows both the province and county levels. The county can still come back null, which
        // the callback handles.
        AddressPickTask addressPickTask = new AddressPickTask(context);
        addressPickTask.setHideProvince(false);
        addressPickTask.setHideCounty(false);
        addressPickTask.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                toastShort("初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                mProvinceName = province.getAreaName();
                mCityName = city.getAreaName();
                // With a null county the area has two parts: "浙江" and "杭州" give the label "浙江杭州"
                // and mAddress "浙江,杭州". Otherwise all three names are joined the same way.
                if (county == null) {
                    mTvArea.setText(mProvinceName + mCityName);
                    mAddress = mProvinceName + "," + mCityName;
                } else {
                    mCountyName = county.getAreaName();
                    mTvArea.setText(mProvinceName + mCityName + mCountyName);
                    mAddress = mProvinceName + "," + mCityName + "," + mCountyName;
                }
            }
        });
        // The picker opens preselected on this province, city and county.
        addressPickTask.execute("浙江", "杭州", "萧山");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }
}
