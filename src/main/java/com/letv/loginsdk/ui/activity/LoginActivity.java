/*
 * Runs a phone-and-password sign-in screen. onCreate sets the country flag and its tag from the
 * saved country list, and the public methods that take a View start each action. login sends the
 * number built from the account field and the flag view, the password, and any picture code and
 * captcha id. A 1035 error opens a captcha screen, and its result stores picCode and captchaId and
 * calls login again. Sign-up, QR code and password-reset screens start with request code 2, and a
 * RESULT_OK from any of them closes this screen with RESULT_OK. One static callback, set through
 * setLoginCallback, hears the outcome of each login.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.letv.loginsdk.b.a_2;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.exception.NetworkException;
import com.letv.loginsdk.ui.Common.b_2;
import com.letv.tracker2.enums.EventType;
import com.squareup.picasso.Picasso;

public class LoginActivity extends Activity {
    private ImageView ivCountry;
    private EditText etAccount;
    private EditText etPassword;
    private CheckBox cbPasswordState;
    /**
     * picCode and captchaId start null and are set only from the captcha screen's result; every
     * later login call sends whatever they hold.
     */
    private String picCode = null;
    private String captchaId = null;
    /**
     * Static, so the one callback serves every instance and stays until it is replaced; null means
     * no outside party is told the outcome.
     */
    private static a_2<UserBean> loginCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.letv.loginsdk.ui.a_2.e.login_activity);
        //trackerEvent 外部用户进入登录界面
        com.letv.loginsdk.a.a_2.onEvent(EventType.Expose, "2", null);

        etAccount = (EditText) findViewById(com.letv.loginsdk.ui.a_2.d.et_account);
        etPassword = (EditText) findViewById(com.letv.loginsdk.ui.a_2.d.et_password);
        cbPasswordState = (CheckBox) findViewById(com.letv.loginsdk.ui.a_2.d.cb_password_state);
        cbPasswordState.setOnCheckedChangeListener(new b_2(etPassword));
        ivCountry = (ImageView) findViewById(com.letv.loginsdk.ui.a_2.d.iv_country);
        //初始化区号图标
        CountryAreaBeanList list = com.letv.loginsdk.e.a_2.getComplexPreferences(LoginActivity.this).getObject("COUNTRIES", CountryAreaBeanList.class);
        // With no matching country or no flag URL, the default flag shows and the tag falls back
        // to "0086"; otherwise the tag takes the country's code, so the tag always holds a code
        // before login runs.
        CountryAreaBeanList.a_2.a_3 bean = com.letv.loginsdk.f.b_2.getCountry(list, com.letv.loginsdk.a_2.getCountry());
        if (bean == null || TextUtils.isEmpty(bean.getFlag_url())) {
            ivCountry.setImageResource(com.letv.loginsdk.ui.a_2.c_2.default_country);
            ivCountry.setTag("0086");
        } else {
            Picasso.a(LoginActivity.this).a(bean.getFlag_url()).a(ivCountry);
            ivCountry.setTag(bean.getCode());
        }
        View v = findViewById(com.letv.loginsdk.ui.a_2.d.country_layout);
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ImageView ivArrow = (ImageView) v.findViewById(com.letv.loginsdk.ui.a_2.d.country_arrow);
                if (hasFocus) {
                    // The arrow's selected state follows the country row's focus, so the arrow's
                    // look changes as focus moves on and off the row.
                    ivArrow.setSelected(true);
                } else {
                    ivArrow.setSelected(false);
                }
            }
        });
    }

    /**
     * "from" names the caller; only "ChangePwdActivity" changes behaviour, by opening the
     * change-password screen after a successful login.
     */
    public static Intent newIntent(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Without a network only a toast shows, and neither the request nor the static callback runs.
     * v serves only for its context, which is why onActivityResult can pass etAccount.
     */
    public void login(final View v) {
        if (!com.letv.loginsdk.ui.b.a_2.isNetworkAvailable()) {
            com.letv.loginsdk.ui.b.b_2.showToastNetUnavailable();
        } else {
            final String phoneNo = com.letv.loginsdk.ui.Common.a_2.getCountryPhoneNo(etAccount, ivCountry);
            final String password = etPassword.getText().toString();
            com.letv.loginsdk.a_2.login(phoneNo, password, picCode, captchaId, new a_2<UserBean>() {
                @Override
                public void onSuccess(UserBean res) {
                    //trackerEvent 登录成功
                    com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "2.1", "succ");
                    // Finishing still happens after the change-password screen starts, so that
                    // screen opens in place of this one.
                    com.letv.loginsdk.ui.Common.a_2.onLogin(v.getContext(), res);
                    Intent intent = getIntent();
                    if (intent != null) {
                        String from = intent.getStringExtra("from");
                        if ("ChangePwdActivity".equals(from)) {
                            //启动修改密码验证页面
                            LoginActivity.this.startActivity(ChangePwdActivity.newIntent(v.getContext(), ChangePwdActivity.getChangePwdCallback()));
                        }
                    }
                    // The outside callback hears of success only after onLogin and the optional
                    // change-password start, and just before the result is set and the screen
                    // closes.
                    if (loginCallback != null) {
                        loginCallback.onSuccess(res);
                    }
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable error) {
                    //trackerEvent 登录失败
                    com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "2.1", "fail");
                    if (error instanceof NetworkException) {
                        final NetworkException networkException = (NetworkException) error;
                        String errorCode = networkException.getErrorCode();
                        // Error code 1035 asks for a captcha: the early return skips both the
                        // toast and the callback's onFailure, and the flow resumes in
                        // onActivityResult.
                        if (String.valueOf(1035).equals(errorCode)) {
                            //启动图片验证页面
                            Intent intent = CaptchaActivity.newIntent(LoginActivity.this);
                            startActivityForResult(intent, 1035);
                            return;
                        }
                    }
                    // Any other failure, network or not, shows its message and is passed on to the
                    // outside callback.
                    com.letv.loginsdk.ui.b.b_2.showToast(LoginActivity.this, error.getMessage());
                    if (loginCallback != null) {
                        loginCallback.onFailure(error);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act, so a cancelled captcha leaves picCode and captchaId as they
        // were and sends no new login.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1035) {
                //从图片验证页面返回，重新调用登录接口
                picCode = data.getStringExtra("picCode");
                captchaId = data.getStringExtra("captchaId");
                // Reads the account and password fields again, so edits made while the captcha
                // screen was open are sent with the new captcha values.
                login(etAccount);
            } else if (requestCode == 2) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Fetches the country list on each call rather than reusing the saved one; on success the
     * selection dialog gets ivCountry to update.
     */
    public void getCountry(final View v) {
        if (!com.letv.loginsdk.ui.b.a_2.isNetworkAvailable()) {
            com.letv.loginsdk.ui.b.b_2.showToastNetUnavailable();
        } else {
            com.letv.loginsdk.a_2.getCountry(new a_2<CountryAreaBeanList>() {
                @Override
                public void onSuccess(CountryAreaBeanList countryAreaBeanList) {
                    //弹框，选择区号
                    new com.letv.loginsdk.ui.Common.a_2().showCountryDialog(v.getContext(), ivCountry, countryAreaBeanList);
                }

                // A failure does nothing: no toast and no callback, so the flag keeps its current
                // country.
                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
    }

    public void register(View v) {
        //trackerEvent 通过链接到达注册页面
        com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "2.4", null);
        startActivityForResult(RegisterActivity.newIntent(this), 2);
    }

    public void qrcode(View v) {
        //trackerEvent 通过链接打开二维码登录
        com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "2.3", null);
        Intent intent = getIntent();
        String from = null;
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
        // The caller's "from" is forwarded, so the QR code screen can apply the same
        // change-password behaviour.
        startActivityForResult(QrCodeActivity.newIntent(this, from), 2);
    }

    public void forget(View v) {
        //trackerEvent 通过链接到达身忘记密码页面
        com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "2.2", null);
        startActivityForResult(ResetPwdCaptchaActivity.newIntent(this), 2);
    }

    /**
     * Replaces the callback shared by all instances; passing null stops notifications.
     */
    public static void setLoginCallback(a_2<UserBean> loginCallback) {
        LoginActivity.loginCallback = loginCallback;
    }
}
