/*
 * Shows a QR code for an installment payment and watches it for a limited time. When the activity
 * exists, the pay helper and network client are built. initData then reads the pay mode and
 * installment model from the arguments, wires views and skin colours, and calls
 * onUnbindRowSelected. That method resets the polling counters and calls payInit, which asks
 * payHelper.pay for a code; on status 1 the bitmap is drawn and validOrderState starts a timer
 * chain on handler. The chain reposts runnable every refreshTimer seconds until runCount passes
 * count, then message 1 greys the code out; clicking the code area starts the whole cycle again.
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

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.PaySdkApiClient;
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

/**
 * 
 * 二维码扫码状态
 * 
 * 
 */
public class HuabeiQrFragment extends BasePayFragment {

	private ImageView lepay_cashier_img;
	protected MontmorilloniteLayer lepay_payload_layer;
	private TextView lepay_tv_version;
	protected PaySdkApiClient mNetworkManager;
	private ProgressBar progressBar;
	private ImageView lepay_cashier_title_middle;
	private TextView lepay_cashier_title_left;
	private RelativeLayout rl_qrcode;
	protected CardPayHelper payHelper;
	private Paymodes paymodes;
	private HbModel hbModel;
	private Bitmap qrcodeBitmap;

	private Button btn_choose;
	private ButtonView bv_choose;
	private PaymentContainerFragment parentFragment;

	/**
	 * Bound to the looper of the thread that constructs the fragment; message 1 ends polling by
	 * dropping any pending runnable and laying the grey overlay over the code.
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
	private String lepay_order_no;// 订单号
	/**
	 * Runnable passes since the last onUnbindRowSelected; compared against count to decide when
	 * polling stops.
	 */
	private volatile int runCount = 0;
	/**
	 * Seconds between passes, multiplied by 1000 for postDelayed; replaced by the server's
	 * refreshTimer when that value parses.
	 */
	private long refreshTimer = 3;// 定时刷新订单支付状态
	/**
	 * Total polling window in seconds; only used to derive count.
	 */
	private long pollingTimer = 20;// 轮询订单支付状态时间
	/**
	 * Pass limit, pollingTimer / refreshTimer with integer division; the defaults give 20 / 3 = 6.
	 */
	private int count = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_huabei_qr"), container, false);
	}

	/**
	 * The pay mode and installment model are read only when their keys are present, so either can
	 * stay null; all view lookups below must finish before the closing onUnbindRowSelected call,
	 * which touches the spinner, overlay and title views.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		if (bundle.containsKey("EXTRA_PAYMODES")) {
			paymodes = (Paymodes) bundle.getSerializable("EXTRA_PAYMODES");
		}
		if (bundle.containsKey("EXTRA_HBMODEL")) {
			hbModel = (HbModel) bundle.getSerializable("EXTRA_HBMODEL");
		}
		final Map<String, String> sMap = getSkinMaps();
		parentFragment = (PaymentContainerFragment) getParentFragment();
		lepay_cashier_title_left = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_title_left"));
		lepay_cashier_title_middle = (ImageView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_title_middle"));
		lepay_cashier_img = (ImageView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_cashier_img"));
		progressBar = (ProgressBar) findViewById(ResourceUtils.getIdResource(getActivity(), "progress"));
		lepay_payload_layer = (MontmorilloniteLayer) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_payload_layer"));
		lepay_tv_version = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_version"));

		btn_choose = (Button) findViewById(ResourceUtils.getIdResource(getActivity(), "btn_choose"));
		bv_choose = (ButtonView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_choose"));
		btn_choose.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					bv_choose.setBg_color(Color.parseColor(sMap.get("buttonSelectBack")));
					btn_choose.setTextColor(Color.parseColor(sMap.get("topBar")));
				}
				else {
					bv_choose.setBg_color(Color.parseColor(sMap.get("fqReselectBack")));
					btn_choose.setTextColor(Color.parseColor(sMap.get("paytypeColor")));
				}
			}
		});

		// Start in the unfocused colours, matching the focus listener's else branch.
		bv_choose.setBg_color(Color.parseColor(sMap.get("fqReselectBack")));
		btn_choose.setTextColor(Color.parseColor(sMap.get("paytypeColor")));
		btn_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> extraMap = new HashMap<String, String>();
				extraMap.put("button_id", "2");
				extraMap.put("button_name", "重新选择分期");
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.08", extraMap);
				// Reselect sends the same pay mode back to the parent container with true.
				parentFragment.gotoHuabeiFragment(paymodes, true);
			}
		});

		progressBar.setVisibility(View.GONE);
		lepay_payload_layer.setVisibility(View.GONE);
		rl_qrcode = (RelativeLayout) findViewById(ResourceUtils.getIdResource(getActivity(), "rl_qrcode"));
		rl_qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onUnbindRowSelected();
			}
		});

		// Swallowing DPAD_UP on key down keeps focus from leaving the code area upward; other keys
		// fall through.
		rl_qrcode.setOnKeyListener(new View.OnKeyListener() {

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

		// The reselect button likewise swallows DPAD_DOWN and DPAD_RIGHT so focus stays on it.
		btn_choose.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_DOWN:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						return true;
					}

				}
				return false;
			}
		});

		onUnbindRowSelected();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initData ends by requesting a code through payHelper, so the helper must
		// already exist.
		initCardPayHelper();
		initData();
	}

	void initCardPayHelper() {
		payHelper = new CardPayHelper(getActivity(), contextKey);
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(contextKey);
	}

	/**
	 * Loading look: hides the previous code, shows the spinner and clears any overlay left by a
	 * finished poll.
	 */
	void initQrcodeState() {
		lepay_cashier_img.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		setfilterImage(false);
	}

	void setfilterImage(boolean visible) {
		if (visible) {
			lepay_payload_layer.setVisibility(View.VISIBLE);
			// Grey wash at alpha 150 marks the code as no longer being watched.
			lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
		}
		else {
			lepay_payload_layer.setVisibility(View.GONE);
			lepay_cashier_img.setColorFilter(null);
		}
	}

	/**
	 * The arguments are not read; each call only schedules the next runnable pass.
	 */
	void validOrderState(String lepay_order_no, TradeInfo tradeInfo, Bitmap qrcodeBitmap) {
		getOrderStateTimerTask();
	}

	void getOrderStateTimerTask() {
		Log.e("Ta", "refreshTimer: " + refreshTimer);
		handler.postDelayed(runnable, refreshTimer * 1000);
	}

	/**
	 * With the defaults the first pass runs at 3 s and pass k at 3k s with runCount k-1, so passes
	 * 1 to 7 reschedule and pass 8, at 24 s with runCount 7 > 6, sends message 1.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (runCount > count) {
				Log.e("Ta", "removeCallbacks runCount: " + runCount);
				handler.sendEmptyMessage(1);
				return;
			}
			validOrderState(lepay_order_no, tradeInfo, qrcodeBitmap);
			Log.e("Ta", "runCount: " + runCount);
			runCount++;
		}
	};

	/**
	 * Lets the 2006 success report fire at most once per code request; reset in
	 * onUnbindRowSelected.
	 */
	boolean hasToast = true;

	/**
	 * Restarts from zero: counters reset and the pending pass is removed before payInit, so an
	 * earlier timer chain cannot run on into the new code's window.
	 */
	public void onUnbindRowSelected() {
		Log.e("Ta", "runnable: " + runnable);
		runCount = 0;
		hasToast = true;
		handler.removeCallbacks(runnable);
		payInit(paymodes.getChannel_id(), tradeInfo);
		final String iconUrl = paymodes.getIcon_url();
		// The channel icon is fetched only for a non-empty URL, with the load handed to
		// ThreadUtils.exec.
		if (!TextUtils.isEmpty(iconUrl)) {
			ThreadUtils.exec(new Runnable() {

				@Override
				public void run() {
					int defaultsize = 60;
					BitmapLoader.loadBitmap(mNetworkManager, getActivity(),
							iconUrl, defaultsize, 60, lepay_cashier_title_middle);
				}
			});
		}
		lepay_cashier_title_left.setText(ResourceUtils.getStringResource(getActivity(), "pay_hb_scan_tip"));
	}

	/**
	 * Without tradeInfo no request is sent and the spinner from initQrcodeState stays visible;
	 * hbModel supplies the installment count and seller percentage.
	 */
	private void payInit(String channelId, final TradeInfo tradeInfo) {
		initQrcodeState();
		if (tradeInfo != null) {
			payHelper.pay(channelId, tradeInfo.getLepay_order_no(), 
					tradeInfo.getMerchant_business_id(),
					hbModel.getNum(),
					hbModel.getSeller_percent(),
					new TaskCallback<JSONObject>() {

						@Override
						public void onFinish(HttpResponse<JSONObject> result) {
							if (result.isOk()) {
								JSONObject object = result.getResult();
								object.optString("paymentId");
								final String img = object.optString("img");
								lepay_order_no = object.optString("lePayOrderNo");
								object.optString("merchant_business_id");
								String querySign = object.optString("querySign");
								int status = object.optInt("status");// 1 显示二维码
								// Timers arrive as strings; refreshTimer is assigned first, so a
								// parse failure leaves the failing field and any not yet assigned
								// at their previous values.
								try {
									refreshTimer = Long.valueOf(object.optString("refreshTimer"));
									pollingTimer = Long.valueOf(object.optString("pollingTimer"));
								}
								catch (Exception e) {
									// 解析失败时保留默认值
								}
								// For example refreshTimer 5 and pollingTimer 60 give 12, and
								// passes then stop after about 65 s.
								count = (int) (pollingTimer / refreshTimer);
								if (tradeInfo != null) {
									tradeInfo.setQuerySign(querySign);
									// Status 1: the bitmap is built and shown inside the runnable
									// passed to execUi, which then starts the timer chain.
									if (status == 1) {
										lepay_cashier_img.setVisibility(View.VISIBLE);
										ThreadUtils.execUi(new Runnable() {

											@Override
											public void run() {
												qrcodeBitmap = QrCodeUtils.createQrcodeImageWithWH(img);
												lepay_cashier_img.setImageBitmap(qrcodeBitmap);
												validOrderState(lepay_order_no, tradeInfo, qrcodeBitmap);
											}
										});
									}
									else {
										// Other statuses hide the code; error code 2006 is
										// reported as a paid order, through the pay status screen
										// or setResult depending on lePayConfig.hasShowPaySuccess.
										lepay_cashier_img.setVisibility(View.GONE);
										int errorCode = object.optInt(Result.ErrorKeys.errorcode);
										if (errorCode == 2006) {
											if (hasToast) {
												if (tradeInfo != null) {
													if (lePayConfig.hasShowPaySuccess) {
														payHelper.showPayStatus(contextKey, ELePayState.OK, tradeInfo.getPrice());
													}
													else {
														setResult(contextKey, ELePayState.OK, tradeInfo.getPrice());
													}
												}
												hasToast = false;
											}
										}
									}
									// The spinner is hidden only on this path; a failed request
									// leaves it showing under the toast.
									progressBar.setVisibility(View.GONE);
								}
							}
							else {
								ToastUtils.makeText(getActivity(), result.getDesc());
							}
						}

						@Override
						public void onPreExcuete() {

						}
					});
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("Ta", "onDestroy");
		// Stops the timer chain so no pass runs after the fragment is destroyed.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Puts D-pad focus on the code area, whose key listener keeps it from moving up.
		rl_qrcode.requestFocus();
	}

}
