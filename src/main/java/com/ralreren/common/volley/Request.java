package com.ralreren.common.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request on the RequestQueue. Subclasses turn the reply into a result and hand it to
 * their listener; the queue delivers results and errors on the main thread.
 */
public abstract class Request<T> {

    /**
     * Only these two exist. RequestQueue sends a body only for POST and sends any other value as
     * GET.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Object mTag;
    /**
     * Volatile because cancel runs on the caller's thread while a worker reads the flag in
     * RequestQueue.perform.
     */
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The tag groups requests so that RequestQueue.cancelAll can cancel them together.
     */
    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * A canceled request delivers neither its result nor its error.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * The form fields of a POST body; null for none.
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /**
     * A null return is tolerated; RequestQueue then adds no headers.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_PARAMS_ENCODING;
    }

    /**
     * The POST body: the params as an URL-encoded form, or null when there are none.
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // An empty map also gives null, and RequestQueue then sends an empty POST body.
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            return encodeParams(params).getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this is not expected to happen.
            throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, e);
        }
    }

    /**
     * Joins the params as name=value pairs with '&', both parts URL-encoded; null values are sent
     * as empty text.
     */
    protected static String encodeParams(Map<String, String> params) {
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are dropped whole. For {q="a b", n=null} the result is
                // "q=a+b&n=", in the map's iteration order.
                if (entry.getKey() == null) {
                    continue;
                }
                // The '&' goes only between pairs, so there is no leading or trailing separator,
                // even after a skipped key.
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                encoded.append('=');
                String value = entry.getValue() == null ? "" : entry.getValue();
                encoded.append(URLEncoder.encode(value, DEFAULT_PARAMS_ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, e);
        }
        return encoded.toString();
    }

    /**
     * Parses a reply with a 2xx status; runs on a worker thread.
     */
    protected abstract Response<T> parseNetworkResponse(int statusCode, byte[] data, Map<String, String> headers);

    /**
     * Hands the parsed result to the listener; runs on the main thread.
     */
    protected abstract void deliverResponse(T response, Map<String, String> headers);

    public void deliverError(VolleyError error) {
        // With no error listener, the error is dropped.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public String toString() {
        // Any method other than POST prints as GET.
        return (mMethod == Method.POST ? "POST " : "GET ") + mUrl + " tag=" + mTag;
    }
}
