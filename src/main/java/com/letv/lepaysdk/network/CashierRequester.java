package com.letv.lepaysdk.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;

/**
 * Opens the cashier: asks the payment server for the trade of a pay request, through the client
 * that LePayManager2 keeps under the same key.
 */
public class CashierRequester {

    private PaySdkApiClient mNetworkManager;

    private String networkerror;

    public CashierRequester(Context context, String key) {
        // If no client is kept under key, the request in doInBackground throws and is reported
        // with arg1 -1.
        mNetworkManager = LePayManager2.getInstance().getmNetworkManager(key);
        // The text is read here, on the calling thread, for the background step to use.
        networkerror = context.getString(ResourceUtils.getStringResource(context, "lepay_networkerror_title1"));
    }

    /**
     * Requests the trade for the pay parameters in url. The callback gets a Message whose arg1 is
     * 0 with the TradeInfo in obj, 1 when the server refused (its message under
     * Result.ErrorKeys.errormsg), or -1 when the request failed.
     */
    public void cnPay(final String url, final TaskCallback<Message> listener) {
        // An AsyncTask must be started from the UI thread, and onPreExecute and onPostExecute then
        // run there.
        ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onPreExcuete();
            }

            @Override
            protected Message doInBackground(String... params) {
                // A fresh Message, so the failure path has one to fill even when the request
                // throws.
                Message msg = new Message();
                try {
                    msg = mNetworkManager.requestTradeToken(url);
                } catch (Exception e) {
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ErrorKeys.errormsg, networkerror);
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(Message msg) {
                super.onPostExecute(msg);
                HttpResponse<Message> response = new HttpResponse<Message>();
                // Only arg1 0 counts as success; 1 and -1 both fail and carry the error text as
                // desc.
                response.setResultCode(msg.arg1 == 0);
                response.setResult(msg);
                if (msg.arg1 != 0) {
                    response.setDesc(msg.getData().getString(Result.ErrorKeys.errormsg));
                }
                listener.onFinish(response);
            }
        });
    }
}
