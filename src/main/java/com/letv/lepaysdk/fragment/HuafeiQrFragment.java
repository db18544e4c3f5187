/*
 * Shows a scannable QR code for a phone-bill payment and keeps it live for a limited time. After
 * the activity is created, the payment modes and the HuafeiModel are read from the arguments.
 * Views are then bound and styled from the skin map, and onUnbindRowSelected starts a cycle:
 * payInit asks CardPayHelper for a verification code, turns the returned img text into a QR
 * bitmap, and schedules runnable through handler. runnable re-posts itself every refreshTimer
 * seconds until runCount passes count; message 1 then greys the image and shows the overlay layer.
 * Clicking the code area restarts the cycle, and onDestroy cancels the pending runnable.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.BitmapLoader;
import com.letv.lepaysdk.utils.QrCodeUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.MontmorilloniteLayer;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HuafeiQrFragment extends BasePayFragment {
    private TextView lepay_cashier_title_left;
    private ImageView lepay_cashier_title_middle;
    protected MontmorilloniteLayer lepay_payload_layer;
    private ImageView lepay_cashier_img;
    private ProgressBar progressBar;
    private PaymentContainerFragment parentFragment;
    private HuafeiModel huafeiModel;
    protected CardPayHelper payHelper;
    protected PaySdkApiClient mNetworkManager;
    private Paymodes paymodes;
    private TextView lepay_tv_version;
    private RelativeLayout rl_code;
    private Button btn_retype;
    private ButtonView bv_retype;
    private TextView tv_tip_huafei, tv_tips;
    private String lepay_order_no;
    private Bitmap qrcodeBitmap;
    /**
     * Created on the thread that builds the fragment, so handleMessage and every runnable posted
     * here run on that thread's looper. Message 1 is the expiry signal sent by runnable: it drops
     * any pending tick and greys out the code.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.removeCallbacks(runnable);
                    setfilterImage(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Number of times runnable has rescheduled itself in the current cycle; onUnbindRowSelected
     * resets it to 0, and runnable compares it against count.
     */
    private volatile int runCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                com.letv.lepaysdk.utils.ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_huafei_qr"),
                container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rl_code != null) {
            rl_code.requestFocus();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initCardPayHelper must run before initData, because initData ends in
        // onUnbindRowSelected, which reads paymodes, payHelper and mNetworkManager.
        initCardPayHelper();
        initData();
    }

    private void initData() {
        final Map<String, String> skinMaps = getSkinMaps();
        parentFragment = (PaymentContainerFragment) getParentFragment();
        lepay_cashier_title_left = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_title_left"));
        lepay_cashier_title_middle = (ImageView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_title_middle"));
        lepay_cashier_img = (ImageView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_img"));
        progressBar = (ProgressBar) findViewById(ResourceUtils.getIdResource(getActivity(), "progress"));
        lepay_payload_layer = (MontmorilloniteLayer) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_payload_layer"));

        lepay_tv_version = ((TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_version")));
        btn_retype = ((Button) findViewById(ResourceUtils.getIdResource(getActivity(), "btn_retype")));
        bv_retype = ((ButtonView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_retype")));

        rl_code = (RelativeLayout) findViewById(ResourceUtils.getIdResource(getActivity(), "rl_code"));
        tv_tip_huafei = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_tip_huafei"));
        tv_tips = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_tips"));
        // Swaps the retype button's background and text colours between the focused and unfocused
        // skin entries; each key must map to a colour string that Color.parseColor accepts.
        btn_retype.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bv_retype.setBg_color(Color.parseColor(skinMaps.get("buttonSelectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMaps.get("topBar")));
                } else {
                    bv_retype.setBg_color(Color.parseColor(skinMaps.get("fqReselectBack")));
                    btn_retype.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
                }
            }
        });
        btn_retype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics click with button id 4, then hands paymodes back to the parent
                // container's gotoHuafeiPayFragment.
                Map<String, String> cobuild = new HashMap<>();
                cobuild.put("button_id", "4");
                cobuild.put("button_name", "重新输入手机号");
                AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.12", cobuild);
                parentFragment.gotoHuafeiPayFragment(paymodes, true);
            }
        });

        // Clicking the code area starts a fresh cycle: a new request, a new bitmap, and the tick
        // counter back at zero.
        rl_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUnbindRowSelected();
            }
        });
        // Consuming DPAD_UP on key down keeps focus from leaving the code area upward; other keys
        // fall through to default focus handling.
        rl_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                    }
                }
                return false;
            }
        });
        // Right and down are consumed, so focus stays on the retype button in those directions.
        btn_retype.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return true;
                    }
                }
                return false;
            }
        });

        // The unfocused colours are applied up front because the focus listener only fires on a
        // change; the spinner and overlay start hidden.
        bv_retype.setBg_color(Color.parseColor(skinMaps.get("fqReselectBack")));
        btn_retype.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
        tv_tip_huafei.setTextColor(Color.parseColor(skinMaps.get("tipsTextColor")));
        progressBar.setVisibility(View.GONE);
        lepay_payload_layer.setVisibility(View.GONE);

        // Fires the first QR request once all views are bound.
        onUnbindRowSelected();
    }

    void initCardPayHelper() {
        // getArguments must be non-null. A missing key leaves paymodes or huafeiModel null, and
        // onUnbindRowSelected later dereferences paymodes.
        final Bundle arguments = getArguments();
        if (arguments.containsKey("EXTRA_PAYMODES")) {
            paymodes = (Paymodes) arguments.getSerializable("EXTRA_PAYMODES");
        }
        if (arguments.containsKey("EXTRA_MODEL")) {
            huafeiModel = (HuafeiModel) arguments.getSerializable("EXTRA_MODEL");
        }
        payHelper = new CardPayHelper(getActivity(), contextKey);
        mNetworkManager = LePayManager2.getInstance().getmNetworkManager(contextKey);
    }

    private void payInit(final TradeInfo tradeInfo) {
        initQrcodeState();
        // With no tradeInfo, only the loading state is shown and no request is made.
        if (tradeInfo != null) {
            payHelper.getVerifyCode(huafeiModel.getChannelid() + "", tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(), huafeiModel.getPhone(), new TaskCallback<JSONObject>() {
                @Override
                public void onPreExcuete() {
                }

                @Override
                public void onFinish(HttpResponse<JSONObject> response) {
                    //处理网络请求
                    if (response.isOk()) {
                        final JSONObject data = response.getResult().optJSONObject("data");
                        int code = response.getResult().optInt("code");
                        try {
                            // Both timers arrive as strings in seconds. For example, refreshTimer
                            // 5 and pollingTimer 300 give count 60. If parsing or the division
                            // fails, the exception is caught, count keeps its earlier value, and
                            // any timer already assigned stays assigned.
                            refreshTimer = Long.valueOf(response.getResult().optString("refreshTimer"));
                            pollingTimer = Long.valueOf(response.getResult().optString("pollingTimer"));
                            count = (int) (pollingTimer / refreshTimer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any count of 10 or less is raised to 120 ticks. This covers the defaults
                        // (20 / 3 = 6) and the initial 0.
                        if (count <= 10) {
                            count = 120;
                        }
                        // Code 0 carries the QR payload in data.img. Any other code toasts the
                        // server msg and returns through the parent's gotoHuafeiPayFragment.
                        if (code == 0) {
                            final String img = data.optString("img");
                            lepay_cashier_img.setVisibility(View.VISIBLE);
                            ThreadUtils.execUi(new Runnable() {
                                @Override
                                public void run() {
                                    // The bitmap is kept in qrcodeBitmap so later ticks can pass
                                    // it along. validOrderState is reached only after the image is
                                    // set, so the expiry countdown starts when the code is
                                    // displayed.
                                    qrcodeBitmap = QrCodeUtils.createQrcodeImageWithWH(img);
                                    lepay_cashier_img.setImageBitmap(qrcodeBitmap);
                                    validOrderState(lepay_order_no, tradeInfo, qrcodeBitmap);
                                }
                            });
                        } else {
                            String msg = response.getResult().optString("msg");
                            ToastUtils.makeText(getActivity(), msg);
                            parentFragment.gotoHuafeiPayFragment(paymodes, true);
                        }
                        // The spinner is hidden only after an HTTP-level success; on failure, only
                        // the response description is toasted.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        ToastUtils.makeText(getActivity(), response.getDesc());
                    }
                }
            });
        }
    }

    void initQrcodeState() {
        // Puts the view back in the loading state and removes any expiry tint left from a previous
        // cycle.
        lepay_cashier_img.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setfilterImage(false);
    }

    void setfilterImage(boolean isvalid) {
        if (isvalid) {
            lepay_payload_layer.setVisibility(View.VISIBLE);
            // Tints the code pale grey with alpha 150 of 255, over which the overlay layer is
            // shown.
            lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
        } else {
            lepay_payload_layer.setVisibility(View.GONE);
            lepay_cashier_img.setColorFilter(null);
        }
    }

    void validOrderState(final String orderNo, final TradeInfo tradeInfo, Bitmap bitmap) {
        // Ignores its arguments and only schedules the next tick; runnable calls it again to keep
        // the chain going.
        getOrderStateTimerTask();
    }

    /**
     * Delay between ticks in seconds, overwritten from the server response. With the fallback
     * count of 120 and this default of 3, the code expires (120 + 2) * 3 = 366 seconds after it
     * appears.
     */
    private long refreshTimer = 3;
    private long pollingTimer = 20;
    private int count = 0;

    // 轮询
    void getOrderStateTimerTask() {
        Log.e("Ta", "refreshTimer: " + refreshTimer);
        // postDelayed takes milliseconds, hence the factor of 1000.
        handler.postDelayed(runnable, refreshTimer * 1000);
    }

    boolean hasToast = true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick either reschedules or expires. runCount runs from 0 to count while
            // rescheduling, so the expiry message fires on tick count + 2. With count 60 and
            // refreshTimer 5, that is 310 seconds after the code appeared.
            if (runCount > count) {
                Log.e("Ta", "removeCallbacks runCount: " + runCount);
                handler.sendEmptyMessage(1);
            } else {
                validOrderState(lepay_order_no, tradeInfo, qrcodeBitmap);
                Log.e("Ta", "runCount: " + runCount);
                runCount++;
            }
        }
    };

    public void onUnbindRowSelected() {
        Log.e("Ta", "runnable: " + runnable);
        // Resetting runCount and removing the pending runnable before payInit keeps an older chain
        // from running alongside the new one.
        runCount = 0;
        hasToast = true;
        handler.removeCallbacks(runnable);
        payInit(tradeInfo);

        // paymodes must be non-null here. When an icon URL is present, BitmapLoader is handed to
        // ThreadUtils.exec to fetch a 60x60 icon into lepay_cashier_title_middle.
        final String icon_url = paymodes.getIcon_url();
        if (!TextUtils.isEmpty(icon_url)) {
            ThreadUtils.exec(new Runnable() {
                @Override
                public void run() {
                    BitmapLoader.loadBitmap(mNetworkManager, getActivity(), icon_url, 60,
                            60, lepay_cashier_title_middle);
                }
            });
        }
        lepay_cashier_title_left.setText(ResourceUtils.getStringResource(getActivity(), "pay_scan_tip"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Ta", "onDestroy");
        // Removing the callback keeps a posted tick from firing after the fragment is destroyed
        // and touching its views.
        handler.removeCallbacks(runnable);
    }
}
