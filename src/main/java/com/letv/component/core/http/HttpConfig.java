/*
 * Holds process-wide settings for the HTTP layer: a mutable debug switch read by HttpLog and
 * HttpClient, plus constants for timeouts, proxy hosts and port, the log tag, multipart boundaries
 * and retry and redirect counts.
 */
package com.letv.component.core.http;

public class HttpConfig {

	public static boolean isDebug = false;

	/**
	 * Timeouts are in milliseconds, so 10 * 1000 is ten seconds.
	 */
	public static final int CONNECT_TIMEOUT = 10 * 1000;
	public static final int READ_TIMEOUT = 10 * 1000;

	public static final String CM_WAP_PROXY = "10.0.0.172";
	public static final String CT_WAP_PROXY = "10.0.0.200";
	public static final int WAP_PROXY_PORT = 80;

	public static final String LOG = "LetvHttp";
	
	public static final String BOUNDARY = "7cd4a6d158c";
	/**
	 * Each multipart part starts with MP_BOUNDARY, and END_MP_BOUNDARY, with its trailing "--",
	 * closes the body.
	 */
	public static final String MP_BOUNDARY = "--" + BOUNDARY;
	public static final String END_MP_BOUNDARY = "--" + BOUNDARY + "--";
	public static final String MULTIPART_FORM_DATA = "multipart/form-data";

	public static final int RETRY_COUNT = 3;
	public static final int REDIRECT_COUNT = 3;

	public static void setDebug(boolean isDebug) {
		HttpConfig.isDebug = isDebug;
	}

}
