/*
 * Resolves a download URL by sending the original URL through G3DownloadUrlsRequest with the
 * common parameters. It then reports the returned string, or null when the result code is nonzero
 * or no object came back.
 */
package com.letv.sdk.upgrade.api;

import com.letv.httpcoresdk.callback.RequestCallback;
import com.letv.sdk.upgrade.httpentity.G3DownloadParameter;
import com.letv.sdk.upgrade.httpentity.G3DownloadUrlsRequest;
import com.le.lepay.libs.ui.AppContext;

public class G3DownloadUrlRequester implements DownloadUrlRequest {
    @Override
    public void request(final String originUrl, final DownloadUrlCallback callback) {
        new G3DownloadUrlsRequest(AppContext.getContext(), new RequestCallback() {
            @Override
            public void callback(int resultCode, String returnMsg, String method, Object object) {
                callback.onResult(resultCode == 0 && object != null ? (String) object : null);
            }
        }, originUrl).execute(new G3DownloadParameter().combineCommonParams(), false);
    }
}
