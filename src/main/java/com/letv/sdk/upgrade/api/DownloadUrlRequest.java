/*
 * Contract for turning a URL into a download URL, reported through DownloadUrlCallback.
 */
package com.letv.sdk.upgrade.api;

public interface DownloadUrlRequest {
    void request(String url, DownloadUrlCallback callback);

    public static interface DownloadUrlCallback {
        void onResult(String url);
    }
}
