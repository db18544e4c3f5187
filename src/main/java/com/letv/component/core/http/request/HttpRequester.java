/*
 * Adapts HttpRequest objects to HttpClient and turns each outcome into an HttpResult instead of an
 * exception. requestData picks the method from request.type. GET appends the encodeUrl output to
 * domain plus baseUrl, while POST sends that output, or the request's own body bytes, to domain
 * plus baseUrl. A failure is recorded as a numeric dataType code and leaves sourceData unset.
 */
package com.letv.component.core.http.request;

import com.letv.component.core.http.HttpClient;
import com.letv.component.core.http.HttpLog;
import com.letv.component.core.http.bean.HttpResult;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

/**
 * 按请求类型(8194为GET，8193为POST)发起请求，并将结果封装为HttpResult
 *
 */
public class HttpRequester extends HttpClient {

	/**
	 * A null request or an unknown type never reaches the network; the header map and cookie pass
	 * unchanged to both paths.
	 */
	public HttpResult requestData(HttpRequest request, Proxy proxy,
			int readTimeout, int connectTimeout, boolean acceptEncodingGzip,
			HashMap<String, String> header, String cookie) {

		HttpResult returnData;
		
		if(request == null) {
			returnData = new HttpResult();
			returnData.dataType = 260;
			HttpLog.Err("Parameter is null");
		} else if (request.type == 8194) {
			returnData = doGet(request, proxy, readTimeout, connectTimeout,
					acceptEncodingGzip, header, cookie);
		} else if (request.type == 8193) {
			returnData = doPost(request, proxy, readTimeout, connectTimeout,
					acceptEncodingGzip, header, cookie);
		} else {
			returnData = new HttpResult();
			returnData.dataType = 261;
			HttpLog.Err("RequestMethod is error");
		}

		return returnData;
	}

	private HttpResult doGet(HttpRequest request, Proxy proxy,
			int readTimeout, int connectTimeout, boolean acceptEncodingGzip,
			HashMap<String, String> header, String cookie) {
		HttpResult returnData = new HttpResult();

		try {
			// No separator is inserted between the parts: for domain D, baseUrl "/api" and suffix
			// "?a=1", the result is D followed by "/api?a=1".
			String url = request.domain + request.baseUrl + request.encodeUrl().toString();
			String data = super.doGet(url, proxy, readTimeout, connectTimeout,
					acceptEncodingGzip, header, cookie);
			returnData.sourceData = data;

		} catch (IOException e) {
			// Only IOException is mapped to 258, and that includes a malformed URL or a non-200
			// status; runtime exceptions propagate.
			e.printStackTrace();
			returnData.dataType = 258;
			HttpLog.Err("connected is fail");
		}
		return returnData;
	}

	private HttpResult doPost(HttpRequest request, Proxy proxy,
			int readTimeout, int connectTimeout, boolean acceptEncodingGzip,
			HashMap<String, String> header, String cookie) {
		HttpResult returnData = new HttpResult();

		try {
			String url = request.domain + request.baseUrl;
			// The request is passed as well, so that HttpClient.doPost can send its
			// getHttpBodyBytes in place of the encoded string.
			String data = super.doPost(url, request.encodeUrl().toString(),
					proxy, readTimeout, connectTimeout, acceptEncodingGzip,
					header, cookie, request);
			returnData.sourceData = data;

		} catch (IOException e) {
			e.printStackTrace();
			returnData.dataType = 258;
			HttpLog.Err("connected is fail");
		}
		return returnData;
	}

}
