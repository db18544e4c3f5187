/*
 * Builds a request URL by joining domain and baseUrl, then appending the query string, when it is
 * not blank, after a ? or an & depending on whether the path already holds a query.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.ralreren.common.util.StringUtils;

class DomainRequestUrl extends RequestUrl {

    public DomainRequestUrl(String domain, String baseUrl, LetvBaseParameter param) {
        super(domain, baseUrl, param);
    }

    @Override
    public String buildUrl() {
        String queryString = buildParameter().toString();
        String result = domain + baseUrl;
        if (!StringUtils.isBlank(queryString)) {
            // For example, path a?x=1 with query y=2 gives a?x=1&y=2.
            if (result.contains("?")) {
                result += "&";
            } else {
                result += "?";
            }
            result += queryString;
        }
        return result;
    }

}
