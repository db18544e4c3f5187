/*
 * Static helpers: one builds an HTTP user-agent string from the app's package version, the other
 * reads an Android system property through reflection, which DeviceConfigUtil uses to read the
 * board platform.
 */
package com.letv.spo.mediaplayerex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class MediaPlayerUtils {
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "?" so the agent string is still built.
            versionName = "?";
        }
        // Example: applicationName "App", versionName "2.1" and release "7.0" give "App/2.1
        // (Linux;Android 7.0) ExoPlayerLib/1.5.8".
        return applicationName + "/" + versionName + " (" + "Linux;" + "Android " + Build.VERSION.RELEASE
                + ") " + "ExoPlayerLib/" + "1.5.8";
    }

    public static String getSystemProperties( String key) {
        String ret;
        try {
            // android.os.SystemProperties is not public API, so it is reached by name; get(key,
            // def) returns def when the property is unset.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Class<?>[] paramTypes = new Class<?>[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            Method get = cls.getMethod("get",paramTypes);
            Object[] params = new Object[2];
            params[0] = key;
            params[1] = "unknown";
            // get is a static method, so the receiver argument is ignored.
            ret = (String) get.invoke(cls, params);
        } catch (Exception e) {
            Log.e("Log", "get property error, " + e.getMessage());
            ret = "";
        }
        return ret;
    }

}
