package com.zenromex.login.network;

import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance that every request helper (BaseImpl) creates its RequestApi
 * from. Relative paths resolve against DomainConfigInterceptor.BASE_URL, and the interceptor puts
 * the configured host on every request; the JSON answers are read with Gson. A Bitmap field (the
 * captcha image, fetched by a second request) is no JSON data and is left to the code that fills it.
 */
class NetworkManager {

    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Compares the declared type exactly: only fields declared as Bitmap are
                    // skipped, and a field of a wider type is still read by Gson.
                    return f.getDeclaredClass() == Bitmap.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private static NetworkManager instance;
    private final Retrofit retrofit;

    private NetworkManager() {
        // Interceptors run in the order added: the configured host is set first, then
        // ServerUrlInterceptor may replace scheme, host and port. In the other order the
        // configured host would win over the server URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DomainConfigInterceptor())
                .addInterceptor(new ServerUrlInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(DomainConfigInterceptor.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    /**
     * Synchronized, so the process gets one client and one Retrofit even when first calls come at
     * once.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Runs after DomainConfigInterceptor: when LoginSdkConfig names a server URL, the request
     * takes its scheme, host and port; otherwise the request is left as it is.
     */
    private static class ServerUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so a new setServerUrl applies to the next call without
            // rebuilding the client.
            HttpUrl server = LoginSdkConfig.getServerUrl();
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
