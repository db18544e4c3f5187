/*
 * Builds the endpoint URL and query parameters for each sports TV backend call, then hands the
 * request to helpers inherited from BaseApi along with the caller's tag, the bean class to parse
 * into and the callback. Each endpoint method starts from getCommonParames, which returns a new
 * map on every call, and adds its own keys. It then calls doRequest, doSimpleRequest or
 * doNoCodeCheckRequest. Most URLs are built on baseUrl, which the constructor picks from testUrl
 * or officialUrl using the debug flag; a few methods read other domains straight from
 * AppBuildConfig instead. The single shared instance is created on the first getInstance call.
 */
package com.ralreren.tv.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.common.volley.callback.SimpleRequestCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.business.ad.model.AdMakerModel;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendDataModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerScheduleTableModel;
import com.ralreren.tv.business.imageviewer.model.ImageViewerBillModel;
import com.ralreren.tv.business.imageviewer.model.ImageViewerPageModel;
import com.ralreren.tv.business.player.model.CardStatusAndScoreModel;
import com.ralreren.tv.business.playerandteam.model.AllTeamModel;
import com.ralreren.tv.business.playerandteam.model.PlayerHomeRelatedModel;
import com.ralreren.tv.business.playerandteam.model.PlayerInfoModel;
import com.ralreren.tv.business.playerandteam.model.RecentMatchModel;
import com.ralreren.tv.business.playerandteam.model.RelatedPlayerModel;
import com.ralreren.tv.business.playerandteam.model.RelatedVideoModel;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.business.playerandteam.model.TeamLineupModel;

import java.util.HashMap;
import java.util.List;

/**
 * Apart from the chosen baseUrl and the logger tag, no method here keeps state between calls. Each
 * request is built only from its arguments, the build config and the login and device lookups made
 * at call time.
 */
public class SportsTVApi extends BaseApi {
    /**
     * Handed to the logger in the constructor, so the debug lines it writes there carry this tag.
     */
    private final String TAG = "SportsTVApi";
    /**
     * Stays null until the first getInstance call; from then on the same object is handed out.
     */
    private static SportsTVApi instance = null;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     * Because the constructor fixes baseUrl, a change to the debug flag after this first call does
     * not move the requests that build on baseUrl.
     */
    public static SportsTVApi getInstance() {
        if (instance == null) {
            instance = new SportsTVApi();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance. The body reads officialUrl and testUrl, so
     * both must already hold the domains from configCommonUrl when it runs. With isDebug true,
     * baseUrl becomes testUrl; otherwise it becomes officialUrl.
     */
    private SportsTVApi() {
        mLogger.setTag(TAG);
        // In this class only this line assigns baseUrl, so every method that builds on it uses
        // this one choice.
        baseUrl = AppBuildConfig.getInstance().isDebug() ? testUrl : officialUrl;
        mLogger.d("baseUrl :" + baseUrl);
        mLogger.d("officialUrl : " + officialUrl);
        mLogger.d("testUrl :" + testUrl);
    }

    /**
     * Supplies the two domains the constructor chooses between: the common domain as the official
     * one, and the test domain. Paths in this class are appended with no leading slash, for
     * example "sms/tv/v1/configs". A domain without a trailing slash would therefore join straight
     * onto the path text.
     */
    @Override
    protected void configCommonUrl() {
        officialUrl = AppBuildConfig.getInstance().getCommonDomain();
        testUrl = AppBuildConfig.getInstance().getTestDomain();
    }

    /**
     * Returns a new HashMap on every call, so keys that one request adds never show up in another.
     * It carries the caller id, country code, language code, publish channel id and channel name
     * from AppBuildConfig. The caller id and channel id are turned into text; the other three go
     * in as returned.
     */
    @Override
    public HashMap<String, String> getCommonParames() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("caller", AppBuildConfig.getInstance().getCallerId() + "");
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }

    /**
     * 获取app配置信息
     *
     * @param tag
     * @param callback
     */
    public void getAppCofingInfo(String tag, ApiCallback<ApiBeans.AppConfigBean> callback) {
        // Adds the app version from NetworkUtils to the common keys, turned into text by joining
        // it with "".
        String url = baseUrl + "sms/tv/v1/configs";
        HashMap<String, String> params = getCommonParames();
        params.put("version", NetworkUtils.getAppVersion(RalreRenApplication.getApplication()) + "");
        doRequest(tag, url, params, ApiBeans.AppConfigBean.class, callback);
    }

    /**
     * 获取广告图
     *
     * @param tag
     * @param callback
     */
    public void getActiveImage(String tag, int activityType, ApiCallback<ApiBeans.ActiveImageBean> callback) {
        // activityType goes into the query as decimal text, so 5 becomes "5". The same images
        // endpoint is also used by getPlayerExitDatas with its own fixed activity type.
        String url = baseUrl + "sms/tv/v1/activities/images";
        HashMap<String, String> params = getCommonParames();
        params.put("activityType", String.valueOf(activityType));
        doRequest(tag, url, params, ApiBeans.ActiveImageBean.class, callback);
    }

    /**
     * 获取ad退出视频列表
     *
     * @param tag
     */
    public void getPlayerExitDatas(String tag, long relatedId, int type, int count, ApiCallback<ApiBeans.PlayerExitDataList> callback) {
        // Shares the activities images URL with getActiveImage but sets activityType to the fixed
        // value 12. It also adds count, type and relatedId, and parses the answer into
        // PlayerExitDataList instead of ActiveImageBean.
        String url = baseUrl + "sms/tv/v1/activities/images";
        HashMap<String, String> params = getCommonParames();
        params.put("activityType", "" + 12);
        params.put("count", String.valueOf(count));
        params.put("type", String.valueOf(type));
        params.put("relatedId", String.valueOf(relatedId));
        doRequest(tag, url, params, ApiBeans.PlayerExitDataList.class, callback);
    }

    /**************
     * 搜索模块相关接口
     *************/

    /**
     * 搜索关键字
     * 获取提示数据
     *
     * @param tag
     * @param page
     * @param count
     * @param quary
     * @param callback
     */
    public void searchSportsBySuggestion(String tag, String quary, int page, int count, ApiCallback<ApiBeans.SearchResultBean> callback) {
        // Reads the MAC address, device id and login uid at call time. Each of these, and the
        // query text, is sent as "" when null or empty, since TextUtils.isEmpty is true for both
        // cases, so none of these keys maps to null.
        String url = baseUrl + "sms/tv/v1/search";
        HashMap<String, String> params = getCommonParames();
        // The value sent under the imei key is the MAC address from DeviceUtil.
        String imei = DeviceUtil.getMacAddress();
        String deviceId = DeviceUtil.getDeviceId();
        String uid = LoginUtils.getUid();
        // page and count are joined with "", so page 2 and count 20 go out as "2" and "20".
        params.put("page", "" + page);
        params.put("count", "" + count);
        params.put("q", TextUtils.isEmpty(quary) ? "" : quary);
        params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        params.put("device_id", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        doRequest(tag, url, params, ApiBeans.SearchResultBean.class, callback);
    }

    /**
     * 按分类搜索
     *
     * @param tag
     * @param page
     * @param count
     * @param wd
     * @param style
     * @param callback
     */
    public void searchSportsVideoByCategory(String tag, int page, int count, String wd, long style, ApiCallback<ApiBeans.CategorySearchVideoBean> callback) {
        // Handles device and uid the same way as searchSportsBySuggestion, but on the
        // search/videos path. wd and style are joined with "" rather than checked, so a null wd is
        // sent as the text "null", while a null uid becomes "".
        String url = baseUrl + "sms/tv/v1/search/videos";
        HashMap<String, String> params = getCommonParames();
        String imei = DeviceUtil.getMacAddress();
        String deviceId = DeviceUtil.getDeviceId();
        String uid = LoginUtils.getUid();
        params.put("page", "" + page);
        params.put("count", "" + count);
        params.put("wd", "" + wd);
        params.put("style", "" + style);
        params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        params.put("device_id", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        doRequest(tag, url, params, ApiBeans.CategorySearchVideoBean.class, callback);

    }

    /**
     * 获取卡片统计数据
     *
     * @param tag
     * @param gameid
     * @param callback
     */
    public void getCardStatisticsData(String tag, long gameid, ApiCallback<ApiBeans.StatisticDataList> callback) {

        // gameid goes straight into the path: gameid 1234 gives baseUrl +
        // "sms/tv/v1/matches/1234/stat". Only the common keys are sent as parameters.
        doRequest(tag, baseUrl + "sms/tv/v1/matches/" + gameid + "/stat",
                getCommonParames(), ApiBeans.StatisticDataList.class, callback);
    }

    /**
     * 获取卡片事件数据
     *
     * @param tag
     * @param gameid
     * @param action
     * @param callback
     */
    public void getCardEventsData(String tag, long gameid, String action, ApiCallback<ApiBeans.EventDataList> callback) {

        // Uses the action path of the same match as getCardStatisticsData. The action argument is
        // sent unchanged under the key types.
        String url = baseUrl + "sms/tv/v1/matches/" + gameid + "/action";

        HashMap<String, String> params = getCommonParames();

        params.put("types", action);

        doRequest(tag, url,
                params, ApiBeans.EventDataList.class, callback);
    }

    /**
     * 获取卡片的比分和状态数据
     *
     * @param tag
     * @param ids
     * @param callback
     */
    public void getCardDataStatusAndScore(String tag, String ids, ApiCallback<CardStatusAndScoreModel> callback) {
        // ids is sent exactly as given. searchEpisodes and requestEpisodeStatus call the same
        // refresh/episodes path on the episode status domain instead of baseUrl.
        String url = baseUrl + "sms/tv/v1/refresh/episodes";

        HashMap<String, String> params = getCommonParames();
        params.put("ids", ids);

        doRequest(tag, url,
                params, CardStatusAndScoreModel.class, callback);
    }

    /**
     * 热门赛事
     */
    public void getEventDataList(String tag, long cid, long type, ApiCallback<ApiBeans.EventDataListObject> callback) {

        // Both cid and type are always sent, as decimal text from Long.toString.
        String url = baseUrl + "sms/tv/v1/toplists";

        HashMap<String, String> params = getCommonParames();
        params.put("cid", Long.toString(cid));
        params.put("type", Long.toString(type));

        doRequest(tag, url,
                params, ApiBeans.EventDataListObject.class, callback);

    }

    /**
     * Unlike getEventDataList, type is sent only when it is above zero. Type 3 adds "type"="3",
     * while 0 or a negative value leaves the key out of the map entirely.
     */
    public void getChannelDataList(String tag, long cid, int type, ApiCallback<ApiBeans.ChannelDataListModel> callback) {

        String url = baseUrl + "sms/tv/v1/toplists/details";

        HashMap<String, String> params = getCommonParames();
        params.put("cid", Long.toString(cid));
        if (type > 0) {
            params.put("type", Integer.toString(type));
        }

        doRequest(tag, url, params, ApiBeans.ChannelDataListModel.class, callback);

    }

    /**
     * 获取主页焦点图数据
     *
     * @param tag
     * @param callback
     */
    public void getHomeList(String tag, ApiCallback<ApiBeans.HomeList> callback) {

        // Several methods share the suggests endpoint and differ only in the type value and the
        // bean: "2" here for HomeList, "6" in getHomePageData and "3" in getHallRecommendData.
        String url = baseUrl + "sms/tv/v1/suggests";

        HashMap<String, String> params = getCommonParames();
        params.put("type", "2");

        doRequest(tag, url,
                params, ApiBeans.HomeList.class, callback);

    }

    /**
     * 获取主页的焦点图和视频推荐的数据
     *
     * @param tag
     * @param callback
     */
    public void getHomePageData(String tag, ApiCallback<ApiBeans.HomePageVideoAndEntrance> callback) {

        // Same suggests path as getHomeList, with type "6", parsed into HomePageVideoAndEntrance.
        String url = baseUrl + "sms/tv/v1/suggests";

        HashMap<String, String> params = getCommonParames();
        params.put("type", "6");

        doRequest(tag, url,
                params, ApiBeans.HomePageVideoAndEntrance.class, callback);

    }


    /**
     * id goes into the path, so id 42 gives ".../suggest/focus/42". getOlympicRecommendList and
     * getTwelveWinnerRecommendList call the same URL and differ only in the bean class.
     */
    public void getCupRecommendList(String tag, long id, ApiCallback<ApiBeans.CupRecommendList> callback) {

        String url = baseUrl + "sms/tv/v1/suggest/focus/" + id;
        doRequest(tag, url,
                getCommonParames(), ApiBeans.CupRecommendList.class, callback);

    }

    /**
     * location is sent as given. pubChannel is put again with the same getChannelName value the
     * common map already holds; a HashMap keeps one entry per key, so the request still carries a
     * single pubChannel.
     */
    public void getMenuList(String tag, final String location, ApiCallback<ApiBeans.MenuListModel> callback) {

        String url = baseUrl + "sms/tv/v1/menus";

        HashMap<String, String> params = getCommonParames();
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        params.put("location", location);

        doRequest(tag, url,
                params, ApiBeans.MenuListModel.class, callback);

    }

    /**
     * 获取赛事日期
     *
     * @param tag
     * @param startDate
     * @param span
     * @param callback
     */
    public void getHallDateList(String tag, String startDate, final int span, ApiCallback<ApiBeans.HallDateInfoBean> callback) {

        // Besides startDate and span, sends fixed values: episodeType "2", liveType "0" and
        // gameType "0". getEpisodesByDay, on the sibling day/episodes path, takes those three from
        // its arguments instead.
        String url = baseUrl + "sms/tv/v1/day/episodes/count";

        HashMap<String, String> params = getCommonParames();
        params.put("startDate", startDate);
        params.put("episodeType", "2");
        // span is joined with "", so 7 is sent as "7".
        params.put("span", "" + span);
        params.put("liveType", "0");
        params.put("gameType", "0");

        doRequest(tag, url, params, ApiBeans.HallDateInfoBean.class, callback);
    }

    /**
     * 获取赛程数据
     *
     * @param tag
     * @param startDate
     * @param gameType
     * @param episodeType
     * @param liveType
     * @param status
     * @param callback
     */
    public void getEpisodesByDay(String tag, String startDate, long gameType, int episodeType, int liveType, int status, ApiCallback<ApiBeans.HallDataModel> callback) {

        // All five filters are always sent. The numeric ones go in as decimal text; startDate is
        // sent unchanged.
        String url = baseUrl + "sms/tv/v1/day/episodes";

        HashMap<String, String> params = getCommonParames();

        params.put("startDate", startDate);
        params.put("gameType", Long.toString(gameType));
        params.put("episodeType", Integer.toString(episodeType));
        params.put("liveType", Integer.toString(liveType));
        params.put("status", Integer.toString(status));

        doRequest(tag, url, params, ApiBeans.HallDataModel.class, callback);
    }


    /**
     * 获取赛事馆推荐内容列表
     *
     * @param tag
     * @param callback
     */
    public void getHallRecommendData(String tag, ApiCallback<ApiBeans.HallRecommendBean> callback) {

        // Same suggests path as getHomeList, with type "3" and the HallRecommendBean class.
        String url = baseUrl + "sms/tv/v1/suggests";

        HashMap<String, String> params = getCommonParames();
        params.put("type", "3");

        doRequest(tag, url,
                params, ApiBeans.HallRecommendBean.class, callback);
    }

    /**
     * 获取赛程数据中的episodeDetail数据
     *
     * @param tag
     * @param type
     * @param id
     * @param callback
     */
    public void getEpisodeDetail(String tag, int type, long id, ApiCallback<ApiBeans.EpisodeDetailModel> callback) {

        // type 0 selects the live path and any other value selects the episode path. With id 55,
        // type 0 gives ".../lives/55/episode" and type 1 gives ".../episodes/55". Only the common
        // keys are sent.
        String url = type == 0 ? baseUrl + "sms/tv/v1/lives/" + id + "/episode" :
                baseUrl + "sms/tv/v1/episodes/" + id;

        doRequest(tag, url, getCommonParames(), ApiBeans.EpisodeDetailModel.class, callback);
    }

    /**
     * Makes the same URL choice as the other getEpisodeDetail, but takes id as text and adds a
     * fromType parameter. A null id is joined into the path as "null".
     */
    public void getEpisodeDetail(int fromType, String tag, int type, String id, ApiCallback<ApiBeans.EpisodeDetailModel> callback) {

        String url = type == 0 ? baseUrl + "sms/tv/v1/lives/" + id + "/episode" :
                baseUrl + "sms/tv/v1/episodes/" + id;
        HashMap<String, String> params = getCommonParames();
        params.put("fromType", String.valueOf(fromType));
        doRequest(tag, url, params, ApiBeans.EpisodeDetailModel.class, callback);
    }

    /**
     * 获取24小时内容列表
     *
     * @param tag
     * @param callback
     */
    public void getHour24List(String tag, ApiCallback<ApiBeans.Hour24> callback) {

        // Asks for a fixed first page of 60 items from the news path, with no relatedId key at
        // all.
        String url = baseUrl + "sms/tv/v1/news";

        HashMap<String, String> params = getCommonParames();
        params.put("page", "1");
        params.put("count", "60");

        doRequest(tag, url, params, ApiBeans.Hour24.class, callback);
    }

    //获取相关资讯列表
    public void getInfoList(String tag, long relatedId, ApiCallback<ApiBeans.Hour24> callback) {

        // Same news path as getHour24List, but with 30 items and a relatedId.
        // getChannelRelatedNews and getMemberProgremList also call this path, with paging chosen
        // by the caller.
        String url = baseUrl + "sms/tv/v1/news";

        HashMap<String, String> params = getCommonParames();
        params.put("page", "1");
        params.put("count", "30");
        params.put("relatedId", Long.toString(relatedId));

        doRequest(tag, url, params, ApiBeans.Hour24.class, callback);
    }

    /**
     * 获取菜单中所有的直播频道列表
     *
     * @param tag
     * @param callback
     */
    public void getCarouselList(String tag, ApiCallback<ApiBeans.CarouselList> callback) {

        // clientId comes from getLiveSplatId, and every carousel method in this class sends the
        // same value.
        String url = baseUrl + "sms/tv/v1/carousels/channels";

        HashMap<String, String> params = getCommonParames();
        params.put("clientId", AppBuildConfig.getInstance().getLiveSplatId());

        doRequest(tag, url, params, ApiBeans.CarouselList.class, callback);
    }

    /**
     * 获取直播视频流Stream信息
     *
     * @param tag
     * @param channelId
     * @param callback
     */
    public void getCarouselStream(String tag, long channelId, ApiCallback<ApiBeans.ApiCarsouselStream> callback) {

        // Adds three values, each sent as "" when null or empty: the login token under token, the
        // MAC address under flag and the device id under devicekey. It also adds a fixed terminal
        // value. Each of the three getters is called twice, once for the check and once for the
        // value.
        String url = baseUrl + "sms/tv/v1/carousels/stream";

        HashMap<String, String> params = getCommonParames();
        params.put("clientId", AppBuildConfig.getInstance().getLiveSplatId());
        params.put("channelId", Long.toString(channelId));
        params.put("token", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("flag", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");

        doRequest(tag, url, params, ApiBeans.ApiCarsouselStream.class, callback);
    }

    /**
     * 获取当前播放节目的信息
     *
     * @param tag
     * @param channelId
     * @param callback
     */
    public void getCarouselCurrent(String tag, long channelId, ApiCallback<ApiBeans.CarsouselCurPlayBill> callback) {

        // Beyond the common keys, sends only clientId and channelId, the latter as decimal text.
        String url = baseUrl + "sms/tv/v1/carousels/playbill/current";

        HashMap<String, String> params = getCommonParames();
        params.put("clientId", AppBuildConfig.getInstance().getLiveSplatId());
        params.put("channelId", Long.toString(channelId));

        doRequest(tag, url, params, ApiBeans.CarsouselCurPlayBill.class, callback);
    }

    /**
     * 获取全天的节目单
     *
     * @param tag
     * @param callback
     */
    public void getCarouselPlayBill(String tag, long channelId, String date, ApiCallback<ApiBeans.CarsouselPlayBill> callback) {

        // date is passed through, with null or empty sent as "". channelId goes in as decimal
        // text.
        String url = baseUrl + "sms/tv/v1/carousels/playbill/wholeday";

        HashMap<String, String> params = getCommonParames();
        params.put("clientId", AppBuildConfig.getInstance().getLiveSplatId());
        params.put("channelId", Long.toString(channelId));
        params.put("date", TextUtils.isEmpty(date) ? "" : date);

        doRequest(tag, url, params, ApiBeans.CarsouselPlayBill.class, callback);
    }

    /**
     * 获取相关视频
     *
     * @param tag
     * @param page
     * @param callback
     */
    public void getRelatedPlayBill(String tag, long id, int page, int count, ApiCallback<ApiBeans.VideoPlayBill> callback) {

        // id goes into the path; page and count go in as decimal text.
        String url = baseUrl + "sms/tv/v1/videos/" + id + "/related";

        HashMap<String, String> params = getCommonParames();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        doRequest(tag, url, params, ApiBeans.VideoPlayBill.class, callback);


    }

    /**
     * advert获取相关视频
     *
     * @param tag
     * @param page
     * @param callback
     */
    public void getRelatedEpisodes(String tag, long eid, int page, int count, ApiCallback<ApiBeans.VideoPlayBill> callback) {

        // Unlike getRelatedPlayBill, the id travels as the eid parameter on the related/videos
        // path. The answer still parses into the same VideoPlayBill bean.
        String url = baseUrl + "sms/tv/v1/related/videos";

        HashMap<String, String> params = getCommonParames();
        params.put("eid", String.valueOf(eid));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        doRequest(tag, url, params, ApiBeans.VideoPlayBill.class, callback);


    }

    /*******************
     * 获取节目列表中的数据
     ***********************/

    /**
     * 获取所有的专辑信息
     *
     * @param tag
     * @param callback
     */
    public void getProgramList(String tag, ApiCallback<ApiBeans.ProgramList> callback) {
        // Asks for a single page of up to 100 albums: page "1" and count "100".
        String url = baseUrl + "sms/tv/v1/albums";
        HashMap<String, String> params = getCommonParames();
        params.put("page", Integer.toString(1));
        params.put("count", Integer.toString(100));
        doRequest(tag, url, params, ApiBeans.ProgramList.class, callback);
    }

    /**
     * 获取专辑详情以及相关频道
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void getProgramDetail(String tag, long id, ApiCallback<ApiBeans.ProgramDetailModel> callback) {

        // Only the common keys are sent; the album id goes into the path as decimal text.
        String url = baseUrl + "sms/tv/v1/albums/" + Long.toString(id);
        doRequest(tag, url, getCommonParames(), ApiBeans.ProgramDetailModel.class, callback);
    }

    /**
     * 获取专辑视频列表
     *
     * @param tag
     * @param id
     * @param page
     * @param count
     * @param callback
     */
    public void getAlbumVideoPlayBill(String tag, int type, long id, int page, int count, ApiCallback<ApiBeans.AlbumVideoPlayBill> callback) {

        // type, page and count go in as decimal text, and the album id sits in the path before
        // "/episodes".
        String url = baseUrl + "sms/tv/v1/albums/" + Long.toString(id) + "/episodes";

        HashMap<String, String> params = getCommonParames();
        params.put("type", Integer.toString(type));
        params.put("page", Integer.toString(page));
        params.put("count", Integer.toString(count));

        doRequest(tag, url, params, ApiBeans.AlbumVideoPlayBill.class, callback);

    }

    //获取终极列表
    public void getEpisodesList(String tag, int type, long id, int page, int count, ApiCallback<ApiBeans.ProgramEposides> callback) {


        // Uses the same parameter set as getAlbumVideoPlayBill, but on the ultimate path and with
        // the ProgramEposides bean. page and count are joined with "".
        String url = baseUrl + "sms/tv/v1/ultimate/" + id + "/episodes";
        HashMap<String, String> params = getCommonParames();
        params.put("type", Integer.toString(type));
        params.put("page", "" + page);
        params.put("count", "" + count);

        doRequest(tag, url, params, ApiBeans.ProgramEposides.class, callback);
    }


    /*******************
     * 获取搜索中的数据
     ***********************/

    /**
     * 搜索联想关键词
     *
     * @param tag
     * @param keyword
     * @param count
     * @param callback
     */
    public void searchSuggestionByKeyword(String tag, final String keyword, final int count, SimpleRequestCallback<ApiBeans.SuggestDataModel> callback) {
        // Unlike the search methods above, this one uses doSimpleRequest with a
        // SimpleRequestCallback. Its parameters follow the same rules: a null or empty keyword,
        // uid, MAC address or device id is sent as "".
        String url = baseUrl + "sms/tv/v1/search/suggest";
        String imei = DeviceUtil.getMacAddress();
        String deviceId = DeviceUtil.getDeviceId();
        String uid = LoginUtils.getUid();

        HashMap<String, String> params = getCommonParames();
        params.put("q", TextUtils.isEmpty(keyword) ? "" : keyword);
        params.put("count", "" + count);
        params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        params.put("device_id", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        doSimpleRequest(tag, url, params, ApiBeans.SuggestDataModel.class, callback);
    }

    /**
     * 获取默认推荐热词
     *
     * @param tag
     * @param count
     * @param callback
     */
    public void searchRecommendSuggestion(String tag, final int count, SimpleRequestCallback<ApiBeans.SuggestDataModel> callback) {
        // Adds only count, also sends through doSimpleRequest, and parses into the same
        // SuggestDataModel bean as searchSuggestionByKeyword.
        String url = baseUrl + "sms/tv/v1/keywords/suggest";
        HashMap<String, String> params = getCommonParames();
        params.put("count", "" + count);
        doSimpleRequest(tag, url, params, ApiBeans.SuggestDataModel.class, callback);
    }

    /**
     * 获取默推荐视频
     *
     * @param tag
     * @param uid
     * @param count
     * @param callback
     */
    public void searchRecommendVideo(String tag, String uid, int count, ApiCallback<ApiBeans.RecommendVideo> callback) {
        // uid comes from the caller rather than from LoginUtils, with null or empty sent as "".
        String url = baseUrl + "sms/tv/v1/searchNullSuggest";
        HashMap<String, String> params = getCommonParames();
        params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        params.put("count", "" + count);
        doRequest(tag, url, params, ApiBeans.RecommendVideo.class, callback);
    }


    /*******************
     * 获取赛事馆中的数据
     ***********************/

    /**
     * 获取赛事馆中某个轮次的赛程
     *
     * @param tag
     * @param callback 回调中需要确认实际应用中定义为父类
     */
    public void getScheduleTableList(String tag, long cid, int round, ApiCallback callback) {


        // The callback is a raw ApiCallback, so the compiler does not check it against
        // ScheduleTableModel, the class handed to doRequest. liveType is fixed at "2"; cid and
        // round come from the caller and are joined with "".
        String url = baseUrl + "sms/tv/v1/step/episodes";

        HashMap<String, String> params = getCommonParames();

        params.put("cid", "" + cid);
        params.put("round", "" + round);
        params.put("liveType", "2");

        doRequest(tag, url, params, ApiBeans.ScheduleTableModel.class, callback);
    }

    /**
     * The tid argument is sent under the key cid, not tid.
     */
    public void getRoundInfo(String tag, long tid, ApiCallback<ApiBeans.RoundDataModel> callback) {

        String url = baseUrl + "sms/tv/v1/round/episodes";
        HashMap<String, String> params = getCommonParames();
        params.put("cid", "" + tid);
        doRequest(tag, url, params, ApiBeans.RoundDataModel.class, callback);
    }


    /**
     * Beyond the common keys, sends only cid, joined with "".
     */
    public void getScheduleDateList(String tag, long cid, ApiCallback<ApiBeans.ScheduleDateList> callback) {

        String url = baseUrl + "sms/tv/v1/episodes/startdates";
        HashMap<String, String> params = getCommonParames();
        params.put("cid", "" + cid);
        doRequest(tag, url, params, ApiBeans.ScheduleDateList.class, callback);
    }

    /**
     * cid goes into the path, so cid 8 gives ".../competitions/8/latestSeason". No extra
     * parameters are added.
     */
    public void getSeasonTime(String tag, long cid, ApiCallback<ApiBeans.CupSeasonDataModel> callback) {

        String url = baseUrl + "sms/tv/v1/competitions/" + cid + "/latestSeason";
        doRequest(tag, url, getCommonParames(), ApiBeans.CupSeasonDataModel.class, callback);
    }


    /**
     * The single cid is sent under the plural key cids, and startDate is passed unchanged.
     */
    public void getScheduleTableListByDate(String tag, long cid, String startDate, ApiCallback<ApiBeans.ScheduleTableModel> callback) {

        String url = baseUrl + "sms/tv/v1/episodes";
        HashMap<String, String> params = getCommonParames();
        params.put("cids", "" + cid);
        params.put("startDate", startDate);
        doRequest(tag, url, params, ApiBeans.ScheduleTableModel.class, callback);

    }

    /**
     * 12强相关赛程
     *
     * @param tag
     * @param cid
     * @param callback
     */
    public void getTwelveWinnerScheduleTableList(String tag, long cid, ApiCallback<TwelveWinnerScheduleTableModel> callback) {
        // The single cid is sent under cids as well, with a fixed count of "100".
        String url = baseUrl + "sms/tv/v1/competition/episodes";
        HashMap<String, String> params = getCommonParames();
        params.put("cids", "" + cid);
        params.put("count", String.valueOf(100));
        doRequest(tag, url, params, TwelveWinnerScheduleTableModel.class, callback);
    }

    /**
     * 获取频道相关新闻
     *
     * @param relatedId
     * @param callback
     */
    public void getChannelRelatedNews(String tag, long relatedId, int page, int count, ApiCallback<ApiBeans.ChannelNewsModel> callback) {
        // relatedId, page and count are all sent as decimal text on the shared news path, parsed
        // into ChannelNewsModel.
        String url = baseUrl + "sms/tv/v1/news";
        HashMap<String, String> params = getCommonParames();
        params.put("relatedId", Long.toString(relatedId));
        params.put("page", Integer.toString(page));
        params.put("count", Integer.toString(count));
        doRequest(tag, url, params, ApiBeans.ChannelNewsModel.class, callback);
    }

    /**
     * 获取频道焦点图
     *
     * @param tag
     * @param callback
     */
    public void getChannelBigFocusPic(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        // Calls the focus endpoint with no type key. getChannelCupNormal builds the same request,
        // while the other focus methods add a type: "1" in getChannelCup, "2" in
        // getChannelCupProgramList, "3" in getChannelChinaArmy, "4" in getMedalAd and "6" in
        // getOlympicActivityAd.
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        doRequest(tag, url, getCommonParames(), ApiBeans.ChannelFocusModel.class, callback);
    }

    /**
     * 获取杯赛相关集锦、新闻、资讯等
     *
     * @param tag
     * @param callback
     */

    public void getChannelCup(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        // Same focus URL as getChannelBigFocusPic, with type "1".
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "1");
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    /**
     * 获取普通频道
     *
     * @param tag
     * @param focusId
     * @param callback
     */
    public void getChannelCupNormal(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {
        // Builds exactly the request of the two-argument getChannelBigFocusPic: the same URL, the
        // same common keys and the same bean.
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        doRequest(tag, url, getCommonParames(), ApiBeans.ChannelFocusModel.class, callback);
    }

    /**
     * 获取精彩节目列表
     *
     * @param tag
     * @param callback
     */
    public void getChannelCupProgramList(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        // Same focus URL, with type "2".
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "2");
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    /**
     * 获取频道底部的子频道
     *
     * @param tag
     * @param callback
     */
    public void getSubChannelModelList(String tag, long resourceId, ApiCallback<ApiBeans.ChannelSubModelListData> callback) {
        // resourceId is joined with "". pubChannel is put again with the value the common map
        // already holds, so the map keeps one entry for it.
        String url = baseUrl + "sms/tv/v1/menus/menuItems";
        HashMap<String, String> params = getCommonParames();
        params.put("resourceId", "" + resourceId);
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        doRequest(tag, url, params, ApiBeans.ChannelSubModelListData.class, callback);
    }

    /**
     * 获取socketcloud的聊天历史记录
     *
     * @param tag
     * @param roomId
     * @param callback
     */
    public void getChatHistory(String tag, final String roomId, ApiCallback<ApiBeans.ChatHistory> callback) {
        // roomId appears both in the path and as a parameter. A null roomId becomes "null" in the
        // path but "" in the roomId parameter. The count, server, version and protocol values are
        // fixed.
        String url = baseUrl + "sms/tv/v1/history/" + roomId + "/chat";
        HashMap<String, String> params = getCommonParames();
        params.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
        params.put("count", "50");
        params.put("server", "true");
        params.put("version", "2.0");
        params.put("protocol", "socket");
        doRequest(tag, url, params, ApiBeans.ChatHistory.class, callback);
    }

    /**
     * id goes into the path; only the common keys are sent.
     */
    public void getTopicList(String tag, long id, ApiCallback<ApiBeans.TopicBean> callback) {
        String url = baseUrl + "sms/tv/v1/topics/" + id;
        doRequest(tag, url, getCommonParames(), ApiBeans.TopicBean.class, callback);
    }

    /**
     * 顶部入口集锦，专辑等
     *
     * @param tag
     * @param callback
     */
    public void getTopicEntrance(String tag, ApiCallback<ApiBeans.TopicEntranceBean> callback) {
        // Fixed URL with only the common keys.
        String url = baseUrl + "sms/tv/v1/suggests/vip/entrance";
        doRequest(tag, url, getCommonParames(), ApiBeans.TopicEntranceBean.class, callback);
    }


    /**
     * Same focus URL as getChannelCup, but the caller picks type, which is joined with "".
     */
    public void getTwelveWinnerChinaAsianOriginal(String tag, long focusId, int type, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "" + type);
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    /*************
     * 获取adverUrl
     *****************/

    //获取adv拼接需要的参数
    public void requestAdJointUrl(String tag, String ahl, String vl, String atl, ApiCallback<AdMakerModel> callback) {
        // The ad host of the settings, outside baseUrl and the debug/test switch.
        String url = AppBuildConfig.getInstance().getAdDomain() + "m3u8api/";
        // Starts from an empty map instead of getCommonParames, so this request carries none of
        // the caller, country, language or channel keys. Each of ahl, vl and atl is sent as ""
        // when null or empty, and bks is fixed at "2".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ahl", TextUtils.isEmpty(ahl) ? "" : ahl);
        params.put("vl", TextUtils.isEmpty(vl) ? "" : vl);
        params.put("atl", TextUtils.isEmpty(atl) ? "" : atl);
        params.put("bks", "2");

        // Goes through doNoCodeCheckRequest rather than doRequest, unlike the other methods in
        // this class.
        doNoCodeCheckRequest(tag, url, params, AdMakerModel.class, callback);
    }


    //请求比赛的实时比分，状态等数据
    public void requestEpisodeStatus(String tag, long id, ApiCallback<ApiBeans.SimpleEpisodeModel> callback) {

        // The host comes from getQueryEpisodeStatusDomain instead of baseUrl, so the debug choice
        // made in the constructor does not apply here. The path matches getCardDataStatusAndScore,
        // but with a single id and the SimpleEpisodeModel bean.
        String baseUrltest = AppBuildConfig.getInstance().getQueryEpisodeStatusDomain();
        String url = baseUrltest + "sms/tv/v1/refresh/episodes";
        HashMap<String, String> params = getCommonParames();
        params.put("ids", String.valueOf(id));
        doRequest(tag, url, params, ApiBeans.SimpleEpisodeModel.class, callback);
    }

    /***
     * 获取付费精彩推荐图
     * **/

    public void getPayGuidePic(String tag, String cid, ApiCallback<ApiBeans.PayGuideBean> callback) {

        // cid is taken as text and sent unchanged.
        String url = baseUrl + "sms/tv/v1/focus/user/guide";
        HashMap<String, String> params = getCommonParames();
        params.put("cid", cid);
        doRequest(tag, url, params, ApiBeans.PayGuideBean.class, callback);
    }

    /**
     * Built on the user domain from AppBuildConfig rather than baseUrl. It sends blockalias
     * "tvchannel" and flag "1".
     */
    public void getMemberMenuList(String tag, ApiCallback<ApiBeans.MemberListModel> callback) {

        String url = AppBuildConfig.getInstance().getUserDomain() + "user/v1/tvpay/cms/block";
        HashMap<String, String> params = getCommonParames();
        params.put("blockalias", "tvchannel");
        params.put("flag", "1");
        doRequest(tag, url, params, ApiBeans.MemberListModel.class, callback);
    }

    /**
     * Same user-domain URL as getMemberMenuList, but with blockalias "tvactivities" and no flag
     * key.
     */
    public void getMemberStretchList(String tag, ApiCallback<ApiBeans.MemberListModel> callback) {

        String url = AppBuildConfig.getInstance().getUserDomain() + "user/v1/tvpay/cms/block";
        HashMap<String, String> params = getCommonParames();
        params.put("blockalias", "tvactivities");
        doRequest(tag, url, params, ApiBeans.MemberListModel.class, callback);
    }

    /**
     * Joins the ids into one comma-separated string for the episode status domain, the same host
     * requestEpisodeStatus uses.
     */
    public void searchEpisodes(String tag, List<String> ids, ApiCallback<ApiBeans.SimpleEpisodeModel> callback) {
        String url = AppBuildConfig.getInstance().getQueryEpisodeStatusDomain() + "sms/tv/v1/refresh/episodes";
        StringBuffer sb = new StringBuffer();
        // The null check sits in the loop condition, so a null or empty list runs no iterations
        // and sends ids as "". The last element gets no trailing comma: ["7","8","9"] becomes
        // "7,8,9", and ["7"] becomes "7".
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                sb.append(ids.get(i));
            } else {
                sb.append(ids.get(i)).append(",");
            }
        }
        HashMap<String, String> params = getCommonParames();
        // Joining with "" turns the StringBuffer into its text.
        params.put("ids", "" + sb);
        doRequest(tag, url, params, ApiBeans.SimpleEpisodeModel.class, callback);
    }

    /**
     * liveType "1" and status "3" are fixed; gameType, page and count come from the caller and are
     * joined with "".
     */
    public void getMemberEpisodeDate(String tag, int page, int count, long gameType, ApiCallback<ApiBeans.ScheduleTableModel> callback) {

        String url = baseUrl + "sms/tv/v1/member/episodes";

        HashMap<String, String> params = getCommonParames();
        params.put("gameType", "" + gameType);
        params.put("liveType", "1");
        params.put("status", 3 + "");
        params.put("page", "" + page);
        params.put("count", "" + count);

        doRequest(tag, url, params, ApiBeans.ScheduleTableModel.class, callback);

    }

    /**
     * Same menus path as getMenuList, with location fixed at "member_live". getMemberProgremTitle
     * uses "member_video" and the same bean.
     */
    public void getMemberLiveTitle(String tag, ApiCallback<ApiBeans.MemberLiveModelList> callback) {

        String url = baseUrl + "sms/tv/v1/menus";

        HashMap<String, String> params = getCommonParames();
        params.put("location", "member_live");

        doRequest(tag, url, params, ApiBeans.MemberLiveModelList.class, callback);

    }

    //获取奖牌榜
    public void getMedalPank(String tag, ApiCallback<ApiBeans.MedalPank> callback) {

        // Requests ranking type "1" as a fixed first page of 300 entries. getMedalRankForCard
        // pages the same ranking, and getMedalCountry switches to type "2" with a countryId.
        String url = baseUrl + "sms/v1/olympic/medals/ranking";

        HashMap<String, String> params = getCommonParames();
        params.put("type", "1");
        params.put("page", "1");
        params.put("count", "300");
        doRequest(tag, url, params, ApiBeans.MedalPank.class, callback);
    }

    /*****
     * 为奥运卡片分页获取奖牌榜
     ****/

    public void getMedalRankForCard(String tag, String page, String count, ApiCallback<ApiBeans.MedalPank> callback) {

        // page and count are taken as text and sent unchanged, so the caller must format them.
        String url = baseUrl + "sms/v1/olympic/medals/ranking";

        HashMap<String, String> params = getCommonParames();
        params.put("type", "1");
        params.put("page", page);
        params.put("count", count);
        doRequest(tag, url, params, ApiBeans.MedalPank.class, callback);

    }


    /**
     * Type "2", together with the countryId joined with "", asks the same ranking path for one
     * country, as a first page of 300.
     */
    public void getMedalCountry(String tag, final long countryId, ApiCallback<ApiBeans.MedalPank> callback) {
        String url = baseUrl + "sms/v1/olympic/medals/ranking";
        HashMap<String, String> params = getCommonParames();
        params.put("type", "2");
        params.put("countryId", "" + countryId);
        params.put("page", "1");
        params.put("count", "300");
        doRequest(tag, url, params, ApiBeans.MedalPank.class, callback);
    }

    /**************
     * 获取某国家某项目的奖牌详情
     *************/
    public void getMedalGameType(String tag, long countryId, long gameType, ApiCallback<ApiBeans.MedalGameType> callback) {
        // Sends countryId and gameType, joined with "", to the medals detail path.
        String url = baseUrl + "sms/v1/olympic/medals/detail";
        HashMap<String, String> params = getCommonParames();
        params.put("countryId", "" + countryId);
        params.put("gameType", "" + gameType);
        doRequest(tag, url, params, ApiBeans.MedalGameType.class, callback);
    }

    /**
     * 获取奖牌榜广告
     *
     * @param tag
     * @param callback
     */
    public void getMedalAd(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {
        // Same focus URL, with type "4".
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "4");
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    /**
     * 获取具体奥运上的广告
     *
     * @param tag
     * @param callback
     */
    public void getOlympicActivityAd(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        // Same focus URL, with type "6".
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "6");
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    //获取中国军团的焦点图
    public void getChannelChinaArmy(String tag, long focusId, ApiCallback<ApiBeans.ChannelFocusModel> callback) {

        // Same focus URL, with type "3".
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", "3");
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);
    }

    /**
     * Same URL as getCupRecommendList, parsed into OlympicRecommendData.
     */
    public void getOlympicRecommendList(String tag, long id, ApiCallback<ApiBeans.OlympicRecommendData> callback) {
        String url = baseUrl + "sms/tv/v1/suggest/focus/" + id;
        doRequest(tag, url, getCommonParames(), ApiBeans.OlympicRecommendData.class, callback);
    }

    /**
     * Same URL again, parsed into TwelveWinnerRecommendDataModel.
     */
    public void getTwelveWinnerRecommendList(String tag, long id, ApiCallback<TwelveWinnerRecommendDataModel> callback) {
        String url = baseUrl + "sms/tv/v1/suggest/focus/" + id;
        doRequest(tag, url, getCommonParames(), TwelveWinnerRecommendDataModel.class, callback);
    }

    /**
     * @param tag
     * @param id
     * @param callback 相关资讯详情
     */
    public void getRelatedNewsDetail(String tag, long id, ApiCallback<ImageViewerPageModel> callback) {
        // The news id goes into the detail path; only the common keys are sent.
        String url = baseUrl + "sms/tv/v1/news/detail/" + id;
        doRequest(tag, url, getCommonParames(), ImageViewerPageModel.class, callback);
    }

    /**
     * @param tag
     * @param id
     * @param callback 相关资讯列表
     */
    public void getRelatedNewsList(String tag, long id, ApiCallback<ImageViewerBillModel> callback) {
        // The news id goes into the path before "/related", parsed into ImageViewerBillModel.
        String url = baseUrl + "sms/tv/v1/news/" + id + "/related";
        doRequest(tag, url, getCommonParames(), ImageViewerBillModel.class, callback);
    }

    /**
     * 获取奥运赛程赛事数据
     *
     * @param tag
     * @param startDate
     * @param gameType
     * @param page
     * @param count
     * @param callback
     */
    public void getOlympicScheduleTableList(String tag, String startDate, long gameType, int page, int count, ApiCallback<OlympicScheduleTableModel> callback) {
        // startDate is sent unchanged; gameType, page and count go in as decimal text.
        String url = baseUrl + "sms/v1/olympic/matches";
        HashMap<String, String> params = getCommonParames();
        params.put("startDate", startDate);
        params.put("gameType", String.valueOf(gameType));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        doRequest(tag, url, params, OlympicScheduleTableModel.class, callback);
    }

    /**
     * Asks for a fixed first page of 8 matches, with startDate and startTime passed unchanged.
     */
    public void getOlympicScheduleList(String tag, String startDate, String startTime, ApiCallback<ApiBeans.OlympicScheduleData> callback) {
        String url = baseUrl + "/sms/v1/olympic/matches";
        HashMap<String, String> params = getCommonParames();
        params.put("page", "1");
        params.put("count", "8");
        params.put("startDate", startDate);
        params.put("startTime", startTime);
        doRequest(tag, url, params, ApiBeans.OlympicScheduleData.class, callback);
    }

    /**
     * 获取底部子栏目列表
     *
     * @param tag
     * @param callback
     */
    public void getMenuOlympicScheduleTableMenuList(String tag, ApiCallback<ApiBeans.MenuListModel> callback) {
        // The menu id is fixed in the path, and no extra parameters are sent.
        String url = baseUrl + "sms/tv/v1/menus/100614018";
        doRequest(tag, url, getCommonParames(), ApiBeans.MenuListModel.class, callback);
    }


    /**
     * An overload of the focus request that sends a caller-chosen type as decimal text, so type 4
     * matches what getMedalAd sends.
     */
    public void getChannelBigFocusPic(String tag, long focusId, int type, ApiCallback<ApiBeans.ChannelFocusModel> callback) {
        String url = baseUrl + "sms/tv/v1/focus/" + focusId;
        HashMap<String, String> params = getCommonParames();
        params.put("type", String.valueOf(type));
        doRequest(tag, url, params, ApiBeans.ChannelFocusModel.class, callback);

    }

    /**
     * The theme id goes into the path; only the common keys are sent.
     */
    public void getSubjectDetail(String tag, long id, ApiCallback<ApiBeans.SubjectBean> callback) {
        String url = baseUrl + "sms/tv/v1/suggests/themes/" + id;
        doRequest(tag, url, getCommonParames(), ApiBeans.SubjectBean.class, callback);
    }

    /**
     * Same menus path as getMemberLiveTitle, with location "member_video".
     */
    public void getMemberProgremTitle(String tag, ApiCallback<ApiBeans.MemberLiveModelList> callback) {

        String url = baseUrl + "sms/tv/v1/menus";

        HashMap<String, String> params = getCommonParames();
        params.put("location", "member_video");

        doRequest(tag, url, params, ApiBeans.MemberLiveModelList.class, callback);

    }

    /**
     * Calls the shared news path with member "1" plus caller paging and relatedId, parsed into
     * MemberProgremModelList.
     */
    public void getMemberProgremList(String tag, int page, int count, long id, ApiCallback<ApiBeans.MemberProgremModelList> callback) {
        String url = baseUrl + "sms/tv/v1/news";

        HashMap<String, String> params = getCommonParames();

        params.put("count", "" + count);
        params.put("page", "" + page);
        params.put("member", "1");
        params.put("relatedId", "" + id);

        doRequest(tag, url, params, ApiBeans.MemberProgremModelList.class, callback);
    }

    /**
     * 关联推荐
     *
     * @param tag
     * @param type
     * @param page
     * @param count
     * @param id
     * @param callback
     */
    public void getRelatedVedioList(String tag, String type, int page, int count, long id, ApiCallback<PlayerHomeRelatedModel> callback) {
        // type is sent as given. getRelatedVedio builds the same request and differs only in
        // parsing the answer into RelatedVideoModel.
        String url = baseUrl + "sms/tv/v1/videos";

        HashMap<String, String> params = getCommonParames();

        params.put("count", "" + count);
        params.put("page", "" + page);
        params.put("type", type);
        params.put("relatedId", "" + id);

        doRequest(tag, url, params, PlayerHomeRelatedModel.class, callback);
    }

    /**
     * Same URL and parameters as getRelatedVedioList, parsed into RelatedVideoModel.
     */
    public void getRelatedVedio(String tag, String type, int page, int count, long id, ApiCallback<RelatedVideoModel> callback) {
        String url = baseUrl + "sms/tv/v1/videos";

        HashMap<String, String> params = getCommonParames();

        params.put("count", "" + count);
        params.put("page", "" + page);
        params.put("type", type);
        params.put("relatedId", "" + id);

        doRequest(tag, url, params, RelatedVideoModel.class, callback);
    }

    /**
     * The team id goes into the path; only the common keys are sent.
     */
    public void getTeamInfo(String tag, long id, ApiCallback<TeamInfoModel> callback) {

        String url = baseUrl + "sms/tv/v1/teams/" + id;

        doRequest(tag, url, getCommonParames(), TeamInfoModel.class, callback);

    }

    /**
     * tid, page and count are always sent. csid is optional and controlled by its sign.
     */
    public void getTeamsScheduleTablesList(String tag, int page, int count, long tid, long csid, ApiCallback<ApiBeans.ScheduleTableModel> callback) {
        String url = baseUrl + "sms/tv/v1/teams/episodes";

        HashMap<String, String> params = getCommonParames();

        params.put("count", "" + count);
        params.put("page", "" + page);
        params.put("tid", "" + tid);

        // Any csid of 0 or above is sent, so csid 0 adds "0", while -1 or lower leaves the key
        // out.
        if (csid > -1) {
            params.put("csid", "" + csid);
        }

        doRequest(tag, url, params, ApiBeans.ScheduleTableModel.class, callback);

    }

    /**
     * tid is joined with "" and sent to the squads path.
     */
    public void getTeamLineup(String tag, long tid, ApiCallback<TeamLineupModel> callback) {
        String url = baseUrl + "sms/tv/v1/teams/squads";
        HashMap<String, String> params = getCommonParames();
        params.put("tid", "" + tid);
        doRequest(tag, url, params, TeamLineupModel.class, callback);
    }

    /**
     * tid is joined with "" and sent to the allTeams path.
     */
    public void getAllTeam(String tag, long tid, ApiCallback<AllTeamModel> callback) {
        String url = baseUrl + "sms/tv/v1/teams/allTeams";
        HashMap<String, String> params = getCommonParames();
        params.put("tid", "" + tid);
        doRequest(tag, url, params, AllTeamModel.class, callback);
    }

    /**
     * The player id goes into the path; only the common keys are sent.
     */
    public void getPlayerInfo(String tag, long id, ApiCallback<PlayerInfoModel> callback) {
        String url = baseUrl + "sms/tv/v1/players/" + id;
        doRequest(tag, url, getCommonParames(), PlayerInfoModel.class, callback);
    }

    /**
     * tid is sent, joined with "", to the competitorSeasons path.
     */
    public void getRecentMathsList(String tag, long tid, ApiCallback<RecentMatchModel> callback) {
        String url = baseUrl + "sms/tv/v1/teams/competitorSeasons";
        HashMap<String, String> params = getCommonParames();
        params.put("tid", "" + tid);
        doRequest(tag, url, params, RecentMatchModel.class, callback);
    }


    /**
     * The id is sent as the id parameter, not in the path.
     */
    public void getRelatedPlayerList(String tag, long id, ApiCallback<RelatedPlayerModel> callback) {
        String url = baseUrl + "sms/tv/v1/players/teamMates";
        HashMap<String, String> params = getCommonParames();
        params.put("id", "" + id);
        doRequest(tag, url, params, RelatedPlayerModel.class, callback);
    }

    /**
     * Asks for a fixed first page of 100 records, with type "1" and from "4". The login token goes
     * under sso_tk and is "" when null or empty.
     */
    public void getPlayRecordList(String tag, ApiCallback<ApiBeans.PlayRecordDataList> callback) {
        String url = baseUrl + "sms/tv/v1/get/playRecord";
        HashMap<String, String> params = getCommonParames();
        params.put("type", "1");
        params.put("from", "4");
        params.put("page", "1");
        params.put("count", "100");
        params.put("sso_tk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        doRequest(tag, url, params, ApiBeans.PlayRecordDataList.class, callback);
    }

}
