/*
 * OAuth app-info response exposing client ids, name, callback URI, icon and add time from the
 * nested result, which must be present or each getter throws NullPointerException.
 */
package com.zenromex.login.network;

public class LeOauthAppInfoBean extends LeOauthBaseBean {

    private Bean result;

    public String getOauthClientId() {
        return result.oauth_client_id;
    }

    public String getClientId() {
        return result.client_id;
    }

    public String getClientName() {
        return result.client_name;
    }

    public String getCallbackUri() {
        return result.callback_uri;
    }

    public String getIcon() {
        return result.icon;
    }

    public String getAddTime() {
        return result.add_time;
    }

    /**
     * add_time is kept as a String, so no date parsing happens here.
     */
    static class Bean implements java.io.Serializable {
        String oauth_client_id;
        String client_id;
        String client_name;
        String callback_uri;
        String icon;
        String add_time;
    }
}
