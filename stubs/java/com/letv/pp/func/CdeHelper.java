package com.letv.pp.func;

import android.content.Context;

import com.letv.pp.listener.ServiceListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain stand-in for the CDE/P2P client of the video cloud. The real helper starts a local
 * P2P service and hands out proxy URLs served by it; this stand-in starts no service and hands
 * back each stream URL unchanged, so the player reads it straight from its source.
 */
public class CdeHelper {

    private static CdeHelper sInstance;

    private final Context mContext;
    private final String mParams;
    private ServiceListener mServiceListener;
    private boolean mStarted;
    private final Set<String> mPlaying = new HashSet<String>();

    private CdeHelper(Context context, String params) {
        mContext = context;
        mParams = params;
    }

    /**
     * Returns the one helper; the params of the first call are kept.
     */
    public static synchronized CdeHelper getInstance(Context context, String params) {
        if (sInstance == null) {
            sInstance = new CdeHelper(context, params);
        }
        return sInstance;
    }

    public void setOnServiceConnectionListener(ServiceListener listener) {
        mServiceListener = listener;
    }

    /**
     * Marks the helper started and tells the listener that the service is connected.
     */
    public void start() {
        mStarted = true;
        if (mServiceListener != null) {
            mServiceListener.onServiceConnected();
        }
    }

    public void stop() {
        boolean wasStarted = mStarted;
        mStarted = false;
        mPlaying.clear();
        if (wasStarted && mServiceListener != null) {
            mServiceListener.onServiceDisconnected();
        }
    }

    public boolean isReady() {
        return mStarted;
    }

    public boolean linkshellReady() {
        return mStarted;
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    public String getPlayUrl(String url) {
        if (url != null) {
            mPlaying.add(url);
        }
        return url;
    }

    /**
     * The real service answers the resolved address as JSON (playUrl, errCode, startTime, which
     * the app parses as CdePlayUrlModel); the stand-in resolves each URL to itself.
     */
    public String getPlayUrlSync(String url) {
        java.util.Map<String, Object> reply = new java.util.LinkedHashMap<String, Object>();
        reply.put("playUrl", getPlayUrl(url));
        reply.put("errCode", url == null ? 1 : 0);
        reply.put("startTime", System.currentTimeMillis());
        return new com.google.gson.Gson().toJson(reply);
    }

    /**
     * The term and extra params would tune the P2P download; the stand-in plays the source
     * URL itself.
     */
    public String getPlayUrl(String url, String term, String params) {
        return getPlayUrl(url);
    }

    public void stopPlay(String url) {
        mPlaying.remove(url);
    }

    /**
     * No local service listens, so there is no port.
     */
    public long getServicePort() {
        return 0;
    }

    public String getServiceVersion() {
        return null;
    }

    public void notifyCdeFirstPlay(String url) {
    }

    public void notifyCdePlayPause(String url) {
    }

    public void notifyCdePlayResume(String url) {
    }

    public void notifyCdeSeekStart(String url) {
    }

    public void notifyCdeSeekEnd(String url) {
    }

    public void notifyCdeBufferStart(String url) {
    }

    public void notifyCdeBufferEnd(String url) {
    }

    public void setChannelSeekPosition(String url, double position) {
    }

    /**
     * Nothing is downloaded by the stand-in, so the speed is 0.
     */
    public long getDownloadSpeed(String url) {
        return 0;
    }
}
