/*
 * OkHttp interceptor that sends every request to the host returned by LoginSdkConfig.getHost(),
 * keeping scheme, port, query and the rest of the path, and logs each final URL under the tag
 * PORTAL_URL.
 */
package com.zenromex.login.network;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class DomainConfigInterceptor implements Interceptor {

    public static final String BASE_URL = "https://sso.portal.example/SdkAccount/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = null;
        List<String> pathList = originalRequest.url().pathSegments();
        if (pathList != null) {
            // oauth paths drop their first segment
            if (pathList.size() >= 2 && ("oauthapp".equals(pathList.get(1)) || "oauthopen".equals(pathList.get(1)))) {
                // For example, /SdkAccount/oauthapp/token becomes /oauthapp/token on the
                // configured host, while /SdkAccount/login keeps all its segments.
                url = originalRequest.url().newBuilder()
                        .host(LoginSdkConfig.getHost())
                        .removePathSegment(0)
                        .build();
            } else {
                url = originalRequest.url().newBuilder()
                        .host(LoginSdkConfig.getHost()).build();
            }
        }
        Request request = originalRequest.newBuilder()
                .url(url)
                .build();
        Log.i("PORTAL_URL", url.toString());
        return chain.proceed(request);
    }
}
