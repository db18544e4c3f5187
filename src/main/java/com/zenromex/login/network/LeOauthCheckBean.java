/*
 * OAuth check response; isAuthorized reads the nested result, which must be non-null.
 */
package com.zenromex.login.network;

public class LeOauthCheckBean extends LeOauthBaseBean {

    private Bean result;

    public boolean isAuthorized() {
        return result.authorize;
    }

    static class Bean implements java.io.Serializable {
        boolean authorize;
    }
}
