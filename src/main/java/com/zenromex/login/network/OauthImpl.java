/*
 * Wraps the open-platform OAuth endpoints so that each call runs asynchronously and ends in
 * exactly one callback on the caller's IZenroMexLoginSdkResponse. Every method builds its request
 * from its arguments and static LoginSdkConfig values, enqueues it on the inherited sdkApi, and
 * returns at once. Every callback maps outcomes the same way. A missing parsed body gives
 * SERVER_RESPONSE_ERROR with the HTTP code and message. A body failing isValidData gives
 * SERVER_RESPONSE_ERROR with the server's own code and message. A transport or conversion failure
 * gives UNKNOWN_ERROR with the exception text. The methods keep no state between calls, so
 * chaining them is left to the caller, such as passing an authorization code to getAccessToken or
 * an access token to the user-info calls.
 */
package com.zenromex.login.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method dereferences the inherited sdkApi immediately, so sdkApi must be non-null before any
 * of these methods is called.
 */
public class OauthImpl extends BaseImpl {
    // 检测用户是否授权
    public void checkAuthorize(String sso_tk, final IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse) {
        // Sends the configured client id and the caller's sso token as query parameters; enqueue
        // returns at once, and the result arrives in one of the two callbacks below.
        sdkApi.checkAuthorize(LoginSdkConfig.getClientId(), sso_tk).enqueue(new Callback<LeOauthCheckBean>() {
            @Override
            public void onResponse(Call<LeOauthCheckBean> call, Response<LeOauthCheckBean> response) {
                // body() is null for non-2xx replies or an unparsable body, so it is checked
                // before use.
                LeOauthCheckBean body = response.body();
                // For example, an HTTP 401 reply has no parsed body, so the caller gets
                // SERVER_RESPONSE_ERROR with code 401 and the reason phrase from
                // response.message().
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.code(), response.message()));
                    return;
                }
                // A parsed 2xx body can still carry a business error; isValidData decides, and
                // only a valid bean is handed to onSuccess.
                if (body.isValidData()) {
                    sdkResponse.onSuccess(body);
                } else {
                    // In this branch the server's error code and message reach the caller, not the
                    // HTTP status, so the error bean's code means something different than in the
                    // null-body case.
                    String responseErrorMsg = body.getResponseErrorMsg();
                    int responseErrorCode = body.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            responseErrorCode, responseErrorMsg));
                }
            }

            @Override
            public void onFailure(Call<LeOauthCheckBean> call, Throwable t) {
                // Reached when there is no network, on a timeout or cancellation, or when the
                // converter could not parse the body; t.getMessage() may be null and is passed on
                // unchanged.
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    // 获取open应用基础信息
    public void getOauthAppInfo(final IZenroMexLoginSdkResponse<LeOauthAppInfoBean> sdkResponse) {
        // Only the client id is sent, so this reply does not depend on any user token.
        sdkApi.getOauthAppInfo(LoginSdkConfig.getClientId()).enqueue(new Callback<LeOauthAppInfoBean>() {
            @Override
            public void onResponse(Call<LeOauthAppInfoBean> call, Response<LeOauthAppInfoBean> response) {
                LeOauthAppInfoBean body = response.body();
                // Same three-way outcome mapping as checkAuthorize: missing body, invalid data, or
                // success.
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.code(), response.message()));
                    return;
                }
                if (body.isValidData()) {
                    sdkResponse.onSuccess(body);
                } else {
                    String responseErrorMsg = body.getResponseErrorMsg();
                    int responseErrorCode = body.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            responseErrorCode, responseErrorMsg));
                }
            }

            @Override
            public void onFailure(Call<LeOauthAppInfoBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    // 确认授权
    public void authorizeEnsure(String ssoTk, String params, final IZenroMexLoginSdkResponse<LeOauthCheckBean> sdkResponse) {
        // The caller's params string is never sent itself; only the signature
        // LoginSdkConfig.getSign derives from it goes out as the sign field, alongside the client
        // id and sso token.
        sdkApi.authorizeEnsure(LoginSdkConfig.getClientId()
                , ssoTk
                , LoginSdkConfig.getSign(params))
                .enqueue(new Callback<LeOauthCheckBean>() {
                    @Override
                    public void onResponse(Call<LeOauthCheckBean> call, Response<LeOauthCheckBean> response) {
                        LeOauthCheckBean body = response.body();
                        if (body == null) {
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    response.code(), response.message()));
                            return;
                        }
                        if (body.isValidData()) {
                            sdkResponse.onSuccess(body);
                        } else {
                            String responseErrorMsg = body.getResponseErrorMsg();
                            int responseErrorCode = body.getResponseErrorCode();
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    responseErrorCode, responseErrorMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<LeOauthCheckBean> call, Throwable t) {
                        sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
                    }
                });
    }

    // 获取授权码
    public void authorize(String ssoTk, final IZenroMexLoginSdkResponse<LeOauthCodeBean> sdkResponse) {
        // response_type and scope are taken from LoginSdkConfig, not from the caller, so changing
        // what is requested means changing that configuration.
        sdkApi.authorize(LoginSdkConfig.getClientId()
                , LoginSdkConfig.getResponseType()
                , ssoTk
                , LoginSdkConfig.getScope())
                .enqueue(new Callback<LeOauthCodeBean>() {
                    @Override
                    public void onResponse(Call<LeOauthCodeBean> call, Response<LeOauthCodeBean> response) {
                        LeOauthCodeBean body = response.body();
                        if (body == null) {
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    response.code(), response.message()));
                            return;
                        }
                        // On success the whole LeOauthCodeBean is passed through, and reading the
                        // code out of it is up to the caller.
                        if (body.isValidData()) {
                            sdkResponse.onSuccess(body);
                        } else {
                            String responseErrorMsg = body.getResponseErrorMsg();
                            int responseErrorCode = body.getResponseErrorCode();
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    responseErrorCode, responseErrorMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<LeOauthCodeBean> call, Throwable t) {
                        sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
                    }
                });
    }

    // 获取accessToken
    public void getAccessToken(String code, String redirectUri, final IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse) {
        // Posts the configured client id and app secret together with the caller's code and
        // redirect URI; redirectUri is sent exactly as given.
        sdkApi.getAccessToken(LoginSdkConfig.getClientId()
                , LoginSdkConfig.getAppSecret()
                , code
                , redirectUri)
                .enqueue(new Callback<LeOauthAccessTkBean>() {
                    @Override
                    public void onResponse(Call<LeOauthAccessTkBean> call, Response<LeOauthAccessTkBean> response) {
                        LeOauthAccessTkBean body = response.body();
                        if (body == null) {
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    response.code(), response.message()));
                            return;
                        }
                        if (body.isValidData()) {
                            sdkResponse.onSuccess(body);
                        } else {
                            String responseErrorMsg = body.getResponseErrorMsg();
                            int responseErrorCode = body.getResponseErrorCode();
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    responseErrorCode, responseErrorMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<LeOauthAccessTkBean> call, Throwable t) {
                        sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
                    }
                });
    }

    // 刷新获取accessToken
    public void refreshToken(String refreshToken, String uid, String redirectUri, final IZenroMexLoginSdkResponse<LeOauthAccessTkBean> sdkResponse) {
        // Unlike getAccessToken, no app secret is sent: the refresh uses only the client id, the
        // caller's refresh token, uid and redirect URI.
        sdkApi.refreshToken(LoginSdkConfig.getClientId()
                , refreshToken
                , uid
                , redirectUri)
                .enqueue(new Callback<LeOauthAccessTkBean>() {
                    // Shares LeOauthAccessTkBean with getAccessToken, so callers can handle both
                    // replies with one handler type.
                    @Override
                    public void onResponse(Call<LeOauthAccessTkBean> call, Response<LeOauthAccessTkBean> response) {
                        LeOauthAccessTkBean body = response.body();
                        if (body == null) {
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    response.code(), response.message()));
                            return;
                        }
                        if (body.isValidData()) {
                            sdkResponse.onSuccess(body);
                        } else {
                            String responseErrorMsg = body.getResponseErrorMsg();
                            int responseErrorCode = body.getResponseErrorCode();
                            sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                                    responseErrorCode, responseErrorMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<LeOauthAccessTkBean> call, Throwable t) {
                        sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
                    }
                });
    }

    // 获取精简用户信息
    public void getBasicUserInfo(String accessToken, final IZenroMexLoginSdkResponse<LeOauthUserInfoBean> sdkResponse) {
        // Only the access token is sent, as a query parameter; no LoginSdkConfig value is
        // involved.
        sdkApi.getBasicUserInfo(accessToken).enqueue(new Callback<LeOauthUserInfoBean>() {
            @Override
            public void onResponse(Call<LeOauthUserInfoBean> call, Response<LeOauthUserInfoBean> response) {
                LeOauthUserInfoBean body = response.body();
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.code(), response.message()));
                    return;
                }
                if (body.isValidData()) {
                    sdkResponse.onSuccess(body);
                } else {
                    String responseErrorMsg = body.getResponseErrorMsg();
                    int responseErrorCode = body.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            responseErrorCode, responseErrorMsg));
                }

            }

            @Override
            public void onFailure(Call<LeOauthUserInfoBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });

    }

    // 获取用户完整信息
    public void getAdvancedUserInfo(String accessToken, final IZenroMexLoginSdkResponse<LeOauthAdvancedUserInfoBean> sdkResponse) {
        // Same request shape as getBasicUserInfo, against the usertop endpoint, with
        // LeOauthAdvancedUserInfoBean as the result type.
        sdkApi.getAdvancedUserInfo(accessToken).enqueue(new Callback<LeOauthAdvancedUserInfoBean>() {
            @Override
            public void onResponse(Call<LeOauthAdvancedUserInfoBean> call, Response<LeOauthAdvancedUserInfoBean> response) {
                LeOauthAdvancedUserInfoBean body = response.body();
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.code(), response.message()));
                    return;
                }
                if (body.isValidData()) {
                    sdkResponse.onSuccess(body);
                } else {
                    String responseErrorMsg = body.getResponseErrorMsg();
                    int responseErrorCode = body.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            responseErrorCode, responseErrorMsg));
                }
            }

            @Override
            public void onFailure(Call<LeOauthAdvancedUserInfoBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }
}
