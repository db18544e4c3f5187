/*
 * Callback interface with two no-argument notifications, paymentSuccess and send.
 */
package com.letv.lepaysdk.listener;

public interface PaymentListener {
	
	/**
	 * 交易成功
	 */
	public void paymentSuccess();

	public void send();
}
