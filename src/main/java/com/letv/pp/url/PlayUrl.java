/*
 * Builds request URLs for a service on the local loopback host. Each constructor puts the port
 * into a template, Base64-encodes the media URL without line breaks, and builds a query suffix
 * from the play type, an m3u8 flag and an optional task id. Each getter then fills the template
 * with an action path, stores the result in its field, logs it and returns it. Nothing here
 * contacts the service.
 */
package com.letv.pp.url;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.func.Logger;
import com.letv.pp.service.LeService;

import java.net.URLEncoder;

/**
 * 这个类只负责拼url
 */
public class PlayUrl {
    private static final String TAG = "PlayUrl";

    /**
     * 服务主机地址
     */
    private final String mServiceHost = "http://127.0.0.1:";
    /**
     * 请求地址格式串
     */
    private final String mFormatUrl;
    /**
     * base64 编码过的url
     */
    private final String mBase64Url;
    /**
     * 播放URL
     */
    private String mPlayUrl;
    /**
     * 停止URL
     */
    private String mStopUrl;
    /**
     * 暂停URL
     */
    private String mPauseUrl;
    /**
     * 继续URL
     */
    private String mResumeUrl;
    /**
     * 播放地址URL
     */
    private String mStatePlayUrl;
    /**
     * 播放器状态地址
     */
    private String mPlayerStateUrl;
    /**
     * 其他参数
     */
    private String mOther;

    /**
     * 构造URL
     */
    public PlayUrl(long port, String url, String taskId, String playType) {
        //url格式串
        mFormatUrl = mServiceHost + port + "/%s?enc=base64&url=%s&%s";
        if (TextUtils.isEmpty(url)) {
            mOther = playType;
        } else {
            //m3u8类型需要加入参数
            mOther = playType + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "");
        }
        // The task id is URL-encoded with the platform default charset and skipped when empty or
        // null.
        if (!TextUtils.isEmpty(taskId)) {
            mOther += ("&taskid=" + URLEncoder.encode(taskId));
        }
        //base64 编码过的url
        mBase64Url = Base64.encodeToString(("" + url).getBytes(), Base64.NO_WRAP);
    }

    /**
     * 构造URL
     */
    public PlayUrl(LeService service, String url, String taskId, String playType) {
        //url格式串
        mFormatUrl = mServiceHost + service.getServicePort() + "/%s?enc=base64&url=%s&%s";
        // Same suffix rules as the port constructor; only the port source differs.
        if (TextUtils.isEmpty(url)) {
            mOther = playType;
        } else {
            //m3u8类型需要加入参数
            mOther = playType + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "");
        }
        if (!TextUtils.isEmpty(taskId)) {
            mOther += ("&taskid=" + URLEncoder.encode(taskId));
        }
        //base64 编码过的url
        mBase64Url = Base64.encodeToString(("" + url).getBytes(), Base64.NO_WRAP);
    }

    /**
     * 获得播放URL
     */
    public String getPlay() {
        // Only the play URL adds tagtime, the current time in whole seconds: 1700000000123 ms
        // gives 1700000000, so two calls within one second return the same URL.
        mPlayUrl = String.format(mFormatUrl, "play", mBase64Url, mOther + "&tagtime=" + System.currentTimeMillis() / 1000);
        Logger.d(TAG, "getPlay. paly url(%s)", mPlayUrl);
        return mPlayUrl;
    }

    /**
     * 获得停止URL
     */
    public String getStop() {
        // Stop, pause, resume, event and state URLs share the encoded url and suffix and differ
        // only in path.
        mStopUrl = String.format(mFormatUrl, "play/stop", mBase64Url, mOther);
        Logger.d(TAG, "getStop. stop url(%s)", mStopUrl);
        return mStopUrl;
    }

    /**
     * 获得暂停URL
     */
    public String getPause() {
        mPauseUrl = String.format(mFormatUrl, "play/pause", mBase64Url, mOther);
        Logger.d(TAG, "getPause. pause url(%s)", mPauseUrl);
        return mPauseUrl;
    }

    /**
     * 获得继续URL
     */
    public String getResume() {
        mResumeUrl = String.format(mFormatUrl, "play/resume", mBase64Url, mOther);
        Logger.d(TAG, "getResume. resume url(%s)", mResumeUrl);
        return mResumeUrl;
    }

    /**
     * 获得状态事件URL
     */
    public String getPlayerState() {
        mPlayerStateUrl = String.format(mFormatUrl, "frame/event", mBase64Url, mOther);
        Logger.d(TAG, "getPlayerState. player state url(%s)", mPlayerStateUrl);
        return mPlayerStateUrl;
    }

    /**
     * 获得播放url
     */
    public String getStatePlay() {
        mStatePlayUrl = String.format(mFormatUrl, "state/play", mBase64Url, mOther);
        Logger.d(TAG, "getStatePlay. state play url(%s)", mStatePlayUrl);
        return mStatePlayUrl;
    }
}
