/*
 * Holds the outcome of one request: either a parsed result with the reply's headers, or an error
 * with both of those null. isSuccess tests only the error, so a success may carry a null result,
 * as an empty reply gives.
 */
package com.ralreren.common.volley;

import java.util.Map;

/**
 * The outcome of a request: the parsed body with the reply's headers, or the error.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response, Map<String, String> responseHeaders);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Map<String, String> headers;
    public final VolleyError error;

    private Response(T result, Map<String, String> headers, VolleyError error) {
        this.result = result;
        this.headers = headers;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> headers) {
        return new Response<T>(result, headers, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
