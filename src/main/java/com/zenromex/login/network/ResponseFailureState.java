/*
 * Failure categories for onFailure; OauthImpl and RegisterImpl report only SERVER_RESPONSE_ERROR
 * and UNKNOWN_ERROR.
 */
package com.zenromex.login.network;

public enum ResponseFailureState {
    NETWORK_NOT_AVAILABLE
    ,NETWORK_ERROR
    , RESULT_ERROR
    , SERVER_RESPONSE_ERROR
    , PARAMETER_ERROR //客户端的参数问题
    , UNKNOWN_ERROR
}
