/*
 * Entering this state ends the transaction at once: activities close and the callback gets the
 * order state.
 */
package com.ralreren.pay.control.state;

import com.ralreren.pay.control.PayTransactionManager;

public class FinishState implements PayState {

    @Override
    public void enter() {
        PayTransactionManager.getInstance().finishTransition();
    }

    @Override
    public void exit() {

    }
}
