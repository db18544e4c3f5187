/*
 * Payment type names and two integer state codes, default and active.
 */
package com.ralreren.pay.model;

public class PayConstants {

    public enum PayType {PAY, PAY_VIP, EXCHANGE, RECHARGE, FREE_VIP}

    public static int STATE_DEFAULT = 0;
    public static int STATE_ACTIVE = 1;

}
