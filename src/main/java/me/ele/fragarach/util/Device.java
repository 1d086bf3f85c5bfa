/*
 * Reads app version, device, OS, operator and active network details from the Context, Build and
 * system properties. The getters that wrap their value with Utils.nullToEmpty return "" instead of
 * null.
 */
package me.ele.fragarach.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * App and device facts for the common header of every record.
 */
public final class Device {

    /**
     * Only these three fixed paths are checked for an su binary.
     */
    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su" };

    private Device() {
    }

    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // null when the package manager cannot find the app's own package.
            return null;
        }
    }

    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for not found.
            return 0;
        }
    }

    /**
     * The MCC and MNC of the current operator, or "" when there is none.
     */
    public static String getNetworkOperator(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Also "" when the telephony service is not available from the Context.
        return manager == null ? "" : Utils.nullToEmpty(manager.getNetworkOperator());
    }

    public static String getBrand() {
        return Utils.nullToEmpty(Build.BRAND);
    }

    public static String getOSVersion() {
        return Utils.nullToEmpty(Build.VERSION.RELEASE);
    }

    public static String getModel() {
        return Utils.nullToEmpty(Build.MODEL);
    }

    public static String getResolution(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Width then height in pixels, for example "1080x1920", taken from the current display
        // metrics.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static boolean rooted() {
        for (String path : SU_PATHS) {
            // Returns true as soon as one path exists. Only existence is checked.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getUUID(Context ctx) {
        // "" when DeviceUUID gives null.
        return Utils.nullToEmpty(DeviceUUID.get(ctx));
    }

    public static String getKernelVersion() {
        // The os.version system property, or "" when it is unset.
        return Utils.nullToEmpty(System.getProperty("os.version"));
    }

    /**
     * "wifi", "2g", "3g", "4g" or "5g" for the active network; "none" without one and "unknown"
     * for any other.
     */
    public static String getNetworkTypeAsString(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active but unconnected network counts as "none", the same as no network at all.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected type other than wifi and mobile, such as ethernet, is "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Mobile subtypes map to generations, for example HSPA to "3g" and LTE to "4g". An
        // unlisted subtype such as NETWORK_TYPE_UNKNOWN falls to "unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }
}
