/*
 * Performs one blocking GET or POST over HttpURLConnection and returns the whole response body as
 * a String. Each call opens a connection, through the proxy if one is given, asks for gzip,
 * applies the caller's headers and cookie, then reads the body and unwraps gzip when the response
 * says it is compressed. A 301 or 302 makes the method call itself on the Location target while
 * the instance's redirect counter is below the limit from setRedirectCount; any other non-200
 * status ends in an IOException. The headers of the last successful response stay on the instance
 * for getResponseHeader.
 */
package com.letv.httpcoresdk.http;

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
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class HttpRequest {
    private static final String ENCODING_GZIP = "gzip";
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    /**
     * Redirects already followed by this instance; it is only ever incremented, so it accumulates
     * across every doGet and doPost made on the same object.
     */
    private int mRedirectCount = 0;
    /**
     * Starts at 0, so no redirect is followed until setRedirectCount is called; with a total of 3,
     * a fourth 302 in a row goes to the IOException branch.
     */
    private int mRedirectTotalCount = 0;
    /**
     * Assigned only after a 200 body is read, so after a failed call it still holds the previous
     * call's headers.
     */
    private Map<String, List<String>> mResponseHeader;

    /**
     * Timeouts are in milliseconds; a null header map or cookie adds nothing.
     */
    public String doGet(String url, Proxy proxy, int readTimeout, int connectTimeout, boolean allowEncoding, HashMap<String, String> header, String cookie) throws IOException {
        String resultData = null;
        InputStream is = null;
        HttpURLConnection connection = null;

        try {
            HttpLog.d("GET  " + url);
            URL parsedUrl = new URL(url);

            if (proxy != null) {
                connection = (HttpURLConnection) parsedUrl.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) parsedUrl.openConnection();
            }

            if (allowEncoding) {
                connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }

            // Caller headers are added with addRequestProperty, so a key already set (such as
            // Accept-Encoding) gains another value, while the cookie replaces any Cookie entry
            // from the map.
            setHeader(connection, header);
            setCookie(connection, cookie);
            connection.setRequestMethod("GET");

            connection.setRequestProperty("Connection", "Close");
            // 设置传输超时时间
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.connect();

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                is = connection.getInputStream();

                String encoding = connection.getHeaderField(HEADER_CONTENT_ENCODING);
                // contains also matches header values that list gzip among other tokens.
                if (encoding != null && encoding.contains(ENCODING_GZIP)) {
                    is = new GZIPInputStream(is);
                }
            } else if ((connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) && mRedirectCount < mRedirectTotalCount) {
                // Incremented before recursing so the nested call sees the new count and the chain
                // stops at the limit.
                mRedirectCount += 1;
                // The nested call follows the Location target and its result is returned as this
                // call's result.
                return doGet(new URL(connection.getURL(), connection.getHeaderField("Location")).toString(), proxy, readTimeout, connectTimeout, allowEncoding, header, cookie);
            } else {
                // The error body is read only to log it in debug mode; in both modes the call ends
                // with the exception below.
                if (HttpConfig.isDebug) {
                    is = connection.getErrorStream();
                    HttpLog.e(read(is));
                }

                throw new IOException("responseCode is not 200");
            }

            // Decodes with the platform default charset, not one taken from the response headers.
            resultData = read(is);
            mResponseHeader = connection.getHeaderFields();
        } finally {
            // Also runs when a redirect returns, so each level of the recursion disconnects its
            // own connection after the nested call finishes.
            if (connection != null) {
                connection.disconnect();
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultData;
    }

    /**
     * Same flow as doGet with a request body: params must be non-null, it is always sent as UTF-8,
     * and a redirect posts the same params again to the Location target.
     */
    public String doPost(String url, String params, Proxy proxy, int readTimeout, int connectTimeout, boolean allowEncoding, HashMap<String, String> header, String cookie) throws IOException {
        String resultData = null;
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection connection = null;
        try {
            URL parsedUrl = new URL(url);

            if (proxy != null) {
                connection = (HttpURLConnection) parsedUrl.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) parsedUrl.openConnection();
            }

            if (allowEncoding) {
                connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }

            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Close");

            setHeader(connection, header);
            setCookie(connection, cookie);
            connection.setRequestMethod("POST");
            // 设置传输超时时间
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            // Output must be enabled before connect for getOutputStream to be allowed.
            connection.setDoOutput(true);
            connection.connect();

            HttpLog.d("POST  " + url + "?" + params);
            // 写数据到服务器
            os = connection.getOutputStream();
            os.write(params.getBytes("UTF-8"));
            // The body is written first because the status can only arrive after the request is
            // sent.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                is = connection.getInputStream();
                String encoding = connection.getHeaderField(HEADER_CONTENT_ENCODING);
                if (encoding != null && encoding.contains(ENCODING_GZIP)) {
                    is = new GZIPInputStream(is);
                }
            } else if ((connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) && mRedirectCount < mRedirectTotalCount) {
                mRedirectCount += 1;
                return doPost(new URL(connection.getURL(), connection.getHeaderField("Location")).toString(), params, proxy, readTimeout, connectTimeout, allowEncoding, header, cookie);
            } else {
                if (HttpConfig.isDebug) {
                    is = connection.getErrorStream();
                    HttpLog.e(read(is));
                }
                throw new IOException("responseCode is not 200");
            }

            resultData = read(is);
            mResponseHeader = connection.getHeaderFields();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultData;
    }

    /**
     * Reads to end of stream in 100-char chunks with the default charset and closes the stream
     * through the reader; a null stream, as getErrorStream can return, gives null, an empty one
     * gives "".
     */
    private static String read(InputStream in) throws IOException {
        String s = null;
        if (in != null) {
            char charBuffer[] = new char[100];
            int nread;
            InputStreamReader reader = null;
            try {
                StringBuilder builder = new StringBuilder();
                reader = new InputStreamReader(in);
                while ((nread = reader.read(charBuffer)) != -1) {
                    builder.append(charBuffer, 0, nread);
                }
                s = builder.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
        return s;
    }

    public Map<String, List<String>> getResponseHeader() {
        return mResponseHeader;
    }

    /**
     * Entries are added in HashMap iteration order, not insertion order.
     */
    private void setHeader(HttpURLConnection connection, HashMap<String, String> header) {
        if (header != null) {
            Set<Entry<String, String>> entries = header.entrySet();
            Iterator<Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    private void setCookie(HttpURLConnection connection, String cookie) {
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Because the followed count is never reset, this limit covers the whole life of the instance.
     */
    public void setRedirectCount(int total) {
        mRedirectTotalCount = total;
    }
}
