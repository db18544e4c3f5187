/*
 * Base for API classes that turn a URL and parameter map into a tagged request and hand it to the
 * application object through RalreRenCoreApp.addHttpRequest. Every do* method wraps the caller's
 * callback in a success listener and an error listener; any VolleyError ends in onError. Except in
 * doSimpleRequest, a non-null parsed response goes to onResponse and a null one to onEmptyData.
 * The variants differ in three ways: the constructor used (url plus params, or method 1 with
 * params served from getParams), the request class (ApiRequest or NoCodeCheckRequest), and whether
 * response headers reach the callback.
 */
package com.ralreren.common.api;

import android.support.annotation.Keep;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.volley.AuthFailureError;
import com.ralreren.common.volley.Response;
import com.ralreren.common.volley.VolleyError;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.common.volley.callback.HeaderApiCallback;
import com.ralreren.common.volley.callback.SimpleApiCallback;
import com.ralreren.common.volley.toolbox.ApiRequest;
import com.ralreren.common.volley.toolbox.NoCodeCheckRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
public abstract class BaseApi implements Serializable {

    protected TvLogger mLogger = new TvLogger("BaseTVApi");
    /**
     * Default base URL. Subclasses may replace it in configCommonUrl, which runs from the
     * constructor. officialUrl and testUrl start null unless that hook sets them.
     */
    protected String baseUrl = "http://127.0.0.1";
    protected String officialUrl;
    protected String testUrl;

    /**
     * Hook for parameters shared by a subclass's requests. None of the do* methods here call it,
     * so a subclass must merge these into its own params map.
     */
    protected abstract HashMap<String, String> getCommonParames();

    protected abstract void configCommonUrl();

    /**
     * configCommonUrl runs before the three log lines, so the log shows what the subclass set.
     * Because the hook runs inside the base constructor, subclass field initializers have not run
     * yet. Values it writes to subclass fields that have initializers are overwritten afterwards;
     * writes to these base fields stay.
     */
    public BaseApi() {
        configCommonUrl();
        mLogger.error("baseUrl" + baseUrl);
        mLogger.error("officialUrl" + officialUrl);
        mLogger.error("testUrl" + testUrl);
    }

    // 获取具体实体
    protected <T> void doRequest(final String requestTag, final String url, final HashMap<String, String> params,
                                 final Class<?> responseClass, final ApiCallback callback) {

        // onLoading fires before the request is even built, so for this call it comes before any
        // of onResponse, onEmptyData or onError.
        callback.onLoading();
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                // A null parsed body counts as empty data, not as an error. Each success delivery
                // reaches exactly one of onResponse or onEmptyData.
                if (response != null) {
                    callback.onResponse(response);
                    mLogger.debug("request-->onResponse");
                } else {
                    callback.onEmptyData();
                    TvLogger.debug("BaseTVApi", "request-->onEmptyData");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback gets no error details; only the log line below keeps the error
                // message.
                callback.onError();
                mLogger.info("url ：" + error.getMessage());
            }
        };

        // Raw ApiRequest: responseClass is passed untyped, so the compiler does not check the
        // listener's T against responseClass.
        ApiRequest request = new ApiRequest<>(url, params, responseClass, listener, errorListener);
        request.setTag(requestTag);
        // Nothing is returned to the caller; results arrive only through the two listeners above.
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

    // 获取具体实体(Post 方式)
    protected <T> void doPostRequest(final String requestTag, final String url, final HashMap<String, String> params,
                                     final Class<?> responseClass, final ApiCallback callback) {

        callback.onLoading();
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                if (response != null) {
                    callback.onResponse(response);
                    mLogger.debug("request-->onResponse");
                } else {
                    callback.onEmptyData();
                    mLogger.debug("request-->onEmptyData");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
                mLogger.info("url ：" + error.getMessage());
            }
        };
        // 1 = POST
        ApiRequest request = new ApiRequest(1, url,
                responseClass, listener, errorListener) {

            // The anonymous subclass supplies the body through getParams instead of the
            // constructor. The captured params map is the caller's own object, not a copy.
            @Override
            protected Map getParams() throws AuthFailureError {
                return getPostParams();
            }

            protected HashMap<String, String> getPostParams() throws AuthFailureError {
                return params;
            }
        };

        request.setTag(requestTag);
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

    // 获取具体实体(简单回调)
    protected <T> void doSimpleRequest(final String requestTag, final String url, final HashMap<String, String> params,
                                       final Class<?> responseClass, final SimpleApiCallback callback) {
        // Unlike the other variants, there is no onLoading call, and the url is logged at error
        // level.
        TvLogger.error("url", url);

        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                // A null response goes straight to onResponse. An exception thrown by the callback
                // is caught and turned into onError, so one request can reach both onResponse and
                // onError.
                try {
                    callback.onResponse(response);
                } catch (Exception e) {
                    callback.onError();

                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };

        ApiRequest request = new ApiRequest<>(url, params, responseClass, listener, errorListener);
        request.setTag(requestTag);
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

    // 获取具体实体返回resposeheader
    protected <T> void doHeaderRequest(final String requestTag, final String url, final HashMap<String, String> params,
                                       final Class<?> responseClass, final HeaderApiCallback callback) {

        callback.onLoading();
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                if (response != null) {
                    // The headers map from the listener is forwarded with the body. An empty body
                    // still goes to onEmptyData, and no headers are passed.
                    callback.onResponse(response, responseHeaders);
                    mLogger.debug("request-->onResponse");
                } else {
                    callback.onEmptyData();
                    TvLogger.debug("BaseTVApi", "request-->onEmptyData");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
                mLogger.info("url ：" + error.getMessage());
            }
        };

        ApiRequest request = new ApiRequest<>(url, params, responseClass, listener, errorListener);
        request.setTag(requestTag);
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

    /**
     * Sometimes request has no code field such as update.
     */
    protected <T> void doNoCodeCheckRequest(final String requestTag, final String url, final HashMap<String, String> params,
                                            final Class<?> responseClass, final ApiCallback callback) {
        callback.onLoading();

        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                if (response != null) {
                    callback.onResponse(response);
                    mLogger.debug("request-->onResponse");
                } else {
                    callback.onEmptyData();
                    TvLogger.debug("BaseTVApi", "request-->onEmptyData");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
                mLogger.info("url ：" + error.getMessage());
            }
        };
        // The only difference from doRequest is the request class.
        NoCodeCheckRequest request = new NoCodeCheckRequest<>(url, params, responseClass, listener, errorListener);
        request.setTag(requestTag);
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

    /**
     * POST counterpart of doNoCodeCheckRequest, built the same way as doPostRequest: method 1,
     * with params served from getParams.
     */
    protected <T> void doPostNoCodeCheckRequest(final String requestTag, final String url,
                                                final HashMap<String, String> params, final Class<?> responseClass,
                                                final ApiCallback callback) {

        callback.onLoading();
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response, Map<String, String> responseHeaders) {
                if (response != null) {
                    callback.onResponse(response);
                    mLogger.debug("request-->onResponse");
                } else {
                    callback.onEmptyData();
                    mLogger.debug("request-->onEmptyData");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
                mLogger.info("url ：" + error.getMessage());
            }
        };
        // 1 = POST
        NoCodeCheckRequest request = new NoCodeCheckRequest(1, url,
                responseClass, listener, errorListener) {

            @Override
            protected Map getParams() throws AuthFailureError {
                return getPostParams();
            }

            protected HashMap<String, String> getPostParams() throws AuthFailureError {
                return params;
            }
        };

        // As in the other variants, the tag is set before queuing, so the request carries it from
        // the moment it is added.
        request.setTag(requestTag);
        RalreRenCoreApp.getApplication().addHttpRequest(request);
    }

}
