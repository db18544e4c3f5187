/*
 * Shows a short toast after each connectivity broadcast, saying whether a network is active. The
 * toast is skipped when NetworkUtils marks the current network type as ignored. The broadcast
 * action is logged whenever an intent is present, and no state carries over between broadcasts.
 */
package com.ralreren.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.RalreRenToast;

/**
 * 网络连接变化广播接收器
 */
public class NetConnectionChangeReceiver extends BroadcastReceiver {

    private final int MSG_UPDATE = 100;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            TvLogger.info("NetConnectionChangeReceiver",   "action:"+intent.getAction());
        }
        if(context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);// 获取系统的连接服务
            // This is null when no default network is active, which selects the disconnected toast
            // below.
            NetworkInfo net = conn.getActiveNetworkInfo();// 获取网络的连接情况
            // The ignore check is made before either toast, so ignored network types produce no
            // message at all, connected or not.
            if(!NetworkUtils.isIgnoredNetworkType(NetworkUtils.getNetworkType(context))) {
                if (net != null) {
                    RalreRenToast.makeText(context, context.getString(R.string.ralreren_network_connected), Toast.LENGTH_SHORT).show();
                } else {
                    RalreRenToast.makeText(context, context.getString(R.string.ralreren_network_disconnected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
