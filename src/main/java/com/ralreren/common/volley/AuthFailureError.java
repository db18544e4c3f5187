package com.ralreren.common.volley;

/**
 * Thrown while the body or headers of a request are built when they need credentials that are
 * missing.
 */
public class AuthFailureError extends VolleyError {

    /**
     * This carries no status: statusCode is always 0.
     */
    public AuthFailureError(String message) {
        super(message);
    }
}
