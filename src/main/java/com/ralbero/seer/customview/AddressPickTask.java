/*
 * Loads a province, city and county list from the app's assets on a background thread, then opens
 * an address picker filled with it on the main thread. Callers set the hide flags and the
 * callback, then call execute with either no arguments or the province, city and county names to
 * preselect. The callback must be set before execution: on failure onPostExecute calls it with no
 * null check, and on success it is passed to the picker.
 */
package com.ralbero.seer.customview;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：后台读取 assets/city.json，然后弹出选择器，参数为预选的省、市、区
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    private String[] selected = new String[0];

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // params is kept for onPostExecute, and any length other than three leaves the picker
        // without a preselection, so passing only two names preselects nothing.
        selected = params;
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // A missing or malformed file becomes an empty list, and a null parse result is caught
            // the same way, so both reach onAddressInitFailed instead of throwing.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        if (selected.length == 3) picker.setSelectedItem(selected[0], selected[1], selected[2]);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
