/*
 * Wraps account-service calls made through the inherited sdkApi. Each method enqueues one
 * asynchronous Retrofit request and reports the outcome through the caller's
 * IZenroMexLoginSdkResponse. Device details in the request come from LetvUtils, and platform name
 * and language come from LoginSdkConfig. Most methods share one mapping. A null body reports
 * SERVER_RESPONSE_ERROR with the HTTP message, a body passing isValidResponseBean goes to
 * onSuccess, any other body reports its own error code and message, and a transport failure
 * reports UNKNOWN_ERROR. getServiceData instead treats any HTTP response as success and caches it
 * in preferences, while getCaptcha chains a second request for the image before answering.
 */
package com.zenromex.login.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.letv.tracker2.enums.EventType;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Cookie;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommonImpl extends BaseImpl {
    /**
     * Fetches service data and, on any HTTP response, stores it in preferences and reports
     * success; the body's status and error code are never checked.
     */
    public void getServiceData(final IZenroMexLoginSdkResponse<ServiceDataBean> sdkResponse) {
        sdkApi.getServiceData().enqueue(new Callback<ServiceDataBean>() {
            @Override
            public void onResponse(Call<ServiceDataBean> call, Response<ServiceDataBean> response) {
                // A missing body, as on a non-2xx reply, is replaced by an empty ServiceDataBean,
                // so the caller always gets a non-null object and the cached value is overwritten
                // with it.
                ServiceDataBean data = response.body();
                if (data == null) {
                    data = new ServiceDataBean();
                }
                // The bean is written under Constant.SERVICE_DATA and committed before onSuccess
                // runs, so code that reads that preference inside the success callback sees the
                // new value.
                PreferencesManager mPreferences = PreferencesManager.getComplexPreferences(LoginSdkConfig.getContext());
                mPreferences.putObject(Constant.SERVICE_DATA, data);
                mPreferences.commit();
                sdkResponse.onSuccess(data);
            }

            @Override
            public void onFailure(Call<ServiceDataBean> call, Throwable t) {
                String errorMessage = t.getMessage();
                // An SSL handshake failure gets a fixed user-facing message asking to adjust the
                // device's system time instead of the exception text; every failure here is
                // reported as UNKNOWN_ERROR.
                if (t instanceof SSLHandshakeException) {
                    LogInfo.log("SSLHandshakeException catch!");
                    errorMessage = "当前设备系统时间异常，请调整系统时间.";
                }
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(errorMessage));
            }
        });
    }

    /**
     * Requests a code for the given mobile number and area id. flag and sign are passed through
     * unchanged, followed by device id, device name, IMEI, local IP, MAC address, platform name,
     * language and the fixed string "3.0".
     */
    public void clientSendCode(final String mobile, final String letv_area_id,
                        final String flag, final String sign,
                        final IZenroMexLoginSdkResponse<ClientSendCodeBean> sdkResponse) {
        sdkApi.clientSendCode(mobile, letv_area_id, flag, sign,
                LetvUtils.generateDeviceId(LoginSdkConfig.getContext()), LetvUtils.getDeviceName(), LetvUtils.getIMEI(),
                LetvUtils.getLocalIpAddress(), LetvUtils.getMacAddress(), LoginSdkConfig.getPlatName(),
                LoginSdkConfig.getLANGUAGE(), "3.0").enqueue(new Callback<ClientSendCodeBean>() {
            @Override
            public void onResponse(Call<ClientSendCodeBean> call, Response<ClientSendCodeBean> response) {
                ClientSendCodeBean clientSendCodeBean = response.body();
                // A non-2xx or empty response makes body() null, which is reported as a failure.
                if (clientSendCodeBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                // Success needs status 1 and errorCode 0; otherwise the server's own code and
                // message are forwarded, e.g. status 1 with errorCode 1035 arrives as
                // SERVER_RESPONSE_ERROR carrying 1035, which callers can match against
                // Constant.LOGIN_CAPTCHA.
                if (clientSendCodeBean.isValidResponseBean()) {
                    sdkResponse.onSuccess(clientSendCodeBean);
                } else {
                    int errorCode = clientSendCodeBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, clientSendCodeBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<ClientSendCodeBean> call, Throwable t) {
                // Network errors, timeouts and body conversion failures land here and carry only
                // the throwable's message, which may be null.
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    /**
     * Checks a tk value with the server, sending local IP, platform name, device name, an empty
     * string, IMEI, MAC address, language and "3.0".
     */
    public void checkTK(final String tk, final IZenroMexLoginSdkResponse<JudgeLoginBean> sdkResponse) {
        sdkApi.checkTK(tk, LetvUtils.getLocalIpAddress(), LoginSdkConfig.getPlatName(), LetvUtils.getDeviceName(),
                "", LetvUtils.getIMEI(), LetvUtils.getMacAddress(),
                LoginSdkConfig.getLANGUAGE(), "3.0").enqueue(new Callback<JudgeLoginBean>() {
            @Override
            public void onResponse(Call<JudgeLoginBean> call, Response<JudgeLoginBean> response) {
                // The "succ" event is reported for every HTTP response before the body is
                // examined, so null or invalid bodies are counted under it too; only transport
                // failures record "fail".
                EventStatistics.onEvent(EventType.Click, "3.1", "succ");

                JudgeLoginBean judgeLoginBean = response.body();
                if (judgeLoginBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                if (judgeLoginBean.isValidResponseBean()) {
                    sdkResponse.onSuccess(judgeLoginBean);
                } else {
                    int errorCode = judgeLoginBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, judgeLoginBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<JudgeLoginBean> call, Throwable t) {
                EventStatistics.onEvent(EventType.Click, "3.1", "fail");

                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    /**
     * Sends the account, old and new tk values, the literal "true", platform name and "3.0"; a
     * rejected token comes back as an error code that callers can compare with
     * Constant.CHANGE_PWD_TOKEN_EXPIRE.
     */
    public void alterPwd(final String account, final String oldTk,
                  final String newTk, final IZenroMexLoginSdkResponse<ChangePwdBean> sdkResponse) {
        sdkApi.getAlterPwdUrl(account, oldTk, newTk, "true",
                LoginSdkConfig.getPlatName(), "3.0").enqueue(new Callback<ChangePwdBean>() {
            @Override
            public void onResponse(Call<ChangePwdBean> call, Response<ChangePwdBean> response) {
                ChangePwdBean pwdBean = response.body();
                if (pwdBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                if (pwdBean.isValidResponseBean()) {
                    sdkResponse.onSuccess(pwdBean);
                } else {
                    int errorCode = pwdBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, pwdBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<ChangePwdBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    /**
     * Loads a captcha in two steps. The first request returns a bean with an image URL and the
     * second downloads that image, and the caller gets the bean only after the bitmap and captcha
     * id have been filled in.
     */
    public void getCaptcha(final IZenroMexLoginSdkResponse<CaptchaBean> sdkResponse) {
        sdkApi.getCaptcha("3.0").enqueue(new Callback<CaptchaBean>() {
            @Override
            public void onResponse(Call<CaptchaBean> call, Response<CaptchaBean> response) {
                // Declared final because the inner image callback fills in this same instance and
                // then hands it to onSuccess.
                final CaptchaBean captchaBean = response.body();
                if (captchaBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                if (captchaBean.isValidResponseBean()) {
                    String imageUrl = captchaBean.getUrl();
                    // The image request starts only after a valid first response; a transport
                    // failure here is reported as UNKNOWN_ERROR, just like the outer request.
                    sdkApi.getCaptchaBitmap(imageUrl).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                ResponseBody body = response.body();
                                if (body == null) {
                                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean("解析验证码错误"));
                                    return;
                                }
                                // bytes() reads the whole body into memory; an IOException from it
                                // goes to the catch below, which reports the same fixed message as
                                // a missing body.
                                byte[] image = body.bytes();
                                // decodeByteArray returns null for data it cannot decode, so the
                                // bean may reach onSuccess with a null bitmap.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                                captchaBean.setBitmap(bitmap);
                                // The captcha id comes from the Set-Cookie headers of the image
                                // response, not from the JSON bean; the first cookie named
                                // captchaId wins, and if none is present setCaptchaId is never
                                // called.
                                List<Cookie> cookies = Cookie.parseAll(call.request().url(), response.headers());
                                for (int i = 0; i < cookies.size(); i++) {
                                    Cookie cookie = cookies.get(i);
                                    String cookieName = cookie.name();
                                    if (!TextUtils.isEmpty(cookieName) && cookieName.equals("captchaId")) {
                                        captchaBean.setCaptchaId(cookie.value());
                                        break;
                                    }
                                }
                                sdkResponse.onSuccess(captchaBean);
                            } catch (IOException e) {
                                sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean("解析验证码错误"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
                        }
                    });
                } else {
                    // An invalid first response ends here, so no image request is made.
                    int errorCode = captchaBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, captchaBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<CaptchaBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    /**
     * @param mobile      当前设备的账号,手机号或者邮箱
     * @param newPassword 新密码
     */
    public void resetPwd(final String mobile, final String newPassword, final IZenroMexLoginSdkResponse<ResetPwdBean> sdkResponse) {
        // Submits the new password for the account along with an empty string, "1.0", MAC address,
        // IMEI, platform name and "3.0"; responses go through the shared null, valid and error
        // mapping.
        sdkApi.getResetPwdUrl(mobile, newPassword, "", "1.0",
                LetvUtils.getMacAddress(), LetvUtils.getIMEI(),
                LoginSdkConfig.getPlatName(), "3.0").enqueue(new Callback<ResetPwdBean>() {
            @Override
            public void onResponse(Call<ResetPwdBean> call, Response<ResetPwdBean> response) {
                ResetPwdBean mResetPwdBean = response.body();
                if (mResetPwdBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                if (mResetPwdBean.isValidResponseBean()) {
                    sdkResponse.onSuccess(mResetPwdBean);
                } else {
                    int errorCode = mResetPwdBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, mResetPwdBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResetPwdBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }

    public void checkMsgCode(final String mobile, final String letvAreaId, final String mobileCode,
                      final IZenroMexLoginSdkResponse<CheckMsgBean> sdkResponse) {
        // Verifies the code entered for a mobile number and area id; unlike clientSendCode, it
        // takes its device id from generate_DeviceId() with no context argument.
        sdkApi.getCheckMsgCodeUrl(mobile, letvAreaId, mobileCode, LetvUtils.getDeviceName(),
                LetvUtils.generate_DeviceId(), LetvUtils.getMacAddress(),
                LetvUtils.getIMEI(), LoginSdkConfig.getPlatName(), "3.0").enqueue(new Callback<CheckMsgBean>() {
            @Override
            public void onResponse(Call<CheckMsgBean> call, Response<CheckMsgBean> response) {
                CheckMsgBean mCheckMsgBean = response.body();
                if (mCheckMsgBean == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(response.message()));
                    return;
                }
                if (mCheckMsgBean.isValidResponseBean()) {
                    sdkResponse.onSuccess(mCheckMsgBean);
                } else {
                    int errorCode = mCheckMsgBean.getResponseErrorCode();
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean(errorCode, mCheckMsgBean.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<CheckMsgBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }
}
