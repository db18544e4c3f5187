/*
 * Lets the logged-in user change their password and reports the outcome to a host callback.
 * onCreate finds the stored account whose uid matches the SDK's current login, checks that
 * account's token in the background, and wires the confirm button to send the old and new
 * passwords with that token. A token refused with error code 1020 goes to
 * TokenUtils.onTokenInvalid, and the user is sent to StartActivity. A successful change logs the
 * user out and hands the account to the callback stored by newIntent. Without a current login, the
 * screen forwards to StartActivity at once.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.b.Callback;
import com.letv.loginsdk.bean.ChangePwdBean;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.e.PreferencesHelper;
import com.letv.loginsdk.exception.NetworkException;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.Common.PasswordVisibilityListener;
import com.letv.loginsdk.ui.Common.TokenUtils;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;

import java.util.ArrayList;

public class ChangePwdActivity extends Activity {

    /**
     * Always true. Checking both boxes with it at the end of onCreate runs their
     * PasswordVisibilityListeners whenever the checked state changes.
     */
    private final boolean isPwdVisible = true;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private TextView confirm;

    /**
     * Static, so it outlives any instance. Each newIntent call overwrites it, and the one-argument
     * newIntent clears it to null.
     */
    private static Callback<UserBean> changePwdCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        oldPwdInput = (EditText) findViewById(R.id.change_pwd_old_setting_input);
        newPwdInput = (EditText) findViewById(R.id.change_pwd_new_setting_input);
        confirm = (TextView) findViewById(R.id.alter_pwd_confirm);
        if (LoginSdk.getLoginUserInfo() != null) {

            final Activity activity = this;
            final ArrayList<UserBean> userBeanList = PreferencesHelper.getComplexPreferences(this).getUsers();
            // loop the user list to find out the matched uid from LoginSdk#getLoginUserInfo() interface
            UserBean finalBean = null;
            for (UserBean bean : userBeanList) {
                // The login uid, or an empty string when the login info or its bean is null, is
                // compared with each stored account. The first match wins, and an account with a
                // null uid never matches, because equals(null) is false.
                if ((LoginSdk.getLoginUserInfo() != null && LoginSdk.getLoginUserInfo().bean != null ? LoginSdk.getLoginUserInfo().bean.uid : "").equals(bean.bean.uid)) {
                    finalBean = bean;
                    break;
                }
            }

            // With no stored account for the logged-in uid, onCreate returns here. The confirm
            // button then gets no listener, and the checkbox setup at the end is skipped.
            if(null==finalBean){
                return;
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToastNetUnavailable();
                return;
            }
            // A final copy, so the anonymous callbacks below can capture the matched account.
            final UserBean finalBean1 = finalBean;
            // The check runs while the screen is already shown. Success changes nothing, and the
            // confirm listener is attached without waiting for the answer.
            LoginSdk.isTokenValid(finalBean.sso_tk, new Callback<JudgeLoginBean>() {
                @Override
                public void onSuccess(JudgeLoginBean bean) {

                }

                @Override
                public void onFailure(Throwable e) {
                    // Only a refused token (1020) is dropped; a check that got no answer keeps it.
                    if (e instanceof NetworkException && String.valueOf(1020).equals(((NetworkException) e).getErrorCode())) {
                        TokenUtils.onTokenInvalid(activity, finalBean1);
                    }
                    // Every failed check, whether refused or not, shows the message, opens
                    // StartActivity and closes this screen.
                    ToastUtils.showToast(activity, e.getMessage());
                    Intent intent = StartActivity.newIntent(activity, "ChangePwdActivity");
                    startActivity(intent);
                    finish();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToastNetUnavailable();
                        return;
                    }
                    String oldPwd = oldPwdInput.getText().toString();
                    String newPwd = newPwdInput.getText().toString();
                    // If either field is empty, the click does nothing and shows no message.
                    if ((!TextUtils.isEmpty(newPwd)) && (!TextUtils.isEmpty(oldPwd))) {
                        LoginSdk.changePassword(finalBean1.sso_tk, oldPwd, newPwd, new Callback<ChangePwdBean>() {
                            @Override
                            public void onSuccess(ChangePwdBean changePwdBean) {
                                // remove modify password bean
                                userBeanList.remove(finalBean1);

                                // logout current user
                                LoginSdk.logout(v.getContext());

                                // callback to host then finish this activity
                                if (changePwdCallback != null) {
                                    // The host gets the account whose stored token was used for
                                    // the change.
                                    changePwdCallback.onSuccess(finalBean1);
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showToast(v.getContext(), e.getMessage());
                                // The message is shown for every failure. Only a 1020 refusal also
                                // invalidates the token and leaves for StartActivity; other errors
                                // keep the screen open for another try.
                                if (e instanceof NetworkException) {
                                    NetworkException ex = (NetworkException) e;
                                    if (String.valueOf(1020).equals(ex.getErrorCode())) {
                                        TokenUtils.onTokenInvalid(activity, finalBean1);
                                        Intent intent = StartActivity.newIntent(activity, "ChangePwdActivity");
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Not logged in: hand off to StartActivity, tagged with this activity's name, and
            // finish. onCreate still goes on to set up the checkboxes below.
            startActivity(StartActivity.newIntent(this, "ChangePwdActivity"));
            finish();
        }
        CheckBox ckShowOldPwd = (CheckBox) findViewById(R.id.cb_password_old_state);
        ckShowOldPwd.setOnCheckedChangeListener(new PasswordVisibilityListener(oldPwdInput));
        CheckBox ckShowNewPwd = (CheckBox) findViewById(R.id.cb_password_new_state);
        ckShowNewPwd.setOnCheckedChangeListener(new PasswordVisibilityListener(newPwdInput));
        // Both fields start with the visible-password input type before the boxes are checked. The
        // listeners then handle later toggles.
        oldPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ckShowOldPwd.setChecked(isPwdVisible);
        ckShowNewPwd.setChecked(isPwdVisible);
    }

    /**
     * Opens the screen with no host callback, which clears any callback stored by an earlier call.
     */
    public static Intent newIntent(Context packageContext) {
        return newIntent(packageContext, null);
    }

    /**
     * Stores the callback in the static field as a side effect, so call it just before starting
     * the activity it returns.
     */
    public static Intent newIntent(Context packageContext, Callback<UserBean> callback) {
        changePwdCallback = callback;
        return new Intent(packageContext, ChangePwdActivity.class);
    }

    public static Callback<UserBean> getChangePwdCallback() {
        return changePwdCallback;
    }

}
