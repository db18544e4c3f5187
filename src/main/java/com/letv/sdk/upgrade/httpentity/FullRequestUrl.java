/*
 * Builds a URL from baseUrl alone, ignoring domain, by always appending an ampersand and the query
 * string; G3DownloadUrlsRequest uses it when the download URL cannot be split.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class FullRequestUrl extends RequestUrl {

    public FullRequestUrl(String domain, String baseUrl, LetvBaseParameter parameter, int urlStrFormat) {
        super(domain, baseUrl, parameter, urlStrFormat);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        String queryString = buildParameter().toString();
        return baseUrl + "&" + queryString;
    }
}
