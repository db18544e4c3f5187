package com.ralreren.common.volley.callback;

/**
 * Callback of an API request. onLoading comes when the request is queued; then, on the main
 * thread, onResponse with the parsed reply, onEmptyData for an empty reply, or onError.
 */
public interface ApiCallback<T> {
    /**
     * DefaultApiCallback extends this without adding methods, so any change here reaches it.
     */
    void onLoading();

    void onResponse(T response);

    void onError();

    void onEmptyData();
}
