package com.ralreren.common.volley;

/**
 * A request that failed: no connection, an HTTP error status or a reply that could not be parsed.
 */
public class VolleyError extends Exception {

    /**
     * The HTTP status of the reply, or 0 when no reply came.
     */
    public final int statusCode;

    public VolleyError(String message) {
        super(message);
        this.statusCode = 0;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = 0;
    }

    /**
     * This is the only constructor that records a status. RequestQueue uses it for non-2xx
     * replies, and ApiRequest for 2xx replies without a code field.
     */
    public VolleyError(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
