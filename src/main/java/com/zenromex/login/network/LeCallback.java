/*
 * Generic Retrofit callback that forwards a response to an IZenroMexLoginSdkResponse handler. A
 * successful body is passed through and other outcomes are mapped to failure states. With a null
 * handler, every outcome is ignored.
 */
package com.zenromex.login.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeCallback<T extends LetvBaseBean> implements Callback {

    private final IZenroMexLoginSdkResponse mResponse;

    public LeCallback(IZenroMexLoginSdkResponse responseHandler) {
        this.mResponse = responseHandler;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (mResponse != null) {
            if (response.isSuccessful() && response.body() != null) {
                // The body is cast to LetvBaseBean, so the call must produce such a bean or a
                // ClassCastException is thrown; unlike CommonImpl, no status or error-code check
                // is made.
                mResponse.onSuccess((LetvBaseBean) response.body());
            } else {
                // A non-2xx response maps to SERVER_RESPONSE_ERROR; a 2xx response with a missing
                // body maps to RESULT_ERROR.
                if (!response.isSuccessful()) {
                    mResponse.onFailure(ResponseFailureState.SERVER_RESPONSE_ERROR,
                            new ZenroMexServerErrorBean("please check the return data!"));
                } else {
                    mResponse.onFailure(ResponseFailureState.RESULT_ERROR,
                            new ZenroMexServerErrorBean("response body is null!"));
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (mResponse != null) {
            // Transport errors map to UNKNOWN_ERROR with the throwable's message.
            mResponse.onFailure(ResponseFailureState.UNKNOWN_ERROR, new ZenroMexServerErrorBean(t.getMessage()));
        }
    }
}
