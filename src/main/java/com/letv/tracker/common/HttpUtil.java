package com.letv.tracker.common;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls of the tracker: the configuration query (GET) and the report upload (POST).
 */
public class HttpUtil {

    /**
     * Both timeouts are in milliseconds: 10 s to connect and 20 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    /**
     * Static helpers only; there are no instances.
     */
    private HttpUtil() {
    }

    /**
     * GETs url?params and returns the response body as UTF-8 text. A reply other than 200 throws
     * TrackerServerException; a connection failure throws TrackerException.
     */
    public static String sendGet(String url, String params) {
        HttpURLConnection conn = null;
        try {
            // Null or empty params send url unchanged, with no trailing '?'.
            String fullUrl = (params == null || params.isEmpty()) ? url : url + "?" + params;
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // This exception is unchecked and not an IOException, so the catch below lets it
                // through unwrapped.
                throw new TrackerServerException("GET " + url + " answered " + code);
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            throw new TrackerException("GET " + url + " failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * POSTs body as application/octet-stream to url. Returns normally only when the server
     * answers 200; any other reply throws TrackerServerException, a connection failure
     * TrackerException.
     */
    public static void sendPost(String url, byte[] body) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // The fixed length sets Content-Length and streams the body without buffering it; body
            // must not be null.
            conn.setFixedLengthStreamingMode(body.length);
            out = conn.getOutputStream();
            out.write(body);
            out.flush();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new TrackerServerException("POST " + url + " answered " + code);
            }
            // The reply body is read and dropped; only the status decides the outcome.
            readAll(conn.getInputStream());
        } catch (IOException e) {
            throw new TrackerException("POST " + url + " failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the reply decides the outcome; a failed close changes nothing
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails, and the IOException still reaches the
            // caller.
            in.close();
        }
        return bos.toByteArray();
    }
}
