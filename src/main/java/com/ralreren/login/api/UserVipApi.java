/*
 * Builds and sends requests to the user service for user info, VIP info, present offers, device
 * kick-out and recharge data, all through one lazily created instance. The constructor fills the
 * official and test hosts from AppBuildConfig and picks one as baseUrl, which every method puts
 * before its path. Five of the six request methods start from getCommonParames, add user, token
 * and device fields, and pass the matching ApiBeans class to the inherited doRequest. Only the
 * phone login builds its own bare map and sends it with doPostRequest.
 */
package com.ralreren.login.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.volley.callback.ApiCallback;

import java.util.HashMap;

public class UserVipApi extends BaseApi {
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static UserVipApi sInstance;
    protected boolean isDebug = false;

    /**
     * The field initializer has already set isDebug to false here, so baseUrl takes the official
     * host. configCommonUrl must run first, or the choice would read hosts that are not yet
     * filled.
     */
    private UserVipApi() {
        configCommonUrl();
        baseUrl = isDebug ? testUrl : officialUrl;
    }

    public static UserVipApi getInstance() {
        // The check outside the lock lets later calls skip synchronization. The check inside it
        // makes sure two first callers that both pass the outer check build only one instance.
        if (sInstance == null) {
            synchronized (UserVipApi.class) {
                if (sInstance == null) {
                    sInstance = new UserVipApi();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void configCommonUrl() {
        officialUrl = AppBuildConfig.getInstance().getUserDomain();
        testUrl = AppBuildConfig.getInstance().getTestUserDomain();
    }

    @Override
    protected HashMap<String, String> getCommonParames() {
        // A new map is made on each call, so the fields one request method adds never carry into
        // the next request.
        final HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the caller id into text whatever its type.
        params.put("caller", "" + AppBuildConfig.getInstance().getCallerId());
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }

    /**
     * 根据ssotk 获取用户信息
     */
    public void getUserInfoByToken(final String tag, String token,
                                   ApiCallback<ApiBeans.SportsUserBean> listener) {
        final String url = baseUrl + "user/v1/users";
        HashMap<String, String> param = getCommonParames();
        // A null or empty token is sent as an empty value rather than left out.
        param.put("ssoTk", TextUtils.isEmpty(token) ? "" : token);
        doRequest(tag, url, param, ApiBeans.SportsUserBean.class, listener);
    }

    public void getUserLoginInfo(final String tag, String loginName, String password,
                                 ApiCallback<ApiBeans.UserBean> listener) {
        // The caller id is fixed in the query string here, and the body holds only the two
        // credentials, without the common fields.
        final String url = baseUrl + "user/v1/users/login/phone?caller=1002";
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("loginname", TextUtils.isEmpty(loginName) ? "" : loginName);
        param.put("password", TextUtils.isEmpty(password) ? "" : password);
        doPostRequest(tag, url, param, ApiBeans.UserBean.class, listener);
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo(final String tag, String userId, ApiCallback<ApiBeans.SportsUserBean> listener) {
        final String url = baseUrl + "user/v1/vip/cn/vipinfo";
        HashMap<String, String> param = getCommonParames();
        param.put("userid", TextUtils.isEmpty(userId) ? "" : userId);
        // This replaces the country from the common fields, so this request always sends 86
        // whatever code is configured.
        param.put("country", "86");
        // The MAC address and the device id are each read twice, once for the empty test and once
        // for the value.
        param.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        param.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.SportsUserBean.class, listener);
    }

    /**
     * 是否有优惠信息
     */
    public void getVipSaleInfo(final String tag, String userId, ApiCallback<ApiBeans.SportsUserBean> listener) {
        mLogger.e("getVipSaleInfo");
        final String url = baseUrl + "user/v1/tvpay/presentvip/present";
        HashMap<String, String> param = getCommonParames();
        param.put("userid", TextUtils.isEmpty(userId) ? "" : userId);
        param.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        param.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.SportsUserBean.class, listener);
    }

    public void getKickOutInfo(final String tag, String userId, ApiCallback<ApiBeans.KickOutBean> listener) {
        mLogger.e("getKickOutInfo");
        final String url = baseUrl + "user/v1/users/tvTokenLogin";
        HashMap<String, String> param = getCommonParames();
        // The _method field names POST, while the request itself goes through doRequest, not
        // doPostRequest.
        param.put("_method", "POST");
        param.put("userid", TextUtils.isEmpty(userId) ? "" : userId);
        param.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        param.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.KickOutBean.class, listener);
    }

    public void getRechargevip(final String tag, String ssoTk, ApiCallback<ApiBeans.RechargeBean> listener) {
        mLogger.e("getRechargevip");
        final String url = baseUrl + "user/v1/activity/rechargevip";
        HashMap<String, String> param = getCommonParames();
        param.put("ssoTk", TextUtils.isEmpty(ssoTk) ? "" : ssoTk);
        param.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        // The device id goes out under devid here, not under the devicekey name the other device
        // requests use.
        param.put("devid", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.RechargeBean.class, listener);
    }
}
