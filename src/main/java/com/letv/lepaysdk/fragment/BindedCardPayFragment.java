/*
 * Shows a saved card's type and number, asks for its CVV, and pays the current order with that
 * card. The CVV is checked when the field loses focus and again on the pay tap. A valid tap runs
 * paywithCard, which posts the bind id, CVV and shipping fields to the channel's URL on a
 * background task. Back on the UI thread, the reply's code and the trade result parsed from
 * data.postUrl choose between setResult, which shows a success summary of price and tax, and a
 * failure dialog with a mapped error message. The channel, order and last CVV are kept in fields
 * that the listeners, the task and setResult all read.
 */
package com.letv.lepaysdk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.resources.ResourceIds;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.PayResult;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.MiscUtils;
import com.letv.lepaysdk.utils.PaymentMessages;
import com.letv.lepaysdk.utils.TaskUtils;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

public class BindedCardPayFragment extends BasePayFragment {
	private USPayActivity activity;
	/**
	 * Order from the hosting activity, read in onCreate; it supplies the shipping fields for the
	 * request and the currency and price fallbacks for the success summary.
	 */
	private OrderInfo mOrderInfo;
	private Channel channel;
	/**
	 * Last CVV read from the input on focus loss or on the pay tap; the background task sends
	 * whatever this holds when it runs.
	 */
	private String mStrcvv;
	private static final String TAG_CARDINFO = "TAG_CARDINFO";
	private TextView tv_tip_subscription;
	/**
	 * Created in onActivityCreated; both the success and the failure status dialogs go through it.
	 */
	private CardPayHelper cardPayHelper;

	/**
	 * Packs the channel and context key into the arguments so initView can read them back,
	 * including after the fragment is recreated.
	 */
	public static BindedCardPayFragment newInstance(Channel Channel, String contextKey) {
		BindedCardPayFragment f = new BindedCardPayFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(TAG_CARDINFO, Channel);
		bundle.putString("lepay_context", contextKey);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Casts without a check, so a host that is not a USPayActivity throws here.
		activity = (USPayActivity) getActivity();
		mOrderInfo = activity.getmOrderInfo();
		// Start event for page 10.0; onDestroy sends the matching end event for the same page id.
		Map<String, String> stat = new HashMap<String, String>();
		stat.put("page_uuid", "10.0-" + System.currentTimeMillis());
		stat.put("pageid", "10.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acStart, "10.0", stat);
	}

	@Override
	public void onDestroy() {
		Map<String, String> stat = new HashMap<String, String>();
		stat.put("page_uuid", "10.0-" + System.currentTimeMillis());
		stat.put("pageid", "10.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acEnd, "10.0", stat);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(ResourceIds.Layout2.lepay_fragment_uspay_binded_card, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cardPayHelper = new CardPayHelper(getActivity());
	}

	@Override
	protected void initView() {
		super.initView();
		channel = (Channel) getArguments().getSerializable(TAG_CARDINFO);
		contextKey = getArguments().getString("lepay_context");
		// Without a channel there is no card, bind id or URL to pay with, so the whole activity is
		// closed.
		if (channel == null) {
			Toast.makeText(activity, "CardInfo is Empty!", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}

		TextView tv_card_type = (TextView) findViewById(ResourceIds.Id.tv_card_type);
		TextView tv_card_number = (TextView) findViewById(ResourceIds.Id.tv_card_number);
		final TextView tv_required = (TextView) findViewById(ResourceIds.Id.tv_required);
		tv_tip_subscription = (TextView) findViewById(ResourceIds.Id.tv_tip_subscription);
		tv_tip_subscription.setText(PaymentMessages.getTipMessage(activity,false,activity.getIsSubscription()));
		final EditText et_cvv_code = (EditText) findViewById(ResourceIds.Id.et_cvv_code);

		tv_card_type.setText(channel.getCard_type());
		tv_card_number.setText(channel.getCard_number());

		// Only lengths are logged so the CVV never reaches the log
		et_cvv_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.logI("onTextChanged:" + "length = " + s.length()
						+ ";start = " + start + ";before = " + before
						+ ";count = " + count);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				Logger.logI("beforeTextChanged:" + "length = " + s.length()
						+ ";start = " + start + ";count = " + count
						+ ";after = " + after);
			}

			@Override
			public void afterTextChanged(Editable s) {
				Logger.logI("afterTextChanged:" + s.length());
			}
		});
		et_cvv_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus hides the hint. Losing focus validates the input: empty shows
				// "required", a length other than 3 or 4 shows "invalid", and anything else hides
				// the hint. This check is looser than the pay tap's, which needs exactly one
				// length for each card type.
				if (hasFocus) {
					tv_required.setVisibility(View.INVISIBLE);
				} else {
					mStrcvv = et_cvv_code.getText().toString();
					if (TextUtils.isEmpty(mStrcvv)) {
						tv_required.setText(ResourceIds.Strings.lepay_uspay_required);
						tv_required.setVisibility(View.VISIBLE);
					} else if(mStrcvv.length() != 3 && mStrcvv.length() != 4){
						tv_required.setText(ResourceIds.Strings.lepay_uspay_invalid);
						tv_required.setVisibility(View.VISIBLE);
						
					} else {
						tv_required.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		findViewById(ResourceIds.Id.btn_pay).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Map<String, String> stat = new HashMap<String, String>();
						stat.put("button_id", "0");
						stat.put("button_name", "立即支付");
						stat.put("save_card_status", "1");
						AgnesManager.getInstance().sendAcWidget(EventType.Click, "10.1", stat);
						mStrcvv = et_cvv_code.getText().toString();
						// Empty input stops here with the required hint, and no request is sent.
						if (mStrcvv.length() == 0) {
							tv_required.setText(ResourceIds.Strings.lepay_uspay_required);
							tv_required.setVisibility(View.VISIBLE);
							return;
						}
						if (channel != null) {
							int cardType = channel.getCardType();
							Logger.logD("cardType: "+cardType);
							// Card type 23 needs a 4-digit CVV and every other type needs 3, so
							// "1234" passes only for type 23 and "123" only for the other types.
							int cvvLength = cardType == 23 ? 4 : 3;
							if (mStrcvv.length() != cvvLength) {
								tv_required.setText(ResourceIds.Strings.lepay_uspay_invalid);
								tv_required.setVisibility(View.VISIBLE);
								return;
							}
						}
						tv_required.setVisibility(View.INVISIBLE);
						paywithCard();
					}
				});
		// Focus starts on the CVV field, so moving away from it runs the focus check above.
		et_cvv_code.requestFocus();
	}
	
	private void paywithCard() {
		// The dialog is dismissed in onPostExecute unless the activity is missing or finishing by
		// then.
		final LoadingDialog progressDialog = new LoadingDialog(getActivity());
		progressDialog.showProgress();
		TaskUtils.startMyTask(new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Stays null if building or posting the request throws; onPostExecute treats null
				// like an empty reply and shows the network tip.
				String reStr = null;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("bind_id", channel.getBindId());
					map.put("cvv", mStrcvv);
					map.put("dd_firstname", mOrderInfo.getShiptofirstname());
					map.put("dd_lastname", mOrderInfo.getShiptolastname());
					map.put("dd_email", mOrderInfo.getShiptoemail());
					map.put("dd_phone", mOrderInfo.getShiptophonenum());
					map.put("dd_address_line1", mOrderInfo.getShiptostreet());
					map.put("dd_address_state", mOrderInfo.getShiptostreet());
					map.put("dd_address_country", mOrderInfo.getShiptocountrycode());
					map.put("dd_address_code", mOrderInfo.getShiptozip());
					map.put("dd_address_city", mOrderInfo.getShiptocity());

					String paramStr = MiscUtils.getParams(map);

					String url = channel.getUrl();

					CommonHttpClient httpClient = new CommonHttpClient();
					reStr = httpClient.httpPost(activity, url, paramStr);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return reStr;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Logger.logI("" + result);
				// A missing or finishing activity skips all UI work, including dismissing the
				// dialog and showing any result.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (TextUtils.isEmpty(result)) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), ResourceIds.Strings.network_tip,
								Toast.LENGTH_SHORT).show();
					}
					Logger.logI("net work error!");
					return;
				}
				// Codes 0 and 20002 both carry a PayResult URL in data.postUrl and are handled
				// alike, except that 0 also logs the result; any other code maps straight to an
				// error message.
				int code = JsonUtils.getData(result, Integer.class, "code");
				if (code == 0) {
					String data = JsonUtils.getData(result, String.class, "data", "postUrl");
					PayResult payResult = PayResult.instanceFromUrl(data);
					if (payResult != null) {
						Logger.logD("PayResult: " + payResult.toString());
						String HW_payStatus = payResult.getTrade_result();
						// Only a trade result of exactly "success" counts as paid; any other
						// value, or null, goes to the failure dialog.
						if ("success".equals(HW_payStatus)) {
							setResult(payResult,data);
							return;
						} else {
							// If the result's code is not a number, the response code gives the
							// error message.
							String warnningInfo = getFailMessage(payResult.getCode(), code);
							cardPayHelper.showHWPayStatusDialog(contextKey, warnningInfo, ELePayState.FAILT, warnningInfo, null);
						}
					} else {
						// A result URL that cannot be parsed is only logged, and no dialog is
						// shown.
						Logger.logE("payResult parse error!");
					}
				} else if (code == 20002) {
					String data = JsonUtils.getData(result, String.class, "data", "postUrl");
					PayResult payResult = PayResult.instanceFromUrl(data);
					if (payResult != null) {
						String HW_payStatus = payResult.getTrade_result();
						if ("success".equals(HW_payStatus)) {
							setResult(payResult,data);
							return;
						} else {
							String warnningInfo = getFailMessage(payResult.getCode(), code);
							cardPayHelper.showHWPayStatusDialog(contextKey, warnningInfo, ELePayState.FAILT, warnningInfo, null);
						}
					} else {
						Logger.logE("payResult parse error!");
					}
				} else {
					String warnningInfo = PaymentMessages.getErrorMessage(code, activity);
					cardPayHelper.showHWPayStatusDialog(contextKey, warnningInfo, ELePayState.FAILT, warnningInfo, null);
				}

			}
		});
	}
	
	/**
	 * Maps the PayResult's code to a message. When that code is not an integer, for example "abc"
	 * or null, Integer.valueOf throws NumberFormatException and the response code is used instead.
	 */
	private String getFailMessage(String resultCode, int responseCode) {
		try {
			return PaymentMessages.getErrorMessage(Integer.valueOf(resultCode), activity);
		} catch (NumberFormatException e) {
			return PaymentMessages.getErrorMessage(responseCode, activity);
		}
	}

	/**
	 * Builds two summary lines for the success dialog, which gets postUrl in place of a message.
	 * Line one is the total label, the currency ("$" if empty) and the paid price, else the order
	 * price, else "0.00". Line two is the original price plus tax, where tax is paid minus
	 * original: for example, price "10.80" and price_origin "10" give a tax of formatPrice(0.8).
	 */
	private void setResult(PayResult payResult,String postUrl) {
		// first line: total label, currency and paid price
		StringBuffer statemsg1 = new StringBuffer(getString(ResourceIds.Strings.lepay_uspay_total));
		String currency = mOrderInfo.getCurrency();
		statemsg1.append(TextUtils.isEmpty(currency) ? "$" : currency);
		String price = payResult.getPrice();
		String mOrderPrice = mOrderInfo.getPrice();
		if (!TextUtils.isEmpty(price)) {
			statemsg1.append(price);
		} else {
			statemsg1.append(TextUtils.isEmpty(mOrderPrice) ? "0.00"
					: mOrderPrice);
		}
		// second line: original price plus tax
		String priceOrigin=null;
		// An unparsable price_origin leaves priceOrigin null, so line two falls back to the order
		// price and a tax of "0.00".
		String priceorigin = payResult.getPrice_origin();
		if (!TextUtils.isEmpty(priceorigin)) {
			try {
				priceOrigin = formatPrice(Double
						.parseDouble(priceorigin));
			} catch (NumberFormatException e) {
				Logger.logE("NumberFormatException");
			}
		}
		StringBuffer statemsg2 = new StringBuffer();
		String taxAmount = "0.00";
		try {
			// Tax stays "0.00" unless both prices are present. A non-numeric paid price throws in
			// parseDouble before taxAmount changes, and the catch builds the same line with
			// "0.00".
			if(TextUtils.isEmpty(price)||TextUtils.isEmpty(priceOrigin)||"".equals(priceOrigin.trim())||"".equals(price.trim())){
				taxAmount = "0.00";
			}else{
				taxAmount = formatPrice(Double.parseDouble(price)
						- Double.parseDouble(priceOrigin));
			}
			statemsg2.append(TextUtils.isEmpty(currency) ? "$" : currency);
			statemsg2.append(!TextUtils.isEmpty(priceOrigin) ? priceOrigin : mOrderPrice);
			statemsg2.append("+");
			statemsg2.append(TextUtils.isEmpty(currency) ? "$" : currency);
			statemsg2.append(taxAmount);
			statemsg2.append("(tax)");
		} catch (Exception e) {
			statemsg2.append(TextUtils.isEmpty(currency) ? "$" : currency);
			statemsg2.append(TextUtils.isEmpty(priceOrigin) ? mOrderPrice : priceOrigin);
			statemsg2.append("+");
			statemsg2.append(TextUtils.isEmpty(currency) ? "$" : currency);
			statemsg2.append(taxAmount);
			statemsg2.append("(tax)");
		}
	  
	  Logger.logD(statemsg2.toString());
	  // Success uses the same status dialog as failure, with state OK and both summary lines.
	  cardPayHelper.showHWPayStatusDialog(contextKey, postUrl, ELePayState.OK, statemsg1.toString(), statemsg2.toString());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
