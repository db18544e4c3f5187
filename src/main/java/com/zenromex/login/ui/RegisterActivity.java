/*
 * Runs a two-step registration in one content container, with a plain int tracking the step: 0
 * collects the phone and picture captcha, 1 collects a password and SMS code, and anything above 1
 * means registration succeeded. The single next button drives it: at step 0 it requests an SMS
 * code and, on success, swaps in the activation fragment; at step 1 it registers, shows the
 * success fragment, logs in, and closes with RESULT_OK after 3 seconds. The step and phone number
 * are saved with the instance state, so the step hints and the button match the step after
 * recreation.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenromex.login.network.ClientSendCodeBean;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.RegisterBean;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;

public class RegisterActivity extends Activity {

    /**
     * Step indices for fragmentIndex; the hints and the button treat any value above
     * ACTIVATE_ACCOUNT_FRAGMENT as the succeeded step.
     */
    private static final int FILL_PHONE_FRAGMENT = 0;
    private static final int ACTIVATE_ACCOUNT_FRAGMENT = 1;
    private static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";

    /**
     * Captured when step 0 is submitted, then reused by register and login at step 1 and read by
     * RegisterSucceedFragment through getPhoneNumber; null until then.
     */
    private String phoneNumber;
    /**
     * Both captcha values are copied from the fill fragment at click time, just before the SMS
     * request that needs them.
     */
    private String CaptchaId;
    private String CaptchaString;

    /**
     * Current step; it only increases inside success callbacks and is persisted in
     * onSaveInstanceState.
     */
    private int fragmentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the framework has already put the last fragment back in the container, so
        // it is looked up rather than created again.
        final Fragment restored = savedInstanceState == null ? null
                : fragmentManager.findFragmentById(R.id.register_content);
        if (savedInstanceState != null) {
            fragmentIndex = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
            phoneNumber = savedInstanceState.getString(KEY_PHONE_NUMBER);
        }
        // A restored instance is reused only when its type matches, so the click handler reads
        // input from the fragment actually on screen; the other one is a fresh, unattached
        // instance.
        final FillPhoneFragment fillPhoneFragment = restored instanceof FillPhoneFragment
                ? (FillPhoneFragment) restored : new FillPhoneFragment();
        final ActivateAccountFragment activateAccountFragment = restored instanceof ActivateAccountFragment
                ? (ActivateAccountFragment) restored : new ActivateAccountFragment();
        // Only a first launch adds the fill fragment; doing so after recreation would put a second
        // fragment over the restored one.
        if (savedInstanceState == null) {
            transaction.add(R.id.register_content, fillPhoneFragment).commit();
        }

        final TextView hintFill = (TextView) findViewById(R.id.register_hint_fill);
        final TextView hintActivate = (TextView) findViewById(R.id.register_hint_activate);
        final TextView hintSucceed = (TextView) findViewById(R.id.register_hint_succeed);

        // Exactly one hint is selected for the current step, e.g. fragmentIndex 2 selects only
        // hintSucceed.
        hintFill.setSelected(fragmentIndex == FILL_PHONE_FRAGMENT);
        hintActivate.setSelected(fragmentIndex == ACTIVATE_ACCOUNT_FRAGMENT);
        hintSucceed.setSelected(fragmentIndex > ACTIVATE_ACCOUNT_FRAGMENT);
        hintFill.getPaint().setFakeBoldText(true);
        hintActivate.getPaint().setFakeBoldText(true);
        hintSucceed.getPaint().setFakeBoldText(true);

        Button next = (Button) findViewById(R.id.register_next);
        // Recreated after success: hide the button and schedule the same 3-second close that the
        // register success path sets up.
        if (fragmentIndex > ACTIVATE_ACCOUNT_FRAGMENT) {
            next.setVisibility(View.GONE);
            next.postDelayed(new Runnable() {
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 3000);
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (!NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
                    ToastUtil.showToastNetUnavailable(RegisterActivity.this);
                } else {
                    if (fragmentIndex == FILL_PHONE_FRAGMENT) {

                        CaptchaString = fillPhoneFragment.getCaptchaString();
                        CaptchaId = fillPhoneFragment.getCaptchaId();
                        phoneNumber = fillPhoneFragment.getPhoneNumber();

                        LoginSdkFactory.getLoginSdk().sendMessageCode(phoneNumber,
                                CaptchaString, CaptchaId, "reg",
                                new IZenroMexLoginSdkResponse<ClientSendCodeBean>() {
                                    @Override
                                    public void onSuccess(ClientSendCodeBean data) {
                                        // A success that arrives after the step has already moved
                                        // on, such as from a second quick click, is ignored so the
                                        // step cannot advance twice.
                                        if (fragmentIndex != FILL_PHONE_FRAGMENT) {
                                            return;
                                        }
                                        fragmentIndex++;
                                        hintFill.setSelected(false);
                                        hintActivate.setSelected(true);
                                        // replace swaps the fill fragment out of the container
                                        // instead of stacking the activation fragment on it.
                                        fragmentManager.beginTransaction().replace(
                                                R.id.register_content, activateAccountFragment)
                                                .commit();
                                    }

                                    @Override
                                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                        // Shows the server message and calls the fill fragment's
                                        // getPictureCode so the user can retry with a new picture
                                        // code.
                                        ToastUtil.showToast(v.getContext(), data.getMessage());
                                        fillPhoneFragment.getPictureCode();
                                    }
                                });

                    } else if (fragmentIndex == ACTIVATE_ACCOUNT_FRAGMENT) {

                        // Uses the phone number saved at step 0, not a field of the activation
                        // fragment, together with its password and SMS code.
                        LoginSdkFactory.getLoginSdk().register(phoneNumber,
                                activateAccountFragment.getPwdString(),
                                activateAccountFragment.getMsgCaptchaString(),
                                new IZenroMexLoginSdkResponse<RegisterBean>() {
                                    @Override
                                    public void onSuccess(RegisterBean data) {
                                        // Moves from 1 to 2, which the hints and onCreate treat as
                                        // the succeeded step.
                                        fragmentIndex++;
                                        hintActivate.setSelected(false);
                                        hintSucceed.setSelected(true);
                                        fragmentManager.beginTransaction().replace(
                                                R.id.register_content,
                                                new RegisterSucceedFragment()).commit();

                                        // Logs in with the credentials just registered; its result
                                        // only shows a toast or calls onLogin and does not decide
                                        // whether the screen closes.
                                        LoginSdkFactory.getLoginSdk().login(phoneNumber
                                                , activateAccountFragment.getPwdString(), "", "",
                                                new IZenroMexLoginSdkResponse<UserBean>() {
                                                    @Override
                                                    public void onSuccess(UserBean data) {
                                                        CommonModule.onLogin(v.getContext(),data);
                                                    }

                                                    @Override
                                                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                                        ToastUtil.showToast(v.getContext(), data.getMessage());
                                                    }
                                                });
                                        // Hiding the button stops further clicks from reaching the
                                        // step handlers; the screen finishes with RESULT_OK 3000
                                        // ms later whatever the login outcome.
                                        v.setVisibility(View.GONE);
                                        v.postDelayed(new Runnable() {
                                            public void run() {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }, 3000);
                                    }

                                    @Override
                                    public void onFailure(ResponseFailureState ResponseState, ZenroMexServerErrorBean data) {
                                        // The step stays at 1, so the user can correct the input
                                        // and press next again.
                                        ToastUtil.showToast(v.getContext(), data.getMessage());
                                    }
                                });
                    }
                }


            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate, so a recreated activity resumes at the same step
        // with the same number.
        outState.putInt(KEY_FRAGMENT_INDEX, fragmentIndex);
        outState.putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
