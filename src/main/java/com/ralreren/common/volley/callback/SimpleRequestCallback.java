package com.ralreren.common.volley.callback;

/**
 * The SimpleApiCallback of the search requests.
 */
public interface SimpleRequestCallback<T> extends SimpleApiCallback<T> {
}
