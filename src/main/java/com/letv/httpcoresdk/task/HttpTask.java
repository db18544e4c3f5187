/*
 * Runs one HTTP request off the main thread and reports its outcome on it. execute stores the
 * parameters and the cache flag. When a context is present and reports no network, it answers at
 * once with type 257; otherwise it submits the task itself to the shared request pool. On the pool
 * thread run asks the subclass for the request and sends it through requestData, which falls back
 * to retryRequest when no body came back; a received body is then parsed and optionally cached
 * before deliver posts the bean to the main looper, where onDataResponse turns it into one
 * TaskCallBack call. mParams and mIsNeedCache are written by execute and read by run, so execute
 * must come first, and a second execute overwrites them.
 */
package com.letv.httpcoresdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.httpcoresdk.http.HttpConfig;
import com.letv.httpcoresdk.http.HttpLog;
import com.letv.httpcoresdk.http.bean.HttpResponseBean;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.cache.CacheSaveTask;
import com.letv.httpcoresdk.http.cache.RequestThreadPool;
import com.letv.httpcoresdk.http.impl.BaseRequest;
import com.letv.httpcoresdk.http.impl.HttpRequestExecutor;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.utils.DomainManager;
import com.letv.httpcoresdk.utils.NetworkUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: builds the request from its parameters, sends it on the request thread pool,
 * retries on the other addresses of its domain when IP polling is on, parses the answer and hands
 * the result to its TaskCallBack on the main thread.
 * Data types of HttpResponseBean: 257 no network, 258 connection failed, 259 data received,
 * 260 no request, 261 wrong request method, 272 data could not be parsed.
 */
public abstract class HttpTask implements Runnable {

    /** 成功时回调的结果码 */
    public static final int RESULT_SUCCESS = 1000;

    /**
     * May be null; then the network check in execute and the cache write in run are both skipped.
     */
    protected final Context mContext;
    private final TaskCallBack mTaskCallBack;
    /**
     * Bound to the main looper when the task is built, so every result, including the offline one,
     * reaches the callback on the main thread whatever thread produced it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LetvBaseParameter mParams;
    private boolean mIsNeedCache;

    public HttpTask(Context context, TaskCallBack taskCallBack) {
        mContext = context;
        mTaskCallBack = taskCallBack;
    }

    /** 根据参数构建请求 */
    public abstract BaseRequest getRequestUrl(LetvBaseParameter param);

    /** 解析服务器返回的数据 */
    public abstract LetvHttpBaseBean parseData(String response) throws Exception;

    protected int getReadTimeOut() {
        return HttpConfig.READ_TIMEOUT;
    }

    protected int getConnectTimeOut() {
        return HttpConfig.CONNECT_TIMEOUT;
    }

    protected int getRedirectCount() {
        return HttpConfig.REDIRECT_COUNT;
    }

    protected boolean isSupportGzip() {
        return true;
    }

    /**
     * The default builds a fresh map on each call, so the Host entry added for one attempt does
     * not carry into the next attempt's headers.
     */
    protected HashMap<String, String> getHeader() {
        return new HashMap<String, String>();
    }

    protected String getCookies() {
        return null;
    }

    /** 请求失败时是否轮询域名的其他地址 */
    protected boolean isNeedIpPolling() {
        return false;
    }

    /**
     * Returning null, as here, turns polling off even when isNeedIpPolling is true, because
     * retryRequest then returns the first failed response.
     */
    protected DomainManager getHttpDomainManager(BaseRequest baseRequest) {
        return null;
    }

    /**
     * 执行请求
     *
     * @param params      请求参数
     * @param isNeedCache 是否把返回的数据存入文件缓存
     */
    public void execute(LetvBaseParameter params, boolean isNeedCache) {
        mParams = params;
        mIsNeedCache = isNeedCache;
        // Only a non-null context is checked; with a null one the request goes to the pool without
        // a network check.
        if (mContext != null && !NetworkUtils.isNetAvailable(mContext)) {
            HttpResponseBean responseBean = new HttpResponseBean();
            responseBean.dataType = 257;
            // Even this immediate answer goes through the handler, so the callback never runs
            // inside execute itself.
            deliver(responseBean);
            return;
        }
        RequestThreadPool.getThreadPoolInstance().execute(this);
    }

    @Override
    public void run() {
        // The request object is built here, on the pool thread, from the parameters execute
        // stored.
        HttpResponseBean responseBean = requestData(getRequestUrl(mParams));
        // Only a received body is parsed; every other type reaches the callback unchanged with a
        // null entity.
        if (responseBean.dataType == 259) {
            try {
                responseBean.dataEntity = parseData(responseBean.sourceData);
            } catch (Exception e) {
                HttpLog.e("parse data error: " + e);
                // A parse failure becomes type 272, so the callback gets 272 instead of 1000.
                responseBean.dataType = 272;
            }
            // This sits inside the 259 branch after parsing, so the raw text is saved even when
            // parsing set the type to 272. The write runs synchronously on this pool thread,
            // before delivery, under the app cache directory plus HttpConfig.cacheDir.
            if (mIsNeedCache && mContext != null && responseBean.requestUrl != null) {
                new CacheSaveTask(responseBean.requestUrl, responseBean.sourceData,
                        mContext.getCacheDir().getAbsolutePath() + HttpConfig.cacheDir).run();
            }
        }
        deliver(responseBean);
    }

    private void deliver(final HttpResponseBean responseBean) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onDataResponse(responseBean);
            }
        });
    }

    /** 发送请求; 收到数据时dataType为259 */
    protected HttpResponseBean requestData(BaseRequest baseRequest) {
        // A new executor per call; its response headers are read back right after the request and
        // passed to retryRequest.
        HttpRequestExecutor httpEngine = new HttpRequestExecutor();
        httpEngine.setRedirectCount(getRedirectCount());
        HashMap<String, String> header = getHeader();
        // A request already moved to another address still needs the original host name in its
        // header.
        if (baseRequest != null && baseRequest.isChangeDomainRequest()) {
            header = putOriginalHostToHeader(header, baseRequest);
        }
        HttpResponseBean responseBean = httpEngine.requestData(baseRequest, null, getConnectTimeOut(),
                getReadTimeOut(), isSupportGzip(), header, getCookies());
        // Success here means only that a body came back, whatever the status; any body sets the
        // type to 259.
        if (responseBean.sourceData != null) {
            responseBean.dataType = 259;
            return responseBean;
        }
        return retryRequest(responseBean, httpEngine.getResponseHeader(), baseRequest);
    }

    /**
     * 依次换用域名池里的地址重发请求，直到收到数据或地址用尽; 不轮询时原样返回
     */
    protected HttpResponseBean retryRequest(HttpResponseBean originBean, Map<String, List<String>> responseHeader,
            BaseRequest baseRequest) {
        // Polling needs a request, isNeedIpPolling true and a manager from getHttpDomainManager;
        // if any of these is missing, the first failure is returned as it was.
        DomainManager domainManager = baseRequest == null || !isNeedIpPolling() ? null
                : getHttpDomainManager(baseRequest);
        if (domainManager == null) {
            return originBean;
        }
        // Example: the manager yields A then B. A gives no body, so pointNextDomain(A) is called
        // and getNextDomain returns B. B answers, so B is marked available and its bean returns
        // with type 259. When getNextDomain returns null the loop ends.
        String domain = domainManager.getNextDomain();
        while (domain != null) {
            // This changes the caller's request object, and the new domain and the changed-domain
            // flag stay on it after the method returns.
            baseRequest.domain = domain;
            baseRequest.setChangeDomainRequest(true);
            HttpRequestExecutor httpEngine = new HttpRequestExecutor();
            httpEngine.setRedirectCount(getRedirectCount());
            HttpResponseBean responseBean = httpEngine.requestData(baseRequest, null, getConnectTimeOut(),
                    getReadTimeOut(), isSupportGzip(), putOriginalHostToHeader(getHeader(), baseRequest),
                    getCookies());
            if (responseBean.sourceData != null) {
                responseBean.dataType = 259;
                domainManager.setAvailableDomain(domain);
                return responseBean;
            }
            domainManager.pointNextDomain(domain);
            domain = domainManager.getNextDomain();
        }
        // After every address has failed, the first failed bean is returned, not the last
        // attempt's.
        return originBean;
    }

    /** 换用IP请求时，在请求头里带上原始域名 */
    protected HashMap<String, String> putOriginalHostToHeader(HashMap<String, String> header, BaseRequest baseRequest) {
        // A null header map is replaced by an empty one so the Host entry can still be added.
        if (header == null) {
            header = new HashMap<String, String>();
        }
        String sourceDomain = baseRequest.getSourceDomain();
        if (sourceDomain != null) {
            String host = URI.create(sourceDomain).getHost();
            header.put("Host", host != null ? host : sourceDomain);
        }
        return header;
    }

    /** 在主线程处理结果: 成功时回调1000和解析后的数据，失败时回调dataType */
    protected void onDataResponse(HttpResponseBean dataHull) {
        // Without a callback the result is dropped after all the work is done.
        if (mTaskCallBack == null) {
            return;
        }
        if (dataHull.dataType == 259) {
            // On success the code 1000 replaces 259; the method argument is always an empty
            // string.
            mTaskCallBack.callback(RESULT_SUCCESS, dataHull.message, "", dataHull.dataEntity);
        } else {
            mTaskCallBack.callback(dataHull.dataType, dataHull.message, "", null);
        }
    }
}
