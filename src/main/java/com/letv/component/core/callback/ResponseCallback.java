package com.letv.component.core.callback;

public interface ResponseCallback {
	/**
	 * Codes passed as the callback's code argument; CODE_OK means success.
	 */
	int CODE_OK = 0;
	int CODE_ERROR_DATA = 1;
	int CODE_ERROR_NETWORK_CONNECT = 2;
	int CODE_ERROR_NETWORK_NO = 3;
	/**
	 * @param code 错误代码
	 * @param msg 错误信息
	 * @param data 服务端返回数据
	 */
	void callback(int code, String msg, Object data);
}
