/*
 * Lets the logged-in user change the password. On create it finds the cached UserBean whose uid
 * matches the current login, checks that user's SSO token and wires the confirm button to the
 * SDK's changePassword call; when no one is logged in it opens StartActivity instead. When the
 * server reports the token as expired (Constant.CHANGE_PWD_TOKEN_EXPIRE), the user goes to
 * CommonModule.onTokenInvalid and the screen closes. A successful change removes the user from the
 * cached list, logs out and reports to the callback stored by newIntent.
 */
package com.zenromex.login.ui;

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

import com.zenromex.login.network.ChangePwdBean;
import com.zenromex.login.network.Constant;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.JudgeLoginBean;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;

import java.util.ArrayList;

public class ChangePwdActivity extends Activity {
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private TextView confirm;
    /**
     * Always true, so both show-password boxes start checked.
     */
    private final boolean isPwdVisible = true;

    /**
     * Static, so it is shared by every instance and holds whatever the last newIntent call passed;
     * newIntent(Context) resets it to null.
     */
    private static IZenroMexLoginSdkResponse<UserBean> changePwdCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        oldPwdInput = (EditText) findViewById(R.id.change_pwd_old_setting_input);
        newPwdInput = (EditText) findViewById(R.id.change_pwd_new_setting_input);
        confirm = (TextView) findViewById(R.id.alter_pwd_confirm);
        UserBean bean = null;
        if(LoginSdkFactory.getLoginSdk().getLoginUserInfo() != null){
            ArrayList<UserBean> users = LoginSdkFactory.getLoginSdk().getCachedUsers();
            for (UserBean userBean : users) {
                if ((LoginSdkFactory.getLoginSdk().getLoginUserInfo() == null?"":LoginSdkFactory.getLoginSdk().getLoginUserInfo().getUid()).equals(userBean.getUid())) {
                    bean = userBean;
                    break;
                }
            }
            // Returning here, like the offline return below, also skips the checkbox setup at the
            // end of onCreate.
            if (bean == null) return;

            final UserBean finalBean = bean;
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.showToastNetUnavailable(this);
                return;
            }
            final Activity activity = this;
            // A successful check needs no action; any failure shows the server message, opens
            // StartActivity and closes this screen, with the token invalidated first only for the
            // expiry code.
            LoginSdkFactory.getLoginSdk().checkToken(bean.getSsoTk(), new IZenroMexLoginSdkResponse<JudgeLoginBean>() {
                @Override
                public void onSuccess(JudgeLoginBean stringRequestBoolean) {
                }

                @Override
                public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorBean) {
                    // 1020: token 失效; a check that got no answer keeps the account
                    if (state == ResponseFailureState.SERVER_RESPONSE_ERROR && String.valueOf(Constant.CHANGE_PWD_TOKEN_EXPIRE).equals(errorBean.getErrorCode())) {
                        CommonModule.onTokenInvalid(activity,finalBean);
                    }
                    ToastUtil.showToast(activity, errorBean.getMessage());
                    Intent intent = StartActivity.newIntent(activity, "ChangePwdActivity");
                    startActivity(intent);
                    finish();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!NetworkUtils.isNetworkAvailable(ChangePwdActivity.this)) {
                        ToastUtil.showToastNetUnavailable(ChangePwdActivity.this);
                        return;
                    }
                    final String oldPwd = oldPwdInput.getText().toString();
                    final String newPwd = newPwdInput.getText().toString();
                    // Nothing happens when either field is empty, and no message is shown.
                    if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(oldPwd)) {
                        LoginSdkFactory.getLoginSdk().changePassword(finalBean.getSsoTk(), oldPwd, newPwd, new IZenroMexLoginSdkResponse<ChangePwdBean>() {
                            @Override
                            public void onSuccess(ChangePwdBean bean) {
                                // Removes the user by UserBean.equals, that is by uid, from the
                                // list getCachedUsers returned, then logs out before the callback
                                // receives the old user.
                                users.remove(finalBean);
                                LoginSdkFactory.getLoginSdk().logout(v.getContext());
                                if (changePwdCallback != null) {
                                    changePwdCallback.onSuccess(finalBean);//修改密码回调
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorBean) {
                                ToastUtil.showToast(v.getContext(), errorBean.getMessage());
                                // 1020: token 失效
                                if (state == ResponseFailureState.SERVER_RESPONSE_ERROR && String.valueOf(Constant.CHANGE_PWD_TOKEN_EXPIRE).equals(errorBean.getErrorCode())) {
                                    // Only the expiry code closes the screen; other failures leave
                                    // it open with the entered text for another try.
                                    CommonModule.onTokenInvalid(activity,finalBean);
                                    Intent intent = StartActivity.newIntent(activity, "ChangePwdActivity");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            startActivity(StartActivity.newIntent(this,"ChangePwdActivity"));
            finish();
        }
        CheckBox oldSetting = (CheckBox) findViewById(R.id.cb_password_old_state);
        oldSetting.setOnCheckedChangeListener(new OnCheckedChangeImpl(oldPwdInput));
        CheckBox newSetting = (CheckBox) findViewById(R.id.cb_password_new_state);
        newSetting.setOnCheckedChangeListener(new OnCheckedChangeImpl(newPwdInput));
        // Both fields start with the visible-password input type, matching the boxes that are
        // checked next.
        oldPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        oldSetting.setChecked(isPwdVisible);
        newSetting.setChecked(isPwdVisible);
    }

    /**
     * Clears any stored callback, so a later password change reports to no one.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, null);
    }

    /**
     * Stores the callback in the static field; a later newIntent call replaces it before this
     * activity reads it on success.
     */
    public static Intent newIntent(Context context, IZenroMexLoginSdkResponse<UserBean> changePwdCallback) {
        ChangePwdActivity.changePwdCallback = changePwdCallback;
        return new Intent(context, ChangePwdActivity.class);
    }

    public static IZenroMexLoginSdkResponse<UserBean> getChangePwdCallback() {
        return changePwdCallback;
    }
}
