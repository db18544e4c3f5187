/*
 * Runs an SMS-verified card payment screen. It reads the order and user data from its arguments,
 * fills the phone field from the user's bound mobile, and lets the user pick a country code. The
 * get-code button posts the mobile to the channel's SMS URL and stores the postUrl it returns. The
 * continue button posts the typed code to postUrl and, on success, hands control to
 * CardPayHelper.paymentWaiting. When that listener reports success, the order token is queried
 * every two seconds through a Handler and a Runnable until the server returns code 0 (activity
 * result 18) or the retries run out.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayConstants;
import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.listener.PaymentListener;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.ChannelResult;
import com.letv.lepaysdk.model.CountryInfo;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.UserInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.MiscUtils;
import com.letv.lepaysdk.utils.NationCodeUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ErrorDialog;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.lepaysdk.view.MontmorilloniteLayer;
import com.letv.lepaysdk.view.NationCodePopupWindow;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSmsPayFragment extends BasePayFragment {

	private ImageView iv_photo;
	private TextView tv_name;
	private TextView tv_price;
	private TextView tv_user_name;

	private EditText lepay_et_tel;
	private EditText lepay_et_checkcode;

	private RelativeLayout lepay_rl_checkcode;

	private TextView tv_verifycodeerror;
	private TextView tv_telcodeerror;

	private Button tv_getcode;
	private Button tv_continue;

	private OrderInfo mOrderInfo;

	private Button lepay_btn_nationcode;

	private NationCodePopupWindow mSpinerPopWindow;

	private UserInfo userInfo;
	private CountryInfo mNationCode;

	/**
	 * Set by the phone TextWatcher: true when the typed number differs from the local part of the
	 * bound mobile, or when the bound mobile cannot be split, and false when the two match.
	 */
	private boolean hasTelEquals = false;

	/**
	 * Read from the arguments in checkData; it supplies the SMS URL for sending the code and the
	 * fallback URL smsurl2 that commonVerfiy may copy into postUrl.
	 */
	private Channel channel;
	// send url then get url
	private String postUrl;
	private String querySign;

	/**
	 * Holds the msg of the last order-status reply whose code was not 0.
	 */
	private String errorMsg;
	// the status of send
	private boolean sended = false;

	protected MontmorilloniteLayer lepay_payload_layer;
	protected PaySdkApiClient mNetworkManager;
	protected CardPayHelper payHelper;

	/**
	 * Packs the server response, the channel and the context string into the fragment's arguments;
	 * checkData reads the first two back under the same keys, so the key strings must stay in
	 * step.
	 */
	public static Fragment newInstance(String response, Channel bean,
			String lepay_context) {
		Fragment fragment = new CardSmsPayFragment();
		Bundle args = new Bundle();
		args.putString("TAG_RESPONSE", response);
		args.putSerializable("TAG_CARDINFO", bean);
		args.putString("lepay_context", lepay_context);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reports an acStart event for page 13.0 whose page_uuid is "13.0-" plus the current time
		// in milliseconds, so each creation sends a distinct id.
		Map<String, String> params = new HashMap();
		params.put("page_uuid", "13.0-" + System.currentTimeMillis());
		params.put("pageid", "13.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acStart,
				"13.0", params);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Resolves the layout and most view ids by name through ResourceUtils at run time; the
		// order summary views use the fixed ids in Resources2.
		View view = inflater.inflate(
				ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_cardpaycontent"), container, false);
		lepay_et_tel = (EditText) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_et_tel"));
		lepay_et_checkcode = (EditText) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_et_checkcode"));
		tv_getcode = (Button) view.findViewById(ResourceUtils.getIdResource(getActivity(), "tv_getcode"));
		tv_continue = (Button) view.findViewById(ResourceUtils.getIdResource(getActivity(), "tv_continue"));
		lepay_rl_checkcode = (RelativeLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_rl_checkcode"));
		tv_verifycodeerror = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(), "tv_verifycodeerror"));
		tv_telcodeerror = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(), "tv_telcodeerror"));
		lepay_btn_nationcode = (Button) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_btn_nationcode"));

		iv_photo = (ImageView) view.findViewById(Resources2.Id.iv_photo);
		tv_name = (TextView) view.findViewById(Resources2.Id.tv_name);
		tv_price = (TextView) view.findViewById(Resources2.Id.tv_price);
		tv_user_name = (TextView) view.findViewById(Resources2.Id.tv_user_name);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order of the three calls matters: init and initText read userInfo and mOrderInfo,
		// which only checkData fills.
		payHelper = new CardPayHelper(getActivity());
		checkData();
		init();
		initText();
	}

	void checkData() {

		String response = getArguments().getString("TAG_RESPONSE");
		channel = (Channel) getArguments().getSerializable("TAG_CARDINFO");

		// With an empty response both mOrderInfo and userInfo stay null, and the later steps that
		// read them would fail.
		if (TextUtils.isEmpty(response)) {
			Logger.logE("response is empty!");
		} else {
			// The response carries orderInfo as a nested JSON string, which OrderInfo parses on
			// its own; the user info comes from parsing the whole response as a ChannelResult.
			String orderInfo = (String) JsonUtils.getData(response,
					"orderInfo", 0);
			mOrderInfo = OrderInfo.fromJson(orderInfo);
			userInfo = ChannelResult.fromJson(response).getUserInfo();
		}
	}

	void init() {
		// Each of the three buttons swaps between the selected and normal drawable as it gains and
		// loses focus.
		lepay_btn_nationcode
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							lepay_btn_nationcode
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
						} else {// 失去焦点还原
							lepay_btn_nationcode
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
						}
					}
				});

		tv_getcode
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							tv_getcode
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
						} else {
							// 失去焦点还原
							tv_getcode
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
						}
					}
				});

		tv_continue
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							tv_continue
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
						} else {
							// 失去焦点还原
							tv_continue
									.setBackgroundResource(ResourceUtils.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
						}
					}
				});

		tv_getcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves focus to the code field before the request goes out, so the user can type
				// the code once it arrives.
				lepay_et_checkcode.requestFocus();
				lepay_et_checkcode.setFocusable(true);
				Map<String, String> params = new HashMap();
				params.put("button_id", "10");
				params.put("button_name",
						"\u83b7\u53d6\u9a8c\u8bc1\u7801");
				AgnesManager.getInstance().sendAcWidget(EventType.Click,
						"13.1", params);

				// Sends nothing unless a phone number is typed and a country code is chosen;
				// paySend checks both.
				paySend();
			}
		});

		tv_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Map<String, String> params = new HashMap();
				params.put("button_id", "11");
				params.put("button_name", "\u4e0b\u4e00\u6b65");
				AgnesManager.getInstance().sendAcWidget(EventType.Click,
						"13.2", params);
				// Submits the typed code to postUrl after commonVerfiy has checked the inputs and
				// may have switched postUrl to smsurl2.
				paySendUrl();
			}
		});

		lepay_et_tel.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Compares the typed text with the local part of the bound mobile after each edit.
				// Example: with the bound value 44-123, typing 123 hides the code row and the
				// get-code button, and any other text shows them. If the bound value has no usable
				// dash, both stay shown.
				if (s != null && s.toString().length() > 0) {
					String tel = userInfo.getBindMobile();
					if (!TextUtils.isEmpty(tel) && tel.length() > 0) {
						String tels[] = subTel(tel);
						String etTelString = lepay_et_tel.getText().toString();
						if (tels != null && tels.length == 2) {
							if (!etTelString.equals(tels[1])) {
								hasTelEquals = true;
								lepay_rl_checkcode.setVisibility(View.VISIBLE);
								tv_getcode.setVisibility(View.VISIBLE);
							} else {
								hasTelEquals = false;
								lepay_rl_checkcode.setVisibility(View.GONE);
								tv_getcode.setVisibility(View.GONE);

							}
						} else {
							hasTelEquals = false;
							lepay_rl_checkcode.setVisibility(View.VISIBLE);
							tv_getcode.setVisibility(View.VISIBLE);
						}

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// A choice from the popup becomes mNationCode, which paySend, paySendUrl and appendTel
		// need, and the button shows it as ab(country_code).
		mSpinerPopWindow = new NationCodePopupWindow(getActivity());
		mSpinerPopWindow
				.setPopItemSelectListener(new NationCodePopupWindow.OnPopItemSelectListener() {
					@Override
					public void onItemClick(CountryInfo nationCode) {
						mNationCode = nationCode;
						StringBuffer buffer = new StringBuffer();
						buffer.append(nationCode.ab).append("(")
								.append(nationCode.country_code).append(")");
						lepay_btn_nationcode.setText(buffer.toString());
					}
				});
		lepay_btn_nationcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinWindow();
			}
		});

	}

	private void showSpinWindow() {
		// Sizes the popup from the lepay_hw_et_width dimension and drops it down under the
		// country-code button.
		int width = (int) getResources().getDimension(ResourceUtils.getDimenResource(getActivity(), "lepay_hw_et_width"));

		mSpinerPopWindow.setWidth(width);
		mSpinerPopWindow.showAsDropDown(lepay_btn_nationcode);
	}

	// true unless the entered number matches the bound mobile
	boolean hasTelEquals() {
		// Also returns true when there is no bound mobile, or when the bound value does not split
		// into exactly two parts.
		boolean hasTelEquals = true;
		String tel = userInfo.getBindMobile();
		if (!TextUtils.isEmpty(tel) && tel.length() > 0) {
			String tels[] = subTel(tel);
			String etTelString = lepay_et_tel.getText().toString();
			if (tels != null && tels.length == 2) {
				if (etTelString.equals(tels[1])) {
					hasTelEquals = false;
				}
			}
		}
		return hasTelEquals;
	}

	// send
	void paySend() {
		// verifyTel shows its own toast when the phone field is blank; a missing country code gets
		// the lepay_hw_choosecode toast instead.
		if (verifyTel()) {
			if (mNationCode != null) {
				Map<String, String> params = new HashMap();
				// The mobile goes out as country_code, a dash, and the typed number, the same
				// shape that subTel splits.
				params.put("mobile", appendTel());
				paywithSendMessage(MiscUtils.getParams(params));
			} else {
				ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_choosecode")));
			}
		}
	}

	private void paywithSendMessage(final String params) {
		// The loading dialog stays up until the reply arrives and is dismissed before the
		// fragment-gone check, so it is closed even when the reply is dropped.
		final LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.show();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... param) {
				String responseStr = null;
				try {
					CommonHttpClient client = new CommonHttpClient();

					// Any exception leaves responseStr null, which onPostExecute treats as a
					// network error.
					responseStr = client.httpPost(getActivity(),
							channel.getSmsurl(), params);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return responseStr;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Logger.logE("" + result);
				dialog.dismiss();
				// getActivity() is null once the fragment is gone; the reply is dropped then.
				if (getActivity() == null) {
					return;
				}

				if (TextUtils.isEmpty(result)) {
					Toast.makeText(getActivity(), Resources2.String.network_tip,
							Toast.LENGTH_SHORT).show();
					Logger.logE("net work error!");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						Result mResult = Result.fromJsonObject(json);
						// Only code 0 stores postUrl from the data object; the continue step posts
						// the code to that URL, so a failed send leaves the earlier postUrl in
						// place.
						if (mResult.code == 0) {
							sended = true;
							json = new JSONObject(mResult.data);
							postUrl = json.optString("postUrl");
							ToastUtils.makeText(getActivity(), (getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_sendmsgtoast"))));

						} else {
							ToastUtils.makeText(getActivity(), mResult.msg);

						}

					} catch (JSONException e) {
						Logger.logE("jsonException");
					} catch (Exception e) {

					}
				}
			}
		}.execute();
	}

	// send url
	void paySendUrl() {
		// Stops here without a request when commonVerfiy returns false; it has already shown the
		// reason in a toast.
		if (commonVerfiy()) {
			String code = lepay_et_checkcode.getText().toString();
			if (mNationCode != null) {
				Map<String, String> params = new HashMap();
				params.put("code", code);
				paywithSendUrl(MiscUtils.getParams(params));
			} else {
				ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_choosecode")));

			}

		}
	}

	/**
	 * Shared by paymentSuccess, the success branch of validOrderState and the Handler's failure
	 * case, so whichever ends the polling dismisses the same dialog.
	 */
	LoadingDialog mProgressDialog;

	void paywithSendUrl(final String params) {
		final LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.show();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... param) {
				String responseStr = null;
				try {
					CommonHttpClient client = new CommonHttpClient();

					// Posts to whatever postUrl holds at run time: the URL returned by the send
					// step, or smsurl2 if commonVerfiy substituted it.
					responseStr = client.httpPost(getActivity(), postUrl,
							params);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return responseStr;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Logger.logE("" + result);
				dialog.dismiss();
				// getActivity() is null once the fragment is gone; the reply is dropped then.
				if (getActivity() == null) {
					return;
				}

				if (TextUtils.isEmpty(result)) {
					Toast.makeText(getActivity(), Resources2.String.network_tip,
							Toast.LENGTH_SHORT).show();
					Logger.logE("net work error!");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						Result mResult = Result.fromJsonObject(json);
						// On code 0 the reply's msg is passed on to paymentHandle. On any other
						// code the error dialog shows the server msg and the activity result is
						// set to 20, without finishing the activity.
						if (mResult.code == 0) {
							String paySign = mResult.msg;
							paymentHandle(paySign);
						} else {
							new ErrorDialog(getActivity()).showResultDialog(
									Resources2.String.pay_error, mResult.msg);
							getActivity().setResult(20);
						}

					} catch (JSONException e) {
						Logger.logE("json parser error!");
					}
				}
			}
		}.execute();
	}

	boolean verifyTel() {
		boolean verifycoderFlag = true;
		String etTelString = lepay_et_tel.getText().toString();
		// Both checks are needed because TextUtils.isEmpty does not treat a string of spaces as
		// empty, but the trimmed comparison does.
		if (TextUtils.isEmpty(etTelString) || "".equals(etTelString.trim())) {
			verifycoderFlag = false;
			ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_inputtel")));

		}

		return verifycoderFlag;
	}

	boolean commonVerfiy() {
		// Starts false and is set true only at the end, so every early return reports failure
		// after showing its toast.
		boolean verifyFlag = false;
		String code = lepay_et_checkcode.getText().toString();
		String etTelString = lepay_et_tel.getText().toString();
		if (TextUtils.isEmpty(etTelString) || "".equals(etTelString.trim())) {
			ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_inputtel")));
			return verifyFlag;
		} else {

			String tel = userInfo.getBindMobile();
			// Without a bound mobile a code is always required. If no postUrl has come back from
			// the send step yet, the user is told to get a code, and smsurl2 is copied into
			// postUrl when it is non-empty so that a later press can go through; this call still
			// returns false.
			if (TextUtils.isEmpty(tel) || "".equals(tel.trim())) {
				if (TextUtils.isEmpty(code) || "".equals(code.trim())) {

					ToastUtils.makeText(getActivity(),
							getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_inputcheckcode")));
					return verifyFlag;
				} else {
					if (TextUtils.isEmpty(postUrl) || "".equals(postUrl)) {
						ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_getvc")));
						String smsurl2 = channel.getSmsurl2();
						if (!TextUtils.isEmpty(smsurl2)) {
							postUrl = smsurl2;
						}
						return verifyFlag;
					}
				}
			} else {
				// With a bound mobile, a code is demanded only when the typed number differs from
				// the bound one and the code field is empty.
				if (hasTelEquals() && TextUtils.isEmpty(code) && code.trim().length() <= 0) {
					ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_getvc")));
					return verifyFlag;
				}
			}

			String smsurl2 = channel.getSmsurl2();
			// Picks the URL for the code request: an empty postUrl falls back to smsurl2.
			// Otherwise, when the typed number equals the local part of the bound mobile, smsurl2
			// replaces the postUrl from the send step. Example: bound 44-123 with 123 typed sends
			// the code to smsurl2.
			if (TextUtils.isEmpty(postUrl)) {
				if (!TextUtils.isEmpty(smsurl2)) {
					postUrl = smsurl2;
				}
			} else {
				if (tel != null) {
					int telPostion = tel.indexOf("-");
					if (telPostion > 0) {
						String tels[] = subTel(tel);
						if (tels.length > 0 && tels.length == 2) {
							if (TextUtils.equals(etTelString, tels[1])) {
								postUrl = smsurl2;
							}
						}
					}
				}
			}
			verifyFlag = true;
		}
		return verifyFlag;
	}

	void initText() {

		// mOrderInfo must be non-null here; the image, price, product name and user name all come
		// from it.
		ImageLoader.build(getActivity()).bindBitmap(
				mOrderInfo.getProduct().getImg1(), iv_photo);

		// The price line is the currency string followed by the money_us format applied to the
		// price.
		tv_price.setText(mOrderInfo.getCurrency()
				+ getString(Resources2.String.money_us, mOrderInfo.getPrice()));

		tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tv_name.setText(mOrderInfo.getProduct().getName());
		tv_user_name.setText(mOrderInfo.getUsername());
		loadPciImage();

		// With a bound mobile such as 44-123, the field gets 123, and the country is looked up as
		// +44. A match sets mNationCode and the button label; no match leaves mNationCode unset
		// and shows the select-area prompt. The code row and the get-code button start hidden
		// because the bound number is already filled in.
		String tel = userInfo.getBindMobile();
		if (!TextUtils.isEmpty(tel) && !"".equals(tel.trim())) {

			String tels[] = subTel(tel);
			if (tels != null && tels.length == 2) {

				lepay_et_tel.setText(tels[1]);
				CountryInfo nationCodeinfo = NationCodeUtils.nationCodeByCountry_code(("+" + tels[0]));
				if (nationCodeinfo != null) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(nationCodeinfo.ab).append("(")
							.append(nationCodeinfo.country_code).append(")");
					lepay_btn_nationcode.setText(buffer.toString());
					mNationCode = nationCodeinfo;
				} else {

					lepay_btn_nationcode.setText(getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_selectedarea")));
				}

			} else {
				// A bound value without a usable dash goes into the field whole, and the user must
				// pick the country code.
				lepay_et_tel.setText(tel);
				lepay_btn_nationcode
						.setText(getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_selectedarea")));
			}

			lepay_rl_checkcode.setVisibility(View.GONE);
			tv_getcode.setVisibility(View.GONE);
			tv_telcodeerror.setText(getString(ResourceUtils.getStringResource(getActivity(), "lepay_hw_telerror")));
			tv_telcodeerror.setVisibility(View.VISIBLE);
		} else {
			tv_telcodeerror.setVisibility(View.GONE);
			tv_telcodeerror.setText("");
		}
	}

	String appendTel() {
		// mNationCode must be set before this runs; paySend calls it only after checking that.
		String etTelString = lepay_et_tel.getText().toString();
		StringBuffer buffer = new StringBuffer();
		buffer.append(mNationCode.country_code).append("-").append(etTelString);
		return buffer.toString();
	}

	// item is xxx-xxxxxxx;
	String[] subTel(String item) {
		String telInfo[] = null;
		// Returns null when there is no dash or the dash is the first character. Split may give
		// more or fewer than two parts, for example three for 1-2-3 or one for 12-, so callers
		// check for a length of 2.
		if (item.indexOf("-") > 0 && item.indexOf("-") > 0) {
			telInfo = item.split("-");
		}
		return telInfo;
	}

	private void paymentHandle(String sign) {
		// The listener links the helper back to this screen: send repeats the code submission
		// through paySendUrl, and paymentSuccess starts polling the order state.
		payHelper.paymentWaiting(new PaymentListener(){

			@Override
			public void send() {
				Map<String, String> params = new HashMap();
				params.put("button_id", "12");
				params.put("button_name",
						"\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
				AgnesManager.getInstance().sendAcWidget(EventType.Click,
						"13.3", params);

				paySendUrl();				
			}

			@Override
			public void paymentSuccess() {
				// Resets the retry counter so each success report gets a full set of polls, then
				// makes the first query at once under a loading dialog.
				runCount = 0;
				mProgressDialog = new LoadingDialog(getActivity());
				if (mProgressDialog != null) {
					mProgressDialog.show();
				}
				String orderId = mOrderInfo.getToken();

				validOrderState(orderId);
				Map<String, String> params = new HashMap();
				params.put("button_id", "13");
				params.put("button_name", "\u652f\u4ed8\u6210\u529f");
				AgnesManager.getInstance().sendAcWidget(EventType.Click,
						"13.4", params);
				
			}
		});
	}

	/**
	 * Lets only the first successful poll set the result and finish the activity, even if another
	 * success reply arrives later.
	 */
	private boolean hasToast = true;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 is sent by the Runnable once the retries are used up: it closes the
			// dialog, cancels any pending poll and shows the lepay_hk_sms_payfailt toast.
			switch (msg.what) {
			case 1:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				handler.removeCallbacks(runnable);
				ToastUtils.makeText(
						getActivity(),
						getString(ResourceUtils.getStringResource(getActivity(),
								"lepay_hk_sms_payfailt")));
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Counts the polls made by the Runnable. Trace: the first query comes from paymentSuccess, and
	 * each failed reply posts the Runnable two seconds later. Runs with runCount 0 to 4 each make
	 * a query and increment the counter, so six queries go out in total. The run after the sixth
	 * failure sees 5, which is above 4, and sends message 1, about twelve seconds of delays after
	 * the first query.
	 */
	int runCount = 0;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (runCount > 4) {
				Log.e("Ta", "removeCallbacks runCount: " + runCount);
				handler.sendEmptyMessage(1);
			} else {
				validOrderState(mOrderInfo.getToken());
				Log.e("Ta", "runCount: " + runCount);
				runCount++;
			}
		}
	};

	/**
	 * Queries the order by token. On code 0 it sets result 18 and finishes; otherwise it schedules
	 * the next poll, unless the fragment is gone by then.
	 */
	void validOrderState(final String code) {
		// Builds the query URL as DEV_HOST plus /pay/queryOverseaOrder/ plus the token, and sends
		// a GET request. The code map that is built here is not added to that request.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... param) {
				String responseStr = null;
				try {

					Map<String, String> props = new HashMap<String, String>();
					props.put("code", code);
					String params2 = MiscUtils.getParams(props);

					StringBuffer buffer = new StringBuffer(
							LePayConstants.ServerConfig.DEV_HOST);
					buffer.append("/pay/queryOverseaOrder");
					buffer.append("/");
					buffer.append(code);

					Logger.logI(buffer.toString());

					CommonHttpClient client = new CommonHttpClient();
					responseStr = client
							.httpGet(getActivity(), buffer.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}

				return responseStr;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Logger.logE("" + result);
				// getActivity() is null once the fragment is gone; the reply is dropped then.
				if (getActivity() == null) {
					return;
				}

				// 对返回的订单状态进行检测,
				if (TextUtils.isEmpty(result)) {
					getOrderStateTimerTask();
					Toast.makeText(getActivity(), Resources2.String.network_tip,
							Toast.LENGTH_SHORT).show();
					Logger.logE("net work error!");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						Result result2 = Result.fromJsonObject(json);
						if (result2.code == 0) {
							if (mProgressDialog != null) {
								mProgressDialog.dismiss();
							}
							// 充值成功
							if (hasToast) {
								// Only the result code 18 with an empty Intent goes back to the
								// caller; the currency and price string is built but not passed
								// on.
								String payPriceStr = mOrderInfo.getCurrency();
								StringBuffer buffer = new StringBuffer();
								buffer.append(payPriceStr).append(
										mOrderInfo.getPrice());
								hasToast = false;
								Intent intent = new Intent();
								getActivity().setResult(18,
										intent);
								getActivity().finish();
							}
						} else {
							errorMsg = result2.msg;
							getOrderStateTimerTask();
						}
					} catch (JSONException e) {
						Logger.logE("json parser error!");
					}
				}
			}
		}.execute();
	}

	// 获取订单状态回调，两秒后循环请求
	void getOrderStateTimerTask() {
		// Re-posts the same Runnable; removeCallbacks in onDestroy and in the Handler's failure
		// case cancels a pending run.
		handler.postDelayed(runnable, 2 * 1000);
	}

	@Override
	public void onDestroy() {
		// Cancels any pending poll so none starts after destruction. An acEnd event is then sent
		// with a fresh page_uuid timestamp, not the one sent at creation.
		handler.removeCallbacks(runnable);
		Map<String, String> params = new HashMap();
		params.put("page_uuid", "13.0-" + System.currentTimeMillis());
		params.put("pageid", "13.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acEnd,
				"13.0", params);
		super.onDestroy();
	}

	void loadPciImage() {
		final ImageView pci = (ImageView) findViewById(
				Resources2.Id.lepay_img_pci);

		final ImageView norhon = (ImageView) findViewById(
				Resources2.Id.lepay_img_norhon);

		String img_pci = mOrderInfo.getPciIcon2();
		String img_norhon = mOrderInfo.getNortonIcon2();

		// Each badge image is bound only when its URL is non-empty.
		if (!TextUtils.isEmpty(img_pci)) {
			ImageLoader.build(getActivity()).bindBitmap(img_pci, pci);
		}
		if (!TextUtils.isEmpty(img_norhon)) {
			ImageLoader.build(getActivity()).bindBitmap(img_norhon, norhon);
		}

		final String pciLink = mOrderInfo.getPciLinkUrl();
		// The PCI badge opens its link in an ACTION_VIEW activity, and gets a click handler only
		// when the link is non-empty.
		if (!TextUtils.isEmpty(pciLink)) {
			pci.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse(pciLink);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});

		}

	}

}
