/*
 * Sends the carrier authorization request for this device and parses the reply into a
 * CarrarStateBean. One shared instance picks the test or the official domain from the debug flag.
 * Each request starts from the common caller, country, language and channel parameters, then adds
 * the request type, the record mode and the device MAC address. Everything then goes to the base
 * class's doRequest with the caller's tag and callback.
 */
package com.ralreren.common.license.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.license.model.CarrarStateBean;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.volley.callback.ApiCallback;

import java.util.HashMap;

public class CarrarStateApi extends BaseApi {

    private final String TAG = "SportsTVApi";

    private static CarrarStateApi instance;

    private CarrarStateApi() {
        this.mLogger.setTagName(TAG);
        // Debug builds use the test domain and others use the official common domain, both read
        // from AppBuildConfig in configCommonUrl.
        baseUrl = AppBuildConfig.getInstance().isDebug() ? testUrl : officialUrl;
        mLogger.info("baseUrl :" + baseUrl);
        mLogger.info("officialUrl : " + officialUrl);
        mLogger.info("testUrl :" + testUrl);
    }

    public static CarrarStateApi getInstance() {
        if (instance == null) {
            instance = new CarrarStateApi();
        }
        return instance;
    }

    @Override
    protected void configCommonUrl() {
        officialUrl = AppBuildConfig.getInstance().getCommonDomain();
        testUrl = AppBuildConfig.getInstance().getTestDomain();
    }

    @Override
    public HashMap<String, String> getCommonParames() {
        HashMap<String, String> params = new HashMap<>();
        params.put("caller", AppBuildConfig.getInstance().getCallerId() + "");
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }

    public void getCarrierState(String tag, ApiCallback<CarrarStateBean> callback) {
        String url = baseUrl + "sms/tv/v1/api/auth";
        HashMap<String, String> params = getCommonParames();
        params.put("type", "1");
        params.put("recordmode", "1");
        params.put("addr", getLowwerMac());
        doRequest(tag, url, params, CarrarStateBean.class, callback);
    }

    /**
     * Returns the MAC from DeviceUtil lower-cased, or an empty string when none is available. The
     * colon-grouped copy built in msg goes only to the log; for example, aabbccddeeff becomes
     * aa:bb:cc:dd:ee:ff.
     */
    public static String getLowwerMac() {
        String mac = DeviceUtil.getMacAddress();
        String macStr = "";
        StringBuilder msg = new StringBuilder();
        if (!TextUtils.isEmpty(mac)) {
            macStr = mac.toLowerCase();
            for (int i = 0; i < macStr.length(); i++) {
                msg.append(macStr.charAt(i));
                if (i == 1 || i == 3 || i == 5 || i == 7 || i == 9) {
                    msg.append(":");
                }
            }
            TvLogger.info("SystemUtil getMacAddress = ", msg.toString());
        }
        return macStr;
    }
}
