/*
 * Fetches the payment user agreement as HTML and shows it in a scroll view moved with D-pad keys.
 * The callback in loadAgreement routes each response to showAgreement, showEmpty or showError, all
 * of which use the shared error view. onRetry loads again, and onDestroy cancels the pending
 * request by its tag.
 */
package com.ralreren.pay.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.view.widget.DataErrorView;

public class UserAgreementActivity extends RalreRenActivity implements DataErrorView.ErrorListener {

    private static final String TAG_USER_AGREEMENT = "UserAgreementActivity";
    private TextView agreementText;
    private ScrollView scrollView;
    private DataErrorView errorView;
    /**
     * Set from the response before showAgreement reads it. It holds the raw HTML, which is parsed
     * only when displayed.
     */
    private String agreementContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PayResources.LayoutIds.ralreren_activity_pay_user_agreement);
        initViews();
        loadAgreement();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(PayResources.Id.ralreren_title_bar_title);
        title.setText(getString(PayResources.StringIds.payment_user_agreement));
        agreementText = (TextView) findViewById(PayResources.Id.tv_user_agreement);
        scrollView = (ScrollView) findViewById(PayResources.Id.scroll);
        errorView = (DataErrorView) findViewById(PayResources.Id.data_error_view);
        errorView.setErrorListener(this);
    }

    private void loadAgreement() {
        RalreRenPayApi.getInstance().getUserAgreementInfo(TAG_USER_AGREEMENT, new ApiCallback() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onResponse(Object o) {
                handleAgreementBean((ApiBeans.UserAgreementBean) o);
            }

            // A null bean or null data counts as an error. Data that is present but has empty
            // content counts as empty, the same as the onEmptyData callback.
            private void handleAgreementBean(ApiBeans.UserAgreementBean willingList) {
                if (willingList != null && willingList.data != null) {
                    agreementContent = willingList.data.getContent();
                    if (!TextUtils.isEmpty(agreementContent)) {
                        showAgreement();
                    } else {
                        showEmpty();
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                showEmpty();
            }
        });
    }

    private void showAgreement() {
        errorView.hideAll();
        // Html.fromHtml turns the stored markup into styled text after the error view's states are
        // hidden.
        agreementText.setText(Html.fromHtml(agreementContent));
    }

    private void showLoading() {
        errorView.showLoading();
    }

    private void showEmpty() {
        // Both failure paths reset the loading state started by showLoading before showing their
        // code: 100 here and 102 in showError. Only the error path also takes focus.
        errorView.resetLoading();
        errorView.showError(100);
    }

    private void showError() {
        errorView.resetLoading();
        errorView.showError(102);
        errorView.requestFocus();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Each key release moves one step of 170dp, converted to pixels for the screen density.
        // Down always scrolls one step and leaves clamping at the bottom to ScrollView. Up scrolls
        // back one step, or to the top when the offset is at most one step. Example with a 340px
        // step: scrollY 500 becomes 160, and the next up press goes to 0.
        int translationY = getResources().getDimensionPixelSize(PayResources.Dimen.dimen_170dp);
        int scrollY = scrollView.getScrollY();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            handled = true;
            scrollView.scrollBy(0, translationY);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            handled = true;
            if (scrollY > translationY) {
                scrollView.scrollBy(0, -translationY);
            } else {
                scrollView.scrollTo(0, 0);
            }
        } else {
            // Only the up and down keys are consumed here; every other key goes to the default
            // handling.
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onRetry() {
        loadAgreement();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the agreement request still pending under this screen's tag before teardown.
        RalreRenCoreApp.getApplication().cancelRequest(TAG_USER_AGREEMENT);
        super.onDestroy();
    }

}
