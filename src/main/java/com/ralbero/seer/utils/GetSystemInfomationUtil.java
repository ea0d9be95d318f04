/*
 * Reads device and system facts from Android services through static methods: an SDK-provided
 * device id and MAC, the active network generation, the Wi-Fi IPv4 address, IMEI, screen metrics,
 * total and free RAM, internal storage size and whether a network is connected. Each method asks
 * the supplied Context for a system service and returns a fresh snapshot, so results can change
 * between calls, and only constants are shared. getCurrentNetType maps the active network onto the
 * NetState enum and returns its label, and getIp relies on getLocalIpAddress for the raw integer.
 */
package com.ralbero.seer.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.util.HashMap;

/**
 * Description: 获取系统信息的工具类（手机系统，cpu信息，内存信息等）
 */
public class GetSystemInfomationUtil {
    public static final String TAG = "GetSystemInfomationUtil";


    //动态申请权限
    //声明一个请求码，用于识别权限请求的回调
    private final static int REQUEST_READ_PHONE_STATE = 1;

    /**
     * 获取设备id和mac地址
     *
     * @param context
     * @return 0-最新的设备id, 1-最新的mac地址
     */
    public static String[] getDeviceInfo(Context context) {
        // Both slots stay null when context is null or the SDK throws, since the exception is
        // caught and ignored.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                // Slots are filled only after both lookups return, so a failure in getMac leaves
                // the device id unset too.
                deviceInfo[0] = deviceId;
                deviceInfo[1] = mac;
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }


    /**
     * 获取当前的网络类型
     *
     * @param context
     * @return
     */
    public static String getCurrentNetType(Context context) {
        String type = NetState.UNKOWN.type;
        // A network whose type is neither Wi-Fi nor mobile keeps the default unknown label.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            type = NetState.UNKOWN.type;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = NetState.WIFI.type;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            // These four subtypes are reported as 2G.
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                type = NetState.CDMA.type;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                type = NetState.UMTS.type;
            } else {
                // Every mobile subtype not listed above, including newer or unrecognized ones,
                // lands here and is reported as 4G.
                type = NetState.LTE.type;
            }
        }
        return type;
    }


    /**
     * 获取ip地址
     *
     * @param context
     * @return
     */
    public static int getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The integer packs the IPv4 address with the first octet in the lowest byte.
        return wifiInfo.getIpAddress();
    }

    /**
     * 获取ip地址
     *
     * @param context
     * @return
     */
    public static String getIp(Context context) {
        int ipAddress = getLocalIpAddress(context);
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                + ((ipAddress >> 24) & 0xFF);
    }

    /**
     * 十进制ip转换为字符串ip
     *
     * @param ipAddress
     * @return
     */
    public static String intToIp(int ipAddress) {
        // Same conversion as getIp, for an integer already in hand.
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                + ((ipAddress >> 24) & 0xFF);
    }

    /**
     * 获取手机的imei码
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The cast means context must be an Activity; the request is asynchronous, so this
            // call returns an empty string and the caller must ask again once permission is
            // granted.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
            return "";
        }
        return tm.getDeviceId();
    }

    /**
     * 获取屏幕的信息
     */
    public static HashMap<String, Integer> getScreenParameters(Context context) {
        // 1. 获取: 像素各个维度的信息
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // 2. 获取: 屏幕的分辨率(绝对的, 面向开发者)
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // 获取: 屏幕的密度(屏幕每英寸像素的绝对值)
        int densityDpi = displayMetrics.densityDpi;
        Log.d(TAG, "屏幕尺寸：宽度 = " + screenWidth + "  高度 = " + screenHeight + "  密度 = " + densityDpi);

        HashMap<String, Integer> map = new HashMap<>();
        // Keys are plain strings; readers must use exactly these three names.
        map.put("screenWidth",screenWidth);
        map.put("screenHeight",screenHeight);
        map.put("densityDpi",densityDpi);

        return map;
    }


    /**
     * 获取总的运行内存
     *
     * @param context
     * @return
     */
    public static String getSystemTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Formatted for display as a human-readable size, so the result is text, not a number to
        // compute with.
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }


    /**
     * 获取可用的运行内存
     *
     * @param context
     * @return
     */
    public static String getSystemAvaialbeMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }

    /**
     * 获取内部总存储的大小
     */
    public static String getInternalToatalSpace(Context context) {
        // 1. 获取内部存储根目录
        File rootFile = Environment.getDataDirectory();
        // StatFs is pointed at the data directory, so the totals describe that partition.
        String path = rootFile.getPath(); // 内部存储路径

        Log.d(TAG, "root path is " + path);

        // 2. 获取: 具体的存储空间的信息
        StatFs statFs = new StatFs(path);
        // 2.1 获取: 总block的个数
        long blockCounts = statFs.getBlockCount();
        // 2.2 获取: 每个block的大小
        long blockSize = statFs.getBlockSize();
        // 2.3 获取: 可用的block的个数
        long availableBlockCounts = statFs.getAvailableBlocks();

        // 3. 获取: 总的存储空间 = block个数 * 每个block的大小
        long totalSize = blockCounts * blockSize;

        // 4. 格式化
        return Formatter.formatFileSize(context, totalSize);
    }


    //判断手机是否连接网络(防止特殊情况的出现，做此判断)
    public static boolean isConnect(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        try {
            // Any exception in the lookup is logged and the method falls through to false.
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Requires an active network that reports connected and whose state is CONNECTED;
                // no active network gives false.
                if (info != null && info.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return false;
    }


    enum NetState {
        /**
         * getCurrentNetType returns the first field, the label; the integer is stored but not read
         * there. The unknown label is spelled as written, so callers comparing results must match
         * it exactly.
         */
        WIFI("WIFI", 1), CDMA("2G", 2), UMTS("3G", 3), LTE("4G", 4), UNKOWN("unkonw", 5);

        private int state;
        private String type;

        NetState(String type, int state) {
            this.state = state;
            this.type = type;
        }
    }

}
