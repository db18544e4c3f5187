/*
 * Hostname verifier that passes every check to the platform's default HttpsURLConnection verifier,
 * which is captured once when the class loads.
 */
package com.letv.component.core.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {

	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection
			.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
	
}
