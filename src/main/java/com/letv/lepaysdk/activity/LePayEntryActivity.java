/*
 * Entry point that reads payment parameters from its launching Intent, opens CashierAcitivity_tv
 * with a matching LePayConfig, and passes the cashier's outcome back to its own caller. onCreate
 * parses the parameters through hasBundles, wires the pay button to handleExterninfo and clicks it
 * in code, so payment starts without user input. Parameters come either from a JSON string extra
 * "value" or from separate Bundle extras. AgnesManager is initialized in startPay and exited in
 * onDestroy.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.le.lepay.libs.ui.AppContext;
import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LePayEntryActivity extends Activity {

	/**
	 * Read, together with from, only on the JSON path, and used here only in log output.
	 */
	private int type;
	private String from;
	/**
	 * startPay compares this with "CN"; any other value, null included, selects GUOGUANG.
	 */
	private String payinfo, localType = "CN";// 信息,国家类型
	/**
	 * Both default to true when the caller doesn't supply them, and are copied into LePayConfig.
	 */
	private boolean hasShowTimer = true, hasShowPaySuccess = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.setContext(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Resources2.Layout2.lepay_entry_activity);

		hasBundles();
		
		findViewById(Resources2.Id.lepay_btn_pay).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleExterninfo();
			}
		});
		
		// performClick runs the listener synchronously, so startPay is called from within
		// onCreate.
		findViewById(Resources2.Id.lepay_btn_pay).performClick();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AgnesManager.getInstance().exit();

	}

	public void handleExterninfo() {
		// payinfo is null when no lepayinfo arrived; the activity then finishes, with
		// RESULT_CANCELED unless a result was set earlier.
		if (payinfo != null) {
			startPay(payinfo);
		} else {
			ToastUtils.makeText(this, "请求参数为空,请检查!");
			finish();
		}
	}

	//参数处理
	public void hasBundles() {
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		String value = intent.getStringExtra("value");

		// A non-empty "value" extra takes precedence, and the separate Bundle extras are then
		// ignored.
		if (!TextUtils.isEmpty(value)) {
			type = intent.getIntExtra("type", 1);
			from = intent.getStringExtra("from");
			JSONObject json;
			try {
				json = new JSONObject(value);
				// optString gives "" for a missing key, so payinfo becomes an empty string rather
				// than null.
				payinfo = json.optString("lepayinfo");
				// Missing keys in the JSON value keep the defaults of CN and true.
				localType = json.optString("localType", localType);
				hasShowTimer = json.optBoolean("hasShowTimer", hasShowTimer);
				hasShowPaySuccess = json.optBoolean("hasShowPaySuccess", hasShowPaySuccess);
			} catch (JSONException e) {
				Logger.logE("JSONException");
				// On malformed JSON the failure result is set, payinfo stays null, and the
				// automatic click then finishes the activity, delivering this result.
				Intent data = new Intent();
				data.putExtra("content", "传递参数错误");
				data.putExtra("ePayStatus", ELePayState.FAILT);
				setResult(Activity.RESULT_CANCELED, data);
			}

		} else {
			// 参数处理
			if (bd != null) {
				if (bd.containsKey("lepayinfo")) {
					payinfo = bd.getString("lepayinfo");
				}
				if (bd.containsKey("localType")) {
					localType = bd.getString("localType");
				}
				if (bd.containsKey("hasShowTimer")) {
					hasShowTimer = bd.getBoolean("hasShowTimer");
				}
				if (bd.containsKey("hasShowPaySuccess")) {
					hasShowPaySuccess = bd.getBoolean("hasShowPaySuccess");
				}
			}
		}

		Logger.logD("type:" + type);
		Logger.logD("from:" + from);
		Logger.logD("payinfo:" + payinfo);
		Logger.logD("localType: " + localType);
		Logger.logD("hasShowTimer: " + hasShowTimer);
		Logger.logD("hasShowPaySuccess: " + hasShowPaySuccess);
	}

	public void startPay(String url) {
		LePayConfig config = new LePayConfig();
		config.hasShowTimer = hasShowTimer;
		config.hasShowPaySuccess = hasShowPaySuccess;
		config.hasMultiTask = true;
		// For example, localType "CN" gives CN, and "HK" or null gives GUOGUANG.
		config.eLePayCountry = ELePayCountry.CN.toString().equals(localType) ? ELePayCountry.CN
				: ELePayCountry.GUOGUANG;

		// The merchant_no value taken from the url's parameters is passed to the cashier as
		// "lepay_context".
		Map<String, String> urlMaps = NetworkUtils.extractUrlMaps(url);
		String merchant_no = NetworkUtils.keysToValues(urlMaps, "merchant_no");
		// Initialized before the cashier is launched; onDestroy pairs it with exit().
		AgnesManager.getInstance().initialize(this, config.eLePayCountry);

		Intent intent = new Intent(this, CashierAcitivity_tv.class);
		intent.putExtra("lepayinfo", url);
		intent.putExtra("lepay_config", config);
		intent.putExtra("lepay_context", merchant_no);
		// Request code 4 is the one onActivityResult matches.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4 && data != null) {
			Bundle bd = data.getExtras();
			if (bd != null) {
				String content = bd.getString("content");
				ELePayState ePayStatus = (ELePayState)bd.get("ePayStatus");

				Intent intent = new Intent();
				intent.putExtra("content", content);
				// The status enum is passed on as its string name, and resultCode is passed
				// through unchanged.
				intent.putExtra("ePayStatus", ePayStatus.toString());

				setResult(resultCode, intent);
			}

		}
		// Finishes on every result; for another request code or null data, no new result is set.
		finish();
	}
}
