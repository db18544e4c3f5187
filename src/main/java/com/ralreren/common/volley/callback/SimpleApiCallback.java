package com.ralreren.common.volley.callback;

/**
 * Callback with only the reply (which may be null) and the failure.
 */
public interface SimpleApiCallback<T> {
    /**
     * SimpleRequestCallback, and through it ResponseCallback, extend this without adding methods.
     */
    void onResponse(T response);

    void onError();
}
