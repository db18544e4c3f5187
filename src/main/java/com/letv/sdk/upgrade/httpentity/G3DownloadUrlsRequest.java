/*
 * Requests the download URLs for a package from the host named in a given download URL and passes
 * the raw response text to the callback instead of parsing it. The constructor splits the URL into
 * a domain and a base path. When either part is null, the full URL is sent as it is; otherwise the
 * two parts are joined again with the query. Fallback IPs come from a fixed list passed through
 * UrlUtils.getRandomStringArray, and IP polling is turned off.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import com.letv.httpcoresdk.task.TaskCallBack;
import com.letv.httpcoresdk.http.bean.HttpResponseBean;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.BaseRequest;
import com.letv.httpcoresdk.http.impl.HttpRequestExecutor;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.util.HashMap;

public class G3DownloadUrlsRequest extends BaseUpgradeRequest {

    private static final String TAG = "G3DownloadUrlsRequest";
    // 下载域名的备用ip列表
    private static final String DEFAULT_DOWNLOAD_DOMAIN_IPS = "http://203.0.113.1/;http://203.0.113.2/;http://203.0.113.3/";
    private final String mBaseUrl;
    private final String mG3DownloadDomain;
    private final String mDownloadUrl;
    private final TaskCallBack mTaskCallBack;

    public G3DownloadUrlsRequest(Context context, TaskCallBack taskCallback, String downloadUrl) {
        // The fixed list is split on semicolons before it reaches the domain manager pool.
        super(context, taskCallback, UrlUtils.getRandomStringArray(DEFAULT_DOWNLOAD_DOMAIN_IPS.split(";")));
        mG3DownloadDomain = UrlUtils.parseDomainUrl(downloadUrl);
        mTaskCallBack = taskCallback;
        mDownloadUrl = downloadUrl;
        mBaseUrl = UrlUtils.parseBaseUrl(mG3DownloadDomain, downloadUrl);
    }

    @Override
    public BaseRequest getRequestUrl(LetvBaseParameter params) {
        BaseRequest baseRequest;
        // If either part failed to parse, FullRequestUrl takes the whole download URL as its base.
        if (StringUtils.equalsNull(mG3DownloadDomain) || StringUtils.equalsNull(mBaseUrl)) {
            baseRequest = new FullRequestUrl(null, mDownloadUrl, params, 8194);
        } else {
            baseRequest = new DomainRequestUrl(mG3DownloadDomain, mBaseUrl, params);
        }
        return baseRequest;
    }

    @Override
    public LetvHttpBaseBean parseData(String result) throws Exception {
        return null;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return false;
    }

    @Override
    protected HttpResponseBean requestData(BaseRequest baseRequest) {
        final HttpRequestExecutor httpEngine = new HttpRequestExecutor();
        httpEngine.setRedirectCount(getRedirectCount());
        HttpResponseBean originRetBean;
        HashMap<String, String> header = getHeader();
        // 请求切换了的host时,需要加上原始的请求host
        if (baseRequest.isChangeDomainRequest()) header = putOriginalHostToHeader(header, baseRequest);
        // Redirect count, timeouts, gzip support, headers and cookies all come from this task's
        // own settings.
        originRetBean = httpEngine.requestData(baseRequest, null, this.getReadTimeOut(), this.getConnectTimeOut(),
                this.isSupportGzip(), header, getCookies());

        // Any non-null body is marked as dataType 259, the value onDataResponse treats as success,
        // whatever the engine set before.
        if (originRetBean.sourceData != null) {
            originRetBean.dataType = 259;
        }

        HttpResponseBean responseBean = originRetBean;
        // Only a response without a body goes through retryRequest, together with the engine's
        // response headers.
        if (responseBean.dataType != 259) {
            responseBean = retryRequest(originRetBean, httpEngine.getResponseHeader(), baseRequest);
        }
        return responseBean;
    }

    @Override
    protected void onDataResponse(HttpResponseBean dataHull) {
        TvLogger.i(TAG, "LetvDataHull = " + dataHull.sourceData);
        // Callback codes: 259 with data gives 0 and the raw text, 258 gives 2, 272 gives 3, and
        // anything else gives 1 with the hull's message.
        if (dataHull.dataType == 259 && dataHull.sourceData != null) {
            mTaskCallBack.callback(0, "", "", dataHull.sourceData);
        } else if (dataHull.dataType == 258) {
            mTaskCallBack.callback(2, "", "", null);
        } else if (dataHull.dataType == 272) {
            mTaskCallBack.callback(3, "", "", null);
        } else {
            mTaskCallBack.callback(1, dataHull.message, "", null);
        }
    }
}
