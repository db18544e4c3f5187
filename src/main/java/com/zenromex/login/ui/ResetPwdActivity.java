/*
 * Final step of a password reset: the phone number comes from the "phone" extra, the user types a
 * new password, and confirm calls resetPassword. On success it records the event, passes the first
 * cached account with that mobile number to onTokenInvalid, then logs in with the new password and
 * finishes with RESULT_OK whether that login succeeds or fails. A show-password checkbox toggles
 * the input through OnCheckedChangeImpl.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResetPwdBean;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;

public class ResetPwdActivity extends Activity {

    private EditText settingInput;
    private Button resetPwdConfirm;

    /**
     * Puts the number under the "phone" key that onCreate reads back.
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_setting_activity);

        settingInput = (EditText) findViewById(R.id.reset_pwd_setting_input);
        resetPwdConfirm = (Button) findViewById(R.id.reset_pwd_setting_confirm);

        String phone = null;
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }

        // Without a phone extra no click listener is attached, so the confirm button does nothing.
        if (phone != null) {
            final String finalPhone = phone;
            resetPwdConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!NetworkUtils.isNetworkAvailable(ResetPwdActivity.this)) {
                        ToastUtil.showToastNetUnavailable(ResetPwdActivity.this);
                    } else {
                        if (settingInput != null) {
                            final String pwdInput = settingInput.getText().toString();
                            // An empty password sends no request and shows nothing.
                            if (!TextUtils.isEmpty(pwdInput)) {
                                LoginSdkFactory.getLoginSdk().resetPassword(finalPhone,
                                        pwdInput, new IZenroMexLoginSdkResponse<ResetPwdBean>() {
                                    @Override
                                    public void onSuccess(ResetPwdBean data) {
                                        EventStatistics.onEvent(EventType.Click, "2.2.4", "succ");
                                        ArrayList<UserBean> cachedUsers = LoginSdkFactory.getLoginSdk().getCachedUsers();
                                        UserBean user;
                                        // Stops at the first cached user whose mobile equals the
                                        // phone; calling equals on finalPhone means a cached user
                                        // with a null mobile simply does not match.
                                        for (int i = 0; i < cachedUsers.size(); i++) {
                                            user = cachedUsers.get(i);
                                            if (finalPhone.equals(user.getMobile())) {
                                                CommonModule.onTokenInvalid(v.getContext(), user);
                                                break;
                                            }
                                        }

                                        // Signs in again with the password just set; the two empty
                                        // strings fill the remaining login arguments.
                                        LoginSdkFactory.getLoginSdk().login(
                                                finalPhone, pwdInput, "", "",
                                                new IZenroMexLoginSdkResponse<UserBean>() {
                                                    @Override
                                                    public void onSuccess(UserBean data) {
                                                        CommonModule.onLogin(v.getContext(), data);
                                                        // RESULT_OK makes ResetPwdCaptchaActivity finish
                                                        // too, closing the whole reset flow.
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                                        ToastUtil.showToast(v.getContext(), data.getMessage());
                                                        // The reset itself has succeeded, so the flow still
                                                        // closes with RESULT_OK after a failed login and
                                                        // only the toast reports it.
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }
                                                }
                                        );
                                    }

                                    @Override
                                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                        // On failure the screen stays open with the typed
                                        // password, so the user can retry.
                                        EventStatistics.onEvent(EventType.Click, "2.2.4", "fail");
                                        ToastUtil.showToast(v.getContext(),data.getMessage());
                                    }
                                });
                            }
                        }

                    }
                }
            });

        }

        CheckBox showPwd = (CheckBox) findViewById(R.id.reset_pwd_setting_show_pwd);
        // The checkbox gets settingInput even when no phone extra arrived.
        showPwd.setOnCheckedChangeListener(new OnCheckedChangeImpl(settingInput));

    }

}
