/*
 * Exception carrying an integer state, set after construction, that classifies the failure as no
 * network, an HTTP status, an I/O error, a JSON error or an AES error.
 */
package com.letv.lepaysdk.network;

public class LePaySDKException extends Exception {

	private static final long serialVersionUID = 1L;

	public final static int STATE_NONETWORK = 0;
	public final static int STATE_HTTPSTATUSEXCEPTION_404 = 1;
	public final static int STATE_HTTPSTATUSEXCEPTION_500 = 2;
	public final static int STATE_HTTPSTATUSEXCEPTION_OTHER = 3;
	public final static int STATE_IOEXCEPTION = 4;
	public final static int STATE_JSONEXCEPTION = 5;
	public final static int STATT_AESEXCEPTION = 6;
	
	/**
	 * The value -1 means no state has been set; none of the constants uses it.
	 */
	private int exceptionState = -1;

	public int getExceptionState() {
		return exceptionState;
	}

	public void setExceptionState(int exceptionState) {
		this.exceptionState = exceptionState;
	}

	/**
	 * Maps a status code to a state: 404 and 500 get their own values, and every other code, such
	 * as 403, becomes STATE_HTTPSTATUSEXCEPTION_OTHER (3).
	 */
	public void setHttpStatusExceptionState(CommonHttpClient.HttpStatusException e) {
		switch (e.getStatusCode()) {
		case 404:
			exceptionState = LePaySDKException.STATE_HTTPSTATUSEXCEPTION_404;
			break;
		case 500:
			exceptionState = LePaySDKException.STATE_HTTPSTATUSEXCEPTION_500;
			break;
		default:
			exceptionState = LePaySDKException.STATE_HTTPSTATUSEXCEPTION_OTHER;
			break;
		}
	}
}
