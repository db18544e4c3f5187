/*
 * Opens an HTTP stream for a package starting at a byte offset, following up to five redirects,
 * and exposes the stream and remaining length for the caller to read. A Range header asks for the
 * tail of the file. If the server answers 200 with the whole body instead, the leading bytes are
 * skipped locally, so the stream still starts at beginBytes.
 */
package com.letv.sdk.upgrade.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPackageFetcher implements PackageFetcher {

    /**
     * Set by fetchPackageFile; null until it has been called.
     */
    private InputStream input;
    private int contentLength;

    @Override
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public int getContentLength() {
        return contentLength;
    }

    @Override
    public void fetchPackageFile(String url, long beginBytes) throws IOException, DownloadException {
        HttpURLConnection connection = getUrlConnection(url, beginBytes);
        input = connection.getInputStream();
        contentLength = connection.getContentLength();
        // A 200 instead of 206 means the Range header was ignored. For example, beginBytes 1000 on
        // a 5000-byte file returns all 5000 bytes, so 1000 are skipped and contentLength becomes
        // 4000.
        if (beginBytes > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            skipFully(input, beginBytes);
            // -1 means the length is unknown and is left unchanged.
            if (contentLength >= 0) {
                contentLength -= (int) beginBytes;
            }
        }
    }

    /**
     * skip may return 0 before the end of the stream, so a single read tells a stall from the end;
     * each byte read this way counts as one skipped.
     */
    private static void skipFully(InputStream in, long count) throws IOException {
        long remaining = count;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new IOException("Unexpected end of stream");
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
    }


    private HttpURLConnection getUrlConnection(String requestUrl, long beginBytes) throws IOException, DownloadException {
        String url = requestUrl;
        // Each pass sends the Range request; a 3xx replaces url with its Location header and tries
        // again, five requests at most.
        for (int i = 0; i < 5; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Range", "bytes=" + beginBytes + "-");
            int responeCode = conn.getResponseCode();
            if (responeCode >= 200 && responeCode < 300) {
                return conn;
            } else if (responeCode >= 300 && responeCode < 400) {
                url = conn.getHeaderField("Location");
            } else if (responeCode >= 400) {
                // Any code of 400 or above ends at once with URL_INVALID, as does using up all
                // five attempts.
                throw new DownloadException(DownloadStatus.URL_INVALID);
            }
        }
        throw new DownloadException(DownloadStatus.URL_INVALID);
    }

}
