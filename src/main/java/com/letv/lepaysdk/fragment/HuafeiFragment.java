/*
 * Collects a phone number for phone-bill payment, asks the server what kind of number it is, and
 * hands off to the screen for that kind. Once the activity exists, the pay helper and network
 * client are built and initData binds views, skin colours, focus and key handling. The next button
 * checks the input and calls gotoPay, which shows a loading dialog and runs an AsyncTask:
 * getPhoneType in the background, then JSON parsing and routing through the parent container on
 * completion. setPaymodes supplies the pay mode and a one-shot flag that clears the field and
 * refocuses it on the next initData.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.utils.NumberFormatUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 话费支付：输入手机号并查询号码类型
 * 
 * 
 */
public class HuafeiFragment extends BasePayFragment {

	public static final String EXTRA_PAYMODES = "EXTRA_PAYMODES";
	public static final String EXTRA_MODEL = "EXTRA_MODEL";
	private EditText et_phone;
	private TextView tv_support;
	private TextView tv_phone_tip;

	private PaySdkApiClient mNetworkManager;
	private Button btn_next;
	private CardPayHelper payHelper;

	private Paymodes paymodes;
	private ButtonView bv_next;
	private BackgroundView bv_phone;
	private boolean focusable;
	private PaymentContainerFragment parentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_huafei"), container, false);
	}

	/**
	 * Must run before onActivityCreated for focusable to reach initData; paymodes is passed on to
	 * the parent container when routing.
	 */
	public void setPaymodes(Paymodes paymodes, boolean focusable) {
		this.paymodes = paymodes;
		this.focusable = focusable;
	}

	@Override
	protected void initView() {
		super.initView();
		// The parent container is resolved here rather than in initData; gotoPay's routing relies
		// on it.
		parentFragment = (PaymentContainerFragment) getParentFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		payHelper = new CardPayHelper(getActivity(), contextKey);
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(contextKey);
		initData();
	}

	private void initData() {
		bv_phone = (BackgroundView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_phone"));
		et_phone = (EditText) findViewById(ResourceUtils.getIdResource(getActivity(), "et_phone"));
		tv_support = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_support"));
		tv_phone_tip = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_phone_tip"));
		btn_next = (Button) findViewById(ResourceUtils.getIdResource(getActivity(), "btn_next"));
		bv_next = (ButtonView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_next"));

		final Map<String, String> sMap = getSkinMaps();
		// The border view around the phone field takes the selected or default skin colour as the
		// field gains or loses focus.
		et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					bv_phone.setBg_color(Color.parseColor(sMap.get("textselected")));
				}
				else {
					bv_phone.setBg_color(Color.parseColor(sMap.get("textDefault")));
				}
			}
		});

		btn_next.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					btn_next.setTextColor(Color.parseColor(sMap.get("buttonSelectText")));
					bv_next.setBg_color(Color.parseColor(sMap.get("buttonSelectBack")));
				}
				else {
					btn_next.setTextColor(Color.parseColor(sMap.get("quickpayColor")));
					bv_next.setBg_color(Color.parseColor(sMap.get("buttonBack")));
				}
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed input: blank gives the empty toast, anything NumberFormatUtils.hasMobile
				// rejects gives the format toast, and only a passing number reaches gotoPay.
				String phone = et_phone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_toast_empty")));
					return;
				}
				else if (!NumberFormatUtils.hasMobile(phone)) {
					ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_toast_format")));
					return;
				}
				gotoPay(phone);
			}
		});

		// Swallowing DPAD_DOWN and DPAD_RIGHT on key down keeps focus on the button; DPAD_UP still
		// falls through to the phone field.
		btn_next.setOnKeyListener(new View.OnKeyListener() {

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

		// The phone field swallows DPAD_UP so focus cannot leave the form upward.
		et_phone.setOnKeyListener(new View.OnKeyListener() {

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

		bv_phone.setBoarderWidth(4);
		bv_phone.setBg_color(Color.parseColor(sMap.get("textDefault")));
		et_phone.setBackgroundColor(Color.parseColor(sMap.get("etDefaultBgColor")));
		btn_next.setTextColor(Color.parseColor(sMap.get("quickpayColor")));
		bv_next.setBg_color(Color.parseColor(sMap.get("buttonBack")));
		tv_phone_tip.setTextColor(Color.parseColor(sMap.get("paytypeColor")));
		tv_support.setTextColor(Color.parseColor(sMap.get("priceNoColor")));

		// ll_main forwards any focus it gets to the phone field, so requesting focus on ll_main
		// below lands in et_phone.
		findViewById(ResourceUtils.getIdResource(getActivity(), "ll_main")).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_phone.requestFocus();
				}
			}
		});

		// One-shot: the flag is cleared so a later initData keeps the typed number unless
		// setPaymodes sets it again.
		if (focusable) {
			focusable = false;
			et_phone.setText("");
			findViewById(ResourceUtils.getIdResource(getActivity(), "ll_main")).requestFocus();
		}
	}

	void gotoPay(String phoneNumber) {
		// The dialog is shown on the calling thread before the task starts and dismissed in
		// onPostExecute.
		final LoadingDialog progressDialog = new LoadingDialog(getActivity());
		progressDialog.show();
		ThreadUtils.execUi(new AsyncTask<Void, Void, Message>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(Message result) {
				// getActivity() is null if the fragment was detached meanwhile; nothing is shown then.
				if (getActivity() == null) {
					return;
				}
				// Dismissed only while the activity is still running and the dialog is still
				// showing.
				if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Only arg1 0 is handled; any other value just closes the dialog. A failed request
				// returns the blank Message, whose arg1 is 0 and obj null, so String.valueOf gives
				// "null", the JSONObject constructor throws, and the network error toast appears.
				if (result.arg1 == 0) {
					Object object = result.obj;
					try {
						JSONObject jsonObject = new JSONObject(String.valueOf(object));
						int code = jsonObject.optInt("code");
						String msg = jsonObject.optString("msg");

						if (code == 0) {
							String dataStr = jsonObject.optString("data");
							JSONObject dataObject = new JSONObject(dataStr);
							// Server type maps to the analytics phone type: 1 gives "3" and the QR
							// screen, 2 gives "1" and the validation screen, 3 gives "2" with a
							// toast only, and any other type leaves it empty with the type error
							// toast.
							int type = dataObject.optInt("type"); // 1 二维码 2
																	// 短信 3
																	// 电信 其他类型错误
							int channelId = dataObject.optInt("channelid"); // 渠道ID

							HuafeiModel huafeiModel = new HuafeiModel();
							huafeiModel.setChannelid(channelId);
							// Without tradeInfo the model stays unfilled and nothing is routed or
							// logged.
							if (tradeInfo != null) {
								huafeiModel.setLepay_order_no(tradeInfo.getLepay_order_no());
								huafeiModel.setMerchant_business_id(tradeInfo.getMerchant_business_id());
								huafeiModel.setService("lepay.tv.api.show.cashier");
								huafeiModel.setSign(tradeInfo.getSign());
								huafeiModel.setPhone(phoneNumber);
								String phoneType = "";
								switch (type) {
								case 1:
									phoneType = "3";
									parentFragment.gotoQrCodePayFragment(paymodes, huafeiModel);
									break;
								case 2:
									phoneType = "1";
									parentFragment.gotoValidatePayFragment(paymodes, huafeiModel);
									break;
								case 3:
									phoneType = "2";
									ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_toast_dianxin")));
									break;
								default:
									ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_type_error")));
									break;
								}
								// The click event is sent for every type, including the toast-only
								// ones.
								Map<String, String> extraMap = new HashMap<String, String>();
								extraMap.put("button_id", "3");
								extraMap.put("button_name", "下一步");
								extraMap.put("IphoneNoType", phoneType);
								AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.09", extraMap);
							}
						}
						else {
							ToastUtils.makeText(getActivity(), msg);
						}
					}
					catch (JSONException e) {
						ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_networkerror_title1")));
					}
				}
			}

			@Override
			protected Message doInBackground(Void... params) {
				// Blank fallback returned when getPhoneType throws.
				Message message = new Message();
				try {
					// The request is a query string of the trimmed phone number plus a fixed
					// d_osname of TV.
					message = mNetworkManager.getPhoneType("phone=" + phoneNumber + "&d_osname=TV");
				}
				catch (LePaySDKException e) {
					e.printStackTrace();
				}
				return message;
			}
		});
	}

}
