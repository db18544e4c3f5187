/*
 * Holds process-wide HTTP settings as static fields: isDebug can be changed at runtime and is read
 * by HttpLog and by the request error path, while the timeouts are fixed milliseconds and the
 * counts are plain limits.
 */
package com.letv.httpcoresdk.http;

public class HttpConfig {
    public static boolean isDebug = true;
    public static boolean showSuccessLog = false;

    public static final String CT_WAP_PROXY = "10.0.0.200";
    public static final String CM_WAP_PROXY = "10.0.0.172";
    public static final int WAP_PROXY_PORT = 80;

    public static final String LOG = "LetvHttp";
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;

    public static final int RETRY_COUNT = 3;
    public static final int REDIRECT_COUNT = 3;

    public static final String cacheDir = "/httpcache/";

    public static void setDebug(boolean b) {
        isDebug = b;
    }
}
