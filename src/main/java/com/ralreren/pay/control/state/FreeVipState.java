/*
 * First state of the free VIP claim. Entering opens the free VIP page, and exiting finishes the
 * transaction and reports the order state to the callback.
 */
package com.ralreren.pay.control.state;

import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;
import com.ralreren.pay.view.PayNavigator;

public class FreeVipState implements PayState {
    StateMachine stateMachine = PayTransactionManager.getInstance().getStateMachine();

    @Override
    public void enter() {
        PayNavigator.getInstance().startGetFreeVipActivity();
    }

    @Override
    public void exit() {
        PayTransactionManager.getInstance().finishTransition();
    }
}
