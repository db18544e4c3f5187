/*
 * Builds a request address and encodes a parameter map as key=value pairs. buildUrl joins domain
 * and baseUrl, and for requests of type 8194 it appends buildParameter's output as a query string.
 * For any other type the address is returned without parameters.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.BaseRequest;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 升级接口的请求: 地址为域名加接口路径，参数在GET时拼在地址后，在POST时作为请求体
 */
public class RequestUrl extends BaseRequest {

    private final LetvBaseParameter mParameter;

    public RequestUrl(String domain, String baseUrl, LetvBaseParameter parameter, int urlStrFormat) {
        super(domain, baseUrl, urlStrFormat);
        mParameter = parameter;
    }

    /** GET请求 */
    public RequestUrl(String domain, String baseUrl, LetvBaseParameter parameter) {
        // The three-argument form always uses 8194, the only type for which buildUrl appends the
        // query.
        this(domain, baseUrl, parameter, 8194);
    }

    @Override
    public String buildUrl() {
        String url = domain + baseUrl;
        if (type == 8194) {
            String queryString = buildParameter().toString();
            if (queryString.length() > 0) {
                // Uses & when the address already holds a query, so /check?a=1 with v=2 becomes
                // /check?a=1&v=2. An empty query adds nothing.
                url += (url.contains("?") ? "&" : "?") + queryString;
            }
        }
        return url;
    }

    /** 参数按 key=value&key=value 形式拼接，值做UTF-8编码 */
    @Override
    public StringBuilder buildParameter() {
        StringBuilder builder = new StringBuilder();
        if (mParameter != null) {
            for (Map.Entry<String, Object> entry : mParameter.entrySet()) {
                // A null value is skipped entirely, key included. Other values go through
                // String.valueOf, so the number 3 becomes "3".
                if (entry.getValue() == null) {
                    continue;
                }
                // The separator goes before every pair except the first, so there is never a
                // leading or trailing &.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                try {
                    // Only values are encoded, not keys: a value of "a b" is written as a+b.
                    builder.append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    throw new IllegalStateException(e);
                }
            }
        }
        return builder;
    }
}
