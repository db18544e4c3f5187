/*
 * Shows a free-VIP offer and lets the user claim it through the pay state machine. onCreate fills
 * the title bar and starts loadFreeVipInfo, whose callback switches between a loading view, an
 * error or empty view, and the offer content. Pressing the claim button runs getFreeVip, which
 * locks the button until the claim request answers. A result code of 0 moves the shared state
 * machine to SuccessState, and any other code opens a dialog whose confirm button moves it to
 * FinishState. Both requests use one tag, so onDestroy cancels them with a single call.
 */
package com.ralreren.pay.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.state.FinishState;
import com.ralreren.pay.control.state.SuccessState;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.FreeVipModel;
import com.ralreren.pay.view.widget.DataErrorView;

public class GetFreeVipActivity extends RalreRenPayActivity implements View.OnClickListener, DataErrorView.ErrorListener {

    /**
     * Request tag passed to both the info call and the claim call, and used again by cancelRequest
     * in onDestroy, so one value covers every request this screen sends.
     */
    private static final String TAG_FREE_VIP = "GetFreeVipActivity";
    private TextView getFreeVipButton;
    private TextView availableTimeView;
    private ScaleRelativeLayout contentLayout;
    private DataErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PayResources.LayoutIds.ralreren_activity_get_free_vip);
        TextView memberCenterTitle = (TextView) findViewById(PayResources.Id.ralreren_title_bar_title);
        memberCenterTitle.setText(getString(PayResources.StringIds.member_center));

        TextView account = (TextView) findViewById(PayResources.Id.ralreren_title_bar_account);
        account.setText(String.format(getString(PayResources.StringIds.title_bar_account), LoginUtils.getLoginName()));

        getFreeVipButton = (TextView) findViewById(PayResources.Id.get_free_vip_btn);
        // The claim button is the only view given this listener, so any call to onClick starts a
        // claim.
        getFreeVipButton.setOnClickListener(this);
        availableTimeView = (TextView) findViewById(PayResources.Id.free_vip_available_time);

        contentLayout = (ScaleRelativeLayout) findViewById(PayResources.Id.content_layout);
        errorView = (DataErrorView) findViewById(PayResources.Id.tv_data_error_view);
        errorView.setErrorListener(this);

        // Loading starts only after every view field is bound, because the callbacks go straight
        // to showLoading, showFreeVip and showError, which use contentLayout, errorView and the
        // button.
        loadFreeVipInfo();
    }

    private void loadFreeVipInfo() {
        RalreRenPayApi.getInstance().getFreeVipInfo(TAG_FREE_VIP, new ApiCallback() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onResponse(Object obj) {
                handleFreeVipBean((ApiBeans.FreeVipBean) obj);
            }

            private void handleFreeVipBean(ApiBeans.FreeVipBean freeVipBean) {
                // A response with no bean or no data is treated as an error, not as empty; only
                // the onEmptyData callback leads to showEmpty.
                if (freeVipBean != null && freeVipBean.data != null) {
                    FreeVipModel model = freeVipBean.data;
                    showFreeVip(model);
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

    private void getFreeVip() {
        // The button stays disabled and dimmed to 0.6 alpha for the whole request, so a second
        // claim cannot be sent. Every path that does not end in SuccessState, including errors,
        // empty data and a missing bean, restores it to enabled and full alpha.
        getFreeVipButton.setEnabled(false);
        getFreeVipButton.setAlpha(0.6f);
        RalreRenPayApi.getInstance().getFreeVipResultInfo(TAG_FREE_VIP, new ApiCallback() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(Object obj) {
                handleFreeVipResult((ApiBeans.FreeVipResultBean) obj);
            }

            private void handleFreeVipResult(ApiBeans.FreeVipResultBean bean) {
                if (bean != null && bean.data != null) {
                    // Code 0 is the only success. The state machine is switched first and then
                    // entered, so enterState runs the SuccessState handling. Any other code
                    // re-enables the button and asks whether to quit.
                    switch (bean.data.getCode()) {
                        case 0:
                            PayTransactionManager.getInstance().getStateMachine().switchState(SuccessState.class);
                            PayTransactionManager.getInstance().getStateMachine().enterState();
                            break;
                        default:
                            getFreeVipButton.setEnabled(true);
                            getFreeVipButton.setAlpha(1f);
                            showQuitDialog();
                            break;
                    }
                } else {
                    getFreeVipButton.setEnabled(true);
                    getFreeVipButton.setAlpha(1f);
                }
            }

            @Override
            public void onError() {
                getFreeVipButton.setEnabled(true);
                getFreeVipButton.setAlpha(1f);
            }

            @Override
            public void onEmptyData() {
                getFreeVipButton.setEnabled(true);
                getFreeVipButton.setAlpha(1f);
            }
        });
    }

    @Override
    public void onRetry() {
        loadFreeVipInfo();
    }

    private void showFreeVip(FreeVipModel model) {
        errorView.hideAll();
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty((model.getDays()) + "")) {
            availableTimeView.setVisibility(View.VISIBLE);
            availableTimeView.setText(String.format(getString(PayResources.StringIds.pay_item_available_time2), (model.getDays()) + ""));
        }

        // An offer name, when present, is written into the order held by OrderManager, which the
        // other pay screens also read. An empty name leaves the order's existing name unchanged.
        if (!TextUtils.isEmpty(model.getName())) {
            OrderManager.getInstance().getOrder().setOrderName(model.getName());
        }
        // Focus is moved to the claim button, which is also made focusable in touch mode, so key
        // navigation starts there once the content appears.
        getFreeVipButton.setFocusable(true);
        getFreeVipButton.setFocusableInTouchMode(true);
        getFreeVipButton.requestFocus();
    }

    private void showLoading() {
        contentLayout.setVisibility(View.GONE);
        errorView.showLoading();
    }

    private void showError() {
        contentLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The error path passes code 102, makes the error view visible and gives it focus.
        // showEmpty passes 100 and does neither.
        errorView.showError(102);
        errorView.requestFocus();
    }

    private void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        errorView.showError(100);
    }

    /**
     * Confirming leaves the flow by switching the state machine to FinishState and entering it.
     * Cancelling only closes the dialog, and the button, already re-enabled, can be pressed again.
     */
    public void showQuitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(PayResources.StringIds.free_quit_dialog_message)
                .setPositiveButton(getString(PayResources.StringIds.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PayTransactionManager.getInstance().getStateMachine().switchState(FinishState.class);
                        PayTransactionManager.getInstance().getStateMachine().enterState();
                    }
                })
                .setNegativeButton(getString(PayResources.StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        getFreeVipButton.setEnabled(false);
        getFreeVip();
    }

    @Override
    protected void onDestroy() {
        // Cancels any info or claim request still pending under this screen's tag before the
        // activity is torn down.
        RalreRenCoreApp.getApplication().cancelRequest(TAG_FREE_VIP);
        super.onDestroy();
    }
}
