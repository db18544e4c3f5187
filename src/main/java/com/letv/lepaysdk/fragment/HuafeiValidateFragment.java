/*
 * Runs the verification-code step of a payment for a phone number. onActivityCreated builds the
 * network helpers, then initData reads the pay modes and phone model from the arguments, binds the
 * views, applies skin colours and at its end requests a code through CardPayHelper.pay. A
 * successful reply stores lepay_payment_no, which validateCode later sends with the typed code and
 * order fields through payVerifyCode. Failed code requests, and failed verification transports,
 * send the user back to phone entry through the parent PaymentContainerFragment.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HuafeiValidateFragment extends BasePayFragment{
	private TextView tv_code_tip;
	private TextView tv_tip_validate;
	private Button btn_submit;
	private ButtonView bv_submit;
	private TextView tv_mobile_tip;
	private Button btn_retype;
	private ButtonView bv_retype;
	private RelativeLayout rl_code;
	private EditText et_code;
	private BackgroundView bv_code;
	private HuafeiModel huafeiModel;
	protected CardPayHelper payHelper;
	/**
	 * Null until a code request reply carries code 0; validateCode passes whatever value it holds
	 * at submit time.
	 */
	private String lepay_payment_no;
	private PaySdkApiClient mNetworkManager;
	/**
	 * Used for every return to the phone-entry screen, always with the stored paymodes and the
	 * flag true.
	 */
	private PaymentContainerFragment parentFragment;
	/**
	 * Stays null when the EXTRA_PAYMODES argument is absent, and is then passed on as null when
	 * navigating back.
	 */
	private Paymodes paymodes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is looked up by resource name at run time through ResourceUtils rather than
		// through a generated constant.
		View view = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_huafei_validate"), container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both helpers must exist before initData runs, because initData ends by calling
		// getVerifyCode, which uses payHelper.
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(contextKey);
		payHelper = new CardPayHelper(getActivity(), contextKey);
		initData();
	}

	private void initData() {
		Bundle arguments = getArguments();
		// Every colour below is read from this skin map and parsed with Color.parseColor, so each
		// key used must hold a colour string that parseColor accepts, such as "#RRGGBB".
		final Map sMap = getSkinMaps();
		if (arguments.containsKey("EXTRA_PAYMODES")) {
			paymodes = (Paymodes) arguments.getSerializable("EXTRA_PAYMODES");
		}
		if(arguments.containsKey("EXTRA_MODEL")){
			// getVerifyCode reads the phone and channel id from this model, so the EXTRA_MODEL
			// argument is expected whenever this fragment is shown.
			huafeiModel = (HuafeiModel) arguments.getSerializable("EXTRA_MODEL");
		}
		// The cast requires this fragment to be hosted as a child of a PaymentContainerFragment.
		parentFragment = (PaymentContainerFragment) getParentFragment() ;
		tv_code_tip = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_code_tip"));
		tv_tip_validate = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_tip_validate"));
		btn_submit = (Button) findViewById(ResourceUtils.getIdResource(getActivity(), "btn_submit"));
		bv_submit = (ButtonView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_submit"));
		tv_mobile_tip = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_mobile_tip"));
		btn_retype = (Button) findViewById(ResourceUtils.getIdResource(getActivity(), "btn_retype"));
		bv_retype = (ButtonView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_retype"));
		rl_code = (RelativeLayout) findViewById(ResourceUtils.getIdResource(getActivity(), "rl_code"));
		et_code = (EditText) findViewById(ResourceUtils.getIdResource(getActivity(), "et_code"));
		bv_code = (BackgroundView) findViewById(ResourceUtils.getIdResource(getActivity(), "bv_code"));
		// Swaps the submit button between its selected and default skin colours as D-pad focus
		// moves on and off it.
		btn_submit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					btn_submit.setTextColor(Color.parseColor((String) sMap.get("buttonSelectText")));
					bv_submit.setBg_color(Color.parseColor((String) sMap.get("buttonSelectBack")));
				}else{
					btn_submit.setTextColor(Color.parseColor((String) sMap.get("quickpayColor")));
					bv_submit.setBg_color(Color.parseColor((String) sMap.get("buttonBack")));
				}
			}
		});
		// The default colours are applied once here, because the focus listener only fires on
		// later focus changes.
		btn_submit.setTextColor(Color.parseColor((String) sMap.get("quickpayColor")));
		bv_submit.setBg_color(Color.parseColor((String) sMap.get("buttonBack")));
		et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					bv_code.setBg_color(Color.parseColor((String) sMap.get("textselected")));
				}else{
					bv_code.setBg_color(Color.parseColor((String) sMap.get("textDefault")));
				}
			}
		});
		// Border drawn around the code field; its colour follows the field's focus through the
		// listener above.
		bv_code.setBoarderWidth(4);
		et_code.setBackgroundColor(Color.parseColor((String) sMap.get("etDefaultBgColor")));
		bv_code.setBg_color(Color.parseColor((String) sMap.get("textDefault")));
		btn_retype.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					bv_retype.setBg_color(Color.parseColor((String) sMap.get("buttonSelectBack")));
					btn_retype.setTextColor(Color.parseColor((String) sMap.get("topBar")));
				}else{
					bv_retype.setBg_color(Color.parseColor((String) sMap.get("fqReselectBack")));
					btn_retype.setTextColor(Color.parseColor((String) sMap.get("paytypeColor")));
				}
			}
		});
		// Default colours for the retype button, for the same reason as for the submit button.
		bv_retype.setBg_color(Color.parseColor((String) sMap.get("fqReselectBack")));
		btn_retype.setTextColor(Color.parseColor((String) sMap.get("paytypeColor")));
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				validateCode();
			}
		});
		btn_retype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> attrs = new HashMap<String, String>();
				// Records a click analytics event, page "9.12", button id 4, before leaving for
				// phone entry.
				attrs.put("button_id", "4");
				attrs.put("button_name", "重新输入手机号");
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.12", attrs);
				parentFragment.gotoHuafeiPayFragment(paymodes, true);
			}
		});
		tv_code_tip.setTextColor(Color.parseColor((String) sMap.get("paytypeColor")));
		tv_mobile_tip.setTextColor(Color.parseColor((String) sMap.get("priceNoColor")));
		tv_tip_validate.setTextColor(Color.parseColor((String) sMap.get("tipsTextColor")));
		btn_retype.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down events are consumed; key-up events always return false and pass
				// on.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					// Returning true for right and down swallows those presses, so focus cannot
					// move off the retype button in either direction.
					case KeyEvent.KEYCODE_DPAD_RIGHT:
					case KeyEvent.KEYCODE_DPAD_DOWN:
						return true;
					}
				}
				return false;
			}
		});
		et_code.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					// Swallowing D-pad up keeps focus from leaving the code field upwards; other
					// keys reach the EditText normally.
					case KeyEvent.KEYCODE_DPAD_UP:
						return true;
					}
				}
				return false;
			}
		});
		// Called last so that every view and listener exists before the reply can touch them.
		getVerifyCode();
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode(){
		final LoadingDialog progressDialog = new LoadingDialog(getActivity());
		progressDialog.show();
		// A request is sent only when tradeInfo is set; the channel id is turned into a string by
		// concatenating it with "".
		if(tradeInfo != null){
			payHelper.pay(huafeiModel.getPhone(), huafeiModel.getChannelid()+"", tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(), new TaskCallback<JSONObject>() {
				
				@Override
				public void onPreExcuete() {
				}
				
				@Override
				public void onFinish(HttpResponse<JSONObject> response) {
					// The dialog is dismissed only while the activity is alive and not finishing,
					// since dismissing it on a finishing window could fail.
					if(getActivity() != null &&!getActivity().isFinishing()) {
						if(progressDialog.isShowing())
							progressDialog.dismiss();
					}
					// A reply after the fragment was detached (no activity) is dropped: getString and the
					// way back to phone entry need it attached.
					if (getActivity() == null) {
						return;
					}
					if(response.isOk()){
						JSONObject result = response.getResult();
						// A reply code of 0 means a code was sent: data.lepay_payment_no is kept
						// for validateCode. Any other code shows the server's msg and returns to
						// phone entry.
						if(result.optInt("code") == 0){
							lepay_payment_no = result.optJSONObject("data").optString("lepay_payment_no");
							ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_verify_tip")));
						}else{
							ToastUtils.makeText(getActivity(), result.optString("msg"));
							parentFragment.gotoHuafeiPayFragment(paymodes, true);
						}
					}else{
						// A transport-level failure shows the response description and also
						// returns to phone entry.
						ToastUtils.makeText(getActivity(), response.getDesc());
						parentFragment.gotoHuafeiPayFragment(paymodes, true);
					}
				}
			});
		}
	}
	
	/**
	 * 验证码验证
	 */
	private void validateCode(){
		String code = et_code.getText().toString();
		// An empty field only shows a prompt; no analytics event or request is sent.
		if(TextUtils.isEmpty(code)){
			ToastUtils.makeText(getActivity(), getString(ResourceUtils.getStringResource(getActivity(), "huafei_phone_toast_verify")));
		}else{
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put("button_id", "0");
			attrs.put("button_name", "立即支付");
			attrs.put("IphoneNoType", "1");
			// Analytics click event, page "9.1", button id 0, with IphoneNoType "1", sent before
			// the request is built.
			AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.1", attrs);
			final LoadingDialog progressDialog = new LoadingDialog(getActivity());
			// The order is identified by merchant business id and order number, plus a fixed
			// service name, all sent with the payment number and code.
			final List<NameValuePair> orderdata = new LinkedList<NameValuePair>();
			if(tradeInfo != null){
				orderdata.add(new BasicNameValuePair("merchant_business_id", tradeInfo.getMerchant_business_id()));
				orderdata.add(new BasicNameValuePair("lepay_order_no", tradeInfo.getLepay_order_no()));
				orderdata.add(new BasicNameValuePair("service", "lepay.tv.api.show.cashier"));
				// The dialog is shown only when a request is actually sent, unlike the code
				// request, which shows it before its tradeInfo check.
				progressDialog.show();
				payHelper.payVerifyCode(orderdata, lepay_payment_no, code, new TaskCallback<JSONObject>() {
					
					@Override
					public void onPreExcuete() {
					}
					
					@Override
					public void onFinish(HttpResponse<JSONObject> response) {
						if(getActivity() != null && !getActivity().isFinishing()){
							if(progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
						// As for the code request, a reply after detaching is dropped.
						if (getActivity() == null) {
							return;
						}
						if(response.isOk()){
							JSONObject result = response.getResult();
							if(result.optInt("code") == 0){
								
							}else{
								// A rejected code keeps the user on this screen so another code
								// can be typed; only a transport failure below goes back to phone
								// entry.
								ToastUtils.makeText(getActivity(), result.optString("msg"));
							}
						}else{
							ToastUtils.makeText(getActivity(), response.getDesc());
							parentFragment.gotoHuafeiPayFragment(paymodes, true);
						}
					}
				});
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Focuses the code field on each resume so D-pad input lands there first; the null check
		// covers a resume before initData has bound the view.
		if(et_code != null)
			et_code.requestFocus();
	}
	 
}
