package com.zenromex.login.network;

import android.util.Log;

/**
 * The SDK's log; it writes only when initSDK was asked for log output.
 */
public class LogInfo {

    private static final String TAG = "LoginSdk";

    public static void log(String msg) {
        if (LoginSdkConfig.isLogInfOutput()) {
            // valueOf logs a null message as "null" instead of passing null to Log.
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
