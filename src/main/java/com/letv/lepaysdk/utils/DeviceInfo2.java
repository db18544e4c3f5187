/*
 * Each static method reads one fact from Build, a system service or the package manager. A null
 * value, a missing service, an unknown serial or a refused permission becomes an empty string, so
 * a caller can put the result straight into a request. The version and terminal values come from
 * LePayConstants, not from the device. No state is kept, so the methods may be called in any
 * order.
 */
package com.letv.lepaysdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.letv.lepaysdk.LePayConstants;

/**
 * Device and package facts that the cashier sends with its requests. A value the device does not
 * give (or does not let this app read) comes back as "".
 */
public class DeviceInfo2 {

    public static String getSDKVersion(Context context) {
        return LePayConstants.SDK_VERSION;
    }

    public static String getAPPVersion(Context context) {
        return LePayConstants.APP_VERSION;
    }

    public static String getTerminalType() {
        return LePayConstants.TERMINAL_TYPE;
    }

    /**
     * The device's serial number.
     */
    public static String getDeviceId() {
        String serial = Build.SERIAL;
        // The platform reports Build.UNKNOWN when it cannot give a serial; that value and null
        // both become "".
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            // The subscriber id is null when there is no SIM or it cannot be read, which gives "".
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            // The WifiManager is taken from the application context rather than the caller's
            // context, so it holds no reference to an activity.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getModel(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /**
     * Screen size as "width*height" in pixels.
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide and 1920 high gives "1080*1920"; the numbers follow
        // the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getPkgVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is an int and is turned into text; a missing package gives "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getPkgVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Total memory in megabytes.
     */
    public static String getRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is in bytes, and integer division drops the remainder, so 3,221,225,472 bytes
        // gives "3072".
        return String.valueOf(mi.totalMem / (1024 * 1024));
    }

    /**
     * "wifi", "ethernet", "mobile", another network's type name in lower case, or "none".
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also reports "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Any other type gives its platform type name in lower case, so a Bluetooth
                // network gives "bluetooth"; a null name gives "".
                return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask only for the basic package info; a NameNotFoundException becomes
            // null, which the callers turn into "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
