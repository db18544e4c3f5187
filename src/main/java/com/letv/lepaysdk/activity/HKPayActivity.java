/*
 * Hosts one payment fragment, picked by the class name carried in the launching Intent. The two
 * static startFragmentForResult helpers put that class name and the fragment's arguments into an
 * Intent and start this activity for a result; the Activity overload also adds a "lepay_context"
 * key. In onCreate, the hasRom flag decides the path: hkPay first fetches the "url" extra and
 * shows the fragment only if the response passes its check, otherwise initFragment shows it at
 * once. Back press reports a cancel to LePayManager and finishes with RESULT_CANCELED, while
 * failures in hkPay finish through the private setResult.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.le.lepay.libs.ui.AppContext;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.fragment.BasePayFragment;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LoadingDialog;

/**
 * 功能：香港支付activity
 */
public class HKPayActivity extends BaseActivity {
	
	public static final String TAG = "HKPayActivity";
	private Activity activity;
	/**
	 * Extra key holding the fully qualified class name that initFragment instantiates by
	 * reflection.
	 */
	private static final String EXTRA_FRAGMENT_NAME = "EXTRA_FRAGMENT";
	/**
	 * Extra key for the fragment's arguments; it is left out when the fragment had none, and
	 * initFragment then uses an empty Bundle.
	 */
	private static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
	/**
	 * Decides in onCreate whether the cashier URL is fetched through hkPay before the fragment
	 * appears.
	 */
	private boolean hasRom = false;
	
	/**
	 * 描述：跳转支付fragment
	 * @param context
	 * @param fragment
	 * @param context_key
	 * @param requestCode
	 */
	public static void startFragmentForResult(Activity context, Fragment fragment,String context_key,int requestCode) {
		// On a null argument the call only logs, starts nothing and produces no onActivityResult
		// for the caller.
		if (context == null || fragment == null) {
			Log.e(TAG, "context:" + context + ";fragment:" + fragment
					+ ";requestCode:" + requestCode);
			return;
		}
		Intent intent = new Intent(context, HKPayActivity.class);
		Bundle bundle = fragment.getArguments();
		// Only the class name is sent, not the instance, so the fragment is rebuilt in
		// initFragment and must extend BasePayFragment and allow newInstance().
		intent.putExtra(EXTRA_FRAGMENT_NAME, fragment.getClass().getName());
		// Only this overload sets "lepay_context"; the fragment-to-fragment overload below adds no
		// such extra.
		intent.putExtra("lepay_context", context_key);
		if (bundle != null) {
			intent.putExtra(EXTRA_BUNDLE, bundle);
		}
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 描述：跳转支付fragment
	 * @param fragment_from
	 * @param fragment_to
	 * @param requestCode
	 */
	public static void startFragmentForResult(Fragment fragment_from,
			Fragment fragment_to, int requestCode) {
		if (fragment_from == null || fragment_to == null) {
			Log.e(TAG, "fragment_from:" + fragment_from + ";fragment_to:"
					+ fragment_to + ";requestCode:" + requestCode);
			return;
		}
		// The source fragment must be attached; if getActivity() is null the launch is skipped
		// with a log.
		Activity context = fragment_from.getActivity();
		if (context != null) {
			Intent intent = new Intent(context, HKPayActivity.class);
			Bundle bundle = fragment_to.getArguments();

			intent.putExtra(EXTRA_FRAGMENT_NAME, fragment_to.getClass()
					.getName());
			if (bundle != null) {
				intent.putExtra(EXTRA_BUNDLE, bundle);
			}

			// Starting through the fragment sends the result to fragment_from's onActivityResult
			// instead of the host activity's.
			fragment_from.startActivityForResult(intent, requestCode);
		} else {
			Log.e(TAG, "fragment_from:" + fragment_from + ";context:" + context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous AsyncTask in hkPay can use this activity for toasts, string
		// resources and the HTTP call.
		activity = this;//context
		
		//支付视图显示
		if(hasRom)
		{
			AppContext.setContext(this);
			hkPay();
		}
		else{
			initFragment();
		}
	}
	
	/**
	 * 描述：初始化fragment
	 */
	public void initFragment()
	{
		// If the name is missing, or the class can't be loaded, created or cast, the exception is
		// logged, fragment stays null and nothing is added.
		String fragment_name = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);

		BasePayFragment fragment = null;
		try {
			fragment = (BasePayFragment) Class.forName(fragment_name)
					.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (fragment != null) {

			fragment.setArguments(bundle);
			// Replacing android.R.id.content lets the fragment fill the window without a layout of
			// this activity's own.
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, fragment)
					.commit();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The cancel is reported twice: to LePayManager under contextKey, and to the caller as
		// RESULT_CANCELED with a "USPAY_RESULT" extra.
		Intent intent = new Intent();
		intent.putExtra("USPAY_RESULT", "User Canceled");
		LePayManager.getInstance(getApplicationContext())
		.finishPay(contextKey, ELePayState.CANCEL, "User Canceled");
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}
	
	
	public void hkPay() {
		// 获取支付url
		String cashierUrl = getIntent().getStringExtra(
				"url");
		Logger.logD("cashierUrl: " + cashierUrl);

		// With an empty url only a toast is shown; no request is made and no fragment is added.
		if (TextUtils.isEmpty(cashierUrl)) {
			ToastUtils.makeText(activity, "url is empty!");
		} else {

			// Shown on the main thread before the task starts, and dismissed in onPostExecute
			// before any result check.
			final LoadingDialog progressDialog = new LoadingDialog(
					activity);
			progressDialog.showProgress();

			new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... params) {
					try {
						CommonHttpClient httpClient = new CommonHttpClient();

						// Any exception from the GET is swallowed and turned into null, which
						// onPostExecute handles like an empty body.
						return httpClient.httpGet(activity, cashierUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Logger.logE("result:" + result);

					progressDialog.dismiss();

					if (!TextUtils.isEmpty(result)) {
						// The response's "code" field decides between failing with the
						// lepay_hk_dataerror message and going on to the fragment.
						Object code = JsonUtils.getData(result, "code", 1);
						if (Integer.valueOf(0) != code) {
							String content = activity.getString(ResourceUtils.getStringResource(activity,
									"lepay_hk_dataerror"));
							ToastUtils.makeText(activity, content);
							Logger.logE("code is not 0!");
							setResult(20, ELePayState.FAILT, content);
							return;
						}
					} else {
						String content = activity.getString(ResourceUtils.getStringResource(activity,
								"lepay_hk_dataerror"));
						ToastUtils.makeText(activity, content);
						Logger.logE("result is empty!");
						setResult(20, ELePayState.FAILT, content);
						return;
					}

					// Reached only after a non-empty response passes the code check; the fragment
					// is then built from the Intent extras, as on the direct path.
					initFragment();
				}
			}.execute();
		}
	}
	
	/**
	 * 描述：回调结果
	 * @param resultCode
	 * @param ePayStatus
	 * @param content
	 */
	private void setResult(int resultCode, ELePayState ePayStatus, String content) {
		
		// Uses the extra keys "ePayStatus" and "content", the same ones LePayEntryActivity reads
		// in onActivityResult, then finishes at once.
		Intent data = new Intent();
		data.putExtra("ePayStatus", ePayStatus);
		data.putExtra("content", content);
		
		setResult(resultCode, data);
		finish();
	}
}
