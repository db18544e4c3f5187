package com.ralreren.common.volley.callback;

/**
 * The ApiCallback under the name that the carousel player gives it.
 */
public interface DefaultApiCallback<T> extends ApiCallback<T> {
}
