/*
 * Runs the TV cashier screen. It reads the payment config, the raw order string and the context
 * key from the intent, builds the layout, and then loads trade data in one of two ways: from the
 * trade manager (single task), or by sending the order string to the server and filling the
 * returned TradeInfo with values parsed from that string. Once trade data is present, it sets up
 * skin colours, the overseas header, the country-specific fragment, the text fields and a one-hour
 * countdown, in that order. Failures return an ELePayState and a message to the caller through the
 * result intent and close the screen, and the back key opens an exit dialog instead of leaving.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayConstants;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.fragment.CardListFragment;
import com.letv.lepaysdk.fragment.CashierFragment;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.BitmapLoader;
import com.letv.lepaysdk.utils.DeviceInfo2;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.NumberFormatUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LoadingDialog;

import java.net.URLDecoder;
import java.util.Map;

public class CashierAcitivity_tv extends BaseActivity {

	
	/**
	 * Bundle key for the TradeInfo handed to the cashier fragments.
	 */
	public static final String TradeInfo_TAG = "tradeInfo";
	public static final String Paymode_TAG = "Paymode_TAG";

	/**
	 * Payment options from the intent, read for the country, timer and multi-task choices, so this
	 * must be set before initView and payTask run.
	 */
	private LePayConfig config;
	/**
	 * Raw order string from the intent; in multi-task mode it is both sent to the server and
	 * parsed as URL parameters.
	 */
	private String lepayinfo;

	private TextView tv_currentNo;
	private TextView lepay_cashier_trade_no;
	private TextView lepay_cashier_trade_exp;
	private TextView lepay_cashier_moeny;
	private LinearLayout ll_currentAccount;
	private LinearLayout lepay_cashier_trade_area;
	private LinearLayout lepay_ll_cashier;
	private Context context;
	private LePayActionBar mActionBar;
	private CashierFragment mainFragment;
	private CardListFragment hkCardListFragment;
	private OrderCountdownTimer mMessageTimer;
	private CardPayHelper cardPayHelper;

	private RelativeLayout rl_main;//最外层布局
	
	// hk view
	private RelativeLayout hw_ll_title;

	private ImageView lepay_tv_logo;
	private TextView tv_orderNum;
	private TextView tv_total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: checkData supplies contextKey and config, which the pay helper,
		// initView's logo choice and payTask all read, and the views must exist before payTask
		// fills them.
		super.onCreate(savedInstanceState);
		context = this;
		checkData();
		initCardPayHelper();
		initContentView();
		initView();
		setlistener();
		payTask();
		
	}


	/**
	 * BaseActivity's checkData is private, so this is a separate method; it re-reads the key and
	 * also loads lepayinfo and config.
	 */
	void checkData() {

		if(getIntent().hasExtra("lepayinfo")) {
			lepayinfo = getIntent().getStringExtra("lepayinfo");
		}
		if(getIntent().hasExtra("lepay_config")) {
			config = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
		}
		if(getIntent().hasExtra("lepay_context")) {
			contextKey = getIntent().getStringExtra("lepay_context");
		}
		
		// Assumes the intent carried "lepay_config", since config is dereferenced here and
		// throughout later setup.
		Logger.logD("[LePayConfig]: " + config.toString());

	}

	public TradeInfo getTradeInfo() {
		return mTradeInfo;
	}

	
	private void initContentView() {
		int layoutResource = ResourceUtils.getLayoutResource(context,"lepay_cashier_acitivity_tv");
		setContentView(layoutResource);
	}

	private void initView() {

		int actionResource = ResourceUtils.getIdResource(context,"lepay_actionbar");
		mActionBar = (LePayActionBar) findViewById(actionResource);
		mActionBar.setLeftButtonVisable(View.GONE);

		int trade_noRes = ResourceUtils.getIdResource(context,"lepay_cashier_trade_no");
		lepay_cashier_trade_no = (TextView) findViewById(trade_noRes);

		int expRes = ResourceUtils.getIdResource(context,"lepay_cashier_trade_exp");
		lepay_cashier_trade_exp = (TextView) findViewById(expRes);

		int moenyRes = ResourceUtils.getIdResource(context,"lepay_cashier_moeny");
		lepay_cashier_moeny = (TextView) findViewById(moenyRes);

		int currentNoRes = ResourceUtils.getIdResource(context,"tv_currentNo");
		tv_currentNo = (TextView) findViewById(currentNoRes);

		int tvAccountlayoutRes = ResourceUtils.getIdResource(context,"ll_currentAccount");
		ll_currentAccount  = (LinearLayout) findViewById(tvAccountlayoutRes);
		
		int areaRes = ResourceUtils.getIdResource(context,"lepay_cashier_trade_area");
		lepay_cashier_trade_area = (LinearLayout) findViewById(areaRes);

		int lepayRes = ResourceUtils.getIdResource(context,"lepay_ll_cashier");		
		lepay_ll_cashier = (LinearLayout) findViewById(lepayRes);
		
		
		int mainRes = ResourceUtils.getIdResource(context,"rl_main");
		rl_main = (RelativeLayout) findViewById(mainRes);

		
		int tvRes = ResourceUtils.getIdResource(context,"lepay_actionbar_letv_logo");
		View lepay_actionbar_letv_logo = mActionBar.findViewById(tvRes);
		// The letv logo in the action bar is hidden only for the GUOGUANG country.
		if (ELePayCountry.GUOGUANG.equals(config.eLePayCountry)) {
			lepay_actionbar_letv_logo.setVisibility(View.GONE);
		} else {
			lepay_actionbar_letv_logo.setVisibility(View.VISIBLE);
		}

		
		int verRes = ResourceUtils.getIdResource(context,"tv_sdk_version");
		TextView tv_sdk_version = (TextView) findViewById(verRes);
		// The version line is the localized prefix followed by the SDK version from DeviceInfo2.
		String pay_version = getString(ResourceUtils.getStringResource(context,"lepay_pay_version"))+ DeviceInfo2.getSDKVersion(context);
		tv_sdk_version.setText(pay_version);
	}

	/**
	 * Applies colours from the trade info's skin map. Only mainBackColor is checked for emptiness;
	 * the other keys go straight to Color.parseColor, which throws on an unrecognised colour
	 * string, so they must hold valid colours.
	 */
	private void initSkin(){
		// 设置界面主题颜色
		Map<String, String> skinMaps = getSkinMaps();
		if (!TextUtils.isEmpty(skinMaps.get("mainBackColor"))) {// 整体主题色
			rl_main.setBackgroundColor(Color.parseColor(skinMaps.get("mainBackColor")));
		}
		mActionBar.setBackgroundColor(Color.parseColor(skinMaps.get("topBar")));//顶部导航条颜色
		lepay_cashier_trade_area.setBackgroundColor(Color.parseColor(skinMaps.get("orderBar")));//订单区颜色

		//顶部导航条文字颜色
		int main_titleRes = ResourceUtils.getIdResource(this, "lepay_actionbar_main_title");
		TextView lepay_actionbar_main_title = (TextView) findViewById(main_titleRes);
		lepay_actionbar_main_title.setTextColor(Color.parseColor(skinMaps.get("contentBackColor")));

		//账户提示文字颜色
		int tip_accountRes = ResourceUtils.getIdResource(this, "tv_tip_account");
		TextView tv_tip_account = (TextView) findViewById(tip_accountRes);
		tv_tip_account.setTextColor(Color.parseColor(skinMaps.get("contentBackColor")));
		
		// 设置账户信息文字颜色
		tv_currentNo.setTextColor(Color.parseColor(skinMaps.get("contentBackColor")));
		
		// 设置订单号标题文字颜色
		int no_titleRes = ResourceUtils.getIdResource(this, "lepay_no_title");
		TextView lepay_no_title = (TextView) findViewById(no_titleRes);
		lepay_no_title.setTextColor(Color.parseColor(skinMaps.get("orderNoColor")));

		// 设置订单号文字颜色
		lepay_cashier_trade_no.setTextColor(Color.parseColor(skinMaps.get("orderNoColor")));

		// 设置价格标题文字颜色
		int price_titleRes = ResourceUtils.getIdResource(this, "lepay_cashier_moeny_title");
		TextView lepay_cashier_moeny_title = (TextView) findViewById(price_titleRes);
		lepay_cashier_moeny_title.setTextColor(Color.parseColor(skinMaps.get("priceColor")));
		
		int price_unionRes = ResourceUtils.getIdResource(this, "lepay_cashier_moeny_union");
		TextView lepay_cashier_moeny_union = (TextView) findViewById(price_unionRes);
		lepay_cashier_moeny_union.setTextColor(Color.parseColor(skinMaps.get("priceColor")));
		lepay_cashier_moeny.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		
		// 设置离过期时间文字颜色
		lepay_cashier_trade_exp.setTextColor(Color.parseColor(skinMaps.get("orderExpireColor")));
				
	}
	
	public TextView getPriceView(){
		return lepay_cashier_moeny;
	}
	
	/**
	 * Fills the overseas header with the currency symbol followed by the price (for example, "$"
	 * and "9.99" give "$9.99"), and with the order number after its localized label.
	 */
	private void initHwView() {

		hw_ll_title = (RelativeLayout) findViewById(ResourceUtils.getIdResource(
				context, "hw_ll_title"));

		tv_total = (TextView) findViewById(ResourceUtils.getIdResource(
				context, "tv_total"));
		tv_orderNum = (TextView) findViewById(ResourceUtils.getIdResource(
				context, "tv_orderNum"));
		lepay_tv_logo = (ImageView) findViewById(ResourceUtils.getIdResource(
				context, "lepay_tv_logo"));

		String orderid = mTradeInfo.getCompany_order_no();
		String price = mTradeInfo.getPrice();
		String symbol = mTradeInfo.getCurrency_symbol();
		tv_total.setText(symbol + price);
		String orderNum = getString(ResourceUtils.getStringResource(
				context, "lepay_hw_orderId"));
		StringBuffer orderStr = new StringBuffer().append(orderNum).append(
				orderid);
		tv_orderNum.setText(orderStr.toString());

		final String logoUrl = mTradeInfo.getTop_left_icon();

		// The logo is loaded off the main thread at 160 by 100 only when the trade info has a
		// top-left icon URL.
		if (!TextUtils.isEmpty(logoUrl)) {
			ThreadUtils.exec(new Runnable() {

				@Override
				public void run() {
					int width = 160;
					int height = 100;
					BitmapLoader.loadBitmap(mNetworkManager, context,
							logoUrl, width, height, lepay_tv_logo);

				}
			});
		}

	}

	/**
	 * Chooses the main fragment by the trade's locale: "America" adds none, "hk" adds the card
	 * list and shows the overseas header, and any other value adds the cashier fragment and shows
	 * the action bar and order area. The fragments are kept in fields, so a repeated call does not
	 * add a second one.
	 */
	private void checkLocalType() {

		FragmentTransaction beginTransaction = getSupportFragmentManager()
				.beginTransaction();
		int resources = ResourceUtils.getIdResource(context,
				"lepay_ll_cashier");
		String area = mTradeInfo.getLocale();
		// Stored for BaseActivity's locale switch before the language broadcast at the end of this
		// method.
		switchLanguage = mTradeInfo.getLanguage();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable(TradeInfo_TAG, mTradeInfo);
		bundle.putString("lepay_context", this.contextKey);
		bundle.putSerializable("lepay_config", config);

		if ("America".equals(area)) {
			
		} else if ("hk".equals(area)) {
			if (hkCardListFragment == null) {
				hkCardListFragment = new CardListFragment();
				beginTransaction.add(resources, hkCardListFragment).commit();
			}
			hkCardListFragment.setArguments(bundle);
			hw_ll_title.setVisibility(View.VISIBLE);

			mActionBar.setVisibility(View.GONE);
			lepay_cashier_trade_area.setVisibility(View.GONE);
		} else {
			if (mainFragment == null) {
				mainFragment = new CashierFragment();
				mainFragment.setArguments(bundle);
				beginTransaction.add(resources,
						mainFragment).commit();
				// The app-launch event is recorded only when the cashier fragment is first added.
				AgnesManager.getInstance().addAppLaunch(
						mTradeInfo.getUserid(),
						mTradeInfo.getMerchant_business_id(),
						mTradeInfo.getIsContinuousmonth(), config.eLePayCountry);
			}
			hw_ll_title.setVisibility(View.GONE);
			mActionBar.setVisibility(View.VISIBLE);
			lepay_cashier_trade_area.setVisibility(View.VISIBLE);
		}
		
		sendChangedLanguage();
	}

	private void initViewText() {

		// After this call the expiry line is hidden, and "0" is then written as its initial time
		// text.
		hasShowTimer();

		String actionTitle = getString(ResourceUtils.getStringResource(context,"lepay_leshi_pay"));
		mActionBar.setTitle(actionTitle);
		String title = mTradeInfo.getMerchant_no();

		// Shows merchant_no in the order-number field, or an empty string when it is missing.
		lepay_cashier_trade_no.setText(TextUtils.isEmpty(title) ? "" : title);
		
		String moenydata = NumberFormatUtils.getFormatNumber(
				mTradeInfo.getPrice(), 2);
		// This view gets a fixed "￥ " prefix; the trade's currency symbol is used only in the
		// overseas header.
		moenydata = "￥ " + moenydata;
		
		lepay_cashier_moeny.setText(moenydata);

		String timeTip = "0";
		reInitTime(timeTip);
		
		String price = mTradeInfo.getPrice();
		// The account row is shown only when a user name is present.
		if (!TextUtils.isEmpty(mTradeInfo.getUser_name())) {
			tv_currentNo.setText(mTradeInfo.getUser_name());
			ll_currentAccount.setVisibility(View.VISIBLE);
		}else{
			ll_currentAccount.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Rebuilds the expiry text from the "lepay_pay_reminder" string with the given time, coloured
	 * with the skin's priceNoColor; it is called by initViewText and on each timer tick.
	 */
	void reInitTime(String timer){
		SpannableStringBuilder clickSfb = NumberFormatUtils.textSpan(
				context,
				"lepay_pay_reminder",
				timer,
				Color.parseColor(getSkinMaps().get("priceNoColor")),
				null, 7);
		lepay_cashier_trade_exp.setText(clickSfb);
	}

	private void setlistener() {
		// The left button is hidden in initView; when clicked, it reports CANCEL to LePayManager
		// before going back.
		mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LePayManager.getInstance(CashierAcitivity_tv.this).finishPay(contextKey, 
						ELePayState.CANCEL, "用户取消");
				onBackPressed();
			}
		});

		mActionBar.setRightButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	void startTimer() {
		// One-hour countdown that ticks every second.
		mMessageTimer = new OrderCountdownTimer(60 * 60 * 1000, 1000);
		mMessageTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops ticks from writing to this screen's views after destroy; the
		// context key's manager entry is then released and, when a user id is known, a quit event
		// is recorded.
		super.onDestroy();
		if (mMessageTimer != null) {
			mMessageTimer.cancel();
		}
		LePayManager2.getInstance().destroy(contextKey);

		if (mTradeInfo != null && !TextUtils.isEmpty(mTradeInfo.getUserid())) {
			AgnesManager.getInstance().addAppQuit(mTradeInfo.getUserid());
		}
	}

	/**
	 * Writes the remaining time as hh:mm:ss into the expiry line each second and shows an "order
	 * invalid" toast when the hour runs out.
	 */
	private class OrderCountdownTimer extends CountDownTimer {

		public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			ToastUtils
					.makeText(
							context,
							getString(ResourceUtils.getStringResource(
									context, "lepay_order_invalid")));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Splits the remaining milliseconds into hours, minutes and seconds; for example,
			// 3599000 ms gives 0 h, 59 min and 59 s, which prints as "00:59:59".
			long hours = (millisUntilFinished / 1000 / 3600);
			long minutes = ((millisUntilFinished / 1000) - hours * 3600) / 60;
			long Seconds = (millisUntilFinished / 1000) - hours * 3600 - 60
					* minutes;
			StringBuffer buf = new StringBuffer();

			// Values of 9 or less are zero-padded to two digits, and a negative hour count is
			// written as "00".
			if (hours > 9) {
				buf.append(hours);
			} else {
				buf.append(hours < 0 ? "00" : "0" + hours);
			}
			buf.append(":");

			if (minutes > 9) {
				buf.append(minutes);
			} else {
				buf.append("0" + minutes);
			}
			buf.append(":");

			if (Seconds > 9) {
				buf.append(Seconds);
			} else {
				buf.append("0" + Seconds);
			}
			reInitTime(buf.toString());
		}
	}
	
	void initCardPayHelper(){
		cardPayHelper = new CardPayHelper(context, contextKey);
	}
	
	public CardPayHelper getCardPayHelper(){
		return this.cardPayHelper;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog and consumes the key, so the default back handling does
		// not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String msg = getString(ResourceUtils.getStringResource(
					context, "lepay_pay_exit"));

			cardPayHelper.showExitPayDialog(contextKey, msg);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	private void hasShowTimer() {
		// Whatever config.hasShowTimer holds, the expiry line ends up hidden.
		if (config.hasShowTimer) {
		}
		lepay_cashier_trade_exp.setVisibility(View.GONE);
	}

	private void payTask() {

		// With hasMultiTask the trade is fetched from the server using the order string; otherwise
		// the trade info must already be in the trade manager under contextKey.
		if (config.hasMultiTask) {
			payMultiTask(lepayinfo);
		} else {
			paySingleton();
		}
	}

	void paySingleton() {
		// A missing entry reports FAILT with an empty message and closes the screen.
		mTradeInfo = mTradeManager.getTradeInfo(contextKey);
		if (mTradeInfo == null) {

			setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, "");

			ToastUtils.makeText(
					CashierAcitivity_tv.this, "TradeInfo is Empty!");
			finish();
		} else {

			initSkin();
			initHwView();
			checkLocalType();
			initViewText();
			startTimer();

		}
	}

	void payMultiTask(String url) {

		// The server host is chosen by country before any request is made; HK and US go through
		// hkPay, and GUOGUANG and all other countries go through cnPay.
		LePayConstants.ServerConfig
			.chooseHost(getApplicationContext(), config.eLePayCountry);
		
		if (ELePayCountry.HK.equals(config.eLePayCountry)) {
			hkPay(url);
		} else if (ELePayCountry.US.equals(config.eLePayCountry)) {
			hkPay(url);
		} else if (ELePayCountry.GUOGUANG.equals(config.eLePayCountry)) {
			cnPay(url);
		} else {
			cnPay(url);
		}

	}
	
	private void cnPay(String url){
		final Map<String, String> paramMaps = NetworkUtils.extractUrlMaps(url);
		// The request is made only when the package "com.letv.lepaysdk" is not installed;
		// otherwise this method does nothing.
		if(!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")){
			final LoadingDialog progressDialog = new LoadingDialog(context);

			// The loading dialog is shown before the request and dismissed when it finishes,
			// before the response is handled.
			TaskCallback<Message> callback = new TaskCallback<Message>() {
				@Override
				public void onPreExcuete() {
					progressDialog.show();
				}

				@Override
				public void onFinish(HttpResponse<Message> response) {
					progressDialog.dismiss();
					Message message = response.getResult();
					onResult(message, paramMaps);
				}
			};
			lePayHelper.cnPay(url, callback);
		}
	}
	
	private void hkPay(String url){
		final Map<String, String> paramMaps = NetworkUtils.extractUrlMaps(url);
		final String merchant_no = NetworkUtils.keysToValues(paramMaps,"merchant_no");
		if(!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")){
			final LoadingDialog progressDialog = new LoadingDialog(context);

			TaskCallback<Message> callback = new TaskCallback<Message>() {
				@Override
				public void onPreExcuete() {
					progressDialog.show();
				}

				@Override
				public void onFinish(HttpResponse<Message> response) {
					progressDialog.dismiss();
					Message message = response.getResult();
					onResult(message, paramMaps);
				}
			};
			// Uses the same requester call as cnPay; the only difference is the host chosen in
			// payMultiTask for the country.
			lePayHelper.cnPay(url, callback);
		}
	}
	
	/**
	 * A null result or an arg1 of -1 is a network failure, an arg1 of 0 with a TradeInfo is
	 * success, and anything else is a server failure; every failure path sets a result, which also
	 * finishes the activity.
	 */
	private void onResult(Message result, Map<String, String> urlMaps){
		if (result == null || result.arg1 == -1) {
			ToastUtils.makeText(context, "网络异常");
			setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK, result == null ? "" : result.getData().getString(
					Result.ErrorKeys.errormsg));
		} else {
			if (result.arg1 == 0) {
				TradeInfo tradeInfo = (TradeInfo) result.obj;
				if (tradeInfo == null) {
					setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, result.getData().getString(
							Result.ErrorKeys.errormsg));
					return;
				}
				
				// Fields the server response lacks are copied from the original order string's
				// parameters.
				String merchant_no = NetworkUtils.keysToValues(urlMaps, "merchant_no");
				String locale = NetworkUtils.keysToValues(urlMaps, "locale");
				String language = NetworkUtils.keysToValues(urlMaps, "language");
				
				String user_name = NetworkUtils.keysToValues(urlMaps, "user_name");
				String isContinuousmonth = 
						NetworkUtils.keysToValues(urlMaps, "isContinuousmonth");
				String userid = NetworkUtils.keysToValues(urlMaps, "user_id");
				String token = NetworkUtils.keysToValues(urlMaps, "token");
				
				tradeInfo.setMerchant_no(merchant_no);
				tradeInfo.setLocale(locale);
				tradeInfo.setLanguage(language);
				
				if(!TextUtils.isEmpty(user_name)){
					Logger.logD("user_name: " + user_name);
					// The user name arrives URL-encoded; for example, "a%20b" is stored as "a b".
					Logger.logD("user_name decode: " + URLDecoder.decode(user_name));
					tradeInfo.setUser_name(URLDecoder.decode(user_name));
					
				}
				tradeInfo.setUserid(userid);// user id
				tradeInfo.setToken(token);
				tradeInfo.setIsContinuousmonth(isContinuousmonth);
				// The trade info is stored under contextKey and read back, so the screen uses the
				// entry the trade manager holds, and the response's sign is given to the network
				// manager.
				mTradeManager.putTradeInfo(contextKey, tradeInfo);
				
				mNetworkManager.setSign(tradeInfo.getSign());
				
				
				mTradeInfo = mTradeManager.getTradeInfo(contextKey);
				if (mTradeInfo == null) {
					setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, "");
					ToastUtils.makeText(
							CashierAcitivity_tv.this, "TradeInfo is Empty!");
					finish();
				} else {
					// Runs the same setup sequence as paySingleton.
					initSkin();
					initHwView();
					checkLocalType();
					initViewText();
					startTimer();
				}
			} else {
				setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, result.getData().getString(
						Result.ErrorKeys.errormsg));
			}
		}
	}
	
	/**
	 * Puts the state and message in the result intent under "ePayStatus" and "content", then
	 * finishes, so every caller of this method closes the screen.
	 */
	private void setResult(int resultCode, ELePayState payState, String content) {
		Intent intnet = new Intent();
		intnet.putExtra("ePayStatus", payState);
		intnet.putExtra("content", content);
		setResult(resultCode, intnet);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	
}
