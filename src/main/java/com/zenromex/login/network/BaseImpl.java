/*
 * Creates a Retrofit RequestApi service for each instance as it is constructed.
 */
package com.zenromex.login.network;

class BaseImpl {
    public RequestApi sdkApi = NetworkManager.getInstance().getRetrofit().create(RequestApi.class);
}
