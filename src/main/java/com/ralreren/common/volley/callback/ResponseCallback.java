package com.ralreren.common.volley.callback;

/**
 * The SimpleRequestCallback under the name that its users give it.
 */
public interface ResponseCallback<T> extends SimpleRequestCallback<T> {
}
