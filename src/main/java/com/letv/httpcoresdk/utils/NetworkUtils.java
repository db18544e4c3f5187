/*
 * Reports whether the device has an active network that is both available and connected, as seen
 * by the system ConnectivityManager.
 */
package com.letv.httpcoresdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
    // 判断网络是否可用
    public static boolean isNetAvailable(Context context)
    {
        NetworkInfo availableNetWorkInfo = getAvailableNetWorkInfo(context);
        if (availableNetWorkInfo != null)
        {
            // 有网络
            return true;
        } else
        {
            // 无网络
            return false;
        }
    }

    private static NetworkInfo getAvailableNetWorkInfo(Context context)
    {
        // 获取手机所有连接管理对象
        try
        {
            // Any exception here, such as one from a null context, is caught and treated as no
            // network, so isNetAvailable returns false instead of throwing.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
            {
                return networkInfo;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
