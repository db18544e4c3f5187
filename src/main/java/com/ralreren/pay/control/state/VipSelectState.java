/*
 * Package selection step. Entering opens the pay page. Exiting switches back to PayingState and
 * exits it, which finishes the transaction and calls back with the order state.
 */
package com.ralreren.pay.control.state;

import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;
import com.ralreren.pay.view.PayNavigator;

public class VipSelectState implements PayState {

    StateMachine stateMachine = PayTransactionManager.getInstance().getStateMachine();

    @Override
    public void enter() {
        //activity充值页面
        PayNavigator.getInstance().startPayActivity();
    }

    @Override
    public void exit() {
        stateMachine.switchState(PayingState.class);
        stateMachine.exitState();
    }
}
