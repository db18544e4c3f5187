package com.ralreren.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * Network state, process and package information of the running app.
 */
public class NetworkUtils {

    /**
     * The value getNetworkType answers when there is no active network.
     */
    public static final int NETWORK_TYPE_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is not connected yet counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Returns the ConnectivityManager type of the active network, or NETWORK_TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Other answers are ConnectivityManager TYPE_ constants, and -1 is none of them.
        return info == null ? NETWORK_TYPE_NONE : info.getType();
    }

    /**
     * Network changes a TV user is told about are those of Wi-Fi, Ethernet and the loss of every
     * network; other types (mobile data, Bluetooth, VPN...) are ignored.
     */
    public static boolean isIgnoredNetworkType(int type) {
        // TYPE_MOBILE answers true and is ignored. NETWORK_TYPE_NONE answers false, so the loss of
        // every network is reported.
        return type != NETWORK_TYPE_NONE && type != ConnectivityManager.TYPE_WIFI
                && type != ConnectivityManager.TYPE_ETHERNET;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context reads as no network, never as an exception.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may answer null when the device has no interfaces.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 and loopback addresses are skipped. With several interfaces, the first
                    // in enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure while listing interfaces ends in "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The pid of the running process with the given name, or -1.
     */
    public static int getProcessId(Context context, String processName) {
        // context must not be null here, unlike in the network methods.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || processName == null) {
            return -1;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may answer null, which is read as not found.
        if (processes == null) {
            return -1;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The first process with a matching name wins.
            if (processName.equals(info.processName)) {
                return info.pid;
            }
        }
        return -1;
    }

    /**
     * True when a process of this package runs with foreground importance.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The package of the app this context belongs to, or null without a context.
     */
    public static String getCurrentPackageName(Context context) {
        // The null-tolerant form of getPackageName.
        return context == null ? null : context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Never null: a missing name becomes "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
