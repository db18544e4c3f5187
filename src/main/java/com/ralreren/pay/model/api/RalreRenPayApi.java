/*
 * Builds the request URL and parameter map for each VIP payment endpoint and passes them, together
 * with the response class from ApiBeans, to BaseApi.doRequest. A single instance picks the
 * official or test base URL and group id once, in its constructor. Every method starts from a
 * fresh map from getCommonParames, adds its endpoint's keys, and replaces some common values.
 * Login and device values that may be missing are usually sent as empty strings, though
 * getFreeVipResultInfo leaves some keys out instead.
 */
package com.ralreren.pay.model.api;

import android.text.TextUtils;

import com.ralreren.common.api.BaseApi;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.model.Order;

import java.util.HashMap;

/**
 * VIP支付相关API
 */
public class RalreRenPayApi extends BaseApi {


    /**
     * Created on first use by getInstance.
     */
    private static RalreRenPayApi sInstance;


    /**
     * Fixed at false, so the constructor selects officialUrl and group id "4".
     */
    protected boolean isDebug = false;
    /**
     * Used only by getVipPayPackageList. The trade requests take the group id from the order's
     * product instead.
     */
    private String groupId = "";


    private RalreRenPayApi() {
        // Must run before the next line, which reads the officialUrl and testUrl fields that
        // configCommonUrl fills.
        configCommonUrl();
        baseUrl = isDebug ? testUrl : officialUrl;
        groupId = isDebug ? "8" : "4";
    }


    /**
     * 获取api 单例实例
     */
    public static RalreRenPayApi getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads from both constructing one.
        if (sInstance == null) {
            synchronized (RalreRenPayApi.class) {
                if (sInstance == null) {
                    sInstance = new RalreRenPayApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * 配置接口调试  正式 URL
     */
    @Override
    protected void configCommonUrl() {
        // Both domains come from AppBuildConfig, so the base URL follows the build configuration
        // at the time the singleton is first created.
        this.officialUrl = AppBuildConfig.getInstance().getUserDomain();
        this.testUrl = AppBuildConfig.getInstance().getTestUserDomain();
    }

    @Override
    protected HashMap<String, String> getCommonParames() {
        // A new map is built on every call, so keys one request adds or replaces never carry over
        // into another request.
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns the caller id into a string.
        params.put("caller", "" + AppBuildConfig.getInstance().getCallerId());
        params.put("country", AppBuildConfig.getInstance().getWcode());
        params.put("language", AppBuildConfig.getInstance().getLangcode());
        params.put("pubChannelId", String.valueOf(AppBuildConfig.getInstance().getChannelId()));
        params.put("pubChannel", AppBuildConfig.getInstance().getChannelName());
        return params;
    }

    /**
     * 获取支付相关数据
     */
    public void getTradeInfo(String tag, ApiCallback<ApiBeans.TradeInfoBean> callback, Order sportItem) {
        // sportItem must be non-null, and so must its getProduct(), both of which are read below.
        String url = baseUrl + "user/v1/vip/cn/toPay";
        HashMap<String, String> params = getCommonParames();
        params.put("_method", "POST");
        params.put("packageId", sportItem.getPackageId());
        params.put("product_name", sportItem.getPackageName());
        params.put("product_desc", sportItem.getPackageDesc());
        params.put("actAlias", sportItem.getActAlias());
        params.put("isSubscribe", sportItem.getIsSubscribe());
        params.put("packageType", "100");
        params.put("call_back_url", "http://vip-pay.example/sportVipNewPay.ldo");
        params.put("currency", "CNY");
        params.put("deviceType", "2");
        params.put("end_type", "cibntv2.0");
        params.put("region", "cn");
        params.put("vipver", "v2");
        params.put("price", sportItem.getCurrentPrice() + "");
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("term_type", "tv");
        // A model name that is null or empty is sent as an empty string.
        if (DeviceUtil.getModelName() == null || TextUtils.isEmpty(DeviceUtil.getModelName())) {
            params.put("deviceModel", "");
        } else {
            params.put("deviceModel", DeviceUtil.getModelName());
        }
        // Chooses the platform and device values from the build's channel id. Ids 10002 and 10004
        // share a pair, and any unlisted id gets the same pair as 10001.
        switch (AppBuildConfig.getInstance().getChannelId()){
            case 10001:
                params.put("platform","2");
                params.put("device","letv");
                break;
            case 10002:
                params.put("platform","20");
                params.put("device","tcl");
                break;
            case 10003:
                params.put("platform","21");
                params.put("device","wasu");
                break;
            case 10004:
                params.put("platform","20");
                params.put("device","tcl");
                break;
            default:
                params.put("platform","2");
                params.put("device","letv");
                break;
        }
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("groupId", TextUtils.isEmpty(sportItem.getProduct().getGroupId() ) ? "" : sportItem.getProduct().getGroupId());
        params.put("terminal", "141007");
        params.put("username", TextUtils.isEmpty(LoginUtils.getLoginName()) ? "" : LoginUtils.getLoginName());
        params.put("version", "2.3.0");
        // HashMap.put replaces the country value added by getCommonParames, so this request sends
        // "86".
        params.put("country", "86");
        // The reply is parsed into TradeInfoBean and delivered to the callback under the given
        // tag.
        doRequest(tag, url, params, ApiBeans.TradeInfoBean.class, callback);
    }

    /**
     * 获取用户协议数据
     */
    public void getUserAgreementInfo(String tag, ApiCallback<ApiBeans.UserAgreementBean> callback) {
        // Sends only the common parameters.
        doRequest(tag, baseUrl + "user/v1/tvpay/agreement", getCommonParames(), ApiBeans.UserAgreementBean.class, callback);
    }

    /**
     * 获取赠送VIP信息
     */
    public void getFreeVipInfo(String tag, ApiCallback<ApiBeans.FreeVipBean> callback) {
        String url = baseUrl + "user/v1/tvpay/presentvip/presentrule";
        HashMap<String, String> param = getCommonParames();
        // A missing user id is sent as an empty value rather than left out.
        param.put("userid", TextUtils.isEmpty(LoginUtils.getUid()) ? "" : LoginUtils.getUid());
        param.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        param.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.FreeVipBean.class, callback);
    }

    /**
     * 获取赠送VIP结果
     */
    public void getFreeVipResultInfo(String tag, ApiCallback<ApiBeans.FreeVipResultBean> callback) {
        String url = baseUrl + "user/v1/tvpay/presentvip";
        HashMap<String, String> param = getCommonParames();
        param.put("_method", "POST");
        param.put("subEnd", "111");
        param.put("userid", TextUtils.isEmpty(LoginUtils.getUid()) ? "" : LoginUtils.getUid());
        // ip, mac and operator are added only when they are non-empty; unlike most keys here, they
        // are left out instead of sent as "".
        if (!TextUtils.isEmpty(NetworkUtils.getIpAddress())) {
            param.put("ip", NetworkUtils.getIpAddress());
        }
        if (!TextUtils.isEmpty(DeviceUtil.getMacAddress())) {
            param.put("mac", DeviceUtil.getMacAddress());
        }
        if (!TextUtils.isEmpty(LoginUtils.getUsername())) {
            param.put("operator", LoginUtils.getUsername());
        }
        param.put("devid", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        param.put("terminal", "141007");
        doRequest(tag, url, param, ApiBeans.FreeVipResultBean.class, callback);
    }

    /**
     * 获取结果数据
     */
    public void getSubmitResult(String tag, ApiCallback<ApiBeans.SubmitResultBean> callback, Order order, String mobile) {
        // A null or empty order id or mobile number is sent as "". order itself must be non-null.
        String url = baseUrl + "user/v1/tvpay/payRequest/mobile";
        HashMap<String, String> params = getCommonParames();
        params.put("_method", "POST");
        params.put("corderid", TextUtils.isEmpty(order.getOrderId()) ? "" : order.getOrderId());
        params.put("mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
        params.put("userid", TextUtils.isEmpty(LoginUtils.getUid()) ? "" : LoginUtils.getUid());
        doRequest(tag, url, params, ApiBeans.SubmitResultBean.class, callback);
    }

    /**
     * VIP套餐列表接口
     */
    public void getVipPayPackageList(String tag, ApiCallback<ApiBeans.VipPackageListBean> callback) {
        String url = baseUrl + "user/v1/vip/cn/meals";
        HashMap<String, String> params = getCommonParames();
        // Parameters are fixed apart from groupId, which depends on isDebug, and the login and
        // device values.
        params.put("productId", "8");
        params.put("region", "cn");
        params.put("vipver", "v2");
        params.put("terminal", "141007");
        params.put("term_type", "tv");
        params.put("groupId", groupId);
        // Replaces the common country value, as in getTradeInfo.
        params.put("country", "86");
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        doRequest(tag, url, params, ApiBeans.VipPackageListBean.class, callback);
    }

    /**
     * 获取vip会员活动接口
     */
    public void getMemberActionList(String tag, ApiCallback<ApiBeans.MemberActionBean> callback) {
        // MemberActionManager.fetchMemberActions calls this with the action string as the tag.
        String url = baseUrl + "user/v1/vip/cn/memberactivity";
        HashMap<String, String> params = getCommonParames();
        params.put("terminal", "141007");
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("vipver", "v2");
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        doRequest(tag, url, params, ApiBeans.MemberActionBean.class, callback);
    }

    /**
     * 获取赠送活动列表
     */
    public void getPresentActionList(String tag, String params, ApiCallback<ApiBeans.PresentActionBean> callback) {
        String url = baseUrl + "vip/v1/product/activityAndProductv2";
        HashMap<String, String> commonParames = getCommonParames();
        // String concatenation turns a null params argument into the text "null" instead of
        // putting a null value.
        commonParames.put("params", params + "");
        doRequest(tag, url, commonParames, ApiBeans.PresentActionBean.class, callback);
    }

    /**
     * 获取赠送活动是否有效
     */
    public void getCheckCount(String tag, String productTypeId, String type, String selected, ApiCallback<ApiBeans.CheckCountBean> callback) {
        String url = baseUrl + "vip/v1/product/checkcount";
        HashMap<String, String> commonParames = getCommonParames();
        // These three arguments are put unchanged, so a null argument is stored as a null map
        // value.
        commonParames.put("productTypeId", productTypeId);
        commonParames.put("type", type);
        commonParames.put("selected", selected);
        commonParames.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        doRequest(tag, url, commonParames, ApiBeans.CheckCountBean.class, callback);
    }

    /**
     * 赠送支付相关数据
     */
    public void getPresentTradeInfo(String tag, String activityPackageId, String productSkuId, String telephone, ApiCallback<ApiBeans.PresentTradeInfoBean> callback, Order sportItem) {
        // Builds the same parameters as getTradeInfo, then adds the three present-specific keys at
        // the end.
        String url = baseUrl + "user/v1/vip/cn/toPay";
        HashMap<String, String> params = getCommonParames();
        params.put("_method", "POST");
        params.put("packageId", sportItem.getPackageId());
        params.put("product_name", sportItem.getPackageName());
        params.put("product_desc", sportItem.getPackageDesc());
        params.put("actAlias", sportItem.getActAlias());
        params.put("isSubscribe", sportItem.getIsSubscribe());
        params.put("packageType", "100");
        params.put("call_back_url", "http://vip-pay.example/sportVipNewPay.ldo");
        params.put("currency", "CNY");
        params.put("deviceType", "2");
        params.put("end_type", "cibntv2.0");
        params.put("region", "cn");
        params.put("vipver", "v2");
        params.put("price", sportItem.getCurrentPrice() + "");
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        params.put("term_type", "tv");
        if (DeviceUtil.getModelName() == null || TextUtils.isEmpty(DeviceUtil.getModelName())) {
            params.put("deviceModel", "");
        } else {
            params.put("deviceModel", DeviceUtil.getModelName());
        }
        // Same mapping as in getTradeInfo, with id 10005 added and given the same pair as 10002
        // and 10004.
        switch (AppBuildConfig.getInstance().getChannelId()){
            case 10001:
                params.put("platform","2");
                params.put("device","letv");
                break;
            case 10002:
                params.put("platform","20");
                params.put("device","tcl");
                break;
            case 10003:
                params.put("platform","21");
                params.put("device","wasu");
                break;
            case 10004:
                params.put("platform","20");
                params.put("device","tcl");
                break;
            case 10005:
                params.put("platform","20");
                params.put("device","tcl");
                break;
            default:
                params.put("platform","2");
                params.put("device","letv");
                break;
        }
        params.put("mac", TextUtils.isEmpty(DeviceUtil.getMacAddress()) ? "" : DeviceUtil.getMacAddress());
        params.put("devicekey", TextUtils.isEmpty(DeviceUtil.getDeviceId()) ? "" : DeviceUtil.getDeviceId());
        params.put("groupId", TextUtils.isEmpty(sportItem.getProduct().getGroupId() ) ? "" : sportItem.getProduct().getGroupId());
        params.put("terminal", "141007");
        params.put("username", TextUtils.isEmpty(LoginUtils.getLoginName()) ? "" : LoginUtils.getLoginName());
        params.put("version", "2.3.0");
        params.put("country", "86");
        // These three values are put as passed, without the empty-string fallback used for the
        // login and device values.
        params.put("activityPackageId", activityPackageId);
        params.put("productSkuId", productSkuId);
        params.put("telephone", telephone);
        doRequest(tag, url, params, ApiBeans.PresentTradeInfoBean.class, callback);
    }

    /**
     * 赠送结果数据
     */
    public void getPresentFinish(String tag,String bossOrderId,String skuId,String telephone, ApiCallback<ApiBeans.PresentFinishBean> callback) {
        // bossOrderId, skuId and telephone are put as passed. Only the token falls back to "".
        String url = baseUrl + "vip/v1/order/finishv2";
        HashMap<String, String> params = getCommonParames();
        params.put("bossOrderId", bossOrderId);
        params.put("skuId", skuId);
        params.put("telephone", telephone);
        params.put("ssoTk", TextUtils.isEmpty(LoginUtils.getToken()) ? "" : LoginUtils.getToken());
        doRequest(tag, url, params, ApiBeans.PresentFinishBean.class, callback);
    }

}
