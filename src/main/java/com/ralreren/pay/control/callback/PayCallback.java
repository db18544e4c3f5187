/*
 * Listener that receives the final order state code. finishTransition passes null for appCode.
 */
package com.ralreren.pay.control.callback;

/**
 * 支付流程结束时回调订单状态
 */
public interface PayCallback {
    void callback(int stateCode, String appCode);
}
