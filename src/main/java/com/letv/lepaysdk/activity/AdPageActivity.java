/*
 * Shows a web page beside a payment QR code for one order. `onCreate` reads the intent extras and
 * picks the server host, binds the views, asks the cashier service for order data through `cnPay`,
 * then loads `pageUrl` in the `WebView`. When order data arrives, `onResult` fills a `TradeInfo`
 * from the `lepayinfo` parameters, stores it under `contextKey` and draws its `unionqr` URL as a
 * QR code. It then polls the order status every `refreshTimer` seconds until the order is paid or
 * the poll budget runs out, at which point the handler greys the code. Pressing the D-pad centre
 * on a greyed code restarts polling, and each exit path returns a result intent and finishes.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConstants;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CashierRequester;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.QrCodeUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.lepaysdk.view.MontmorilloniteLayer;

import java.util.Map;

public class AdPageActivity extends BaseActivity {

    /**
     * Set from intent extras in `checkData`; `lepayinfo` is a query-style string that `cnPay`
     * parses into a parameter map.
     */
    private String pageUrl;
    private String lepayinfo;
    private String localType;

    //======页面上的
    private Bitmap qrcodeBitmap;
    private MontmorilloniteLayer lepay_payload_layer;
    private ImageView lepay_cashier_img;
    private ProgressBar progressBar;
    private RelativeLayout lepay_adqrcode_rl;

    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout2.lepay_intropage_activity);
        // Order matters: extras and host come first because `cnPay` reads `lepayinfo`, and views
        // are bound before `cnPay` because it may hide the QR area.
        checkData();
        initView();
        cnPay();
        loadData();

    }

    //读取传入参数并选择服务器
    private void checkData() {
        pageUrl = getIntent().getStringExtra("pageUrl");
        lepayinfo = getIntent().getStringExtra("lepayinfo");
        localType = getIntent().getStringExtra("localType");
        // Only the exact string "GUOGUANG" selects that host; any other value, including a missing
        // extra, selects CN.
        LePayConstants.ServerConfig.chooseHost(getApplicationContext(), "GUOGUANG".equals(localType) ? ELePayCountry.GUOGUANG : ELePayCountry.CN);
        Logger.logD("pageUrl: " + pageUrl);
        Logger.logD("lepayinfo: " + lepayinfo);
        Logger.logD("localType: " + localType);
    }

    //初始化View
    private void initView() {
        mWebView = (WebView) findViewById(ResourceUtils.getIdResource(this, "lepay_webview"));
        lepay_cashier_img = (ImageView) findViewById(Resources2.Id.lepay_cashier_img);
        progressBar = (ProgressBar) findViewById(Resources2.Id.progress);
        lepay_payload_layer = (MontmorilloniteLayer) findViewById(Resources2.Id.lepay_payload_layer);
        lepay_adqrcode_rl = (RelativeLayout) findViewById(Resources2.Id.lepay_adqrcode_rl);

    }

    //加载网页数据
    private void loadData() {

        // Scripts may open windows; a plain `WebViewClient` keeps link navigation inside this
        // `WebView` instead of handing it to a browser.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(pageUrl);


    }

    // 画二维码
    void drawQrcode(final String postUrl) {
        // Hides the image and shows the spinner until the bitmap is ready.
        initQrcodeState();
        try {
            // If either timer string is null or not a number, the exception leaves the earlier
            // values in place (defaults 3 s and 20 s).
            refreshTimer = Long.valueOf(mTradeInfo.getRefreshTimer());
            pollingTimer = Long.valueOf(mTradeInfo.getPollingTimer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division: with the defaults, 20 / 3 gives 6 poll passes before the code expires.
        count = (int) (pollingTimer / refreshTimer);
        if (!TextUtils.isEmpty(postUrl)) {
            lepay_cashier_img.setVisibility(View.VISIBLE);
            ThreadUtils.execUi(new Runnable() {

                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // The bitmap is built and shown inside the runnable, which then starts the
                    // first status query.
                    qrcodeBitmap = QrCodeUtils
                            .createQrcodeImageWithWH(postUrl);
                    lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                    validOrderState(false);
                }

            });
        }
    }

    //初始化二维码状态
    void initQrcodeState() {
        lepay_cashier_img.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setfilterImage(false);

    }

    //设置二维码失效状态
    void setfilterImage(boolean isFilter) {
        // `true` shows the overlay and a translucent grey tint to mark the code expired; `false`
        // removes both.
        if (isFilter) {
            lepay_payload_layer.setVisibility(View.VISIBLE);
            lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
            return;
        }
        lepay_payload_layer.setVisibility(View.GONE);
        lepay_cashier_img.setColorFilter(null);

    }

    //验证订单状态
    void validOrderState(final boolean isOneGet) {
        // The status query uses the order number, merchant business id and query sign from the
        // stored trade data.
        String lepayOrderNo = mTradeInfo.getLepay_order_no();
        String merchantId = mTradeInfo.getMerchant_business_id();
        String sign = mTradeInfo.getQuerySign();
        final String mPrice = mTradeInfo.getPrice();
        payHelper.queryOrderState(lepayOrderNo, merchantId, sign,
                new TaskCallback<Bundle>() {
                    @Override
                    public void onFinish(HttpResponse<Bundle> result) {

                        // A null or failed response means not paid yet, so another query is
                        // scheduled. When the query came from a key press, `runCount` is reset and
                        // the grey overlay is cleared, so a full new polling cycle starts.
                        if (result == null || !result.isOk()) {
                            errorMsg = result == null ? null : result.getDesc();
                            getOrderStateTimerTask();
                            if (isOneGet) {
                                runCount = 0;
                                setfilterImage(false);
                            }
                            return;
                        }
                        // `hasToast` lets only the first successful response report OK;
                        // `setResult` also finishes the activity.
                        if (hasToast) {
                            setResult(Activity.RESULT_OK, ELePayState.OK,
                                    mPrice);
                            hasToast = false;
                        }
                    }

                    @Override
                    public void onPreExcuete() {
                    }
                });
    }

    void getOrderStateTimerTask() {
        // `refreshTimer` is in seconds, so 3 becomes a 3000 ms delay.
        handler.postDelayed(runnable, refreshTimer * 1000);
    }

    /**
     * Stays true until a successful status query has delivered its result.
     */
    private boolean hasToast = true;
    // 状态循环
    private volatile int runCount = 0;
    /**
     * Each pass either queries again, which reschedules itself on failure, or ends polling. With
     * `count` 6, passes at `runCount` 0 to 6 make seven queries after the first one from
     * `drawQrcode`, and the eighth pass sends message 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Logger.logD("runCount: " + runCount + " count: " + count);
            if (runCount > count) {
                Log.e("Ta","removeCallbacks runCount: "+runCount);
                AdPageActivity.this.handler.sendEmptyMessage(1);

            } else {
                validOrderState(false);
                runCount++;
            }

        }
    };

    // 二维码过期
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes only from `runnable`; it cancels the pending poll and greys the
            // code.
            switch (msg.what) {
                case 1:
                    handler.removeCallbacks(runnable);
                    setfilterImage(true);
                    break;
            }

        }
    };
    //查询订单状态的时间间隔(秒)
    private long refreshTimer = 3;

    //轮询时间
    private long pollingTimer = 20;

    /**
     * Number of poll passes allowed before expiry, derived in `drawQrcode`.
     */
    private int count = 0;

    /**
     * Holds the description from the last failed status query, or null when there was no response.
     */
    private String errorMsg;

    //===============================================================================
    //支付

    private void cnPay() {
        // A null, empty or whitespace-only `lepayinfo` shows a toast and hides the QR area without
        // making any request.
        if (TextUtils.isEmpty(lepayinfo) || "".equals(lepayinfo.trim())) {
            ToastUtils.makeText(AdPageActivity.this, "参数异常");
            lepay_adqrcode_rl.setVisibility(View.GONE);
            return;
        }

        // Kept for `onResult`, which copies merchant and user fields from it into the trade data.
        final Map<String, String> paramMaps = NetworkUtils
                .extractUrlMaps(lepayinfo);
        boolean isInstalled = PackageUtils
                .isPkgInstalled(AdPageActivity.this, "com.letv.lepaysdk");
        // When that package is installed, the method returns before any cashier request, so no QR
        // code is drawn.
        if (isInstalled) {
            return;
        }
        final LoadingDialog progressDialog = new LoadingDialog(
                AdPageActivity.this);

        // The loading dialog covers the request and is dismissed before the response is handled.
        lePayHelper.cnPay(lepayinfo, new TaskCallback<Message>() {
            @Override
            public void onPreExcuete() {
                progressDialog.show();

            }

            @Override
            public void onFinish(HttpResponse<Message> result) {
                progressDialog.dismiss();
                Message msg = result.getResult();
                onResult(msg, paramMaps);

            }
        });
    }

    private void onResult(Message msg, Map<String, String> paramMaps) {
        // A null message or `arg1` of -1 is treated as a network error and returns `NONETWORK`,
        // with the server message when one is present.
        if (msg == null || msg.arg1 == -1) {
            ToastUtils.makeText(AdPageActivity.this, "网络异常");
            setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK,
                    msg == null ? null : msg.getData().getString(Result.ErrorKeys.errormsg));
            return;
        }
        // `arg1` 0 means the request succeeded; any other value returns `FAILT` with the server's
        // error message.
        if (msg.arg1 == 0) {
            TradeInfo tradeInfo = (TradeInfo) msg.obj;
            if (tradeInfo == null) {
                setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg
                        .getData().getString(Result.ErrorKeys.errormsg));
                return;
            }

            // Request parameters not included in the cashier response are copied into the trade
            // data from the caller's `lepayinfo`.
            String merchantNo = NetworkUtils.keysToValues(paramMaps,
                    "merchant_no");
            String locale = NetworkUtils.keysToValues(paramMaps, "locale");
            String language = NetworkUtils.keysToValues(paramMaps, "language");
            String userName = NetworkUtils.keysToValues(paramMaps, "user_name");
            String isContinuousmonth = NetworkUtils.keysToValues(paramMaps,
                    "isContinuousmonth");
            String uid = NetworkUtils.keysToValues(paramMaps, "user_id");
            String token = NetworkUtils.keysToValues(paramMaps, "token");
            tradeInfo.setMerchant_no(merchantNo);
            tradeInfo.setLocale(locale);
            tradeInfo.setLanguage(language);
            tradeInfo.setUser_name(userName);
            tradeInfo.setUserid(uid);
            tradeInfo.setToken(token);
            tradeInfo.setIsContinuousmonth(isContinuousmonth);
            // Stored under `contextKey` so other code that uses the same key sees this order, then
            // read back as `mTradeInfo`; the network client takes the order's sign.
            mTradeManager.putTradeInfo(contextKey, tradeInfo);
            mNetworkManager.setSign(tradeInfo.getSign());
            mTradeInfo = mTradeManager.getTradeInfo(contextKey);
            if (mTradeInfo == null) {
                lepay_adqrcode_rl.setVisibility(View.GONE);
                setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, "");
                ToastUtils.makeText(this, "TradeInfo is Empty!");
                return;
            }
            // Without a `unionqr` URL the QR area is hidden and no polling starts.
            String url = mTradeInfo.getUnionqr();
            if (!TextUtils.isEmpty(url)) {
                lepay_adqrcode_rl.setVisibility(View.VISIBLE);
                drawQrcode(url);
            } else {
                lepay_adqrcode_rl.setVisibility(View.GONE);
            }
        } else {
            setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg
                    .getData().getString(Result.ErrorKeys.errormsg));
        }
    }

    /**
     * Order fields are added only once `mTradeInfo` is set, so early failures return just status
     * and content; every call ends the activity.
     */
    private void setResult(int resultCode, ELePayState resultCodeState,
                           String content) {
        Intent intent = new Intent();
        intent.putExtra("ePayStatus", resultCodeState.toString());
        intent.putExtra("content", content);
        if (mTradeInfo != null) {
            intent.putExtra("lepay_order_no", mTradeInfo.getLepay_order_no());
            intent.putExtra("merchant_business_id",
                    mTradeInfo.getMerchant_business_id());
            intent.putExtra("sign", mTradeInfo.getQuerySign());
            intent.putExtra("price", mTradeInfo.getPrice());

        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    void initManager() {
        LePayManager2 tmanager = LePayManager2.getInstance();
        tmanager.initManager(this, contextKey);
        mNetworkManager = tmanager.getmNetworkManager(contextKey);
        mTradeManager = tmanager.getmTradeManager(contextKey);
        lePayHelper = new CashierRequester(this, contextKey);
        payHelper = new CardPayHelper(this);
    }

    CardPayHelper payHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logD("onDestroy()");
        // Drops any pending poll so `runnable` does not run again after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // Back cancels with `CANCEL` and finishes instead of only closing the page.
        setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL, "取消");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.logD("onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // D-pad centre is always consumed; only when the expired overlay is visible does it cancel
        // the pending poll and query again with `isOneGet` true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {

            if (lepay_payload_layer.getVisibility() == View.VISIBLE) {
                Logger.logD("onKeyDown refresh qrcode");
                handler.removeCallbacks(runnable);
                validOrderState(true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
