/*
 * Request parameters for the download-URL lookup; combineCommonParams adds the expected number of
 * download URLs, five, and a response format code, then returns this same object for chaining.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class G3DownloadParameter extends LetvBaseParameter {

    private static final String EXPECT = "expect";
    private static final String FORMAT = "format";
    private static final int G3_RESPONSE_FORMAT_JSON = 1;
    private static final int NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE = 5;
    private static final long serialVersionUID = 4705684649353737402L;

    public LetvBaseParameter combineCommonParams() {
        put(EXPECT, NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE);
        put(FORMAT, G3_RESPONSE_FORMAT_JSON);
        return this;
    }
}
