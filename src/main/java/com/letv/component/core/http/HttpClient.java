/*
 * Performs blocking GET and POST requests over HttpURLConnection and returns the response body as
 * a String. Each request opens a connection, through the proxy if one is given, and adds the
 * headers and cookie. A 302 response is followed by calling the same method again on the Location
 * target, as long as the instance's redirect counter is below the limit set by setRedirectCount. A
 * 200 response body goes to read, with gzip unwrapped when the response declares it, and any other
 * status ends in an IOException. The headers of the last successful response are kept for
 * getResponseHeader.
 */
package com.letv.component.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.letv.component.core.http.request.HttpRequest;

public class HttpClient {

	private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	private static final String ENCODING_GZIP = "gzip";

	/**
	 * Counts 302 redirects followed through this instance. Both counters default to 0, so until
	 * setRedirectCount is called a 302 is treated as an error.
	 */
	private int mRedirectCount;
	// 允许的最大重定向次数
	private int mRedirectTotalCount;
	/**
	 * Null until the first 200 response; a failed call leaves the previous value in place.
	 */
	private Map<String, List<String>> mResponseHeader;

	/**
	 * Returns the decoded body of a 200 response. It throws IOException for any other status, for
	 * a 302 once the redirect limit is reached, and for connection or timeout failures; the
	 * timeouts are in milliseconds.
	 */
	public String doGet(String url, Proxy proxy, int readTimeout,
			int connectTimeout, boolean acceptEncodingGzip,
			HashMap<String, String> header, String cookie) throws IOException {

		String json = null;
		InputStream is = null;
		HttpURLConnection conn = null;

		try {
			HttpLog.Log("GET  " + url);

			URL _url = new URL(url);

			if (proxy != null) {
				conn = (HttpURLConnection) _url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) _url.openConnection();
			}
			if (acceptEncodingGzip) {
				conn.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
			}
			// Map headers are added after Accept-Encoding, so a map entry with that name adds a
			// second value. The cookie uses setRequestProperty, so it replaces any Cookie entry
			// from the map.
			setHeader(conn, header);
			setCookie(conn, cookie);

			// Method and timeouts must be set before connect(), because HttpURLConnection rejects
			// these changes once connected.
			conn.setRequestMethod("GET");
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.connect();
			// Only exactly 200 counts as success, so other 2xx codes such as 204 go to the error
			// branch.
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				is = conn.getInputStream();
				// The check uses contains rather than equals, so a value such as "x-gzip" also
				// triggers decompression, whether or not gzip was requested.
				if (null != conn.getHeaderField("Content-Encoding")
						&& conn.getHeaderField("Content-Encoding").contains(
								"gzip")) {
					is = new GZIPInputStream(is);
				}
			} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
					&& mRedirectCount < mRedirectTotalCount) {
				// Only 302 is followed, while 301, 303 and 307 fall to the error branch. A
				// relative Location such as "/next" is resolved against the current URL. With a
				// limit of 3 and the counter at 0, three chained 302s are followed and a fourth
				// throws.
				++mRedirectCount;
				// The redirect target is requested and its result is returned.
				return doGet(new URL(_url, conn.getHeaderField("Location")).toString(), proxy, readTimeout,
						connectTimeout, acceptEncodingGzip, header, cookie);
			} else {
				// The error body is read only to log it in debug mode; either way the method ends
				// by throwing.
				if (HttpConfig.isDebug) {
					is = conn.getErrorStream();
					String errorString = read(is);
					HttpLog.Err(errorString);
				} else {
					is = null;
				}
				throw new IOException("responseCode is not 200");
			}

			// read decodes with the platform default charset, not the charset from Content-Type.
			json = read(is);

			HttpLog.Log(json);

			mResponseHeader = conn.getHeaderFields();

		} finally {
			// This finally block also runs on the redirect path, so each hop's connection is
			// disconnected after the recursive call returns.
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				// A failure while closing is printed and swallowed, so it never replaces the
				// result or a pending exception.
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return json;
	}

	/**
	 * Works like doGet but sends a body: the bytes from httpRequest when it supplies them,
	 * otherwise postData in the platform default charset. httpRequest must not be null, and a
	 * followed 302 repeats the whole POST to the new location.
	 */
	public String doPost(String url, String postData, Proxy proxy,
			int readTimeout, int connectTimeout, boolean acceptEncodingGzip,
			HashMap<String, String> header, String cookie,
			HttpRequest httpRequest) throws IOException {

		String json = null;
		InputStream is = null;
		OutputStream os = null;
		HttpURLConnection conn = null;

		try {
			URL _url = new URL(url);

			if (proxy != null) {
				conn = (HttpURLConnection) _url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) _url.openConnection();
			}

			if (acceptEncodingGzip) {
				conn.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
			}
			setHeader(conn, header);
			setCookie(conn, cookie);

			conn.setRequestMethod("POST");
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			// setDoOutput(true) must be set, or getOutputStream is not allowed.
			conn.setDoOutput(true);
			conn.connect();

			// The log shows postData even when the body actually sent comes from httpRequest.
			HttpLog.Log("POST  " + url + "?" + postData);

			// With acceptEncodingGzip set, the request body itself is gzip-compressed as well.
			if (acceptEncodingGzip) {
				os = new GZIPOutputStream(conn.getOutputStream());
			} else {
				os = conn.getOutputStream();
			}

			byte[] body = httpRequest.getHttpBodyBytes();
			if (body != null) {
				os.write(body);
			} else {
				os.write(postData.getBytes());
			}
			// 关闭输出流，确保压缩数据完整写出
			os.close();

			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				is = conn.getInputStream();
				if (null != conn.getHeaderField(HEADER_CONTENT_ENCODING)
						&& conn.getHeaderField(HEADER_CONTENT_ENCODING)
								.contains(ENCODING_GZIP)) {
					is = new GZIPInputStream(is);
				}
			} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
					&& mRedirectCount < mRedirectTotalCount) {
				// The same 302 rule and shared counter as in doGet apply here.
				++mRedirectCount;
				return doPost(new URL(_url, conn.getHeaderField("Location")).toString(), postData, proxy, readTimeout,
						connectTimeout, acceptEncodingGzip, header, cookie,
						httpRequest);
			} else {
				if (HttpConfig.isDebug) {
					is = conn.getErrorStream();
					String errorString = read(is);
					HttpLog.Err(errorString);
				} else {
					is = null;
				}
				throw new IOException("responseCode is not 200");
			}

			json = read(is);

			HttpLog.Log(json);

			mResponseHeader = conn.getHeaderFields();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return json;
	}

	/**
	 * Drains the stream in 100-char chunks and closes it through the reader; null input returns
	 * null.
	 */
	private static String read(InputStream in) throws IOException {
		if (in != null) {
			StringBuilder sb = null;
			InputStreamReader r = null;
			char[] buffer = new char[100];
			int n = 0;
			try {
				sb = new StringBuilder();
				r = new InputStreamReader(in);
				while ((n = r.read(buffer)) != -1) {
					sb.append(buffer, 0, n);
				}
				return sb.toString();
			} finally {
				if (r != null)
					r.close();
			}
		}
		return null;
	}

	/**
	 * Null until a request on this instance has succeeded.
	 */
	public Map<String, List<String>> getResponseHeader() {
		return mResponseHeader;
	}

	/**
	 * Each map entry becomes an added request property; a null map adds nothing.
	 */
	private void setHeader(HttpURLConnection conn,
			HashMap<String, String> header) {
		if (header != null) {
			Iterator<Entry<String, String>> it = header.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> column = it.next();
				String key = column.getKey();
				String val = column.getValue();
				conn.addRequestProperty(key, val);
			}
		}
	}

	/**
	 * A null cookie sends no Cookie header.
	 */
	private void setCookie(HttpURLConnection conn, String cookie) {
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
	}

	/**
	 * Sets only the limit; mRedirectCount keeps its current value.
	 */
	public void setRedirectCount(int redirectCount) {
		mRedirectTotalCount = redirectCount;
	}

}
