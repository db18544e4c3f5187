package com.zenromex.login.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the login endpoints: password login, country list, QR-code login and the code/token
 * swaps. Every method enqueues asynchronously and reports exactly one onSuccess or onFailure.
 */
class LoginImpl extends BaseImpl {

    /**
     * The "type" of the QR code that the TV shows for a scan login.
     */
    private static final String QR_TYPE = "tv";

    /**
     * Password login. A server error keeps its code, so the caller can tell 1035 (captcha needed)
     * apart; the cell and location fields are sent empty, as a TV set has no such data.
     */
    public void login(String loginname, String password, String picCodeValue, String picCodeId,
               final IZenroMexLoginSdkResponse<UserBean> sdkResponse) {
        // Arguments are positional and must follow the parameter order of sdkApi.login. The device
        // id here is the hardware one (generate_DeviceId), not the Android id.
        sdkApi.login(loginname, password, picCodeValue, picCodeId, LoginSdkConfig.getPlatName(),
                LetvUtils.getLocalIpAddress(), LetvUtils.getDeviceName(), LetvUtils.generate_DeviceId(),
                "1.0", "", "", "", "", LetvUtils.getIMEI(), LetvUtils.getMacAddress(),
                LoginSdkConfig.getLANGUAGE(), "3.0").enqueue(new ResponseCallback<UserBean>(sdkResponse));
    }

    public void getCountry(final IZenroMexLoginSdkResponse<CountryAreaBeanList> sdkResponse) {
        sdkApi.getCountry("3.0").enqueue(new ResponseCallback<CountryAreaBeanList>(sdkResponse));
    }

    public void getLoginCodeByToken(String token, final IZenroMexLoginSdkResponse<LoginCodeBean> sdkResponse) {
        sdkApi.getCodeByTK(LoginSdkConfig.getPlatName(), token)
                .enqueue(new ResponseCallback<LoginCodeBean>(sdkResponse));
    }

    public void getUserInfoByCode(String code, final IZenroMexLoginSdkResponse<LoginCodeUserBean> sdkResponse) {
        sdkApi.getUserByCode(LoginSdkConfig.getPlatName(), code)
                .enqueue(new ResponseCallback<LoginCodeUserBean>(sdkResponse));
    }

    /**
     * Asks for a new QR code; the answer carries its guid and the text to draw.
     */
    public void obtainCode(final IZenroMexLoginSdkResponse<ObtainCodeBean> sdkResponse) {
        // Sends the same QR_TYPE as checkQRCode.
        sdkApi.getObtainCodeUrl(LoginSdkConfig.getPlatName(), QR_TYPE, "3.0")
                .enqueue(new ResponseCallback<ObtainCodeBean>(sdkResponse));
    }

    /**
     * One poll of a QR code's state. Every answer with a body goes to onSuccess (LeCallback), also
     * a pending or expired one (error code 1101): the caller reads the error code and decides
     * whether to poll again.
     */
    public void checkQRCode(String guid, final IZenroMexLoginSdkResponse<ScanCodeBean> sdkResponse) {
        sdkApi.getScanCodeUrl(guid, LoginSdkConfig.getPlatName(), QR_TYPE, "3.0")
                .enqueue(new LeCallback<ScanCodeBean>(sdkResponse));
    }

    /**
     * A valid status bean goes to onSuccess; an invalid one to onFailure with the server's code
     * and message; a reply without a body to onFailure as RESULT_ERROR.
     */
    private static class ResponseCallback<T extends LetvResponseBaseBean> implements Callback<T> {

        private final IZenroMexLoginSdkResponse<T> sdkResponse;

        /**
         * sdkResponse must not be null, as every reply is passed to it.
         */
        ResponseCallback(IZenroMexLoginSdkResponse<T> sdkResponse) {
            this.sdkResponse = sdkResponse;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit calls onResponse for HTTP error statuses too, with a null body, so those
            // end up as RESULT_ERROR.
            T body = response.body();
            if (body == null) {
                sdkResponse.onFailure(ResponseFailureState.RESULT_ERROR,
                        new ZenroMexServerErrorBean("response body is null!"));
            } else if (body.isValidResponseBean()) {
                sdkResponse.onSuccess(body);
            } else {
                sdkResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                        new ZenroMexServerErrorBean(body.getResponseErrorCode(), body.getResponseMessage()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Covers network and parsing failures; t.getMessage() may be null.
            sdkResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
        }
    }
}
