/*
 * Sends HTTP GET and POST requests through HttpURLConnection and returns the reply body as a
 * String, a byte array, a file or a copied stream. The common* methods and downloadUrlToStream
 * build their connection with getHttpConnection, which sets 20-second timeouts, asks for gzip or
 * deflate and adds caller headers. getResponse, getResponseBytes and saveResponse then unwrap the
 * body according to Content-Encoding. On a 200 reply the GET variants can copy chosen response
 * headers into a caller map. httpGet and httpPost open their own connections, add
 * NetworkUtils.getUrlSuffix to the query or body, and return null instead of throwing.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.letv.lepaysdk.utils.CommonTools;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP client
 */
public class CommonHttpClient {

	private static final String TAG = "HttpClient";
	private static final boolean DEBUG = true;
	/**
	 * Buffer size of 8 KB, used only by the two buffered streams in downloadUrlToStream.
	 */
	private static final int IO_BUFFER_SIZE = 8 * 1024;
	private static final int NETWORK_TIMEOUT = 20 * 1000; // set network timeout to 20s
	/**
	 * Read timeout in milliseconds; httpGet sets the same 20000 ms value directly on its own
	 * connection.
	 */
	private static final int READ_TIMEOUT = 20 * 1000; 
	private static CommonHttpClient sInstance;
	
	/**
	 * Creates the shared instance on the first call, and every later call returns that same
	 * object.
	 */
	public static CommonHttpClient createInstance() 
	{
		if (sInstance == null) {
			sInstance = new CommonHttpClient();
		}
		return sInstance;
	}
	
	/**
	 * HTTP status exception
	 */
	public static class HttpStatusException extends IOException {

		private static final long serialVersionUID = 1L;
		/**
		 * Status code that made the request fail; for example, 404 gives the message "Http status
		 * exception-404".
		 */
		private int mStatusCode;
		public HttpStatusException(int statusCode) {
			super("Http status exception-" + statusCode);
			mStatusCode = statusCode;
		}
		
		public int getStatusCode() {
			return mStatusCode;
		}
	}
	
	/**
	 * No network exception
	 */
	public class NoNetworkException extends Exception {

		/**
		 * Thrown only by commonGet, before any connection is opened, when NetworkUtils reports no
		 * network; as a non-static inner class it needs an enclosing CommonHttpClient to be
		 * created.
		 */
		public NoNetworkException() {
			super();
		}
	}

	
	/**
	 * Writes params, encoded with encodingType, as the POST body and returns the decoded reply.
	 * Any failure inside the try, including an unknown encoding name, is rethrown as an
	 * IOException holding the original exception's text. The stream is closed and the connection
	 * disconnected on every path.
	 */
	public String commonPost(Context context, String url, String params, String encodingType) throws IOException 
	{
		Logger.logI("url: " + url + "?" + params);
		HttpURLConnection conn = getHttpConnection(context, url, true, encodingType, null);
		DataOutputStream ds = null;
		try {
			ds = new DataOutputStream(conn.getOutputStream());
			ds.write(params.getBytes(encodingType));
			ds.flush();
			return getResponse(conn);
		} catch (Exception e) {
			throw (new IOException(e.toString()));
		} finally {
			close(ds);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Follows the same flow as commonPost, but writes data unchanged under a Content-Encoding:
	 * gzip header, so the caller must pass bytes that are already gzip-compressed. encodingType
	 * only fills the Charset header here.
	 */
	public String commonGzipPost(Context context, String url, byte[] data, String encodingType) throws IOException 
	{
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		requestHeaders.put("Content-Encoding", "gzip");
		HttpURLConnection conn = getHttpConnection(context, url, true, encodingType, requestHeaders);
		DataOutputStream ds = null;
		try {
			ds = new DataOutputStream(conn.getOutputStream());
			ds.write(data);
			ds.flush();
			return getResponse(conn);
		} catch (Exception e) {
			throw (new IOException(e.toString()));
		} finally {
			close(ds);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * The connectivity check comes before the try, so NoNetworkException escapes unwrapped. Only
	 * status 200 yields a body. Any other status throws HttpStatusException, which the catch below
	 * turns, like every other failure, into an IOException whose message contains "Http status
	 * exception-" plus the code.
	 */
	public String commonGet(Context context, String url, String encodingType,
			HashMap<String, String> requestHeaders, List<String> responseHeaderNames,
			HashMap<String, String> responseHeaderValues) throws IOException, HttpStatusException, NoNetworkException 
	{
		Logger.logI("Request URL: " + url);
		if (!NetworkUtils.isNetworkAvaialble(context)) {
			throw new NoNetworkException();
		}
		
		HttpURLConnection conn = getHttpConnection(context, url, false, encodingType, requestHeaders);
		try {
			conn.connect();
			int responseCode = conn.getResponseCode();
			Logger.logI("Reponse Code: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// Headers are copied only when both the name list and the result map are given;
				// otherwise the map stays untouched.
				if (responseHeaderNames != null && responseHeaderValues != null) {
					parseResponseHeaders(conn, responseHeaderNames, responseHeaderValues);
				}
				
				String ret = getResponse(conn);
				Logger.logI("Reponse Content: " + ret);
				return ret;
			} else {
				throw new HttpStatusException(responseCode);
			}
		} catch (Exception e) {
			Logger.logE(e);
			throw (new IOException(e.toString()));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Has no connectivity check and does not wrap HttpStatusException. A connect error becomes an
	 * IOException, a status other than 200 propagates as HttpStatusException, and a 200 body is
	 * decoded and written to output.
	 */
	public void commonDownload(Context context, String url, File output,
			String encodingType, HashMap<String, String> requestHeaders, List<String> responseHeaderNames,
			HashMap<String, String> responseHeaderValues) throws IOException, HttpStatusException 
	{
		HttpURLConnection conn = getHttpConnection(context, url, false, encodingType, requestHeaders);
		try {
			conn.connect();
		} catch (Exception e) {
			throw (new IOException(e.toString()));
		}
		try {
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				if (responseHeaderNames != null && responseHeaderValues != null) {
					parseResponseHeaders(conn, responseHeaderNames, responseHeaderValues);
				}
				
				saveResponse(conn, output);
			} else {
				throw new HttpStatusException(responseCode);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Handles status and headers the same way as commonDownload, but returns the decoded body as a
	 * byte array.
	 */
	public byte[] commonGetBytes(Context context, String url, String encodingType,
			HashMap<String, String> requestHeaders, List<String> responseHeaderNames,
			HashMap<String, String> responseHeaderValues) throws IOException, HttpStatusException {
		
		HttpURLConnection conn = getHttpConnection(context, url, false, encodingType, requestHeaders);
		try {
			conn.connect();
		} catch (Exception e) {
			throw (new IOException(e.toString()));
		}
		try {
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				if (responseHeaderNames != null && responseHeaderValues != null) {
					parseResponseHeaders(conn, responseHeaderNames, responseHeaderValues);
				}
				
				return getResponseBytes(conn);
			} else {
				throw new HttpStatusException(responseCode);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Configures the connection but does not connect it. The request method and doOutput must be
	 * set before anything is sent, which is why they are set here, before callers call connect or
	 * open a stream.
	 */
	private HttpURLConnection getHttpConnection(Context context, String url, boolean isPost, String encodingType,
			HashMap<String, String> requestHeaders) throws IOException {
		HttpURLConnection conn = NetworkUtils.openHttpURLConnection(context, url);
		conn.setConnectTimeout(NETWORK_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		// Asking for gzip or deflate means the reply may come back compressed, which is why each
		// response reader below checks Content-Encoding.
		conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
		conn.setRequestProperty("Charset", encodingType);
		if (requestHeaders != null) {
			addRequestHeaders(conn, requestHeaders);
		}
		
		if (isPost) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
		} else {
			conn.setRequestMethod("GET");
		}
		return conn;
	}
	
	/**
	 * Uses addRequestProperty, so a caller header with a name already set, such as Charset, adds a
	 * second value instead of replacing the first.
	 */
	private void addRequestHeaders(HttpURLConnection conn, HashMap<String, String> headers) {
		Iterator<Entry<String, String>> it = headers.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			conn.addRequestProperty(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Clears headerValues first, so the map holds only this response's headers. Names the server
	 * did not send are left out instead of being mapped to null.
	 */
	private void parseResponseHeaders(HttpURLConnection conn, List<String> headerNames,
			HashMap<String, String> headerValues) {
		headerValues.clear();
		for (String name : headerNames) {
			String value = conn.getHeaderField(name);
			if (value != null) {
				headerValues.put(name, value);
			}
		}
	}
	
	/**
	 * Chooses a decompressing wrapper by substring match on Content-Encoding, with gzip checked
	 * before deflate. It then reads the whole body and decodes it with the platform default
	 * charset; the Charset header sent with the request plays no part here.
	 */
	private String getResponse(HttpURLConnection conn) throws IOException {
		
		String encoding = conn.getContentEncoding();
		// Calling getResponseCode in this log line also makes sure the request has been sent and
		// the reply headers read.
		CommonTools.d(TAG, "response code: " + conn.getResponseCode() + ", encoding: "
				+ encoding + ", method: " + conn.getRequestMethod());
		
		InputStream inputStream = null;
		try {
			// An IllegalStateException here is swallowed and leaves inputStream null, which the
			// check below turns into an IOException.
			inputStream = conn.getInputStream();	
		} catch (IllegalStateException e) {}
		
		if (inputStream == null)
		{
			throw new IOException("HttpURLConnection.getInputStream() returned null");
		}
		
		// wrap the input stream for decompression as required.
		if (encoding != null && encoding.contains("gzip")) {
			inputStream = new GZIPInputStream(inputStream);
		} else if (encoding != null && encoding.contains("deflate")) {
			inputStream = new InflaterInputStream(inputStream);
		}
		try {
			byte[] data = readAllBytes(inputStream);
			return new String(data);
		} finally {
			// Closing the outer decompressing wrapper also closes the connection's own stream
			// underneath it.
			close(inputStream);
		}
	}
	
	/**
	 * Sets up the stream the same way as getResponse, but passes the decoded body to
	 * saveStreamToFile instead of holding it all in memory.
	 */
	private void saveResponse(HttpURLConnection conn, File target) throws IOException 
	{		
		String encoding = conn.getContentEncoding();
		CommonTools.d(TAG, "response code: " + conn.getResponseCode() + ", encoding: "
				+ encoding + ", method: " + conn.getRequestMethod());
		
		InputStream inputStream = null;
		try{
			inputStream = conn.getInputStream();	
		}catch (IllegalStateException e) {}
		
		if (inputStream == null)
		{
			throw new IOException("HttpURLConnection.getInputStream() returned null");
		}
		
		if (encoding != null && encoding.contains("gzip")) {
			inputStream = new GZIPInputStream(inputStream);
		} else if (encoding != null && encoding.contains("deflate")) {
			inputStream = new InflaterInputStream(inputStream);
		}
		try {
			saveStreamToFile(inputStream, target);
		} finally {
			close(inputStream);
		}
	}

	/**
	 * Decodes the same way as getResponse, but returns the raw decoded bytes with no charset
	 * conversion.
	 */
	private byte[] getResponseBytes(HttpURLConnection conn) throws IOException 
	{
		String encoding = conn.getContentEncoding();
		CommonTools.d(TAG, "response code: " + conn.getResponseCode() + ", encoding: "
				+ encoding + ", method: " + conn.getRequestMethod());
		
		InputStream inputStream = null;
		try{
			inputStream =conn.getInputStream();	
		}catch (IllegalStateException e) {}
		
		if (inputStream == null)
		{
			throw new IOException("HttpURLConnection.getInputStream() returned null");
		}
		
		if (encoding != null && encoding.contains("gzip")) {
			inputStream = new GZIPInputStream(inputStream);
		} else if (encoding != null && encoding.contains("deflate")) {
			inputStream = new InflaterInputStream(inputStream);
		}
		try {
			return readAllBytes(inputStream);
		} finally {
			close(inputStream);
		}
	}
	
	/**
	 * Turns off HTTP keep-alive on API levels before Froyo.
	 */
	public static void disableConnectionReuseIfNecessary() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
	
	/**
	 * Copies the body of a GET to outputStream byte by byte through 8 KB buffers and returns true
	 * on success. An IOException is logged and gives false. The body is copied exactly as
	 * received, without the decompression the other readers apply.
	 */
	public boolean downloadUrlToStream(Context context, String urlString, OutputStream outputStream) {
		disableConnectionReuseIfNecessary();
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;

		try {
			urlConnection = getHttpConnection(context, urlString, false, null, null);

			in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);

			// Closing out in the finally block also closes the caller's outputStream, so the
			// caller cannot write to it afterwards.
			out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);

			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			return true;
		} catch (final IOException e) {
			Logger.logI("Error in downloadBitmap - " + e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (final IOException e) {
			}
		}
		return false;
	}
	
	/**
	 * Always returns null.
	 */
	public Bitmap getBitmap(Context context, String url) throws HttpStatusException, IOException {
		return null;
	}
	
	/**
	 * Reads in chunks of up to 1 KB until read returns -1. For example, a 2500-byte body read in
	 * full chunks arrives as 1024, 1024 and 452 bytes. The stream is not closed here; callers
	 * close it.
	 */
	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		while (true) {
			int len = inputStream.read(buffer, 0, buffer.length);
			if (len == -1) {
				break;
			}
			outputStream.write(buffer, 0, len);
		}
		return outputStream.toByteArray();
	}
	
	/**
	 * Close that accepts null and logs failures instead of throwing, so it can run in finally
	 * blocks without replacing an exception already in flight.
	 */
	public static void close(Closeable target) {
		if (target != null) {
			try {
				target.close();
			} catch (IOException e) {
				CommonTools.w(TAG, "Failed to close the target", e);
			}
		}
	}
	
	/**
	 * Creates missing parent directories, overwrites output, and closes both the file and the
	 * input stream even on failure. output must have a parent directory, because dir is used
	 * without a null check.
	 */
	public static void saveStreamToFile(InputStream stream, File output) throws IOException {
		File dir = output.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream outputStream = new FileOutputStream(output);
		try {
			byte[] buffer = new byte[4096];
			while (true) {
				int len = stream.read(buffer);
				if (len == -1) {
					break;
				}
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();
		} finally {
			close(outputStream);
			close(stream);
		}
	}
	
	/**
	 * Appends "?" and NetworkUtils.getUrlSuffix to strurl, so strurl should not already carry a
	 * query string. The reply is read line by line, and each line ends up followed by "\n". A
	 * malformed URL or an I/O error is printed and gives null instead of an exception.
	 */
	public String httpGet(Context context, String strurl) {
		StringBuffer sb = new StringBuffer();
		sb.append(strurl);
		
		sb.append("?").append(NetworkUtils.getUrlSuffix(context));
		Logger.logI("url:" + sb.toString());

		URL url = null;
		HttpURLConnection urlConnection = null;
		BufferedReader br = null;
		StringBuilder sBuilder = null;
		try {
			url = new URL(sb.toString());
			try {
				String line;
				String protocl = url.getProtocol();
				if (protocl.toLowerCase().equals("https")) {
					urlConnection = (HttpsURLConnection) url.openConnection();
				} else {
					urlConnection = (HttpURLConnection) url.openConnection();
				}
				urlConnection.setConnectTimeout(20000);
				urlConnection.setReadTimeout(20000);
				
				// Reads with the platform default charset. No status check is made, so an error
				// status shows up as the IOException from getInputStream and the method returns
				// null.
				br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				sBuilder = new StringBuilder();
				while ((line = br.readLine()) != null) {
					sBuilder.append(line).append("\n");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		if (sBuilder != null) {
			Logger.logD("response: " + sBuilder.toString());
		}
		return sBuilder == null ? null : sBuilder.toString();
	}
	
	/**
	 * Sends parem followed by "&" and the URL suffix as the body to strurl, with fixed accept,
	 * keep-alive and user-agent headers. setDoOutput makes HttpURLConnection send the request as a
	 * POST. No timeouts are set on this connection. As in httpGet, an error gives null.
	 */
	public String httpPost(Context context, String strurl, String parem) {
		StringBuffer sb = new StringBuffer();
		sb.append(parem);
		
		sb.append("&").append(NetworkUtils.getUrlSuffix(context));
		Logger.logI("url:" + strurl + sb.toString());
		HttpURLConnection urlConnection = null;
		PrintWriter out = null;
		BufferedReader br = null;
		StringBuilder sBuilder = null;
		URL url = null;
		try {
			url = new URL(strurl);
			try {
				String line;
				String protocl = url.getProtocol();
				if (protocl.toLowerCase().equals("https")) {
					urlConnection = (HttpsURLConnection) url.openConnection();
				} else {
					urlConnection = (HttpURLConnection) url.openConnection();
				}
				urlConnection.setRequestProperty("accept", "*/*");
				urlConnection.setRequestProperty("connection", "Keep-Alive");
				urlConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				out = new PrintWriter(urlConnection.getOutputStream());
				out.print(sb.toString());
				out.flush();
				
				br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				sBuilder = new StringBuilder();
				while ((line = br.readLine()) != null) {
					sBuilder.append(line).append("\n");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} finally {
			if(out != null){
				out.close();
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		if (sBuilder != null) {
			Logger.logI("response: " + sBuilder.toString());
		}
		return sBuilder == null ? null : sBuilder.toString();
	}
	
}
