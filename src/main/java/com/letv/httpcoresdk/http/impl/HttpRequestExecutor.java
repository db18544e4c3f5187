/*
 * Turns a BaseRequest into an HttpResponseBean by dispatching on its method code to a GET or POST
 * helper. The helpers call the inherited string-level doGet and doPost with the given proxy,
 * timeouts, cache flag, headers and cache key. Failures are not thrown to the caller: an
 * IOException becomes dataType 258, a null request 260 and any other method code 261, each in a
 * new bean.
 */
package com.letv.httpcoresdk.http.impl;

import com.letv.httpcoresdk.http.HttpLog;
import com.letv.httpcoresdk.http.HttpRequest;
import com.letv.httpcoresdk.http.bean.HttpResponseBean;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

public class HttpRequestExecutor extends HttpRequest
{

    /**
     * Callers read dataType on the returned bean; it stays 0 on success, since only the failure
     * paths set it, and requestType is filled only on the GET and POST paths.
     */
    public HttpResponseBean requestData(BaseRequest request, Proxy proxy, int connectTimeOut, int readTimeout,
            boolean isNeedCache, HashMap<String, String> headMap, String cacheKey)
    {
        HttpResponseBean responseBean;
        if (request == null)
        {
            // 请求参数为null
            responseBean = new HttpResponseBean();
            // The null branch returns before the requestType assignment below, which dereferences
            // request.
            responseBean.dataType = 260;
            HttpLog.e("Parameter is null");
            return responseBean;
        } else if (request.type == 8194)
        {
            responseBean = doGet(request, proxy, connectTimeOut, readTimeout, isNeedCache, headMap, cacheKey);
        } else if (request.type == 8193)
        {
            responseBean = doPost(request, proxy, connectTimeOut, readTimeout, isNeedCache, headMap, cacheKey);
        } else
        {
            // 请求方法错误
            responseBean = new HttpResponseBean();
            // Returns early, so requestType stays 0 in this bean.
            responseBean.dataType = 261;
            HttpLog.e("RequestMethod is error");
            return responseBean;
        }
        responseBean.requestType = request.type;
        return responseBean;
    }

    /**
     * GET请求方式
     * 
     * @param request
     * @return 响应数据包装类
     */
    private HttpResponseBean doGet(BaseRequest request, Proxy proxy, int connectTimeOut, int readTimeout,
            boolean isNeedCache, HashMap<String, String> headMap, String cacheKey)
    {
        HttpResponseBean responseBean = new HttpResponseBean();
        try
        {
            // The URL is built once and used both for the fetch and for responseBean.requestUrl,
            // so the bean records the URL that was actually requested.
            String requestUrl = request.buildUrl();
            String response = doGet(requestUrl, proxy, connectTimeOut, readTimeout, isNeedCache, headMap, cacheKey);
            HttpLog.i("LetvHttpClient doGet response: " + response);
            responseBean.sourceData = response;
            responseBean.requestUrl = requestUrl;
        } catch (IOException e)
        {
            e.printStackTrace();
            // 连接错误
            responseBean.dataType = 258;
            HttpLog.e("connected is fail");
        }
        return responseBean;
    }

    /**
     * POST请求方式
     * 
     * @param request
     * @return 响应数据包装类
     */
    private HttpResponseBean doPost(BaseRequest request, Proxy proxy, int connectTimeOut, int readTimeout,
            boolean isNeedCache, HashMap<String, String> headMap, String cacheKey)
    {
        HttpResponseBean responseBean = new HttpResponseBean();
        try
        {
            // POST sends buildParameter() as the body; unlike the GET path, requestUrl is left
            // null in the bean.
            String response = doPost(request.buildUrl(), request.buildParameter().toString(), proxy, connectTimeOut,
                    readTimeout, isNeedCache, headMap, cacheKey);
            HttpLog.i("LetvHttpClient doPost response: " + response);
            responseBean.sourceData = response;
        } catch (IOException e)
        {
            e.printStackTrace();
            // 连接错误
            responseBean.dataType = 258;
            HttpLog.e("connected is fail");
        }
        return responseBean;
    }
}
