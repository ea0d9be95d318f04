/*
 * Stand-in for AndroidPicker's address picker (the library is not served): a working dialog with
 * a province, a city and a county wheel; the province or county wheel can be hidden.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.List;

/**
 * Shows the province, city and county wheels as plain NumberPicker views in an AlertDialog, where
 * AndroidPicker draws its own wheel views in a popup at the bottom of the screen. Turning the
 * province wheel refills the cities, and that refills the counties. The constructor fills all
 * three wheels, so setSelectedItem can run before show.
 */
public class AddressPicker {

    /** Gets the picked areas; the county is null when there is none. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private OnAddressPickListener listener;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        fill(provinceWheel, provinces);
        fillCities();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** Turns the wheels to these names where they are found. */
    public void setSelectedItem(String province, String city, String county) {
        select(provinceWheel, provinces, province);
        fillCities();
        select(cityWheel, selectedProvince().getCities(), city);
        fillCounties();
        if (selectedCity() != null) select(countyWheel, selectedCity().getCounties(), county);
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, params);
        wheels.addView(cityWheel, params);
        wheels.addView(countyWheel, params);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) return;
                        City city = selectedCity();
                        County county = hideCounty || city == null || city.getCounties().isEmpty()
                                ? null : city.getCounties().get(countyWheel.getValue());
                        listener.onAddressPicked(selectedProvince(), city, county);
                    }
                })
                .show();
    }

    private Province selectedProvince() {
        return provinces.get(provinceWheel.getValue());
    }

    private City selectedCity() {
        List<City> cities = selectedProvince().getCities();
        return cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private void fillCities() {
        fill(cityWheel, selectedProvince().getCities());
        fillCounties();
    }

    private void fillCounties() {
        City city = selectedCity();
        fill(countyWheel, city == null ? null : city.getCounties());
    }

    private static void fill(NumberPicker wheel, List<? extends Area> areas) {
        String[] names = new String[areas == null || areas.isEmpty() ? 1 : areas.size()];
        names[0] = "";
        for (int i = 0; areas != null && i < areas.size(); i++) names[i] = areas.get(i).getAreaName();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    private static void select(NumberPicker wheel, List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().startsWith(name)) wheel.setValue(i);
        }
    }
}
