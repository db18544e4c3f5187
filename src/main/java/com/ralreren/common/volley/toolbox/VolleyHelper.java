/*
 * Builds a RequestQueue of four worker threads over an OkHttp client. The client keeps a 10 MB
 * disk cache in a "volley" folder under the app's cache directory, allows 10 s to connect and 15 s
 * each to read and write.
 */
package com.ralreren.common.volley.toolbox;

import android.content.Context;

import com.ralreren.common.volley.RequestQueue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class VolleyHelper {

    private static final int THREAD_POOL_SIZE = 4;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * A queue whose HTTP client caches replies in the app's cache folder, as the servers allow.
     */
    public static RequestQueue newRequestQueue(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "volley"), CACHE_SIZE))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        return new RequestQueue(client, THREAD_POOL_SIZE);
    }
}
