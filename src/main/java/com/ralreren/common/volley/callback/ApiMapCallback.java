package com.ralreren.common.volley.callback;

/**
 * The HeaderApiCallback under the name that its users give it: the reply comes with the map of
 * its headers.
 */
public interface ApiMapCallback<T> extends HeaderApiCallback<T> {
}
