/*
 * Declares the operations the app calls on the login client, and LoginSdkFactory hands out one
 * shared instance of it. initSDK fills LoginSdkConfig, whose country, client data and host the
 * later requests read. Remote calls report through a typed callback, and a failure carries a
 * ZenroMexServerErrorBean whose code is null when it was built from a message alone. Some calls
 * feed others through their signatures: login, mobileShortRegAndLogin and sendMessageCode take a
 * picture-code value and id, register takes a message code, and the OAuth chain runs from
 * oauthAuthorize's code bean to oauthGetAccessToken and on to the user-info calls that take the
 * access token.
 */
package com.zenromex.login.network;

import android.content.Context;

import java.util.ArrayList;

/**
 * The login SDK's entry points, as implemented by AbsLoginSdkImpl and handed out by
 * LoginSdkFactory. Network calls answer asynchronously through IZenroMexLoginSdkResponse; the
 * user cache calls work on the local preferences and answer at once.
 */
public interface LoginSdk {
    /**
     * The country sets the request language: "CN" in any letter case gives zh_CN, and any other
     * value gives the device locale. LoginSdkFactory's implementation keeps the default host only
     * for exactly "CN", so "cn" gets Chinese text but a switched host. While no app secret has
     * been set, getSign hashes the params alone, since a null secret adds nothing.
     */
    void initSDK(Context context, String country, String platName, boolean logOutput);

    /**
     * clientId, appSecret and scope are kept in LoginSdkConfig. getSign appends appSecret to the
     * params before hashing, so params "a=1" with secret "s" are hashed as "a=1s".
     */
    void initSDK(Context context, String country, String platName, boolean logOutput, String clientId, String appSecret, String scope);

    /**
     * Answers with the same UserBean type that setLoginUser and addCachedUser accept, so a success
     * can be stored in the local cache.
     */
    void login(String loginname, String password, String picCodeValue, String picCodeId, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    /**
     * Unlike the network calls, logout answers synchronously with a boolean and takes its own
     * Context.
     */
    boolean logout(Context context);

    void register(String loginname, String password, String msgCode, IZenroMexLoginSdkResponse<RegisterBean> sdkResponse);

    void regUser(String loginname, String password, String msgCode, IZenroMexLoginSdkResponse<RegisterBean> sdkResponse);

    void mobileShortRegAndLogin(String mobile, String mobilecaptcha, String picCodeValue, String picCodeId, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void resetPassword(String mobile, String newPassword, IZenroMexLoginSdkResponse<ResetPwdBean> sdkResponse);

    void getCaptcha(IZenroMexLoginSdkResponse<CaptchaBean> sdkResponse);

    void getCountry(IZenroMexLoginSdkResponse<CountryAreaBeanList> sdkResponse);

    void sendMessageCode(String mobile, String picCodeValue, String picCodeId, String action, IZenroMexLoginSdkResponse<ClientSendCodeBean> sdkResponse);

    void sendEmailActiveCode(String email, String action, String validatePwd, IZenroMexLoginSdkResponse<ClientSendCodeBean> sdkResponse);

    void checkMobileExists(String mobile, IZenroMexLoginSdkResponse<CheckMobBean> sdkResponse);

    void checkEmailExists(String email, IZenroMexLoginSdkResponse<CheckMobBean> sdkResponse);

    void getServiceAgreementUrl(IZenroMexLoginSdkResponse<AgreementBean> sdkResponse);

    void updateUserGender(String uid, int gender, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse);

    void updateUserNickName(String uid, String nickName, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse);

    void updateUserBirthday(String uid, String birthday, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse);

    void updateUserArea(String uid, String province, String city, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse);

    void updateUserInfo(String uid, int gender, String nickName, String birthday, String province, String city, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse);

    void sinaLogin(String snsUid, String snsAt, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void qqLogin(String openid, String accessToken, String appid, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void weChatLogin(String openid, String accessToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void facebookLogin(String accessToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void googleLogin(String idToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse);

    void oauthBindLetvAndThird(String ssoTK, String platformAt, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse);

    void getThirdAccessTokenByCode(String authorizationCode, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse);

    void checkThirdUserHasBindLetv(String uniqueId, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse);

    void createQuickLogin(String ssoToken, IZenroMexLoginSdkResponse<OneStepLoginBean> onekeyLoginBean);

    /**
     * Answers with a full UserBean, while createQuickLogin's OneStepLoginBean carries only the
     * shared status fields.
     */
    void checkQuickLogin(String token, String flag, IZenroMexLoginSdkResponse<UserBean> userBeanIZenroMexLoginSdkResponse);

    void checkWeakPwd(String loginname, IZenroMexLoginSdkResponse<WeakPwdBean> response);

    void verifyPwd(String loginname, String password, IZenroMexLoginSdkResponse<WeakPwdBean> response);

    void getConfiguration(IZenroMexLoginSdkResponse<ZenroMexLoginConfigBean> response);

    void checkToken(String tk, IZenroMexLoginSdkResponse<JudgeLoginBean> sdkResponse);

    void changePassword(String tk, String oldPassword, String newPassword, IZenroMexLoginSdkResponse<ChangePwdBean> sdkResponse);

    void getUserInfoByUid(String uid, IZenroMexLoginSdkResponse<PersonalInfoBean> sdkResponse);

    void getCodeByToken(String token, IZenroMexLoginSdkResponse<LoginCodeBean> sdkResponse);

    void getUserInfoByCode(String code, IZenroMexLoginSdkResponse<LoginCodeUserBean> sdkResponse);

    void getArea(IZenroMexLoginSdkResponse<AreaBean> sdkResponse);

    void checkMsgCode(String mobile, String code, String resetpwd, IZenroMexLoginSdkResponse<CheckMsgBean> sdkResponse);

    void obtainCode(IZenroMexLoginSdkResponse<ObtainCodeBean> sdkResponse);

    void checkQRCode(String guid, IZenroMexLoginSdkResponse<ScanCodeBean> sdkResponse);

    UserBean getLoginUserInfo();

    void setLoginUser(UserBean user);

    void addCachedUser(UserBean user);

    void rmCachedUser(UserBean user);

    ArrayList<UserBean> getCachedUsers();

    CountryAreaBeanList getCachedCountryList();

    void requestCancleWithTag(String tag);

    void oauthCheckAuthorize(String ssoTk, IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse);

    void oauthGetOauthAppInfo(IZenroMexLoginSdkResponse<LeOauthAppInfoBean> sdkResponse);

    void oauthAuthorizeEnsure(String ssoTk, String uid, IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse);

    void oauthAuthorize(String ssoTk, IZenroMexLoginSdkResponse<LeOauthCodeBean> sdkResponse);

    /**
     * The code comes from oauthAuthorize's LeOauthCodeBean, which LoginSdkConfig.getResponseType
     * requests as "code".
     */
    void oauthGetAccessToken(String code, String redirectUri, IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse);

    /**
     * Answers with the same LeOauthAccessTkBean as oauthGetAccessToken, but takes a refresh token
     * instead of a code.
     */
    void oauthRefreshToken(String refreshTk, String uid, String redirectUri, IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse);

    void oauthGetBasicUserInfo(String accessTk, IZenroMexLoginSdkResponse<LeOauthUserInfoBean> sdkResponse);

    void oauthGetAdvancedUserInfo(String accessTk, IZenroMexLoginSdkResponse<LeOauthAdvancedUserInfoBean> sdkResponse);
}
