/*
 * Resolves a play URL for a linkshell on this background thread through CdeManager, then parses
 * the returned JSON with Gson into the given class and hands the result to the callback on the
 * main thread. If the manager is null, nothing is posted and the callback is never called.
 */
package com.ralreren.tv.business.player.thread;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.business.player.cde.CdeManager;

public class RequestCdePlayUrlThread extends Thread {

    private Handler mHandler;
    private ApiCallback mCallback;
    private CdeManager mCdeManager;
    private String mLinkshell;
    private Class mClazz;
    public RequestCdePlayUrlThread(Class<?> clazz, CdeManager cdeManager, String linkshell, ApiCallback callback) {
        mCallback = callback;
        mCdeManager = cdeManager;
        mLinkshell = linkshell;
        mClazz = clazz;
        // Bound to the main looper so that the callback runs on the UI thread, whichever thread
        // builds this object.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        if (mCdeManager != null) {
            // Blocking call, which is why it runs on this thread and not on the caller's.
            final String playUrl = mCdeManager.getPlayUrlSync(mLinkshell);
            TvLogger.info("RequestCdePlayUrlRunnable", "playUrl:" + playUrl);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    gson.fromJson(playUrl, mClazz);
                    mCallback.onResponse(gson.fromJson(playUrl, mClazz));
                }
            });
        }
    }

}
