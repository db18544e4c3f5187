/*
 * Login screen that takes an account, a password and a country for phone numbers, sends them to
 * the login SDK and reports the outcome to the static loginCallback. When the server answers with
 * the LOGIN_CAPTCHA error code, it opens CaptchaActivity, stores the returned picture code and
 * captcha id, and retries the same login. The register, QR code and forgot-password screens are
 * started with LOGIN_REQUEST_CODE, and an OK result from any of them finishes this screen with OK
 * as well. The "from" extra set by newIntent decides whether a password change screen follows a
 * successful login, and it is forwarded to the QR code screen.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenromex.login.network.Constant;
import com.zenromex.login.network.CountryAreaBeanList;
import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkConfig;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;
import com.letv.tracker2.enums.EventType;
import com.squareup.picasso.Picasso;

public class LoginActivity extends Activity {
    /**
     * Static, so one callback serves every instance and outlives them until setLoginCallback
     * replaces it. When it is null, no one is notified.
     */
    private static IZenroMexLoginSdkResponse<UserBean> loginCallback = null;

    private EditText etAccount, etPassword;
    private CheckBox cbPasswordState;
    private ImageView ivCountry;
    /**
     * Both are null on the first attempt. They are filled from CaptchaActivity's result and then
     * sent with every later attempt from this instance.
     */
    private String picCode = null;
    private String captchaId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        EventStatistics.onEvent(EventType.Expose, "2", null);

        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        cbPasswordState = (CheckBox) findViewById(R.id.cb_password_state);
        cbPasswordState.setOnCheckedChangeListener(new OnCheckedChangeImpl(etPassword));
        ivCountry = (ImageView) findViewById(R.id.iv_country);
        // Preselects the country that LoginSdkConfig reports, looked up in the SDK's cached
        // country list.
        CountryAreaBeanList.CountryBean countryBean = LoginSdkFactory.getLoginSdk().getCachedCountryList().getCountry(LoginSdkConfig.getCountry());
        if (countryBean == null || TextUtils.isEmpty(countryBean.getFlagUrl())) {
            ivCountry.setImageResource(R.drawable.default_country);
            // Fallback tag that getCountryPhoneNo treats as no prefix.
            ivCountry.setTag("0086");
        } else {
            Picasso.with(this).load(countryBean.getFlagUrl()).into(ivCountry);
            ivCountry.setTag(countryBean.getCode());
        }

        findViewById(R.id.country_layout).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ImageView countryArrow = (ImageView) v.findViewById(R.id.country_arrow);

                if (hasFocus) {
                    countryArrow.setSelected(true);
                } else {
                    countryArrow.setSelected(false);
                }
            }
        });
    }

    public static Intent newIntent(final Context context, final String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Read back in login, which starts the password change screen after success when the value
        // is "ChangePwdActivity". qrcode also forwards it.
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * The view is only used for its context, which lets onActivityResult retry the login with
     * etAccount.
     */
    public void login(final View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastNetUnavailable(this);
            return;
        }

        String pwd = etPassword.getText().toString();
        // Holds the phone number with the country prefix, or the typed account unchanged when it
        // is not accepted as a mobile number.
        String email = CommonModule.getCountryPhoneNo(etAccount, ivCountry);
        LoginSdkFactory.getLoginSdk().login(email, pwd, picCode, captchaId, new IZenroMexLoginSdkResponse<UserBean>() {
            @Override
            public void onSuccess(final UserBean userBean) {
                EventStatistics.onEvent(EventType.Click, "2.1", "succ");

                // Records the user in the SDK before any follow-up screen starts.
                CommonModule.onLogin(view.getContext(), userBean);
                final Intent intent = getIntent();
                if (intent != null && "ChangePwdActivity".equals(intent.getStringExtra("from"))) {
                    // Starts the password change screen with ChangePwdActivity's own stored
                    // callback.
                    startActivity(ChangePwdActivity.newIntent(view.getContext(), ChangePwdActivity.getChangePwdCallback()));
                }

                if (loginCallback != null) {
                    loginCallback.onSuccess(userBean);
                }
                // RESULT_OK tells the screen that started this one for a result that login
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(final ResponseFailureState responseFailureState, final ZenroMexServerErrorBean zenroMexServerError) {
                EventStatistics.onEvent(EventType.Click, "2.1", "fail");

                if (responseFailureState == ResponseFailureState.SERVER_RESPONSE_ERROR) {
                    // A captcha demand is not reported to loginCallback. The retry after
                    // CaptchaActivity reports the final outcome.
                    if (String.valueOf(Constant.LOGIN_CAPTCHA).equals(zenroMexServerError.getErrorCode())) {
                        Intent intent = CaptchaActivity.newIntent(LoginActivity.this);
                        // onActivityResult matches this same request code to read the captcha and
                        // retry.
                        startActivityForResult(intent, Constant.LOGIN_CAPTCHA);
                    } else {
                        ToastUtil.showToast(LoginActivity.this, zenroMexServerError.getMessage());
                        if (loginCallback != null) {
                            loginCallback.onFailure(responseFailureState, zenroMexServerError);
                        }
                    }
                } else {
                    // This path calls getMessage on zenroMexServerError without a null check, even
                    // for failures that are not server responses.
                    ToastUtil.showToast(LoginActivity.this, zenroMexServerError.getMessage());
                    if (loginCallback != null) {
                        loginCallback.onFailure(responseFailureState, zenroMexServerError);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave this screen open as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.LOGIN_CAPTCHA) {
                // Stored for this attempt and later ones. Then login runs again, with etAccount
                // standing in for the clicked view.
                this.picCode = data.getStringExtra("picCode");
                this.captchaId = data.getStringExtra("captchaId");
                login(etAccount);
            } else if (requestCode == Constant.LOGIN_REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Same flow as FillPhoneFragment.getCountry, except that the chosen code goes into ivCountry's
     * tag. Failures are ignored.
     */
    public void getCountry(final View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastNetUnavailable(this);
            return;
        }

        LoginSdkFactory.getLoginSdk().getCountry(new IZenroMexLoginSdkResponse<CountryAreaBeanList>() {
            @Override
            public void onSuccess(CountryAreaBeanList countryAreaBeanList) {
                new CommonModule().showCountryDialog(view.getContext(), ivCountry, countryAreaBeanList);
            }

            @Override
            public void onFailure(ResponseFailureState responseFailureState, ZenroMexServerErrorBean zenroMexServerError) {
            }
        });
    }

    public void register(View view) {
        EventStatistics.onEvent(EventType.Click, "2.4", null);
        // Each of the three navigation entries logs its click event, then waits for an OK result
        // that onActivityResult handles.
        startActivityForResult(RegisterActivity.newIntent(this), Constant.LOGIN_REQUEST_CODE);
    }

    public void qrcode(View view) {
        EventStatistics.onEvent(EventType.Click, "2.3", null);
        Intent intent = getIntent();
        // Passes on the "from" extra this screen was started with, or null.
        String from = intent != null ? intent.getStringExtra("from") : null;
        startActivityForResult(QrCodeActivity.newIntent(this, from), Constant.LOGIN_REQUEST_CODE);
    }

    public void forget(View view) {
        EventStatistics.onEvent(EventType.Click, "2.2", null);
        startActivityForResult(ResetPwdCaptchaActivity.newIntent(this), Constant.LOGIN_REQUEST_CODE);
    }

    /**
     * Read only when a login response arrives, so it can be set any time before that. It receives
     * successes and all failures other than a captcha demand.
     */
    public static void setLoginCallback(IZenroMexLoginSdkResponse<UserBean> callback) {
        loginCallback = callback;
    }
}
