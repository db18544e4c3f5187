/*
 * Requests home page recommendations from the feed domain of AppBuildConfig.
 * getHomePageSuggestList starts from getCommonParames, which adds the user id, the MAC address
 * passed through CryptoUtil.stringChangeCapital as device_id, and the app name and version. It
 * then adds the count and an optional last refresh time and passes the map to doHeaderRequest with
 * HomePageSuggestModel as the result type. One lazily created instance is shared through
 * getInstance.
 */
package com.ralreren.tv.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.HeaderApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.letv.tracker.util.CryptoUtil;

import java.util.HashMap;

/**
 * @Description: SuggestTVApi
 */
public class SuggestTVApi extends BaseApi {
    private String TAG = "SuggestTVApi";
    private static SuggestTVApi instance;

    /**
     * The base url is the feed host of the app's settings. configCommonUrl is left empty, so no
     * test domain exists for this API.
     */
    private SuggestTVApi() {
        mLogger.setTagName(TAG);
        baseUrl = AppBuildConfig.getInstance().getFeedDomain();
    }

    public static SuggestTVApi getInstance() {
        if (instance == null) {
            instance = new SuggestTVApi();
        }
        return instance;
    }

    @Override
    protected void configCommonUrl() {

    }

    @Override
    protected HashMap<String, String> getCommonParames() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", LoginUtils.getUid()); // (必填,String) 用户ID
        params.put("device_id", CryptoUtil.stringChangeCapital(DeviceUtil.getMacAddress())); // (必填,String) 设备唯一标识
        params.put("platform", "TV"); // (必填,String) 归属平台
        params.put("app_name", AppBuildConfig.getInstance().getAppName()); // (必填,String) 应用名称
        params.put("app_version", NetworkUtils.getVersionName(RalreRenApplication.getApplication().getApplicationContext())); // (必填,String) 标识应用当前版本
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }

    public void getHomePageSuggestList(String tag, int suggestNum, String lastTime, HeaderApiCallback<ApiBeans.HomePageSuggestModel> callback) {
        String url = baseUrl + "recommend/v1";
        HashMap<String, String> params = getCommonParames();
        // suggestNum is sent as decimal text, e.g. 10 becomes "10".
        params.put("n", suggestNum + ""); // (必填,String) 要返回的推荐的数目
        // When lastTime is null or empty the key is left out entirely rather than sent with an
        // empty value.
        if (!TextUtils.isEmpty(lastTime))
            params.put("last_refresh_entrance_time", lastTime); // (非必填,String) 最后一次拉去精选时间
        // Uses doHeaderRequest with a HeaderApiCallback, unlike the doRequest calls in
        // PlayerTVApi.
        doHeaderRequest(tag, url, params, ApiBeans.HomePageSuggestModel.class, callback);
    }


}
