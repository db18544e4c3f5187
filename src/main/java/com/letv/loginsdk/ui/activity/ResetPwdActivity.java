/*
 * Takes a new password for the number passed in the phone extra, resets it on the server and then
 * signs in with it. The confirm button is wired only when that extra is present; otherwise tapping
 * it does nothing. After a successful reset, the first saved account with the same mobile number
 * is passed to CommonHelper.onTokenInvalid before LoginSdk.login runs with the new password.
 * Either login outcome finishes with RESULT_OK, which ResetPwdCaptchaActivity reads to close
 * itself as well.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.a.EventTracker;
import com.letv.loginsdk.b.ApiCallback;
import com.letv.loginsdk.bean.ResetPwdBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.e.ComplexPreferences;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.Common.CommonHelper;
import com.letv.loginsdk.ui.Common.PasswordVisibilityListener;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;

public class ResetPwdActivity extends Activity {

	private EditText settingInput;
	private Button resetPwdConfirm;

	/**
	 * ResetPwdCaptchaActivity passes the login name it built with CommonHelper.getCountryPhoneNo.
	 */
	public static Intent newIntent(Context context, String phoneNumber) {
		Intent intent = new Intent(context, ResetPwdActivity.class);
		intent.putExtra("phone", phoneNumber);
		return intent;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pwd_setting_activity);
		settingInput = (EditText) findViewById(R.id.reset_pwd_setting_input);
		resetPwdConfirm = (Button) findViewById(R.id.reset_pwd_setting_confirm);
		Intent intent = getIntent();
		String phone = null;
		if (intent != null) {
			phone = intent.getStringExtra("phone");
		}
		if (phone != null) {
			final String finalPhone = phone;
			resetPwdConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					if (!NetworkUtils.isNetworkAvailable()) {
						ToastUtils.showToastNetUnavailable();
					} else {
						if (settingInput != null) {
							final String pwdInput = settingInput.getText().toString();
							// An empty field sends no request and shows no message.
							if (!TextUtils.isEmpty(pwdInput)) {
								LoginSdk.resetPassword(finalPhone, pwdInput, new ApiCallback<ResetPwdBean>() {
									@Override
									public void onSuccess(ResetPwdBean response) {
										EventTracker.onEvent(EventType.Click, "2.2.4", "succ");
										ComplexPreferences comPre = ComplexPreferences.getComplexPreferences(view.getContext());
										ArrayList<UserBean> userList = comPre.getUsers();
										int i = 0;
										// The loop stops at the first saved user whose mobile
										// matches, so at most one stored account is passed to
										// onTokenInvalid.
										for (UserBean userBean: userList){
											if (finalPhone.equals(userBean.bean.mobile)){
												CommonHelper.onTokenInvalid(view.getContext(), userBean);
												break;
											}
											i++;
										}
										LoginSdk.login(finalPhone, pwdInput
												, "", "", new ApiCallback<UserBean>() {
													@Override
													public void onSuccess(UserBean response) {
														CommonHelper.onLogin(view.getContext(), response);
														ResetPwdActivity.this.setResult(RESULT_OK);
														finish();
													}

													@Override
													public void onFailure(Throwable error) {
														ToastUtils.showToast(view.getContext(), error.getMessage());
														// A failed login still returns RESULT_OK because the
														// password was already reset, so
														// ResetPwdCaptchaActivity finishes instead of
														// refreshing its captcha.
														ResetPwdActivity.this.setResult(RESULT_OK);
														finish();
													}
												});
									}

									@Override
									public void onFailure(Throwable error) {
										EventTracker.onEvent(EventType.Click, "2.2.4", "fail");
										ToastUtils.showToast(view.getContext(), error.getMessage());
									}
								});
							}
						}
					}
				}
			});
		}

		CheckBox showPwd = (CheckBox) findViewById(R.id.reset_pwd_setting_show_pwd);
		// The listener is given settingInput, so the checkbox switches how that field's text is
		// shown.
		showPwd.setOnCheckedChangeListener(new PasswordVisibilityListener(settingInput));
	}
}
