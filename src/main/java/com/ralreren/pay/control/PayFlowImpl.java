/*
 * Both actions start the same transition. PayTransactionManager picks the state from the current
 * order's pay type, so the pay type must be set first.
 */
package com.ralreren.pay.control;

public class PayFlowImpl implements PayFlow {

    private final PayTransactionManager transactionManager = PayTransactionManager.getInstance();

    @Override
    public void startPayment() {
        transactionManager.startTransition();
    }

    @Override
    public void startFreeVip() {
        transactionManager.startTransition();
    }
}
