/*
 * Contract for fetching a package from a URL at a byte offset, then reading its stream and content
 * length.
 */
package com.letv.sdk.upgrade.download;

import java.io.IOException;
import java.io.InputStream;

public interface PackageFetcher {
    void fetchPackageFile(String url, long beginBytes) throws IOException, DownloadException;

    int getContentLength();

    InputStream getInputStream();
}
