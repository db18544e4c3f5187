/*
 * Entry point of the payment SDK: a lazily created singleton that chooses the server host for the
 * configured country and then runs one of three flows. HK and US fetch cashier data with a
 * background GET and open their own payment screen. CN and GUOGUANG go through CashierRequester,
 * store the returned TradeInfo and open the TV cashier. Each flow stores the caller's PayCallback
 * in mCallbackMap, under the url for HK and US or under the merchant number for CN, and finishPay
 * later reports the final state to it.
 */
package com.letv.lepaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import com.le.lepay.libs.ui.AppContext;
import com.letv.lepaysdk.LePayConstants.ServerConfig;
import com.letv.lepaysdk.activity.CashierAcitivity_tv;
import com.letv.lepaysdk.activity.HKPayActivity;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.fragment.CardListFragment;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.network.CashierRequester;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LePayManager {
    private LePayConfig config = new LePayConfig();
    /**
     * This is the context from the first getInstance call; later calls with another context still
     * reuse it.
     */
    private Context mContext;
	private static LePayManager sInstance;

	private CashierRequester lePayHelper;
	private PaySdkApiClient mNetworkManager;
	private TradeInfoManager mTradeManager;

	/**
	 * Callbacks waiting for finishPay, keyed by url or merchant number; a later flow with the same
	 * key replaces the earlier callback.
	 */
	private Map<String,PayCallback> mCallbackMap;

	private LePayManager(Context context){
	    this.mContext = context;
		this.mCallbackMap =  new HashMap<String,PayCallback>();
	}

	public void setConfig(LePayConfig config) {
		this.config = config;
	}

	public LePayConfig getConfig() {
		return config;
	}

	/**
	 * Needs mNetworkManager, which only initManager assigns during the CN flow, so call this after
	 * cnPay has started.
	 */
	public void setSign(String sign) {
		mNetworkManager.setSign(sign);
	}

	public static LePayManager getInstance(Context context){
		if(sInstance==null){
			sInstance = new LePayManager(context);
		}
		return sInstance;
	}

	/**
	 * The host is chosen before any flow builds a URL from DEV_HOST, and AppContext receives the
	 * caller's context first.
	 */
	public void payTask(final Context context, String url, final PayCallback callback){
		AppContext.setContext(context);
		ServerConfig.chooseHost(context, config.eLePayCountry);

		if(ELePayCountry.HK.equals(config.eLePayCountry)) {
			hkPay(context, url, callback);
		} else if (ELePayCountry.US.equals(config.eLePayCountry)) {
			usPay(context, url, callback);
		} else if (ELePayCountry.GUOGUANG.equals(config.eLePayCountry)) {
			cnPay(url, callback);
		} else {
			cnPay(url, callback);
		}
	}

	private void cnPay(String url, final PayCallback callback) {
		// The merchant_no query value selects the per-merchant network and trade managers.
		final Map<String, String> paramMaps = NetworkUtils.extractUrlMaps(url);
		String merchantNo = NetworkUtils.keysToValues(paramMaps, "merchant_no");
		// The flow runs only when the package named by APK_PKGNAME is not reported as installed;
		// otherwise nothing happens and the callback is not called.
		if (!PackageUtils.isPkgInstalled(mContext, LePayConstants.APK_PKGNAME)) {
			initManager(merchantNo);
			new LoadingDialog(mContext);
			lePayHelper.cnPay(url, new TaskCallback<Message>() {

				@Override
				public void onPreExcuete() {
				}

				@Override
				public void onFinish(HttpResponse<Message> response) {
					Message message = response.getResult();
					onResult(message,callback,paramMaps);
				}
			});
		}
	}

	public void hkPay(final Context activity, String url, final PayCallback callback) {
		if (TextUtils.isEmpty(url)) {
			ToastUtils.makeText(activity, "url is empty!");
		} else {
			// The URL is the address resolved from DEV_HOST, then "/hk/tv/showcashier/", then the
			// url text as given, with no separator added.
			final String requestUrl = createUrl(activity, ServerConfig.SHOWCASHIER_HK_URL, url);
			final LoadingDialog progressDialog = new LoadingDialog(activity);
			progressDialog.showProgress();
			AsyncTask<String, Void, String> request = new AsyncTask<String, Void, String>() {

				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						// Any failure leaves result null, which onPostExecute handles like an
						// empty body.
						result = (new CommonHttpClient()).httpGet(mContext, requestUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Logger.logE("result:" + result);
					progressDialog.dismiss();
					if (TextUtils.isEmpty(result)) {
						String dataErrorText = activity.getString(ResourceUtils.getStringResource(activity, "lepay_hk_dataerror"));
						ToastUtils.makeText(activity, dataErrorText);
						Logger.logE("result is empty!");
						callback.payResult(ELePayState.FAILT,dataErrorText);
						return;
					}
					// A response whose code field is not 0 is reported as FAILT with the localized
					// data-error text, the same as an empty body.
					if (Integer.valueOf(0) != JsonUtils.getData(result, "code", 1)) {
						String dataErrorText = activity.getString(ResourceUtils.getStringResource(activity, "lepay_hk_dataerror"));
						ToastUtils.makeText(activity, dataErrorText);
						Logger.logE("code is not 0!");
						callback.payResult(ELePayState.FAILT,dataErrorText);
						return;
					}
					String data = (String) JsonUtils.getData(result, "data", 0);
					// Stored under the original url, which is also passed to HKPayActivity; the
					// caller must pass an Activity, and request code 17 is shared with usPay.
					mCallbackMap.put(url, callback);
					HKPayActivity.startFragmentForResult((Activity) activity, CardListFragment.newInstance(data, url),url,17);
				}
			};
			request.execute(url);
		}
	}

	public void usPay(final Context activity, String url, final PayCallback callback) {
		if(TextUtils.isEmpty(url)){
			ToastUtils.makeText(activity, "url is empty!");
		}else {
			// Same flow as hkPay but with the US cashier path; the whole JSON body, not only its
			// data field, goes to USPayActivity as EXTRA_DATA.
			final String requestUrl = createUrl(activity, ServerConfig.SHOWCASHIER_US_URL, url);
			final LoadingDialog progressDialog = new LoadingDialog(activity);
			progressDialog.showProgress();
			AsyncTask<String, Void, String> request = new AsyncTask<String, Void, String>(){

				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						result = (new CommonHttpClient()).httpGet(mContext, requestUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}
				@Override
				protected void onPostExecute(String result){
					super.onPostExecute(result);
					Logger.logE("result:"+result);
					progressDialog.dismiss();
					if(TextUtils.isEmpty(result)) {
						String dataErrorText = activity.getString(ResourceUtils.getStringResource(activity, "lepay_hk_dataerror"));
						ToastUtils.makeText(activity, dataErrorText);
						Logger.logE("result is empty!");
						callback.payResult(ELePayState.FAILT,dataErrorText);
						return;
					}
					if(Integer.valueOf(0) != JsonUtils.getData(result, "code", 1)) {
						String dataErrorText = activity.getString(ResourceUtils.getStringResource(activity, "lepay_hk_dataerror"));
						ToastUtils.makeText(activity, dataErrorText);
						Logger.logE("code is not 0!");
						callback.payResult(ELePayState.FAILT,dataErrorText);
						return;
					}
					mCallbackMap.put(url, callback);
					Intent intent = new Intent(activity, USPayActivity.class);
					intent.putExtra("EXTRA_DATA", result);
					intent.putExtra("lepay_context", url);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(mContext.getPackageName());
					((Activity)activity).startActivityForResult(intent, 17);
				}
			};
			request.execute(url);
		}
	}

	/**
	 * Calls back only when order, state and message are non-null and a callback is stored under
	 * that key; otherwise the call has no effect.
	 */
	public void finishPay(String merchantOrder, ELePayState state, String message){
		if(merchantOrder!=null && message!=null && mCallbackMap!=null && mCallbackMap.containsKey(merchantOrder)){
			if(state != null && mCallbackMap.get(merchantOrder)!=null) {
				mCallbackMap.get(merchantOrder).payResult(state, message);
			}
		}
	}

	/**
	 * arg1 selects the outcome: -1 reports NONETWORK, 0 carries a TradeInfo in obj, and any other
	 * value reports FAILT, each error case with the errormsg text from the message data. A null
	 * message produces no callback.
	 */
	private  void onResult(Message message,PayCallback callback,Map<String, String> map) {
		if (message != null) {
			if (message.arg1 == -1) {
				callback.payResult(ELePayState.NONETWORK,message.getData().getString(Result.ErrorKeys.errormsg));
			} else if (message.arg1 == 0) {
				TradeInfo tmpTradeInfo = (TradeInfo) message.obj;
				if (tmpTradeInfo == null) {
					callback.payResult(ELePayState.FAILT,"传入参数错误");
				} else {
					String merchantOrder = NetworkUtils.keysToValues(map,"merchant_no");
					String locale = NetworkUtils.keysToValues(map,"locale");
					String language = NetworkUtils.keysToValues(map,"language");
					String userName = NetworkUtils.keysToValues(map,"user_name");
					NetworkUtils.keysToValues(map,"isContinuousmonth");
					String userId = NetworkUtils.keysToValues(map,"user_id");
					String token = NetworkUtils.keysToValues(map,"token");

					// The TradeInfo from the server is completed with order and user fields from
					// the original url before being stored, so the cashier can look it up by
					// merchant number.
					tmpTradeInfo.setMerchant_no(merchantOrder);
					tmpTradeInfo.setLocale(locale);
					tmpTradeInfo.setLanguage(language);
					tmpTradeInfo.setUser_name(userName);
					tmpTradeInfo.setUserid(userId);
					tmpTradeInfo.setToken(token);

					mTradeManager.putTradeInfo(merchantOrder, tmpTradeInfo);
					mCallbackMap.put(merchantOrder, callback);
					mNetworkManager.setSign(tmpTradeInfo.getSign());
					Intent intent = new Intent(mContext, CashierAcitivity_tv.class);
					intent.putExtra("lepay_context", merchantOrder);
					intent.putExtra("lepay_config", config);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(mContext.getPackageName());
					// From an Activity the cashier starts for result with request code 4; from any
					// other context it is a plain start, which relies on FLAG_ACTIVITY_NEW_TASK.
					if (mContext instanceof Activity) {
						((Activity) mContext).startActivityForResult(intent, 4);
					} else {
						mContext.startActivity(intent);
					}
				}
			} else {
				callback.payResult(ELePayState.FAILT,message.getData().getString(Result.ErrorKeys.errormsg));
			}
		}
	}

	/**
	 * Initializes the per-merchant managers in the LePayManager2 singleton and then reads them;
	 * this must run before lePayHelper, mNetworkManager or mTradeManager is used.
	 */
	private  void initManager(String merchantOrder){
		LePayManager2 mLePayManager = LePayManager2.getInstance();
		mLePayManager.initManager(mContext, merchantOrder);
		mNetworkManager = mLePayManager.getmNetworkManager(merchantOrder);
		mTradeManager = mLePayManager.getmTradeManager(merchantOrder);
		lePayHelper = new CashierRequester(mContext, merchantOrder);
	}


	/**
	 * 组合请求地址
	 *
	 * @param mLocalAddress 接口路径
	 * @param url 请求参数
	 * @return 完整请求地址
	 */
	public String createUrl(Context context, String mLocalAddress, String url) {
		StringBuffer stringBuffer;
		// ServerAddressResolver maps DEV_HOST to the address actually used, and the path and the
		// raw url text are then appended to it.
		String address = ServerAddressResolver.getLocalAddress(context, ServerConfig.DEV_HOST);
		stringBuffer = new StringBuffer(address).append(mLocalAddress).append(url);

		return stringBuffer.toString();
	}


	public interface PayCallback{
		void payResult(ELePayState state,String message);
	}

}
