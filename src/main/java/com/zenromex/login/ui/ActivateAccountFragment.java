/*
 * Collects the new account's password and SMS code during registration and lets the user request a
 * fresh SMS code. A resend tap opens CaptchaActivity, and its result comes back to
 * onActivityResult. That method sends the phone number, the typed picture code and the captcha id
 * to the login SDK with the purpose "reg". The host must be a RegisterActivity, since the phone
 * number is read through that cast, and it reads the inputs back with getPwdString and
 * getMsgCaptchaString.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenromex.login.network.ClientSendCodeBean;
import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.letv.tracker2.enums.EventType;

public class ActivateAccountFragment extends Fragment {
    private EditText pwd;
    private EditText msgCaptcha;
    private TextView resend;
    private CheckBox pwdState;
    /**
     * Request code that ties the CaptchaActivity result to this fragment; the 1048 retry reuses it
     * so that its result lands in the same branch.
     */
    private static final int rqCode = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports an Expose event under the id "2.4.2" each time the view is created.
        EventStatistics.onEvent(EventType.Expose, "2.4.2", null);
        View view = inflater.inflate(R.layout.activate_account_fragment, container, false);
        pwd = (EditText) view.findViewById(R.id.activate_account_pwd);
        msgCaptcha = (EditText) view.findViewById(R.id.activate_account_msg_captcha);
        resend = (TextView) view.findViewById(R.id.activate_account_resend);
        pwdState = (CheckBox) view.findViewById(R.id.cb_password_state);
        msgCaptcha.requestFocus();
        // The resend label is set up through CommonModule.reSendUi here and again after each
        // successful send.
        CommonModule.reSendUi(resend);
        pwdState.setOnCheckedChangeListener(new OnCheckedChangeImpl(pwd));
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the label reads the resend or obtain string; with any other text
                // the tap does nothing.
                if (v.getResources().getString(R.string.captcha_resend).equals(((TextView) v).getText().toString())
                        || v.getResources().getString(R.string.captcha_obtain).equals(((TextView) v).getText().toString())){
                    startActivityForResult(CaptchaActivity.newIntent(v.getContext()), rqCode);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled captcha returns no data and is ignored.
        if (requestCode == ActivateAccountFragment.rqCode && resultCode == Activity.RESULT_OK && data != null) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtil.showToastNetUnavailable(getActivity());
                return;
            }
            String input = data.getStringExtra("picCode");
            String captchaId = data.getStringExtra("captchaId");
            final Activity activity = getActivity();
            // The purpose "reg" marks this as a registration SMS; the phone number comes from the
            // hosting RegisterActivity.
            LoginSdkFactory.getLoginSdk().sendMessageCode(((RegisterActivity) activity).getPhoneNumber(), input, captchaId, "reg", new IZenroMexLoginSdkResponse<ClientSendCodeBean>() {
                @Override
                public void onSuccess(ClientSendCodeBean bean) {
                    // On success the resend label goes back through reSendUi and the old SMS code
                    // is cleared so the new one can be typed.
                    CommonModule.reSendUi(resend);
                    msgCaptcha.setText("");
                    msgCaptcha.requestFocus();
                }

                @Override
                public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorBean) {
                    ToastUtil.showToast(activity, errorBean.getMessage());
                    // 1048: 短信发送过于频繁，需重新输入图片验证码
                    if (state == ResponseFailureState.SERVER_RESPONSE_ERROR && "1048".equals(errorBean.getErrorCode())) {
                        // Opening the captcha again with rqCode routes the new picture code back
                        // through this method for another send attempt.
                        ActivateAccountFragment.this.startActivityForResult(CaptchaActivity.newIntent(activity), rqCode);
                    }
                }
            });
        }
    }

    /**
     * Both getters read the current text and need onCreateView to have run first, since the fields
     * are assigned only there.
     */
    public String getPwdString() {
        return pwd.getText().toString();
    }

    public String getMsgCaptchaString() {
        return msgCaptcha.getText().toString();
    }
}
