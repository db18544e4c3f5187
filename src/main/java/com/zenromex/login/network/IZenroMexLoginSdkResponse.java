/*
 * Callback receiving either the result bean or a failure state with error.
 */
package com.zenromex.login.network;

public interface IZenroMexLoginSdkResponse<T extends LetvBaseBean> {

    void onSuccess(T data);

    void onFailure(ResponseFailureState state, ZenroMexServerErrorBean mError);
}
