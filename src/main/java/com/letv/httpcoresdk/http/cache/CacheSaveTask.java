/*
 * Runnable that writes one response string into the file cache away from the caller's thread,
 * using the fixed 60-second CACHE_TIME; any exception from the save is printed and swallowed.
 */
package com.letv.httpcoresdk.http.cache;

public class CacheSaveTask implements Runnable {
    private final String mUrl;
    private final String mCachePath;
    private final String mCacheObject;

    public CacheSaveTask(String url, String data, String path) {
        mUrl = url;
        mCacheObject = data;
        mCachePath = path;
    }

    @Override
    public void run() {
        try {
            FileCache fileCache = new FileCache(mCachePath, FileCache.CACHE_TIME);
            fileCache.saveCache(mCacheObject, mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
