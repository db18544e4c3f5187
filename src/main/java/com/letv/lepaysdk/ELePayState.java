package com.letv.lepaysdk;

/**
 * Result states passed to PayCallback.payResult.
 */
public enum ELePayState {

	/**
	 * 默认值
	 */
	NONE,

	/**
	 * 支付成功
	 */
	OK,

	/**
	 * 支付失败
	 */
	FAILT,

	/**
	 * 支付处理中
	 */
	WAITTING,

	/**
	 * 用户取消支付
	 */
	CANCEL,

	/**
	 * 网络数据错误
	 */
	NONETWORK
}
