/*
 * Builds the player's playback requests against one base URL: configCommonUrl reads the official
 * and test player domains from AppBuildConfig, and the constructor keeps the test one in debug
 * builds and the official one otherwise. getVideoPlayUrl and getLivePlayUrl start from
 * getCommonParames and add stream and device fields, while the two DRM checks build their own
 * maps; all four pass the map, the matching ApiBeans wrapper class and the callback to doRequest.
 * getCarouselPlayerUrl makes no request and only appends query fields to a given URL, and
 * getCdePlayUrl starts a RequestCdePlayUrlThread. One lazily created instance is shared through
 * getInstance.
 */
package com.ralreren.tv.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.model.CdePlayUrlModel;
import com.ralreren.tv.business.player.thread.RequestCdePlayUrlThread;

import java.util.HashMap;

/**
 * @Description 播放
 */
public class PlayerTVApi extends BaseApi {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static PlayerTVApi instance;

    /**
     * The base URL is picked once here, so the cached instance keeps the domain chosen at creation
     * even if the debug flag is read differently later.
     */
    protected PlayerTVApi() {
        mLogger.setTagName("PlayerTVApi");
        baseUrl = AppBuildConfig.getInstance().isDebug() ? testUrl : officialUrl;
    }

    @Override
    protected void configCommonUrl() {
        officialUrl = AppBuildConfig.getInstance().getPlayerDomain();
        testUrl = AppBuildConfig.getInstance().getTestPlayerDomain();
    }

    public static PlayerTVApi getInstance() {
        if (instance == null) {
            instance = new PlayerTVApi();
        }
        return instance;
    }

    @Override
    public HashMap<String, String> getCommonParames() {
        // A fresh map on each call, so each request method can add its own keys without affecting
        // other requests.
        HashMap<String, String> params = new HashMap<String, String>();
        // Appending "" turns the caller id into its text form.
        params.put("caller", AppBuildConfig.getInstance().getCallerId() + "");
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }



    /**
     * 获取点播播放流
     */
    public void getVideoPlayUrl(String tag, long vid, ApiCallback<ApiBeans.PlayerVideoModel> callback) {
        TvLogger.info("PlayerTVApi", "getVideoPlayUrl vid:" + vid);
        // Video-on-demand endpoint, relative to baseUrl, so the full address depends on which
        // player domain the constructor picked.
        String url = baseUrl + "sms/app/v1/play2/drmVod";
        HashMap<String, String> params = getCommonParames();
        // vid is sent as its decimal text, e.g. 12345 becomes "12345"; a negative vid keeps its
        // minus sign.
        params.put("vid", TextUtils.isEmpty(Long.toString(vid)) ? "" : Long.toString(vid));
        // When the login token is null or empty the key is still sent, with an empty value.
        params.put("ssotk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("tss", "tvts");
        // Fixed values for video on demand: platid 27 and an mp4 dvtype, where getLivePlayUrl
        // sends platid 10 and an flv dvtype.
        params.put("platid", "27");
        params.put("splatid", TextUtils.isEmpty(AppBuildConfig.getInstance().getVideoSplatId()) ? "" :
                AppBuildConfig.getInstance().getVideoSplatId());
        params.put("dvtype", "mp4_350");
        params.put("activate", "0");
        params.put("from", "tv");
        params.put("highVtypePay", "1");
        // flag carries the MAC address and devicekey the device id, each replaced by an empty
        // string when null or empty.
        params.put("flag", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");
        // The callback is typed to PlayerVideoModel, the same class handed to doRequest as the
        // result type.
        doRequest(tag, url, params, ApiBeans.PlayerVideoModel.class, callback);
    }

    /**
     * 获取直播播放流
     */
    public void getLivePlayUrl(String tag, long liveId, ApiCallback<ApiBeans.PlayerLiveModel> callback) {
        TvLogger.info("PlayerTVApi", "getLivePlayUrl liveId:" + liveId);
        // Live endpoint on the same base URL as the video-on-demand request.
        String url = baseUrl + "sms/app/v1/play2/drmLive";
        HashMap<String, String> params = getCommonParames();
        params.put("splatid", TextUtils.isEmpty(AppBuildConfig.getInstance().getLiveSplatId()) ? "" :
                AppBuildConfig.getInstance().getLiveSplatId());
        params.put("liveid", TextUtils.isEmpty(Long.toString(liveId)) ? "" : Long.toString(liveId));
        params.put("ostype", "android");
        params.put("from", "tv");
        params.put("platid", "10");
        params.put("ssotk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("dvtype", "flv_350");
        params.put("activate", "0");
        // Unlike the other fields, an empty TV type is replaced by "un" rather than by an empty
        // string.
        params.put("hwtype", TextUtils.isEmpty(String.valueOf(DeviceUtil.getTvType())) ? "un" : String.valueOf(DeviceUtil.getTvType()));
        params.put("termid", "4");
        params.put("flag", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");
        doRequest(tag, url, params, ApiBeans.PlayerLiveModel.class, callback);
    }

    /**
     * carousel player url get
     */
    public String getCarouselPlayerUrl(String url) {
        // Appends with "&" only, so the given url must already carry a query string; a url ending
        // in "?id=1" becomes "?id=1&hwtype=..." and so on.
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("&hwtype=");
        sb.append(String.valueOf(DeviceUtil.getTvType()));

        sb.append("&ostype=android&platid=10");

        sb.append("&splatid=");
        sb.append(AppBuildConfig.getInstance().getLiveSplatId());

        sb.append("&termid=4");

        sb.append("&flag=");
        sb.append(DeviceUtil.getMacAddress());

        // from is "5" here, where the request methods send "tv" or "141007" under the same key.
        sb.append("&from=5");
        return sb.toString();
    }

    /**
     * 获取点播DRM鉴权信息
     *
     * @param tag
     * @param vid
     * @param encodeId
     * @param storepath
     * @param isDrm
     * @param callback
     */
    public void getDrmVodAuth(String tag, long vid, String encodeId, String storepath, int isDrm, ApiCallback<ApiBeans.PlayerDrmModel> callback) {
        String url = baseUrl + "sms/v1/play/validate/drmVod";
        // Builds its own map instead of calling getCommonParames, so language, pubChannelId and
        // pubChannel are not sent; caller and country are added by hand.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("activate", "0"); // 是否激活播放
        params.put("country", AppBuildConfig.getInstance().getWcode()); // 国家，中国则填CN
        params.put("from", "141007"); // 终端
        params.put("caller", AppBuildConfig.getInstance().getCallerId() + "");
        params.put("encodeId", TextUtils.isEmpty(encodeId) ? "" : encodeId);
        params.put("storepath", TextUtils.isEmpty(storepath) ? "" : storepath); // cdn厂商类型
        params.put("vid", TextUtils.isEmpty(Long.toString(vid)) ? "" : Long.toString(vid));
        params.put("ssotk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        // isDrm goes out as its number text, e.g. 1 becomes "1".
        params.put("isDrm", String.valueOf(isDrm));
        params.put("deviceId", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId()); // 设备id
        // mac and deviceKey are put without the empty check, unlike deviceId, which carries the
        // same device id value.
        params.put("mac", DeviceUtil.getMacAddress());
        params.put("deviceKey", DeviceUtil.getDeviceId()); // 设备key
        doRequest(tag, url, params, ApiBeans.PlayerDrmModel.class, callback);
    }

    /**
     * 获取直播DRM鉴权信息
     *
     * @param tag
     * @param liveId
     * @param screenings
     * @param encodeId
     * @param streamName
     * @param isDrm
     * @param callback
     */
    public void getDrmLiveAuth(String tag, long liveId, String screenings, String encodeId, String streamName, int isDrm, ApiCallback<ApiBeans.PlayerDrmModel> callback) {
        String url = baseUrl + "sms/v1/play/validate/drmLive";
        // Key spellings differ from the stream requests: splatId, liveId and deviceKey here
        // against splatid, liveid and devicekey in getLivePlayUrl.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", "141007"); // 终端
        params.put("caller", AppBuildConfig.getInstance().getCallerId() + "");
        params.put("country", AppBuildConfig.getInstance().getWcode()); // 国家，中国则填CN
        params.put("screenings", TextUtils.isEmpty(screenings) ? "" : screenings); // 比赛cid
        params.put("encodeId", TextUtils.isEmpty(encodeId) ? "" : encodeId);
        params.put("activate", "0"); // 是否激活播放
        params.put("streamName", TextUtils.isEmpty(streamName) ? "" : streamName); // 播放码率类型
        params.put("splatId", TextUtils.isEmpty(AppBuildConfig.getInstance().getLiveSplatId()) ? "" : AppBuildConfig.getInstance().getLiveSplatId()); // 播放split，同获取直播流Url接口splatid
        params.put("ssotk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken()); // sso token
        params.put("isDrm", String.valueOf(isDrm));
        // String.valueOf gives the same decimal text as the Long.toString used in getLivePlayUrl.
        params.put("liveId", String.valueOf(liveId));
        params.put("deviceId", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId()); // 设备id
        params.put("mac", DeviceUtil.getMacAddress());
        params.put("deviceKey", DeviceUtil.getDeviceId()); // 设备key
        doRequest(tag, url, params, ApiBeans.PlayerDrmModel.class, callback);
    }

    /**
     * 获取cde播放流
     *
     * @param cdeManager
     * @param tag
     * @param callback
     */
    public void getCdePlayUrl(CdeManager cdeManager, String tag, ApiCallback<CdePlayUrlModel> callback) {
        // The method returns right after starting the thread and delivers nothing itself; the
        // callback, tag and CdeManager all go to the thread.
        RequestCdePlayUrlThread requestCdePlayUrlThread = new RequestCdePlayUrlThread(CdePlayUrlModel.class, cdeManager, tag, callback);
        requestCdePlayUrlThread.start();
    }
}
