/*
 * Collects a mobile number and submits it together with the current order. Typing gates the submit
 * button, a click validates the number and calls the pay API, and the callback either moves the
 * shared state machine to FinishState or re-enables the button with an error toast. The submitting
 * flag is shared by the click path, the callbacks and the text watcher, so the button stays
 * disabled while a request is pending. confirmQuit offers a way out that ends in the same finish
 * state, and onDestroy cancels the pending request by its tag.
 */
package com.ralreren.pay.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;
import com.ralreren.pay.control.state.FinishState;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;

public class PayGiftFragment extends BasePayFragment implements TextWatcher {

    private TextView submitButton;
    private EditText mobileNumberInput;

    /**
     * The order and the state machine are read from their singletons when the fragment is
     * constructed, so they reflect whatever order is current at that moment.
     */
    private final Order order = OrderManager.getInstance().getOrder();
    private final StateMachine payManager = PayTransactionManager.getInstance().getStateMachine();

    /**
     * True from the moment a submit starts until a failure or empty result clears it;
     * afterTextChanged will not enable the button while it is set.
     */
    private boolean submitting = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.setTagName("PayGiftFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(PayResources.LayoutIds.ralreren_fragment_pay_gift, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void bindViews(View view) {
        mobileNumberInput = (EditText) view.findViewById(PayResources.Id.mobile_number_input);
        mobileNumberInput.addTextChangedListener(this);

        submitButton = (TextView) view.findViewById(PayResources.Id.mobile_number_submit);
        // The button starts disabled and dimmed to 0.6 alpha; afterTextChanged enables it only
        // once exactly 11 characters are entered.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.6f);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mobileNumberInput) {
                    String mobileNumber = mobileNumberInput.getText().toString();
                    // Empty text and badly formatted text show different toasts and leave the
                    // button as it is.
                    if (TextUtils.isEmpty(mobileNumber)) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(PayResources.StringIds.mobile_number_empty),
                                Toast.LENGTH_SHORT).show();
                    } else if (mobileNumber.matches("[1]\\d{10}")) {
                        // The pattern needs a leading 1 followed by exactly ten digits, e.g.
                        // 10000000000 passes while 20000000000 or 1000000000a fails; the button is
                        // disabled before submitting so a second click cannot start another
                        // request.
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.6f);
                        submitMobileNumber(mobileNumber);
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(PayResources.StringIds.mobile_number_format_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void submitMobileNumber(String number) {
        // Set before the call so that edits made while waiting cannot re-enable the button; the
        // tag passed first is the one onDestroy cancels.
        submitting = true;
        RalreRenPayApi.getInstance().getSubmitResult("PayGiftFragment",
                new ApiCallback<ApiBeans.SubmitResultBean>() {
                    @Override
                    public void onResponse(ApiBeans.SubmitResultBean submitResultBean) {
                        onSubmitResult(submitResultBean);
                    }

                    @Override
                    public void onLoading() {

                    }

                    // A result counts as success only when the bean and its data are non-null and
                    // data.isResult() is true; every other shape falls through to onSubmitFailed.
                    public void onSubmitResult(ApiBeans.SubmitResultBean submitResultBean) {
                        if (submitResultBean != null && submitResultBean.data != null) {
                            if (submitResultBean.data.isResult()) {
                                Toast.makeText(getActivity().getApplicationContext(),
                                        getString(PayResources.StringIds.submit_mobile_number_succeed),
                                        Toast.LENGTH_SHORT).show();
                                // On success the account info is refreshed, then the state machine
                                // is switched to FinishState and entered, in that order;
                                // submitting stays true, so the button stays off.
                                LoginUtils.updateAccountInfo();
                                payManager.switchState(FinishState.class);
                                payManager.enterState();
                            } else {
                                onSubmitFailed();
                            }
                        } else {
                            onSubmitFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        onSubmitFailed();
                    }

                    @Override
                    public void onEmptyData() {
                        onSubmitEmpty();
                    }
                }, order, number);
    }

    /**
     * Used for negative results and errors: it shows a toast, clears submitting and restores the
     * button to enabled at full alpha so the user can retry.
     */
    private void onSubmitFailed() {
        Toast.makeText(getActivity().getApplicationContext(),
                getString(PayResources.StringIds.submit_mobile_number_failed),
                Toast.LENGTH_SHORT).show();
        submitting = false;
        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
    }

    /**
     * Same effect as onSubmitFailed, reached from the empty-data callback.
     */
    private void onSubmitEmpty() {
        Toast.makeText(getActivity().getApplicationContext(),
                getString(PayResources.StringIds.submit_mobile_number_failed),
                Toast.LENGTH_SHORT).show();
        submitting = false;
        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
    }

    /**
     * Asks before leaving; confirming finishes the host activity, refreshes account info and
     * enters FinishState like a successful submit, while cancelling only dismisses the dialog.
     */
    public void confirmQuit() {
        new AlertDialog.Builder(getActivity())
                .setMessage(PayResources.StringIds.mobile_quit_dialog_message)
                .setPositiveButton(getString(PayResources.StringIds.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().finish();
                        LoginUtils.updateAccountInfo();
                        payManager.switchState(FinishState.class);
                        payManager.enterState();
                    }
                })
                .setNegativeButton(getString(PayResources.StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged "PayGiftFragment", the same tag getSubmitResult receives, before
        // the superclass teardown runs.
        submitting = false;
        RalreRenCoreApp.getApplication().cancelRequest("PayGiftFragment");
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked here; e.g. typing the eleventh character enables the button,
        // deleting one disables it again, and the format is left to the click handler.
        if (11 == s.toString().length() && !submitting) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.6f);
        }
    }
}
