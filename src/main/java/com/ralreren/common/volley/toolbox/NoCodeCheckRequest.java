/*
 * Parses like ApiRequest but also accepts replies that are not objects with a "code" member, such
 * as a bare array or an object without that member. Both constructors pass straight through, so
 * GET params still go into the URL.
 */
package com.ralreren.common.volley.toolbox;

import com.ralreren.common.volley.Response;

import java.util.Map;

/**
 * An ApiRequest for replies that carry no "code" field, such as update replies.
 */
public class NoCodeCheckRequest<T> extends ApiRequest<T> {

    public NoCodeCheckRequest(String url, Map<String, String> params, Class<?> responseClass,
                              Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, params, responseClass, listener, errorListener);
    }

    public NoCodeCheckRequest(int method, String url, Class<?> responseClass, Response.Listener<T> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, responseClass, listener, errorListener);
    }

    @Override
    protected boolean isCodeChecked() {
        return false;
    }
}
