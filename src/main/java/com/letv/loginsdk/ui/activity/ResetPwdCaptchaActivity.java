/*
 * First step of a password reset: it checks a phone number by SMS code, guarded by a picture
 * captcha, then hands off to ResetPwdActivity. A picture captcha is fetched on start and again
 * after each failed step, and captchaId holds the id of the image currently shown so it can be
 * sent with the SMS request. Once the server accepts the SMS code, ResetPwdActivity is started for
 * a result. RESULT_OK from it closes this screen with RESULT_OK too, while a cancel loads a fresh
 * captcha. getCountry loads the country list into a picker tied to the country view.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.a.EventTracker;
import com.letv.loginsdk.b.ApiCallback;
import com.letv.loginsdk.bean.CaptchaBean;
import com.letv.loginsdk.bean.CheckMsgBean;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.Common.CommonHelper;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;
import com.letv.tracker2.enums.EventType;

public class ResetPwdCaptchaActivity extends Activity {

	private EditText fillPhoneNumber;
	private EditText fillVerificationCode;
	private TextView obtainVerificationCode;
	private ImageView obtainCaptcha;
	private EditText fillCaptcha;
	private Button resetPwdButton;
	private ImageView country;
	/**
	 * Replaced on each successful captcha fetch. It stays null until the first fetch returns, and
	 * a failed fetch keeps the previous id.
	 */
	private String captchaId;

	public static Intent newIntent(Context context) {
		return new Intent(context, ResetPwdCaptchaActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pwd_captcha_activity);
		EventTracker.onEvent(EventType.Expose, "2.2.1", null);
		initView();
		getCaptchaCode();
		// getCaptchaCode moves focus to the captcha field, so this request comes after it to leave
		// the phone field focused.
		fillPhoneNumber.requestFocus();
	}

	private void initView() {
		fillPhoneNumber = (EditText) findViewById(R.id.reset_pwd_fill_phone_number);
		fillVerificationCode = (EditText) findViewById(R.id.reset_pwd_code_captcha);
		obtainVerificationCode = (TextView) findViewById(R.id.reset_pwd_resend);
		fillCaptcha = (EditText) findViewById(R.id.reset_pwd_fill_captcha);
		obtainCaptcha = (ImageView) findViewById(R.id.reset_pwd_obtain_captcha);
		resetPwdButton = (Button) findViewById(R.id.reset_pwd_next);
		country = (ImageView) findViewById(R.id.reset_pwd_country);

		obtainCaptcha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getCaptchaCode();
			}
		});

		findViewById(R.id.country_layout).setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				// Marks the arrow inside the country row as selected while the row has focus, and
				// clears it when focus leaves.
				ImageView fill_phone_arrow = (ImageView) view.findViewById(R.id.fill_phone_arrow);
				if (focused){
					fill_phone_arrow.setSelected(true);
				}else {
					fill_phone_arrow.setSelected(false);
				}
			}
		});

		obtainVerificationCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				EventTracker.onEvent(EventType.Click, "2.2.2", null);
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.showToastNetUnavailable();
				}else {
					// CommonHelper combines the typed number with the chosen country. The captcha
					// text and captchaId sent here must belong to the image now shown.
					LoginSdk.getMessageCode(CommonHelper.getCountryPhoneNo(fillPhoneNumber, country),
							fillCaptcha.getText().toString(), captchaId, "resetpwd", new ApiCallback<ClientSendCodeBean>() {
								@Override
								public void onSuccess(ClientSendCodeBean response) {
									fillVerificationCode.setText("");
									fillVerificationCode.requestFocus();
									CommonHelper.reSendUi(view);
								}

								@Override
								public void onFailure(Throwable error) {
									ToastUtils.showToast(view.getContext(), error.getMessage());
									((TextView) view).setText(view.getResources().getString(R.string.captcha_resend));
									getCaptchaCode();
									fillVerificationCode.setText("");
								}
							});
				}
			}
		});

		resetPwdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.showToastNetUnavailable();
				} else {
					EventTracker.onEvent(EventType.Click, "2.2.3", null);
					// Kept final so the success callback passes exactly the checked login name to
					// ResetPwdActivity, even if the field changes while the request is pending.
					final String loginname = CommonHelper.getCountryPhoneNo(fillPhoneNumber, country);
					LoginSdk.checkMsgCode(loginname
							, fillVerificationCode.getText().toString(), "resetpwd", new ApiCallback<CheckMsgBean>() {
								@Override
								public void onSuccess(CheckMsgBean response) {
									Intent intent = ResetPwdActivity.newIntent(ResetPwdCaptchaActivity.this, loginname);
									// onActivityResult does not check request code 2; only the
									// result code decides what happens next.
									startActivityForResult(intent, 2);
								}

								@Override
								public void onFailure(Throwable error) {
									ToastUtils.showToast(view.getContext(), error.getMessage());
									getCaptchaCode();
									fillVerificationCode.setText("");
								}
							});
				}
			}
		});
	}

	/**
	 * The captcha input is cleared and focused at once, before the request returns. The image and
	 * captchaId change together, and only on success.
	 */
	private void getCaptchaCode() {
		fillCaptcha.setText("");
		fillCaptcha.requestFocus();
		LoginSdk.getPictureCode(new ApiCallback<CaptchaBean>() {
			@Override
			public void onSuccess(CaptchaBean response) {
				obtainCaptcha.setImageBitmap(response.bitmap);
				captchaId = response.captchaId;
			}

			@Override
			public void onFailure(Throwable error) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
		else if (resultCode == RESULT_CANCELED){
			// RESULT_CANCELED also comes back when the user presses back in ResetPwdActivity, so a
			// fresh captcha is ready for another attempt.
			getCaptchaCode();
		}
	}

	/**
	 * On failure no dialog is shown and the country view is left unchanged.
	 */
	public void getCountry(final View view){
		LoginSdk.getCountry(new ApiCallback<CountryAreaBeanList>() {
			@Override
			public void onSuccess(CountryAreaBeanList bean) {
				CommonHelper commonHelper = new CommonHelper();
				commonHelper.showCountryDialog(view.getContext(), country, bean);
			}

			@Override
			public void onFailure(Throwable error) {
			}
		});
	}

}
