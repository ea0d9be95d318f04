/*
 * Splash screen. On start it records a first-run analytics event and logs screen, memory, storage,
 * network and device details. It also registers an app id with the WX API and shows the app
 * version. A background Runnable waits two seconds, then starts MainActivity with string extras
 * taken from this activity's fields and finishes the splash.
 */
package com.ralbero.seer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.GetSystemInfomationUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 闪屏界面
 */
public class LoadingActivity extends XActivity {

    public static final String TAG = LoadingActivity.class.getSimpleName();

    private IWXAPI api;

    private Activity mActivity;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * These fields feed the extras MainActivity receives. They are read when the delay ends, not
     * when the thread starts.
     */
    private String picpath, comments, second, targeturl, endtime;
    private long data_getime;
    private Date date;

    private void initApp() {

        // isFirst defaults to true when absent, so the analytics event fires only on the launch
        // where the flag has not yet been stored. apply writes it asynchronously.
        SharedPreferences statistics = context.getSharedPreferences("STATISTICS", MODE_PRIVATE);
        if (statistics.getBoolean("isFirst", true)) {
            SharedPreferences.Editor edit = statistics.edit();
            edit.putBoolean("isFirst", false);
            edit.apply();
            MobclickAgent.onEvent(context, "downloadApplication");
        }

        // The map must hold screenWidth, screenHeight and densityDpi. Unboxing a missing key into
        // int throws a NullPointerException.
        HashMap<String, Integer> screenParameters =
                GetSystemInfomationUtil.getScreenParameters(context);
        int screenWidth = screenParameters.get("screenWidth");
        int screenHeight = screenParameters.get("screenHeight");
        int densityDpi = screenParameters.get("densityDpi");
        Log.d(TAG, "屏幕尺寸：宽度 = " + screenWidth + "  高度 = " + screenHeight + "  密度 = " + densityDpi);

        String systemTotalMemorySize = GetSystemInfomationUtil.getSystemTotalMemorySize(context);// 系统总内存大小
        String systemAvaialbeMemorySize = GetSystemInfomationUtil.getSystemAvaialbeMemorySize(context);// 获取系统可用内存大小
        String internalToatalSpace = GetSystemInfomationUtil.getInternalToatalSpace(context);// 手机内置存储空间的总容量
        Log.d(TAG, "手机内存：系统总内存大小 = " + systemTotalMemorySize + "  系统可用内存大小 = " + systemAvaialbeMemorySize + "  手机内置存储空间的总容量 = " + internalToatalSpace);

        int localIpAddress = GetSystemInfomationUtil.getLocalIpAddress(context);// 获取Wifi状态下IP地址
        // The address arrives as an int and is turned into dotted text here before logging.
        String ipAddress = GetSystemInfomationUtil.intToIp(localIpAddress);// 将整形IP地址转为字符串
        Log.d(TAG, "IP地址：Ip = " + ipAddress);

        String currentNetType = GetSystemInfomationUtil.getCurrentNetType(context);// 获取当前网络状态
        Log.d(TAG, "网络状态：" + currentNetType);

        String imei = GetSystemInfomationUtil.getIMEI(context);// 设备IMEI
        Log.d(TAG, "手机唯一标识：" + imei);

        String release = android.os.Build.VERSION.RELEASE;//获取手机系统版本
        String model = android.os.Build.MODEL;// 手机型号
        String manufacturer = android.os.Build.MANUFACTURER;//手机厂商
        Log.d(TAG, "手机机型信息：手机型号 = " + model + "  手机厂商 = " + manufacturer + "  获取手机系统版本 = " + release);

        SharedPreferences urls = context.getSharedPreferences("URLS", MODE_PRIVATE);
        SharedPreferences.Editor edit = urls.edit();

        // deviceInfo must have at least two entries: index 0 is read as the unique id and index 1
        // as the MAC address.
        String[] deviceInfo = GetSystemInfomationUtil.getDeviceInfo(context);// 设备唯一标识和MAC地址
        String uniqueId = deviceInfo[0];
        String macAddress = deviceInfo[1];
        Log.d(TAG, "手机机型信息：手机唯一标识 = " + uniqueId + "  MAC地址 = " + macAddress);

    }

    /**
     * 初始化一些数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // initApp runs synchronously before regToWx and before the delay thread starts, so its
        // checks and logging finish before the two-second countdown begins.
        initApp();
        call();
        regToWx();// 将使用到的微信ID注册到微信平台
        // The thread is not kept in a field, so nothing here can interrupt it. After two seconds
        // it opens MainActivity and finishes this screen.
        new Thread(new MyThread()).start();
        mTvVersion.setText("当前版本 " + AppTools.getVersion());
    }

    /**
     * 初始化微信API注册标识
     */
    private void regToWx() {

        // The final true argument asks the SDK to check the app signature. The same id is then
        // passed to registerApp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void call() {
    }

    public class MyThread implements Runnable {// 实现了Runnable接口的公共MyThread类
        @Override
        public void run() {// 复写public void run()方法
            try {
                // If the sleep is interrupted, the catch only prints the trace and MainActivity is
                // never started.
                Thread.sleep(2000);// 线程休眠2秒钟
                Intent intent = new Intent(LoadingActivity.this, MainActivity.class); // 跳转至MainActivity
                intent.putExtra("picpath", picpath);
                intent.putExtra("comments", comments);
                intent.putExtra("second", second);
                // Concatenating with an empty string sends the long as decimal text, so
                // MainActivity must read it as a String extra.
                intent.putExtra("data_getime", data_getime + "");
                startActivity(intent);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {       //重写onResume()方法
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
