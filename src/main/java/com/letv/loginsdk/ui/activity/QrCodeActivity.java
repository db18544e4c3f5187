/*
 * Shows a login QR code and polls the server until it is scanned, then saves and reports the
 * signed-in user. onCreate asks LoginSdk for a code, QrCodeEncoder draws its text into the
 * ImageView, and only once that bitmap is set does scanCode begin polling with the code's guid.
 * Each poll either ends the screen or schedules the next one on the Handler, and isDestroy, set in
 * onDestroy, makes late replies do nothing. The static scanCallback is shared by every instance
 * and is set from outside, by StartActivity, before this screen opens.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.b.ApiCallback;
import com.letv.loginsdk.bean.ObtainCodeBean;
import com.letv.loginsdk.bean.ScanCodeBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.e.ComplexPreferences;
import com.letv.loginsdk.f.DisplayUtils;
import com.letv.loginsdk.f.QrCodeEncoder;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;

import java.util.ArrayList;

public class QrCodeActivity extends Activity {

	/**
	 * Static so it can be set before any instance exists. It stays in place for later instances
	 * until it is replaced, and null means no caller is notified of the login.
	 */
	private static ApiCallback<UserBean> scanCallback = null;
	/**
	 * Created in onCreate on the thread running it, so the delayed polls posted to it run on that
	 * same thread.
	 */
	private Handler handler;
	/**
	 * Set only in onDestroy. Both poll callbacks check it, so a reply that arrives after the
	 * screen closes neither updates it nor schedules another poll.
	 */
	private boolean isDestroy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_activity);
		handler = new Handler();
		final ImageView qrOdePic = (ImageView) findViewById(R.id.qr_ode);
		obtainCode(this, qrOdePic);
	}

	/**
	 * With no network this only shows a toast, and nothing is polled. The 1101 branch of scanCode
	 * also calls it, so each newly fetched code gets its own poll loop.
	 */
	private void obtainCode(final Context context, final ImageView qrOdePic) {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.showToastNetUnavailable();
		} else {
			LoginSdk.obtainCode(new ApiCallback<ObtainCodeBean>() {
				@Override
				public void onSuccess(final ObtainCodeBean response) {
					// 370 dp is converted to pixels for this display's density, so the code keeps
					// the same physical size on any screen.
					QrCodeEncoder.encodeQRCode(response.bean.qr_text, DisplayUtils.dp2px(context, 370.0F), Color.BLACK, null, new QrCodeEncoder.EncodeCallback() {
						@Override
						public void onEncodeQRCodeSuccess(Bitmap bmp) {
							qrOdePic.setImageBitmap(bmp);
							// Polling starts only after the image is shown, so the guid being
							// watched always belongs to the code on screen.
							scanCode(response, qrOdePic);
						}

						@Override
						public void onEncodeQRCodeFailure() {

						}
					});
				}

				@Override
				public void onFailure(Throwable error) {
				}
			});
		}
	}

	/**
	 * Polls the scan status for one guid. A null response is retried at once, and a failed request
	 * is retried after 2 seconds. Error code 0 means the user is logged in, 1101 means a new code
	 * is fetched, and any other code is polled again after 2 seconds.
	 */
	private void scanCode(final ObtainCodeBean bean, final ImageView qrOdePic) {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.showToastNetUnavailable();
		} else {
			final Context context = this;
			LoginSdk.checkQRCode(bean.bean.guid, new ApiCallback<ScanCodeBean>() {
				@Override
				public void onSuccess(final ScanCodeBean response) {
					if (!isDestroy){
						if (response == null) {
							scanCode(bean, qrOdePic);
							return;
						}
						if (response.errorCode == 0) {
							ComplexPreferences comPre = ComplexPreferences.getComplexPreferences(context);
							ArrayList<UserBean> userList = comPre.getUsers();
							// The scan result is copied field by field into a fresh UserBean, so
							// it is saved in the same form as users from other logins.
							UserBean userBean = new UserBean();
							userBean.bean = new UserBean.InfoBean();
							userBean.bean.uid = response.bean.uid;
							userBean.bean.username = response.bean.username;
							userBean.bean.nickname = response.bean.nickname;
							userBean.bean.email = response.bean.email;
							userBean.bean.mobile = response.bean.mobile;
							userBean.bean.picture = response.bean.picture;
							userBean.bean.lastModifyPwdTime = response.bean.lastModifyPwdTime;
							userBean.bean.isIdentify = response.bean.isIdentify;
							userBean.bean.registCountry = response.bean.registCountry;
							userBean.sso_tk = response.bean.sso_tk;
							// check account exists first
							int i;
							// Linear search by uid: if no entry matches, the loop ends with i
							// equal to the size and the user is appended; otherwise the entry at i
							// is replaced. For example, with two saved users and a match at index
							// 1, i stops at 1 and that slot is overwritten, so this login adds no
							// second entry for the uid.
							for (i = 0; i < userList.size(); i++) {
								if (response.bean.uid.equals(userList.get(i).bean.uid)) {
									break;
								}
							}
							if (i == userList.size()) {
								userList.add(userBean);
							} else {
								userList.set(i, userBean);
							}
							// The current user is set and the list is saved before the toast, the
							// optional restart of ChangePwdActivity and the callback.
							LoginSdk.setLoginUser(userBean);
							comPre.putUser(userList);
							ToastUtils.showToast(context, getResources().getString(R.string.login_succeed));
							Intent intent = getIntent();
							if (intent != null) {
								// When this screen was opened with the from value
								// ChangePwdActivity, that screen is started again with its own
								// stored callback after login.
								if ("ChangePwdActivity".equals(intent.getStringExtra("from"))) {
									Intent loginIntent = ChangePwdActivity.newIntent(context, ChangePwdActivity.getChangePwdCallback());
									startActivity(loginIntent);
								}
							}

							if (scanCallback != null) {
								scanCallback.onSuccess(userBean);
							}

							// RESULT_OK tells a caller that used startActivityForResult that login
							// succeeded. finish leads to onDestroy, which sets isDestroy and stops
							// any pending poll from acting.
							setResult(RESULT_OK);
							finish();
						}
						else if (1101 == response.errorCode){
							obtainCode(context, qrOdePic);
						}
						else {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									scanCode(bean, qrOdePic);
								}
							}, 2000);

						}
					}
				}

				@Override
				public void onFailure(Throwable error) {
					// Network errors are retried after 2 seconds while the screen is still open.
					if (!isDestroy) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								scanCode(bean, qrOdePic);
							}
						}, 2000);
					}
				}
			});
		}
	}

	/**
	 * The from extra is read back after a successful scan to decide whether to reopen
	 * ChangePwdActivity.
	 */
	public static Intent newIntent(Context context, String from) {
		Intent intent = new Intent(context, QrCodeActivity.class);
		intent.putExtra("from", from);
		return intent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroy = true;
	}

	/**
	 * Replaces the single static callback, so the last caller's callback is used by every later
	 * instance.
	 */
	public static void setScanCallback(ApiCallback<UserBean> scanCallback) {
		QrCodeActivity.scanCallback = scanCallback;
	}

}
