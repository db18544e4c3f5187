/*
 * Builds and sends the user-account, feedback, order, play-action, VIP, play-record,
 * device-binding and benefits requests. Each request method starts from the map returned by
 * getCommonParames and adds its own fields. It then hands the URL, the map, the response class and
 * the callback to doRequest from BaseApi. The first getInstance call creates the shared instance,
 * and later calls return that same one. baseUrl is fixed once in the constructor, from testUrl or
 * officialUrl depending on the debug flag. configCommonUrl is the override that fills those two
 * fields from AppBuildConfig.
 */
package com.ralreren.tv.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;

import java.util.HashMap;

public class UserTVApi extends BaseApi {

    /**
     * Used as the request tag by submitVideoPlayerRecord, which takes no tag argument.
     */
    private final String TAG = "UserTVApi";

    protected UserTVApi() {
        mLogger.setTagName("UserTVApi");
        // baseUrl is read only here, so switching the debug flag later does not change the host
        // used by an instance that already exists.
        baseUrl = AppBuildConfig.getInstance().isDebug() ? testUrl : officialUrl;
    }

    private static UserTVApi instance;

    public static UserTVApi getInstance() {
        if (null == instance) {
            instance = new UserTVApi();
        }
        return instance;
    }

    @Override
    protected void configCommonUrl() {
        // The user domain and the test user domain both come from AppBuildConfig; the constructor
        // picks one of them for baseUrl.
        officialUrl = AppBuildConfig.getInstance().getUserDomain();
        testUrl = AppBuildConfig.getInstance().getTestUserDomain();
    }

    @Override
    public HashMap<String, String> getCommonParames() {
        // A new map is built on every call, so one request can add or overwrite keys without
        // affecting another.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("caller", "" + AppBuildConfig.getInstance().getCallerId());
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }


    /**
     * 根据用户id获取用户基本信息
     *
     * @param tag
     * @param uid
     * @param callback
     */
    public void getUserBasicInfoByUid(String tag, String uid, ApiCallback<ApiBeans.DataModel> callback) {
        // An empty uid returns before doRequest, so the callback is never invoked for that call.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        // The uid becomes a path segment, not a query parameter.
        String url = baseUrl + "user/v1/users/" + uid;
        HashMap<String, String> params = getCommonParames();
        doRequest(tag, url, params, ApiBeans.DataModel.class, callback);
    }

    public void submitFeedBack(String tag, String text, ApiCallback<ApiBeans.FeedbackBean> callback) {
        String url = baseUrl + "user/v1/feedback";
        HashMap<String, String> params = getCommonParames();
        params.put("subType", "2");
        // Empty text is sent as "", so the suggest key is always present.
        params.put("suggest", TextUtils.isEmpty(text) ? "" : text);
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("name", TextUtils.isEmpty(LoginUtils.getUsername()) ? "" : LoginUtils.getUsername());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("productLine", "3102");
        // The request method is given to doRequest as a _method parameter rather than chosen in
        // this class.
        params.put("_method", "POST");
        doRequest(tag, url, params, ApiBeans.FeedbackBean.class, callback);
    }


    public void getPayRecordList(String tag, String status, String page, String rows, ApiCallback<ApiBeans.PayRecordListBean> callback) {
        String url = baseUrl + "user/v1/vip/cn/order";
        HashMap<String, String> params = getCommonParames();
        // String concatenation turns a null uid, page or rows into the text "null", whereas most
        // other methods fall back to "".
        params.put("userid", "" + LoginUtils.getUid());
        params.put("status", "-1");
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        // Overwrites the country put by getCommonParames, because put on an existing key replaces
        // its value.
        params.put("country", "86");
        doRequest(tag, url, params, ApiBeans.PayRecordListBean.class, callback);
    }

    public void uploadUserAction(String tag, String id, String isLive, String type, ApiCallback<ApiBeans.UserActionBean> callback) {
        String url = baseUrl + "user/v1/actions/play";
        HashMap<String, String> params = getCommonParames();
        params.put("id", TextUtils.isEmpty(id) ? "" : id);
        params.put("isLive", TextUtils.isEmpty(isLive) ? "" : isLive);
        params.put("type", TextUtils.isEmpty(type) ? "" : type);
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        // actionCode is fixed, so every call reports the same action kind; id, isLive and type
        // vary per call.
        params.put("actionCode", "vplay_tv");
        params.put("_method", "POST");
        doRequest(tag, url, params, ApiBeans.UserActionBean.class, callback);
    }

    /**
     * 获取VIP信息
     * user/v1/tvpay/presentvip/present
     *
     * @param callback
     */
    public void getVipSaleInfo(String tag, ApiCallback<ApiBeans.VipSaleBean> callback) {
        String url = baseUrl + "user/v1/tvpay/presentvip/present";
        HashMap<String, String> params = getCommonParames();
        // The uid, MAC and device id are read at call time, each replaced by "" when empty.
        params.put("userid", TextUtils.isEmpty(LoginUtils.getUid()) ? "" : LoginUtils.getUid());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");
        doRequest(tag, url, params, ApiBeans.VipSaleBean.class, callback);
    }

    /**
     * 获取会员活动信息
     * user/v1/tvpay/memberactivity
     *
     * @param callback
     */
    public void getSaleInfo(String tag, ApiCallback<ApiBeans.SaleBean> callback) {
        String url = baseUrl + "user/v1/tvpay/memberactivity";
        HashMap<String, String> params = getCommonParames();
        // Sends the same fields as getVipSaleInfo, but to the member-activity path and parsed as
        // SaleBean.
        params.put("userid", TextUtils.isEmpty(LoginUtils.getUid()) ? "" : LoginUtils.getUid());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");
        doRequest(tag, url, params, ApiBeans.SaleBean.class, callback);
    }

    /**
     * vcs/set
     * 记录播放器相关
     *
     * @param vpid       视频id
     * @param nPid       节目id
     * @param time       播放时间（毫秒）
     * @param callback
     */
    public void submitVideoPlayerRecord(long vpid, String nPid, int time, ApiCallback<ApiBeans.FeedbackBean> callback) {
        HashMap<String, String> params = getCommonParames();
        params.put("vid", String.valueOf(vpid));
        params.put("pid", TextUtils.isEmpty(nPid) ? "" : nPid);
        // The time arrives in milliseconds and is sent in seconds by integer division. For
        // example, 65432 becomes 65, and 999 becomes 0. The values -1 and 0 are passed unchanged.
        if (time != -1 && time != 0) {
            params.put("htime", String.valueOf(time / 1000));//传秒，所以处理一下
        }else{
            params.put("htime", String.valueOf(time));
        }
        params.put("product", TextUtils.isEmpty(DeviceUtil.getModelName()) ? "" : DeviceUtil.getModelName());//电视型号
        params.put("from", "4");
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        // The token is sent here as sso_tk, unlike the ssoTk key used by the requests on baseUrl.
        params.put("sso_tk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        // Uses the play-record host of the settings instead of baseUrl.
        doRequest(TAG, AppBuildConfig.getInstance().getVcsDomain() + "vcs/set", params, ApiBeans.FeedbackBean.class, callback);
    }

    public void getDeviceBindInfo(String tag, String userId, ApiCallback<ApiBeans.BindDeviceBean> callback) {
        String url = baseUrl + "user/v1/deviceBind/deviceAndPresent";
        HashMap<String, String> params = getCommonParames();
        // deviceType is 3 when DeviceUtil.isTvModelThree is true and 1 otherwise.
        if (DeviceUtil.isTvModelThree()) {
            params.put("deviceType", "3");
        } else {
            params.put("deviceType", "1");
        }
        params.put("deviceKey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        // userId goes in as passed, without the "" fallback used for the device fields.
        params.put("userId", userId);
        params.put("presentType", "9");
        doRequest(tag, url, params, ApiBeans.BindDeviceBean.class, callback);
    }

    /**
     * 通过手机号绑定设备
     * user/v1/deviceBind/receivePresentVip
     *
     * @param phone
     * @param userId
     * @param callback
     */
    public void bindDeviceByMobile(String tag, String phone, String userId, ApiCallback<ApiBeans.BindResultBean> callback) {
        String url = baseUrl + "user/v1/deviceBind/receivePresentVip";
        HashMap<String, String> params = getCommonParames();
        params.put("userId", TextUtils.isEmpty(userId) ? "" : userId);
        params.put("presentType", "9");
        // The device id and MAC go under the presentDevice keys, and the phone number under "id".
        params.put("presentDeviceKey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("presentDeviceInfo", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("id", phone);
        doRequest(tag, url, params, ApiBeans.BindResultBean.class, callback);
    }

    public void getBenefitsList(String tag, ApiCallback<ApiBeans.BenefitsListBean> callback) {
        // Uses a vip/v1 path on the same user host as the other methods.
        String url = baseUrl + "vip/v1/product/codehistory";
        HashMap<String, String> params = getCommonParames();
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("terminal", "141007");
        params.put("from", "leshi");
        doRequest(tag, url, params, ApiBeans.BenefitsListBean.class, callback);
    }
}
