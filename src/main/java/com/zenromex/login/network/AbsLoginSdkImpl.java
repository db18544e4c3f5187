/*
 * Implements the login SDK interface with one-time setup, asynchronous requests and local account
 * storage. initSDK stores context, country, platform name and logging in LoginSdkConfig, points
 * the tracker at the mapped area, then fetches the country list to pick a host and cache it. Each
 * implemented network method calls getServiceData on the shared common helper. Only when that
 * succeeds does it hand the caller's callback to the login, register, common or OAuth helper; a
 * failure goes straight to the caller. The user methods read and write the logged-in user and the
 * cached user list through PreferencesManager, using the context stored at init, so initSDK must
 * run before them.
 */
package com.zenromex.login.network;

import android.content.Context;
import android.text.TextUtils;

import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.HwType;

import java.util.ArrayList;

/**
 * SDK模块级抽象实现
 */
abstract class AbsLoginSdkImpl implements LoginSdk {
    /**
     * The four request helpers are static, so every instance of every subclass shares them, and
     * they are created once when this class is initialized.
     */
    private static LoginImpl loginRequest = new LoginImpl();
    private static CommonImpl commonRequest = new CommonImpl();
    private static RegisterImpl registerImpl = new RegisterImpl();
    private static OauthImpl oauthImpl = new OauthImpl();

    /**
     * The settings are stored first because the tracker call reads the context back from
     * LoginSdkConfig. country must not be null: toAgnesArea switches on it, and a switch on a null
     * String throws NullPointerException. Nothing is reported to the caller about the country
     * request that follows.
     */
    @Override
    public void initSDK(Context context, final String country, String platName, boolean logOutput) {
        LoginSdkConfig.setContext(context);
        LoginSdkConfig.setCountry(country);
        LoginSdkConfig.setPlatName(platName);
        LoginSdkConfig.setLogInfOutput(logOutput);
        AgnesTracker.getInstance(HwType.TV_COMMON, toAgnesArea(country)).setContext(LoginSdkConfig.getContext());
        getCountry(new IZenroMexLoginSdkResponse<CountryAreaBeanList>() {
            @Override
            public void onSuccess(CountryAreaBeanList result) {
                // Only subclasses that answer true switch hosts. A null list is replaced by an
                // empty one first so that getHostByCountry has an object to be called on.
                if (needChangeHost()) {
                    if (result == null) {
                        result = new CountryAreaBeanList();
                    }
                    LoginSdkConfig.setHost(result.getHostByCountry(country));
                }
                // The list is cached under "COUNTRIES" whether or not the host changed, and
                // getCachedCountryList reads it back under the same key. When needChangeHost is
                // false, a null result is passed to putObject as it is.
                PreferencesManager manager = PreferencesManager.getComplexPreferences(context);
                manager.putObject("COUNTRIES", result);
                manager.commit();
            }

            // A failed country request is dropped silently, so the host and the cached list stay
            // as they were.
            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
            }
        });
    }

    /**
     * Runs the four-argument setup first, which already issues the country lookup, and only then
     * stores the client id, secret and scope.
     */
    @Override
    public void initSDK(Context context, final String country, String platName, boolean logOutput,
                        String clientId, String appSecret, String scope) {
        initSDK(context, country, platName, logOutput);
        LoginSdkConfig.setClientId(clientId);
        LoginSdkConfig.setAppSecret(appSecret);
        LoginSdkConfig.setScope(scope);
    }

    /**
     * Every implemented request method follows this pattern. getServiceData is called first and
     * its result is ignored. On success the real request runs with the caller's own callback, so
     * that callback receives the final answer. On failure the caller gets the same state and error
     * bean, and the real request is never sent.
     */
    @Override
    public void login(final String loginname, final String password,
                      final String picCodeValue, final String picCodeId,
                      final IZenroMexLoginSdkResponse<UserBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.login(loginname, password, picCodeValue, picCodeId, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Returns true only when a stored user exists with a non-empty uid, and only then clears it by
     * storing null. With no valid user, nothing is written and false is returned.
     */
    @Override
    public boolean logout(Context context) {
        boolean success = false;
        UserBean user = getLoginUserInfo();
        if (user != null && isLoginUserValid(user)) {
            success = true;
            setLoginUser(null);
        }
        return success;
    }

    /**
     * Same service-data-first pattern as login; the register helper gets the caller's three values
     * plus the fixed "1.0" string.
     */
    @Override
    public void register(final String loginname, final String password,
                         final String msgCode, final IZenroMexLoginSdkResponse<RegisterBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                registerImpl.register(loginname, password, msgCode, "1.0", sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void regUser(String loginname, String password, String msgCode, IZenroMexLoginSdkResponse<RegisterBean> sdkResponse) {

    }

    @Override
    public void mobileShortRegAndLogin(String mobile, String mobilecaptcha, String picCodeValue, String picCodeId, IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    /**
     * Takes only the mobile number and new password, no token or message code, and goes through
     * the common helper after the service-data step.
     */
    @Override
    public void resetPassword(final String mobile, final String newPassword, final IZenroMexLoginSdkResponse<ResetPwdBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.resetPwd(mobile, newPassword, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Delivers a CaptchaBean through the caller's callback once the service-data step has
     * succeeded.
     */
    @Override
    public void getCaptcha(final IZenroMexLoginSdkResponse<CaptchaBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.getCaptcha(sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * initSDK calls this too, so both callers and setup reach the login helper's country request
     * through the same service-data step.
     */
    @Override
    public void getCountry(final IZenroMexLoginSdkResponse<CountryAreaBeanList> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.getCountry(sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * The picture-code value and id and the action string are passed to the common helper
     * unchanged.
     */
    @Override
    public void sendMessageCode(final String mobile, final String picCodeValue,
                                final String picCodeId, final String action,
                                final IZenroMexLoginSdkResponse<ClientSendCodeBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.clientSendCode(mobile, picCodeValue, picCodeId, action, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void sendEmailActiveCode(String email, String action, String validatePwd, IZenroMexLoginSdkResponse<ClientSendCodeBean> sdkResponse) {

    }

    @Override
    public void checkMobileExists(String mobile, IZenroMexLoginSdkResponse<CheckMobBean> sdkResponse) {

    }

    @Override
    public void checkEmailExists(String email, IZenroMexLoginSdkResponse<CheckMobBean> sdkResponse) {

    }

    @Override
    public void getServiceAgreementUrl(IZenroMexLoginSdkResponse<AgreementBean> sdkResponse) {

    }

    @Override
    public void updateUserGender(String uid, int gender, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse) {

    }

    @Override
    public void updateUserNickName(String uid, String nickName, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse) {

    }

    @Override
    public void updateUserBirthday(String uid, String birthday, IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse) {

    }

    @Override
    public void updateUserArea(String uid, String province, String city,
                               IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse) {

    }

    @Override
    public void updateUserInfo(String uid, int gender, String nickName,
                               String birthday, String province, String city,
                               IZenroMexLoginSdkResponse<UpdateUserInfoBean> sdkResponse) {

    }

    @Override
    public void sinaLogin(String snsUid, String snsAt, IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    @Override
    public void qqLogin(String openid, String accessToken, String appid,
                        IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    @Override
    public void weChatLogin(String openid, String accessToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    @Override
    public void facebookLogin(String accessToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    @Override
    public void googleLogin(String idToken, IZenroMexLoginSdkResponse<UserBean> sdkResponse) {

    }

    @Override
    public void oauthBindLetvAndThird(String ssoTK, String platformAt, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse) {

    }

    @Override
    public void getThirdAccessTokenByCode(String authorizationCode, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse) {

    }

    @Override
    public void checkThirdUserHasBindLetv(String uniqueId, IZenroMexLoginSdkResponse<SuperIdLoginBean> sdkResponse) {

    }

    @Override
    public void createQuickLogin(String ssoToken, IZenroMexLoginSdkResponse<OneStepLoginBean> onekeyLoginBean) {

    }

    @Override
    public void checkQuickLogin(String token, String flag, IZenroMexLoginSdkResponse<UserBean> userBeanIZenroMexLoginSdkResponse) {

    }

    @Override
    public void checkWeakPwd(String loginname, IZenroMexLoginSdkResponse<WeakPwdBean> response) {

    }

    @Override
    public void verifyPwd(String loginname, String password, IZenroMexLoginSdkResponse<WeakPwdBean> response) {

    }

    @Override
    public void getConfiguration(IZenroMexLoginSdkResponse<ZenroMexLoginConfigBean> response) {

    }

    /**
     * Unlike getCodeByToken, an empty tk is not rejected here; it is sent on to the common
     * helper's token check.
     */
    @Override
    public void checkToken(final String tk, final IZenroMexLoginSdkResponse<JudgeLoginBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.checkTK(tk, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Sends the token, old password and new password to the common helper only after service data
     * succeeds.
     */
    @Override
    public void changePassword(final String tk, final String oldPassword, final String newPassword, final IZenroMexLoginSdkResponse<ChangePwdBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.alterPwd(tk, oldPassword, newPassword, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * The profile lookup by uid goes through the register helper, not the login helper.
     */
    @Override
    public void getUserInfoByUid(final String uid, final IZenroMexLoginSdkResponse<PersonalInfoBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                registerImpl.getUserInfoByUid(uid, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * A null or zero-length token is rejected before any network call: the caller gets
     * PARAMETER_ERROR with a message, a log line is written, and the method returns, so no request
     * is made. TextUtils.isEmpty tests only for null or length zero, so a token of spaces such as
     * "  " passes and is sent.
     */
    @Override
    public void getCodeByToken(final String token, final IZenroMexLoginSdkResponse<LoginCodeBean> sdkResponse) {
        if (TextUtils.isEmpty(token)) {
            sdkResponse.onFailure(ResponseFailureState.PARAMETER_ERROR, new ZenroMexServerErrorBean("token不能为空."));
            LogInfo.log("parameter token should not be null or blank string.");
            return;
        }
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.getLoginCodeByToken(token, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Applies the same guard as getCodeByToken, here to code. A non-empty code is handed to the
     * login helper, which answers with a LoginCodeUserBean.
     */
    @Override
    public void getUserInfoByCode(final String code, final IZenroMexLoginSdkResponse<LoginCodeUserBean> sdkResponse) {
        if (TextUtils.isEmpty(code)) {
            sdkResponse.onFailure(ResponseFailureState.PARAMETER_ERROR, new ZenroMexServerErrorBean("code不能为空."));
            LogInfo.log("parameter code should not be null or blank string.");
            return;
        }
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.getUserInfoByCode(code, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void getArea(IZenroMexLoginSdkResponse<AreaBean> sdkResponse) {

    }

    /**
     * mobile, code and resetpwd are forwarded to the common helper exactly as given.
     */
    @Override
    public void checkMsgCode(final String mobile, final String code, final String resetpwd, final IZenroMexLoginSdkResponse<CheckMsgBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                commonRequest.checkMsgCode(mobile, code, resetpwd, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Takes no input besides the callback and asks the login helper for a code after the
     * service-data step.
     */
    @Override
    public void obtainCode(final IZenroMexLoginSdkResponse<ObtainCodeBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.obtainCode(sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Forwards the guid to the login helper's QR-code check after the service-data step.
     */
    @Override
    public void checkQRCode(final String guid, final IZenroMexLoginSdkResponse<ScanCodeBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                loginRequest.checkQRCode(guid, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Reads the stored user through the context kept by initSDK and returns it only if it is
     * valid. A missing user, or one with an empty uid, comes back as null, so callers never get a
     * user without a uid.
     */
    @Override
    public UserBean getLoginUserInfo() {
        PreferencesManager manager = PreferencesManager
                .getComplexPreferences(LoginSdkConfig.getContext());
        UserBean user = manager.getLoginUser();
        return !isLoginUserValid(user) ? null : user;
    }

    /**
     * Writes the user as the current login user; logout passes null here to drop it. Unlike
     * getLoginUserInfo, no validity check is made before writing.
     */
    @Override
    public void setLoginUser(UserBean user) {
        PreferencesManager manager = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
        manager.putLoginUser(user);
    }

    /**
     * Adds or replaces a user in the cached list, matching by UserBean.equals through indexOf. A
     * match is replaced at the same position, keeping order: with [A, B] and a new B2 equal to B,
     * the list becomes [A, B2]; with a new C, it becomes [A, B, C]. The list is written back in
     * both cases.
     */
    @Override
    public void addCachedUser(UserBean user) {
        PreferencesManager preferences = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
        ArrayList<UserBean> users = preferences.getUsers();
        int index = users.indexOf(user);
        if (index == -1) {
            users.add(user);
        } else {
            users.set(index, user);
        }
        preferences.putUser(users);
    }

    /**
     * Removes only the first element equal to user. The list is written back only when one was
     * found, so removing an absent user stores nothing.
     */
    @Override
    public void rmCachedUser(UserBean user) {
        PreferencesManager preferences = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
        ArrayList<UserBean> users = preferences.getUsers();
        if (users.remove(user)) {
            preferences.putUser(users);
        }
    }

    /**
     * Returns the list as PreferencesManager gives it; addCachedUser and rmCachedUser read it the
     * same way before changing it.
     */
    @Override
    public ArrayList<UserBean> getCachedUsers() {
        PreferencesManager preferences = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
        return preferences.getUsers();
    }

    /**
     * Returns what initSDK cached under "COUNTRIES". Until the first successful country request,
     * this class has not written that key.
     */
    @Override
    public CountryAreaBeanList getCachedCountryList() {
        PreferencesManager preference = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
        return preference.getObject("COUNTRIES", CountryAreaBeanList.class);
    }

    @Override
    public void requestCancleWithTag(String tag) {

    }

    /**
     * This and the OAuth methods below it hand their tokens or codes to the OAuth helper only
     * after getServiceData succeeds.
     */
    @Override
    public void oauthCheckAuthorize(final String ssoTk, final IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.checkAuthorize(ssoTk, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void oauthGetOauthAppInfo(final IZenroMexLoginSdkResponse<LeOauthAppInfoBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.getOauthAppInfo(sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void oauthAuthorizeEnsure(final String ssoTk, final String uid, final IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.authorizeEnsure(ssoTk, uid, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void oauthAuthorize(final String ssoTk, final IZenroMexLoginSdkResponse<LeOauthCodeBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.authorize(ssoTk, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * Passes code and redirectUri unchanged to the OAuth helper's getAccessToken, which answers
     * with a LeOauthAccessTkBean.
     */
    @Override
    public void oauthGetAccessToken(final String code, final String redirectUri, final IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.getAccessToken(code, redirectUri, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * The refresh token, uid and redirect URI all go to the OAuth helper together and unchanged.
     */
    @Override
    public void oauthRefreshToken(final String refreshTk, final String uid, final String redirectUri, final IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.refreshToken(refreshTk, uid, redirectUri, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void oauthGetBasicUserInfo(final String accessTk, final IZenroMexLoginSdkResponse<LeOauthUserInfoBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.getBasicUserInfo(accessTk, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    @Override
    public void oauthGetAdvancedUserInfo(final String accessTk, final IZenroMexLoginSdkResponse<LeOauthAdvancedUserInfoBean> sdkResponse) {
        commonRequest.getServiceData(new IZenroMexLoginSdkResponse<ServiceDataBean>() {
            @Override
            public void onSuccess(ServiceDataBean result) {
                oauthImpl.getAdvancedUserInfo(accessTk, sdkResponse);
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean errorResult) {
                sdkResponse.onFailure(state, errorResult);
            }
        });
    }

    /**
     * A user is valid only when it is non-null and its uid is neither null nor zero-length;
     * getLoginUserInfo and logout both rely on this test.
     */
    private boolean isLoginUserValid(UserBean user) {
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    /**
     * 转换区域代码
     */
    private Area toAgnesArea(String country) {
        // Maps nine two-letter codes to tracker areas by exact, case-sensitive match, so "us" or
        // "GB" gives Area.NONE. A null country throws NullPointerException from the String switch.
        Area area;
        switch (country) {
            case "CN"://中国
                area = Area.CN;
                break;
            case "HK"://香港
                area = Area.HK;
                break;
            case "US"://美国
                area = Area.US;
                break;
            case "TH"://泰国
                area = Area.TH;
                break;
            case "IN"://印度
                area = Area.IN;
                break;
            case "ID"://印尼
                area = Area.ID;
                break;
            case "RU"://俄罗斯
                area = Area.RU;
                break;
            case "SG"://新加坡
                area = Area.SG;
                break;
            case "MO"://澳门
                area = Area.MO;
                break;
            default:
                area = Area.NONE;
                break;
        }
        return area;
    }

    //判断海外地区是否需要切换到海外
    public abstract boolean needChangeHost();
}
