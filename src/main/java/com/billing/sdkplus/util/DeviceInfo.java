/*
 * Reads the SIM operator code, device id, Wi-Fi MAC and app version name. Each read sits in its
 * own try, so any failure, such as a missing permission, an absent service or a null intermediate
 * object, yields "" just as a null value does. Callers can therefore use the results without null
 * checks.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备信息，取不到的值返回空串，不返回null
 */
public final class DeviceInfo {

    /**
     * SIM卡运营商代码
     */
    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return emptyIfNull(tm.getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备IMEI
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return emptyIfNull(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Wi-Fi网卡MAC地址
     */
    public static String getMac(Context context) {
        try {
            // The Wi-Fi service is fetched through the application context; a null connection info
            // lands in the catch and also gives "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return emptyIfNull(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用版本名
     */
    public static String getVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data; a NameNotFoundException also ends as "".
            return emptyIfNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
