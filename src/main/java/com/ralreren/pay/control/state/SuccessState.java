/*
 * Marks the current order STATE_ACTIVE, then opens the pay result page. Any later finishTransition
 * reports that state to the callback.
 */
package com.ralreren.pay.control.state;

import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.view.PayNavigator;

public class SuccessState implements PayState {

    @Override
    public void enter() {
        prepare();
        OrderManager.getInstance().getOrder().setOrderState(PayConstants.STATE_ACTIVE);
        PayNavigator.getInstance().startPayResultActivity();
    }

    @Override
    public void exit() {

    }

    private void prepare() {
    }
}
