/*
 * Runs phone registration as a two-step wizard in one container, then signs the new account in.
 * fragmentIndex tracks the step: 0 shows FillPhoneFragment, whose phone number, picture captcha
 * and captcha id request an SMS code, and 1 shows ActivateAccountFragment, whose password and SMS
 * code register the account. One Next button drives both steps. Only a successful server reply
 * advances fragmentIndex, swaps the fragment and moves the highlighted step hint. After
 * registration a success fragment is shown, login runs with the same phone and password, and the
 * activity finishes three seconds later.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.b.ApiCallback;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.RegisterBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.a.ActivateAccountFragment;
import com.letv.loginsdk.ui.a.FillPhoneFragment;
import com.letv.loginsdk.ui.a.RegisterSucceedFragment;
import com.letv.loginsdk.ui.Common.CommonHelper;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;

public class RegisterActivity extends Activity {
	private static final int FILL_PHONE_FRAGMENT = 0;
	private static final int ACTIVATE_ACCOUNT_FRAGMENT = 1;
	/**
	 * Starts at 0 and only ever grows. Once it passes ACTIVATE_ACCOUNT_FRAGMENT, the Next handler
	 * matches neither branch and does nothing.
	 */
	private int fragmentIndex;

	/**
	 * These are captured during step 0 and reused in step 1, so registration and the follow-up
	 * login use the phone number the SMS was sent to.
	 */
	private String CaptchaString;
	private String phoneNumber;
	private String CaptchaId;

	public static Intent newIntent(Context context) {
		return new Intent(context, RegisterActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);

		final FragmentManager fragmentManager = getFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		final FillPhoneFragment fillPhoneFragment = new FillPhoneFragment();
		fragmentTransaction.add(R.id.register_content, fillPhoneFragment).commit();
		// Created up front and held in a final local, so the step-0 callback shows the same
		// instance that step 1 later reads from.
		final ActivateAccountFragment activateAccountFragment = new ActivateAccountFragment();

		final TextView hintFill = (TextView) findViewById(R.id.register_hint_fill);
		final TextView hintActivate = (TextView) findViewById(R.id.register_hint_activate);
		final TextView hintSucceed = (TextView) findViewById(R.id.register_hint_succeed);
		// The selected hint marks the current step. Each successful step moves the selection
		// forward by one hint.
		hintFill.setSelected(true);
		hintFill.getPaint().setFakeBoldText(true);
		hintActivate.getPaint().setFakeBoldText(true);
		hintSucceed.getPaint().setFakeBoldText(true);

		Button nextButton = (Button) findViewById(R.id.register_next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.showToastNetUnavailable();
				} else {
					if (fragmentIndex == FILL_PHONE_FRAGMENT) {
						CaptchaString = fillPhoneFragment.getCaptchaString();
						CaptchaId = fillPhoneFragment.getCaptchaId();
						phoneNumber = fillPhoneFragment.getPhoneNumber();
						LoginSdk.getMessageCode(phoneNumber, CaptchaString, CaptchaId, "reg"
								, new ApiCallback<ClientSendCodeBean>() {
									@Override
									public void onSuccess(ClientSendCodeBean response) {
										// Guards against a late reply after the step has already
										// moved on. For example, if Next is tapped twice and both
										// requests succeed, only the first reply advances the
										// wizard.
										if (fragmentIndex != FILL_PHONE_FRAGMENT) {
											return;
										}
										fragmentIndex++;
										hintFill.setSelected(false);
										hintActivate.setSelected(true);
										fragmentManager.beginTransaction().replace(R.id.register_content,
												activateAccountFragment).commit();
									}

									@Override
									public void onFailure(Throwable error) {
										ToastUtils.showToast(view.getContext(), error.getMessage());
										// After a failed send, a new picture captcha is requested
										// so the user can retry with a fresh one.
										fillPhoneFragment.getPictureCode();
									}
								});
					} else if (fragmentIndex == ACTIVATE_ACCOUNT_FRAGMENT) {
						LoginSdk.register(phoneNumber, activateAccountFragment.getPwdString(),
								activateAccountFragment.getMsgCaptchaString(), new ApiCallback<RegisterBean>() {
									@Override
									public void onSuccess(RegisterBean response) {
										fragmentIndex++;
										hintActivate.setSelected(false);
										hintSucceed.setSelected(true);
										fragmentManager.beginTransaction().replace(R.id.register_content,
												new RegisterSucceedFragment()).commit();
										// Login starts right after the success fragment is shown.
										// Its outcome does not affect the timed finish below; on
										// success it only calls CommonHelper.onLogin.
										LoginSdk.login(phoneNumber, activateAccountFragment.getPwdString(), ""
												, "", new ApiCallback<UserBean>() {
											@Override
											public void onSuccess(UserBean response) {
												CommonHelper.onLogin(view.getContext(), response);
											}

											@Override
											public void onFailure(Throwable error) {
												ToastUtils.showToast(view.getContext(), error.getMessage());
											}
										});
										// Hiding Next stops further taps while the success page is
										// shown. The runnable posted on the same view closes the
										// activity with RESULT_OK after 3000 ms.
										view.setVisibility(View.GONE);
										view.postDelayed(new Runnable() {
											@Override
											public void run() {
												RegisterActivity.this.setResult(RESULT_OK);
												RegisterActivity.this.finish();
											}
										}, 3000);
									}

									@Override
									public void onFailure(Throwable error) {
										ToastUtils.showToast(view.getContext(), error.getMessage());
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Returns null until a Next tap on step 0 has stored a number.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
}
