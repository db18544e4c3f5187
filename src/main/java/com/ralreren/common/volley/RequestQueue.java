/*
 * Runs each added request on a fixed pool of worker threads. add records the request in the shared
 * set and hands perform to the pool. perform builds an OkHttp call from the request's URL, headers
 * and, for POST, its body, runs it synchronously, and turns the reply or failure into a Response.
 * That outcome is posted to the main thread, where the request leaves the set and, unless it was
 * canceled by then, gets its result or error.
 */
package com.ralreren.common.volley;

import android.os.Handler;
import android.os.Looper;

import com.ralreren.common.log.TvLogger;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runs requests on a pool of worker threads over OkHttp and delivers each result or error on the
 * main thread, unless the request was canceled first.
 */
public class RequestQueue {
    private static final String TAG = "RequestQueue";

    private final OkHttpClient mClient;
    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds requests from add until their delivery runs on the main thread, so cancelAll can reach
     * them until then. The set is guarded by its own lock because callers, workers and the main
     * thread all touch it.
     */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();

    public RequestQueue(OkHttpClient client, int threadPoolSize) {
        mClient = client;
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    /**
     * Cancels every queued or running request whose tag equals the given one.
     */
    public void cancelAll(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    private <T> void perform(final Request<T> request) {
        // A request canceled before a worker picked it up is dropped with no network call and no
        // callback.
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Response<T> response;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            // Only POST gets a body; any other method goes out as a GET, the builder's default. A
            // null body is sent as an empty one.
            if (request.getMethod() == Request.Method.POST) {
                byte[] body = request.getBody();
                builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()),
                        body == null ? new byte[0] : body));
            }
            if (VolleyConfig.enabled) {
                TvLogger.debug(TAG, request.toString());
            }
            okhttp3.Response reply = mClient.newCall(builder.build()).execute();
            try {
                ResponseBody replyBody = reply.body();
                byte[] data = replyBody == null ? new byte[0] : replyBody.bytes();
                // Header names are case-insensitive, so are the keys of this map.
                Map<String, String> replyHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (String name : reply.headers().names()) {
                    replyHeaders.put(name, reply.header(name));
                }
                // Only 2xx statuses reach the subclass's parser. Any other status becomes an error
                // carrying the code, and its body is dropped: a 404 gives statusCode 404 and the
                // message "HTTP 404 for" plus the URL.
                if (reply.isSuccessful()) {
                    response = request.parseNetworkResponse(reply.code(), data, replyHeaders);
                } else {
                    response = Response.error(new VolleyError(reply.code(),
                            "HTTP " + reply.code() + " for " + request.getUrl()));
                }
            } finally {
                reply.close();
            }
        } catch (AuthFailureError e) {
            response = Response.error(e);
        } catch (IOException e) {
            response = Response.error(new VolleyError(e.toString() + " for " + request.getUrl(), e));
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e.toString() + " for " + request.getUrl(), e));
        }
        if (VolleyConfig.enabled && !response.isSuccess()) {
            TvLogger.warn(TAG, response.error.getMessage());
        }
        final Response<T> result = response;
        // finish runs first, so the request leaves the set even when canceled. Checking isCanceled
        // again here drops a result whose request was canceled while the call was running.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result, result.headers);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }
}
