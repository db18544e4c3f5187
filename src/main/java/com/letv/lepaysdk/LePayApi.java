/*
 * Static entry points check payment input and pass a parameter string to the LePayManager obtained
 * from the context. The string overloads differ only on bad input: doPay throws, while doHWPay
 * logs and returns. The object overload stamps the local IP and the service name on the trade
 * info, builds the parameters with toString, starts the task, then sets the sign from the app key.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.letv.lepaysdk.model.LePayTradeInfo;
import com.letv.lepaysdk.utils.NetworkUtils;

public class LePayApi {

    /**
     * 设置sdk配置
     */
    public static void initConfig(Context context, LePayConfig config) {
        LePayManager.getInstance(context).setConfig(config);
    }

    /**
     * 传入参数字符串发起支付，参数异常时抛出异常
     */
    public static void doPay(Context context,
                             String params, LePayManager.PayCallback callback) {
        if (context == null || TextUtils.isEmpty(params)) {
            throw new RuntimeException("[context  params callback is null]");
        }
        LePayManager.getInstance(context).payTask(context, params, callback);
    }

    /**
     * 传入参数字符串发起支付，参数异常时只记录日志
     */
    public static void doHWPay(Context context,
                               String params, LePayManager.PayCallback callback) {
        if (context == null || TextUtils.isEmpty(params)) {
            Log.e("LePay", "[context  params callback is null]");
            return;
        }
        LePayManager.getInstance(context).payTask(context, params, callback);
    }

    /**
     * 对象传递(SDK内部拼接参数)
     */
    public static void doPay(Context context, LePayTradeInfo tradeInfo,
                             LePayManager.PayCallback callback) {
        // Unlike the string overloads, this one also rejects a null callback, and it does so with
        // only a log entry.
        if (context == null || tradeInfo == null || callback == null) {
            Log.e("LePay", "[context,tradeInfo or callback is null]");
            return;
        }
        tradeInfo.setIp(NetworkUtils.getLocalIpAddress(context));
        tradeInfo.setService("lepay.tv.api.show.cashier");
        // The parameters come from toString, so both setters must run before this line or their
        // values are left out.
        String params = tradeInfo.toString();
        LePayManager lePayManager = LePayManager.getInstance(context);
        lePayManager.payTask(context, params, callback);
        // Set after payTask: the CN flow makes this pay's network manager there.
        lePayManager.setSign(tradeInfo.getApp_key());
    }
}
