/*
 * OAuth token response whose getters read the nested result to return user id, access and refresh
 * tokens, expiry and scope; each getter throws NullPointerException if the response had no result.
 */
package com.zenromex.login.network;

public class LeOauthAccessTkBean extends LeOauthBaseBean {

    private Bean result;

    public String getUid() {
        return result.letv_uid;
    }

    public String getAccessToken() {
        return result.access_token;
    }

    public String getRefreshToken() {
        return result.refresh_token;
    }

    public int getExpiration() {
        return result.expires_in;
    }

    public String getScope() {
        return result.scope;
    }

    static class Bean implements java.io.Serializable {
        String letv_uid;
        String access_token;
        int expires_in;
        String scope;
        String refresh_token;
    }
}
