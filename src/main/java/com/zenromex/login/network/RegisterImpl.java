/*
 * Sends registration and per-user profile lookups through the inherited sdkApi and reports each
 * outcome to the caller's callback. Both methods map a missing body to SERVER_RESPONSE_ERROR with
 * the HTTP message. A body failing isValidResponseBean becomes SERVER_RESPONSE_ERROR with the
 * server's message, and a transport failure becomes UNKNOWN_ERROR. Unlike OauthImpl, these error
 * beans are built from messages only, with no codes.
 */
package com.zenromex.login.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterImpl extends BaseImpl {
    public void register(String phoneNo, String pwd, String code, String softID, final IZenroMexLoginSdkResponse<RegisterBean> sdkResponse) {

        // Arguments follow RequestApi.register by position: deviceid and equipID are sent as empty
        // strings, dev_id is generated from the device, equipType is the device name, and version
        // is fixed at "3.0".
        sdkApi.register(phoneNo, pwd, code, "", LoginSdkConfig.getPlatName()
                , "", softID, LetvUtils.generate_DeviceId(), LoginSdkConfig.getLANGUAGE(),
                LetvUtils.getLocalIpAddress(), LetvUtils.getDeviceName(),
                "3.0").enqueue(new Callback<RegisterBean>() {

            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // body() is null for non-2xx replies, which are reported as a server error.
                RegisterBean body = response.body();
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.message()));
                    return;
                }
                // Validity comes from the base bean's isValidResponseBean; when it fails, the
                // caller sees only the server's message.
                if (body.isValidResponseBean()) {
                    sdkResponse.onSuccess(body);
                } else {
                    Integer.toString(body.getResponseErrorCode());
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            body.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                // t.getMessage() may be null and is handed to the error bean unchanged.
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }


    public void getUserInfoByUid(String mUserId, final IZenroMexLoginSdkResponse<PersonalInfoBean> sdkResponse) {
        // Requests the path getUserByID/uid/{mUserId}/dlevel/total, with "total" filling the
        // dlevel segment; the language and the fixed version go in the query string.
        sdkApi.getUserByUidUrl(
                mUserId,
                "total",
                LoginSdkConfig.getLANGUAGE(),
                "3.0").enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                PersonalInfoBean body = response.body();
                if (body == null) {
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            response.message()));
                    return;
                }
                if (body.isValidResponseBean()) {
                    sdkResponse.onSuccess(body);
                } else {
                    Integer.toString(body.getResponseErrorCode());
                    sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR, new ZenroMexServerErrorBean(
                            body.getResponseMessage()));
                }
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
            }
        });
    }
}
