/*
 * Parent state of a paid purchase. Entering moves straight into VipSelectState and enters it, and
 * exiting finishes the transaction and reports to the callback.
 */
package com.ralreren.pay.control.state;

import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;

public class PayingState implements PayState {
    StateMachine stateMachine = PayTransactionManager.getInstance().getStateMachine();

    @Override
    public void enter() {
        stateMachine.switchState(VipSelectState.class);
        stateMachine.enterState();
    }

    @Override
    public void exit() {
        PayTransactionManager.getInstance().finishTransition();
    }
}
