/*
 * Shows the US payment screen: an order summary header, the user's profile, and a content area
 * that swaps card-payment fragments. initData parses order info, payment channels and the
 * subscription flag from the EXTRA_DATA JSON under "data". It then shows CardListFragment2 if any
 * channels exist, or NewCardFragment if none do. Fragments can switch screens through
 * bindedCardPay and newCardPay and read the parsed data through the getters. AgnesManager records
 * a launch when the order loads and a quit in onDestroy, both keyed by the order's user id.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.le.lepay.libs.ui.AppContext;
import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.fragment.BindedCardPayFragment;
import com.letv.lepaysdk.fragment.CardListFragment2;
import com.letv.lepaysdk.fragment.NewCardFragment;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.FragmentUtils;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.TaskUtils;
import com.letv.lepaysdk.view.CircleImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class USPayActivity extends BaseActivity {
	/**
	 * Extra key for the raw server response string that initData parses.
	 */
	public static final String EXTRA_DATA = "EXTRA_DATA";
	private ImageView iv_product;
	private TextView tv_product_name, tv_product_price, tv_user_name;
	private CircleImageView ci_profile;

	/**
	 * Set once in initData and exposed through getmChannels; a null or empty list leads to the
	 * new-card-only screen.
	 */
	private List<Channel> mChannels;
	private OrderInfo mOrderInfo;
	private boolean isSubscription;

    /**
     * Cached so that newCardPay and initData reuse the same instances, with fresh arguments set
     * each time.
     */
    private CardListFragment2 listFragment;
    private NewCardFragment newcardFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.logD("onCreate()");
		AppContext.setContext(this);
		setContentView(Resources2.Layout2.lepay_activity_uspay);

		initView(savedInstanceState);

	 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A quit is recorded only if an order was parsed and carries a non-empty user id.
		if (mOrderInfo != null) {
			String userId = mOrderInfo.getUserId();
			if (!TextUtils.isEmpty(userId)) {
				AgnesManager.getInstance().addAppQuit(userId);
			}
		}
	}

	private void initView(Bundle savedInstanceState) {

		iv_product = (ImageView) findViewById(Resources2.Id.iv_product);
		tv_product_name = (TextView) findViewById(Resources2.Id.tv_product_name);
		tv_product_price = (TextView) findViewById(Resources2.Id.tv_product_price);
		ci_profile = (CircleImageView) findViewById(Resources2.Id.ci_profile);
		tv_user_name = (TextView) findViewById(Resources2.Id.tv_user_name);

		String data = getIntent().getStringExtra(EXTRA_DATA);
		// contextKey is set here before initData because every fragment bundle copies it.
		contextKey = getIntent().getStringExtra("lepay_context");

		initData(data);
	}

	//数据处理
	void initData(String response) {
		// 服务端返回的支付信息
		if (TextUtils.isEmpty(response)) {
			// With an empty response no fragment is shown, but initProfile below still runs.
			Logger.logE("response is empty!");

		} else {
			// 订单信息
			mOrderInfo = OrderInfo.fromJson(JsonUtils.getData(response,
					String.class, "data", "orderInfo"));

			// 支付方式
			mChannels = Channel.listFromJson(JsonUtils.getData(response,
					String.class, "data", "channels"));

			// 是否订阅
			isSubscription = JsonUtils.getData(response, Boolean.class, "data",
					"isSubscribe");

			// A missing order or product requests finish(), but the fragment setup and initProfile
			// below still run in this call.
			if (null == mOrderInfo || null == mOrderInfo.getProduct()) {
				finish();
			} else {
				ImageLoader.build(this)
						.bindBitmap(mOrderInfo.getProduct().getImg1(),
								iv_product);
				StringBuffer sb = new StringBuffer();
				String currency = mOrderInfo.getCurrency();
				// For example, a null currency yields "$" followed by the money_us text for the
				// price and "+tax".
				sb.append(TextUtils.isEmpty(currency) ? "$" : currency).append(
						getString(Resources2.String.money_us,
								mOrderInfo.getPrice())).append("+tax");
				tv_product_price.setText(sb.toString());
				tv_product_name.setText(mOrderInfo.getProduct().getName());

				AgnesManager.getInstance().addAppLaunch(
						mOrderInfo.getUserId(),
						mOrderInfo.getBusinessId(),
						mOrderInfo.getIsContinuousmonth(),
						ELePayCountry.US);
			}

			// 首次进入展示
			Bundle bundle = new Bundle();
			bundle.putString("lepay_context", contextKey);
			// At least one channel shows the saved-card list; a null or empty list shows only the
			// new-card form.
			if (mChannels != null && mChannels.size() > 0) {
				// 支持老卡支付
				if (listFragment == null) {
					listFragment = CardListFragment2.newInstance();
				}
				listFragment.setArguments(bundle);
				FragmentUtils.replaceFragment(getSupportFragmentManager(),
						Resources2.Id.fl_content, listFragment);
			} else {
				// 仅支持新卡支付
				if (newcardFragment == null) {
					newcardFragment = NewCardFragment.newInstance();
				}
				newcardFragment.setArguments(bundle);
				FragmentUtils.replaceFragment(getSupportFragmentManager(),
						Resources2.Id.fl_content, newcardFragment);
			}
		}

		// 更新用户头像信息
		initProfile(ci_profile);
	}
	
	//profile
	private void initProfile(final CircleImageView civ_avatar) {

		// The same "lepay_context" extra stored as contextKey is passed to httpGet here as the
		// request target.
		final String userToken = getIntent().getStringExtra("lepay_context");
		if (TextUtils.isEmpty(userToken)) {
			Logger.logE("userToken is Empty");
			return;
		}
		TaskUtils.startMyTask(new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return new CommonHttpClient().httpGet(USPayActivity.this,
						userToken);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A non-empty reply shows the avatar, taking the first entry of "picture" and
				// "nickName", and falls back to the order's username.
				if (!TextUtils.isEmpty(result)) {
					ci_profile.setVisibility(View.VISIBLE);
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray jsonArray = jsonObject.optJSONArray("picture");
						if (jsonArray != null && jsonArray.length() != 0) {
							ImageLoader.build(USPayActivity.this).bindBitmap(
									jsonArray.optString(0), civ_avatar);
						}
						String username = jsonObject.optString("nickName");
						if (!TextUtils.isEmpty(username)) {
							tv_user_name.setText(username);
						} else {
							String firstName = mOrderInfo.getUsername();
							if (firstName != null) {
								tv_user_name.setText(firstName);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// An empty or failed reply hides the avatar and shows the lepay_uspay_hello
					// greeting followed by the order's username, if there is one.
					ci_profile.setVisibility(View.GONE);
					String firstName = mOrderInfo != null ? mOrderInfo.getUsername() : null;
					if (firstName != null) {
						StringBuffer sb = new StringBuffer();
						sb.append(
								USPayActivity.this
										.getString(Resources2.String.lepay_uspay_hello))
								.append(firstName);
						tv_user_name.setText(sb.toString());
					}
				}
			}
		});
	}

	// getters
	public OrderInfo getmOrderInfo() {
		return mOrderInfo;
	}

	public List<Channel> getmChannels() {
		return mChannels;
	}

	public void bindedCardPay(Channel channel, String context_key) {
		// Builds a new fragment on every call from the chosen channel and key.
		BindedCardPayFragment fragment = BindedCardPayFragment.newInstance(
				channel, context_key);
		FragmentUtils.replaceFragment(getSupportFragmentManager(),
				Resources2.Id.fl_content, fragment, true);
	}

    public void newCardPay() {
        if (newcardFragment == null) {
            newcardFragment = NewCardFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putString("lepay_context", contextKey);
        newcardFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                Resources2.Id.fl_content, newcardFragment, true);
    }

	public boolean getIsSubscription() {
		return isSubscription;
	}

	@Override
	public void onBackPressed() {
		// When FragmentUtils reports true, the cancel goes to LePayManager and to the caller as
		// RESULT_CANCELED; otherwise default back handling applies.
		if (FragmentUtils.getFragmentStackSize(getSupportFragmentManager())) {
			Intent intent = new Intent();
			intent.putExtra("USPAY_RESULT", "User Canceled");
			LePayManager.getInstance(getApplicationContext()).finishPay(contextKey,
					ELePayState.CANCEL, "User Canceled");
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

}
