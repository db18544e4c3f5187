/*
 * Shows a payment QR code for the chosen pay mode and then polls the order state on a timer until
 * a limit passes, after which the code is greyed out. There are three entry points. onRowSelected
 * asks payHelper to start a payment and builds the QR code from the response's "img" field.
 * onFastPayRowSelected and onUnbindRowSelected build it from the mode's post_url. Each entry point
 * first resets runCount and hasToast and removes any pending runnable, so only one polling chain
 * is active at a time. runnable, handler, runCount, count, both timers, qrcodeBitmap and
 * lepay_order_no are state shared by these paths.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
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
import com.letv.lepaysdk.view.MontmorilloniteLayer;

import org.json.JSONObject;

public class PayContentFragment extends BasePayFragment {

	protected CardPayHelper payHelper;
	protected PaySdkApiClient mNetworkManager;
	protected MontmorilloniteLayer lepay_payload_layer;
	private TextView lepay_cashier_title_left, lepay_tv_version;
	private ImageView lepay_cashier_title_middle;
	private ImageView lepay_cashier_img;
	private ProgressBar progressBar;
	private Bitmap qrcodeBitmap;
	private PaymentContainerFragment parentFragment;
	private String lepay_order_no;
	/**
	 * Guards the success report in payInit so it happens at most once per row selection; each row
	 * handler sets it back to true.
	 */
	boolean hasToast = true;

	/**
	 * Needs a live activity, so it runs from onActivityCreated; the row handlers use payHelper and
	 * mNetworkManager and must not run before that.
	 */
	void initCardPayHelper() {
		payHelper = new CardPayHelper(getActivity(), contextKey);
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(
				contextKey);
	}

	@Override
	protected void initView() {
		super.initView();
		parentFragment = (PaymentContainerFragment) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout and view ids are resolved by name through ResourceUtils rather than generated R
		// constants.
		View v = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(),
				"lepay_pay_content"), container, false);
		lepay_cashier_title_left = (TextView) v.findViewById(ResourceUtils
				.getIdResource(getActivity(), "lepay_cashier_title_left"));
		lepay_cashier_title_middle = (ImageView) v.findViewById(ResourceUtils
				.getIdResource(getActivity(), "lepay_cashier_title_middle"));
		lepay_cashier_img = (ImageView) v.findViewById(ResourceUtils
				.getIdResource(getActivity(), "lepay_cashier_img"));
		progressBar = (ProgressBar) v.findViewById(ResourceUtils
				.getIdResource(getActivity(), "progress"));
		lepay_payload_layer = (MontmorilloniteLayer) v
				.findViewById(ResourceUtils.getIdResource(getActivity(),
						"lepay_payload_layer"));
		lepay_tv_version = (TextView) v.findViewById(ResourceUtils
				.getIdResource(getActivity(), "lepay_tv_version"));
		// The spinner and the grey overlay start hidden; initQrcodeState and setfilterImage toggle
		// them later.
		progressBar.setVisibility(View.GONE);
		lepay_payload_layer.setVisibility(View.GONE);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initCardPayHelper();
		lepay_tv_version.setText(getString(ResourceUtils.getStringResource(
				getActivity(), "lepay_pay_version"))
				+ "2.3.0");
		// The title colour comes from the skin map's "paytypeColor" entry, which must be a string
		// Color.parseColor accepts.
		lepay_cashier_title_left.setTextColor(Color.parseColor(getSkinMaps()
				.get("paytypeColor")));
		TextView tv = (TextView) findViewById(ResourceUtils.getIdResource(
				getActivity(), "tv_tip_qr"));
	}

	/**
	 * Draws the QR code for a post URL already known, without a network call, and starts the
	 * polling chain once the bitmap is set.
	 */
	void drawQrcode(final String postUrl) {
		initQrcodeState();
		try {
			// If either timer string fails to parse, the exception is caught and the previous
			// timer values stay in effect.
			refreshTimer = Long.valueOf(tradeInfo.getRefreshTimer());
			pollingTimer = Long.valueOf(tradeInfo.getPollingTimer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Integer division gives the number of extra checks: with the defaults 20 / 3 the count is
		// 6.
		count = (int) (pollingTimer / refreshTimer);
		// An empty URL leaves the spinner showing and the image hidden from initQrcodeState, and
		// polling is not started.
		if (!TextUtils.isEmpty(postUrl)) {
			lepay_cashier_img.setVisibility(View.VISIBLE);
			ThreadUtils.execUi(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);

					qrcodeBitmap = QrCodeUtils
							.createQrcodeImageWithWH(postUrl);
					lepay_cashier_img.setImageBitmap(qrcodeBitmap);
					if (tradeInfo != null) {
						// Reads the order number from tradeInfo for this call only; the
						// lepay_order_no field is set separately by the caller.
						String lepay_order_no = tradeInfo.getLepay_order_no();
						validOrderState(lepay_order_no, tradeInfo,
								qrcodeBitmap);
					}
				}
			});
		}
	}

	/**
	 * size picks the prompt. A value of 2 gives the combined prompt, a value of 1 chooses by pay
	 * type, and any other value leaves the title text as it was.
	 */
	public void onUnbindRowSelected(final Paymodes paymodes, int size) {
		Log.e("Ta", "runnable: " + runnable);
		runCount = 0;
		hasToast = true;
		// Cancels a check still queued from the previous selection before a new chain begins.
		handler.removeCallbacks(runnable);
		drawQrcode(paymodes.getPost_url());
		if (tradeInfo != null) {
			lepay_order_no = tradeInfo.getLepay_order_no();
			final String unbindIcon = paymodes.getIcon_url();

			if (!TextUtils.isEmpty(unbindIcon)) {
				ThreadUtils.exec(new Runnable() {
					@Override
					public void run() {
						BitmapLoader.loadBitmap(mNetworkManager, getActivity(),
								unbindIcon, 60, 60, lepay_cashier_title_middle);
					}
				});
			}
			Log.i("test", "size: " + size);
			if (size == 2) {
				lepay_cashier_title_left.setText("请使用支付宝或微信扫码开通免密支付");
			} else if (size == 1) {
				if ("23".equals(paymodes.getPay_type())) {
					// 支付宝
					lepay_cashier_title_left.setText("请使用支付宝手机钱包扫码开通免密支付");
				} else if ("22".equals(paymodes.getPay_type())) {
					// 微信
					lepay_cashier_title_left.setText("请使用微信APP扫码开通免密支付");
				}
			}
		}
	}

	public void onFastPayRowSelected(final Paymodes paymodes) {
		Log.e("Ta", "runnable: " + runnable);
		runCount = 0;
		hasToast = true;
		handler.removeCallbacks(runnable);
		drawQrcode(paymodes.getPost_url());
		String pay_type, card_url;
		if (tradeInfo != null) {
			lepay_order_no = tradeInfo.getLepay_order_no();
			pay_type = paymodes.getPay_type();
			card_url = paymodes.getCard_url();

			// Only pay types "23" and "22" set the icon and title; any other type keeps the
			// previous ones.
			if ("23".equals(pay_type)) {
				// 支付宝
				if (!TextUtils.isEmpty(card_url)) {
					ThreadUtils.exec(new Runnable() {
						@Override
						public void run() {
							BitmapLoader.loadBitmap(mNetworkManager,
									getActivity(), card_url, 60, 60,
									lepay_cashier_title_middle);
						}
					});
				}
				lepay_cashier_title_left.setText(getString(ResourceUtils
						.getStringResource(getActivity(),
								"lepay_contentFragment_alipay")));
			} else if ("22".equals(pay_type)) {
				// 微信
				if (!TextUtils.isEmpty(card_url)) {
					ThreadUtils.exec(new Runnable() {
						@Override
						public void run() {
							BitmapLoader.loadBitmap(mNetworkManager,
									getActivity(), card_url, 60, 60,
									lepay_cashier_title_middle);
						}
					});
				}
				lepay_cashier_title_left.setText(getString(ResourceUtils
						.getStringResource(getActivity(),
								"lepay_contentFragment_wx")));
			}
		}
	}

	/**
	 * Unlike the other two handlers, this one requests a fresh payment through payInit, so the QR
	 * code appears only after the server responds.
	 */
	public void onRowSelected(final CashierFragment.ContentEntity entity) {
		Log.e("Ta", "runnable: " + runnable);
		runCount = 0;
		hasToast = true;
		handler.removeCallbacks(runnable);
		Paymodes adapter = entity.getmAdapter();
		payInit(adapter.getChannel_id(), entity.tradeInfo);

		String pay_type = adapter.getPay_type();
		final String iconUrl = adapter.getIcon_url();
		// This path uses pay types "1" and "2", not the "23" and "22" of the fast-pay path.
		if ("1".equals(pay_type)) {
			if (!TextUtils.isEmpty(iconUrl)) {
				ThreadUtils.exec(new Runnable() {
					@Override
					public void run() {
						BitmapLoader.loadBitmap(mNetworkManager, getActivity(),
								iconUrl, 60, 60, lepay_cashier_title_middle);
					}
				});
			}
			lepay_cashier_title_left.setText(getString(ResourceUtils
					.getStringResource(getActivity(),
							"lepay_contentFragment_alipay")));
		} else if ("2".equals(pay_type)) {
			if (!TextUtils.isEmpty(iconUrl)) {
				ThreadUtils.exec(new Runnable() {
					@Override
					public void run() {
						BitmapLoader.loadBitmap(mNetworkManager,
								getActivity().getApplicationContext(), iconUrl,
								60, 60, lepay_cashier_title_middle);
					}
				});
			}
			lepay_cashier_title_left.setText(getString(ResourceUtils
					.getStringResource(getActivity(),
							"lepay_contentFragment_wx")));
		}
	}

	/**
	 * The handler is created without an explicit Looper, so it is bound to the thread that builds
	 * the fragment. Message 1 ends polling and shows the expired look.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Removes a runnable that may already have been posted again, so the chain stops
				// for certain.
				handler.removeCallbacks(runnable);
				setfilterImage(true);
				break;
			}

		}
	};
	/**
	 * volatile because runCount is reset by the row handlers and incremented inside runnable.
	 */
	private volatile int runCount = 0;
	private long refreshTimer = 3;
	private long pollingTimer = 20;
	private int count = 0;
	// Re-schedules the order state check until runCount passes count, then greys out the QR code.
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// With count 6, the runs with runCount 0 to 6 each schedule another check, which is
			// seven checks. The eighth run sees 7 > 6 and sends message 1, about 8 × 3 = 24
			// seconds after the QR code was drawn at the default timers.
			if (runCount > count) {
				Log.e("Ta", "removeCallbacks runCount: " + runCount);
				handler.sendEmptyMessage(1);
			} else {
				validOrderState(lepay_order_no, tradeInfo, qrcodeBitmap);
				runCount++;
			}
		}
	};

	/**
	 * Starts a payment on channel cid. On status 1 it draws the QR code from "img" and begins
	 * polling; otherwise it hides the image.
	 */
	private void payInit(String cid, final TradeInfo tradeInfo) {
		initQrcodeState();

		if (tradeInfo != null) {
			payHelper.pay(cid, tradeInfo.getLepay_order_no(),
					tradeInfo.getMerchant_business_id(),
					new TaskCallback<JSONObject>() {

						@Override
						public void onPreExcuete() {

						}

						@Override
						public void onFinish(HttpResponse<JSONObject> response) {
							if (response.isOk()) {
								final JSONObject jsonObject = response
										.getResult();
								String paymentId = jsonObject
										.optString("paymentId");
								final String img = jsonObject.optString("img");
								// Overwrites the order number that runnable polls with the one the
								// server returned.
								lepay_order_no = jsonObject
										.optString("lePayOrderNo");
								String merchant_business_id = jsonObject
										.optString("merchant_business_id");
								final String querySign = jsonObject
										.optString("querySign");
								int status = jsonObject.optInt("status");
								try {
									refreshTimer = Long.valueOf(jsonObject
											.optString("refreshTimer"));
									pollingTimer = Long.valueOf(jsonObject
											.optString("pollingTimer"));
								} catch (Exception e) {
								}
								count = (int) (pollingTimer / refreshTimer);
								if (tradeInfo != null) {
									// The server's querySign is stored on the shared TradeInfo
									// before the QR code is drawn.
									tradeInfo.setQuerySign(querySign);
									if (status == 1) {
										lepay_cashier_img
												.setVisibility(View.VISIBLE);
										ThreadUtils.execUi(new Runnable() {
											@Override
											public void run() {
												qrcodeBitmap = QrCodeUtils
														.createQrcodeImageWithWH(img);
												lepay_cashier_img
														.setImageBitmap(qrcodeBitmap);
												validOrderState(
														lepay_order_no,
														tradeInfo,
														qrcodeBitmap);
											}
										});
									} else {
										lepay_cashier_img
												.setVisibility(View.GONE);
										int errorcode = jsonObject
												.optInt(Result.ErrorKeys.errorcode);
										// For errorcode 2006 the order is reported as
										// ELePayState.OK with the trade price. The report goes
										// through payHelper.showPayStatus when
										// lePayConfig.hasShowPaySuccess is set, and through
										// setResult otherwise.
										if (errorcode == 2006) {
											if (hasToast) {
												if (null != tradeInfo) {
													if (lePayConfig.hasShowPaySuccess) {
														payHelper
																.showPayStatus(
																		contextKey,
																		ELePayState.OK,
																		tradeInfo
																				.getPrice());
													} else {
														setResult(
																contextKey,
																ELePayState.OK,
																tradeInfo
																		.getPrice());
													}
												}
												hasToast = false;
											}
										}
									}
									// The spinner is hidden only on a successful response; after a
									// failed request only a toast with the response description is
									// shown.
									progressBar.setVisibility(View.GONE);
								}
							} else {
								ToastUtils.makeText(getActivity(),
										response.getDesc());
							}
						}
					});
		}
	}

	/**
	 * Posts runnable after refreshTimer seconds; each run either calls this method again or ends
	 * the chain.
	 */
	void validOrderState(final String lepay_order_no, final TradeInfo info,
			final Bitmap bitmap) {
		getOrderStateTimerTask();
	}

	void getOrderStateTimerTask() {
		// refreshTimer is in seconds, so 3 becomes a delay of 3000 ms.
		handler.postDelayed(runnable, refreshTimer * 1000l);
	}

	void setfilterImage(boolean hasUse) {
		if (hasUse) {
			lepay_payload_layer.setVisibility(View.VISIBLE);
			// Alpha 150 of 255 with light grey washes out the QR code so it reads as expired.
			lepay_cashier_img.setColorFilter(Color.argb(150, 200, 200, 200));
		} else {
			lepay_payload_layer.setVisibility(View.GONE);
			lepay_cashier_img.setColorFilter(null);
		}
	}

	/**
	 * Puts the view in its loading state: image hidden, spinner showing, overlay and colour filter
	 * cleared from any earlier expiry.
	 */
	void initQrcodeState() {
		lepay_cashier_img.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		setfilterImage(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("Ta", "onDestroy");
		// Drops a queued check so that runnable does not fire against a destroyed fragment's
		// views.
		handler.removeCallbacks(runnable);
	}
}
