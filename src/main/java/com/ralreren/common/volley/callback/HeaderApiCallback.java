package com.ralreren.common.volley.callback;

import java.util.Map;

/**
 * Like ApiCallback, but the reply comes with its HTTP headers.
 */
public interface HeaderApiCallback<T> {
    /**
     * ApiMapCallback extends this without adding methods; this interface is not a subtype of
     * ApiCallback.
     */
    void onLoading();

    void onResponse(T response, Map<String, String> headers);

    void onError();

    void onEmptyData();
}
