/*
 * Declares the login service's HTTP endpoints for Retrofit, which builds the implementation at
 * runtime; each method returns a Call that the caller must execute or enqueue. Relative paths
 * resolve against the base URL the Retrofit instance was built with, while the two absolute URLs
 * and the @Url method bypass it. @FormUrlEncoded methods send their @Field values as a form POST
 * body. The GET methods put values in the query string, or in the path for getUserByUidUrl. The
 * groups cover login and registration, SMS codes and passwords, QR-code login, and the
 * open-platform OAuth calls under oauthapp/ and oauthopen/ that OauthImpl uses.
 */
package com.zenromex.login.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Package-private, so only code in com.zenromex.login.network can refer to this interface.
 */
interface RequestApi {
    // 登录
    @FormUrlEncoded
    @POST("login")
    Call<UserBean> login(
            @Field("loginname") String loginname, @Field("password") String pwd,
            @Field("verify") String verify, @Field("captchaId") String captchaId, @Field("plat") String plat,
            @Field("ip") String ip, @Field("equipType") String equipType, @Field("equipID") String equipID,
            @Field("softID") String softID, @Field("longitude") String longitude, @Field("latitude") String latitude,
            @Field("cid") String cid, @Field("lac") String lac, @Field("imei") String imei, @Field("mac") String mac,
            @Field("lang") String lang, @Field("version") String version);

    // 获取国家区号列表
    @GET("https://accounts.example/SdkAccount/getCountry")
    Call<CountryAreaBeanList> getCountry(@Query("version") String version);

    // 获取用户的个人信息
    @GET("getUserByID/uid/{uid}/dlevel/{dlevel}")
    Call<PersonalInfoBean> getUserByUidUrl(
            @Path("uid") String uid, @Path("dlevel") String dlevel, @Query("lang") String lang, @Query("version") String version);

    // 获取代码验证码
    @GET("getCaptcha")
    Call<CaptchaBean> getCaptcha(@Query("version") String version);

    /**
     * Takes a complete URL at call time instead of a path and returns the raw bytes as an OkHttp
     * ResponseBody, which must be closed after reading.
     */
    @GET
    Call<ResponseBody> getCaptchaBitmap(@Url String url);

    // 注册
    @FormUrlEncoded
    @POST("reg")
    Call<RegisterBean> register(@Field("mobile") String mobile, @Field("password") String password,
                                @Field("code") String code, @Field("deviceid") String deviceid, @Field("plat") String plat,
                                @Field("equipID") String equipID, @Field("softID") String softID, @Field("dev_id") String devId,
                                @Field("lang") String lang, @Field("ip") String ip, @Field("equipType") String equipType,
                                @Field("version") String version);

    // 发送验证码
    @GET("clientSendCode")
    Call<ClientSendCodeBean> clientSendCode(
            @Query("mobile") String phoneNo, @Query("captchaValue") String captchaValue, @Query("captchaId") String captchaId,
            @Query("action") String type, @Query("equipID") String equipID, @Query("equipType") String equipType,
            @Query("imei") String imei, @Query("ip") String ip, @Query("mac") String mac,
            @Query("plat") String plat, @Query("lang") String lang, @Query("version") String version);

    // 校验验证码
    @FormUrlEncoded
    @POST("checkMsgCode")
    Call<CheckMsgBean> getCheckMsgCodeUrl(
            @Field("mobile") String phoneNo, @Field("code") String code, @Field("action") String type,
            @Field("equipType") String equipType, @Field("equipID") String equipID, @Field("mac") String mac,
            @Field("imei") String imei, @Field("plat") String plat, @Field("version") String version);

    //重置密码
    @FormUrlEncoded
    @POST("resetPwdByVerify")
    Call<ResetPwdBean> getResetPwdUrl(@Field("mobile") String mobile, @Field("password") String newPwd,
                                      @Field("equipType") String equipType, @Field("equipID") String equipID,
                                      @Field("mac") String mac, @Field("imei") String imei,
                                      @Field("plat") String plat, @Field("version") String version);

    //修改密码
    @FormUrlEncoded
    @POST("modifyPwd")
    Call<ChangePwdBean> getAlterPwdUrl(
            @Field("tk") String tk, @Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd,
            @Field("need_tk") String need_tk, @Field("plat") String plat, @Field("version") String version);

    @FormUrlEncoded
    @POST("checkTK")
    Call<JudgeLoginBean> checkTK(@Field("tk") String tk, @Field("ip") String ip, @Field("plat") String plat,
                                 @Field("equipType") String equipType, @Field("Field") String Field, @Field("imei") String imei,
                                 @Field("mac") String mac, @Field("lang") String lang, @Field("version") String version);

    /***************************扫码登录****start*****************************/
    @GET("createLoginQRCode")
    Call<ObtainCodeBean> getObtainCodeUrl(
            @Query("plat") String plat, @Query("type") String type, @Query("version") String version);

    /**
     * Polls by guid, the value an ObtainCodeBean carries; the ScanCodeBean reply can be turned
     * into a UserBean with toUserBean.
     */
    @GET("checkLoginQRCode")
    Call<ScanCodeBean> getScanCodeUrl(
            @Query("guid") String guid, @Query("plat") String plat, @Query("type") String type, @Query("version") String version);

    /**
     * Posts the sso token under the form key "ssotk", with no underscore, whereas the OAuth calls
     * below use "sso_tk".
     */
    @FormUrlEncoded
    @POST("getCodeByTK")
    Call<LoginCodeBean> getCodeByTK(@Field("plat") String plat, @Field("ssotk") String ssotk);

    /**
     * Looks a user up by guid through a form POST rather than a query string.
     */
    @FormUrlEncoded
    @POST("getUserByCode")
    Call<LoginCodeUserBean> getUserByCode(@Field("plat") String plat, @Field("guid") String guid);

    /***************************扫码登录****end*****************************/


    @GET("https://accounts.example/open/time")
    Call<ServiceDataBean> getServiceData();


    /***************************开放平台****start*****************************/
    @GET("oauthapp/getOauthAppInfo")
    Call<LeOauthAppInfoBean> getOauthAppInfo(@Query("client_id") String client_id);

    // check是否授权
    @GET("oauthapp/checkAuthorize")
    Call<LeOauthCheckBean> checkAuthorize(@Query("client_id") String client_id, @Query("sso_tk") String sso_tk);

    // 确认授权
    @FormUrlEncoded
    @POST("oauthapp/authorizeensure")
    Call<LeOauthCheckBean> authorizeEnsure(@Field("client_id") String client_id, @Field("sso_tk") String sso_tk,
                                           @Field("sign") String sign);

    // 获取授权码code
    @FormUrlEncoded
    @POST("oauthapp/authorize")
    Call<LeOauthCodeBean> authorize(@Field("client_id") String client_id, @Field("response_type") String response_type,
                                    @Field("sso_tk") String sso_tk, @Field("scope") String scope);

    // 获取AccessToken
    @FormUrlEncoded
    @POST("oauthopen/accesstoken")
    Call<LeOauthAccessTkBean> getAccessToken(@Field("client_id") String client_id,
                                             @Field("client_secret") String client_secret,
                                             @Field("code") String code,
                                             @Field("redirect_uri") String redirect_uri);

    // 刷新AccessToken
    @FormUrlEncoded
    @POST("oauthopen/refreshtoken")
    Call<LeOauthAccessTkBean> refreshToken(@Field("client_id") String client_id,
                                           @Field("refreshtoken") String refreshtoken,
                                           @Field("uid") String uid,
                                           @Field("redirect_uri") String redirect_uri);

    // 获取基本用户信息
    @GET("oauthopen/userbasic")
    Call<LeOauthUserInfoBean> getBasicUserInfo(@Query("access_token") String access_token);

    // 获取高级用户信息
    @GET("oauthopen/usertop")
    Call<LeOauthAdvancedUserInfoBean> getAdvancedUserInfo(@Query("access_token") String access_token);
    /***************************开放平台****end*****************************/
}
