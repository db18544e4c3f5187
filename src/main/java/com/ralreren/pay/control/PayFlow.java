/*
 * The two entry actions of the payment flow: a paid purchase and a free VIP claim.
 */
package com.ralreren.pay.control;

public interface PayFlow {
    void startPayment();

    void startFreeVip();
}
