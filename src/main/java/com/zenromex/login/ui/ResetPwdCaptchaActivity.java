/*
 * First step of a password reset: the user enters a phone number with a chosen country, solves a
 * picture captcha to get an SMS code, then submits that code. captchaId always belongs to the most
 * recently loaded captcha image and is sent with the "resetpwd" SMS request. A correct SMS code
 * opens ResetPwdActivity for result; RESULT_OK from it finishes this screen with RESULT_OK, while
 * RESULT_CANCELED loads a new captcha. Failed SMS requests and failed code checks also reload the
 * captcha and clear the code field.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.login.network.CaptchaBean;
import com.zenromex.login.network.CheckMsgBean;
import com.zenromex.login.network.ClientSendCodeBean;
import com.zenromex.login.network.CountryAreaBeanList;
import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.letv.tracker2.enums.EventType;

public class ResetPwdCaptchaActivity extends Activity {

    private EditText fillPhoneNumber;
    private EditText fillVerificationCode;
    private EditText fillCaptcha;
    private ImageView obtainCaptcha;
    private TextView obtainVerificationCode;
    private Button resetPwdButton;
    private ImageView country;
    /**
     * Set only when a captcha loads successfully, so it stays null until the first image arrives
     * and stays paired with the image shown.
     */
    private String captchaId;

    public static Intent newIntent(Context context){
        return new Intent(context,ResetPwdCaptchaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_captcha_activity);
        EventStatistics.onEvent(EventType.Expose, "2.2.1", null);
        initView();
        // getCaptchaCode focuses the captcha field, so the phone field must request focus
        // afterwards to be the one focused on open.
        getCaptchaCode();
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

        // The arrow inside the country layout is selected exactly while that layout has focus.
        findViewById(R.id.country_layout).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ImageView imageView = (ImageView) view.findViewById(R.id.fill_phone_arrow);
                if (hasFocus){
                    imageView.setSelected(true);
                }else {
                    imageView.setSelected(false);
                }
            }
        });
        obtainVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventStatistics.onEvent(EventType.Click, "2.2.2", null);

                if (!NetworkUtils.isNetworkAvailable(ResetPwdCaptchaActivity.this)) {
                    ToastUtil.showToastNetUnavailable(ResetPwdCaptchaActivity.this);
                } else {
                    // The number sent for the SMS is built from the phone field plus the chosen
                    // country.
                    String countryPhoneNo = CommonModule.getCountryPhoneNo(fillPhoneNumber, country);

                    LoginSdkFactory.getLoginSdk().sendMessageCode(countryPhoneNo,
                            fillCaptcha.getText().toString(),
                            captchaId,"resetpwd", new IZenroMexLoginSdkResponse<ClientSendCodeBean>() {
                                @Override
                                public void onSuccess(ClientSendCodeBean data) {
                                    // Clears any old code and moves focus to the code field;
                                    // reSendUi then updates the resend control that was clicked.
                                    fillVerificationCode.setText("");
                                    fillVerificationCode.requestFocus();
                                    CommonModule.reSendUi(v);
                                }

                                @Override
                                public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                    ToastUtil.showToast(v.getContext(),data.getMessage());
                                    ((TextView)v).setText(v.getResources().getString(R.string.captcha_resend));
                                    getCaptchaCode();
                                    fillVerificationCode.setText("");
                                }
                            });
                }
            }
        });

        resetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!NetworkUtils.isNetworkAvailable(ResetPwdCaptchaActivity.this)) {
                    ToastUtil.showToastNetUnavailable(ResetPwdCaptchaActivity.this);
                } else {
                    EventStatistics.onEvent(EventType.Click, "2.2.3", null);

                    // Built the same way as the number used for the SMS request, so the code is
                    // checked against the same phone; it is also handed to ResetPwdActivity as the
                    // phone extra.
                    final String loginname = CommonModule.getCountryPhoneNo(fillPhoneNumber, country);

                    LoginSdkFactory.getLoginSdk().checkMsgCode(loginname,
                            fillVerificationCode.getText().toString(),
                            "resetpwd", new IZenroMexLoginSdkResponse<CheckMsgBean>() {
                                @Override
                                public void onSuccess(CheckMsgBean data) {
                                    Intent intent = ResetPwdActivity.newIntent(ResetPwdCaptchaActivity.this, loginname);
                                    // onActivityResult looks only at the result code, so request
                                    // code 2 is not checked.
                                    startActivityForResult(intent,2);
                                }

                                @Override
                                public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                    ToastUtil.showToast(v.getContext(),data.getMessage());
                                    // A wrong SMS code reloads the picture captcha and clears the
                                    // code field for another try.
                                    getCaptchaCode();
                                    fillVerificationCode.setText("");
                                }
                            });
                }
            }
        });
    }

    /**
     * Clears and focuses the captcha input before requesting a new image; a failed request changes
     * nothing, leaving the previous image and captchaId in place.
     */
    private void getCaptchaCode() {
        fillCaptcha.setText("");
        fillCaptcha.requestFocus();

        LoginSdkFactory.getLoginSdk().getCaptcha(new IZenroMexLoginSdkResponse<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                obtainCaptcha.setImageBitmap(data.getBitmap());
                captchaId = data.getCaptchaId();
            }

            @Override
            public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the password screen is passed up so the caller sees the whole reset
        // finish; other result codes than these two are ignored.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if (resultCode == RESULT_CANCELED){
            getCaptchaCode();
        }
    }

    /**
     * The public (View) signature is the form a layout onClick attribute needs; it fetches the
     * country list and shows a dialog that updates the country view, and a failed fetch shows
     * nothing.
     */
    public void getCountry(final View view){
        LoginSdkFactory.getLoginSdk().getCountry(
                new IZenroMexLoginSdkResponse<CountryAreaBeanList>() {

                    @Override
                    public void onSuccess(CountryAreaBeanList data) {
                        new CommonModule().showCountryDialog(view.getContext(),country,data);
                    }

                    @Override
                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {

                    }
                }
        );
    }

}
