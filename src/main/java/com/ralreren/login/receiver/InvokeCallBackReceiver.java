/*
 * Clears the stored user-info callback when a broadcast sets activation_result to true on a TV
 * device with an id. An absent extra counts as false.
 */
package com.ralreren.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralreren.common.util.DeviceUtil;
import com.ralreren.login.utils.LoginUtils;

public class InvokeCallBackReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        boolean activationSuccess = intent.getBooleanExtra("activation_result", false);
        if(activationSuccess && DeviceUtil.isTvDeviceWithId()) {
            LoginUtils.clearUserInfoCallback();
        }
    }
}
