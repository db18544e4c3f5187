/*
 * Reports a live connection only when the app holds ACCESS_NETWORK_STATE, a ConnectivityManager
 * exists, and an active network is both available and connected; any missing piece gives false.
 */
package com.zenromex.login.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isAvailable() || !info.isConnected()) {
                return false;
            }
        }
        return true;
    }
}
