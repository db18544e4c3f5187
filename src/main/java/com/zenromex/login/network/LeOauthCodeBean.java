/*
 * OAuth response carrying an authorization code in its nested result, read without a null check.
 */
package com.zenromex.login.network;

public class LeOauthCodeBean extends LeOauthBaseBean {

    private Bean result;

    public String getAuthorizeCode() {
        return result.code;
    }

    static class Bean implements java.io.Serializable {
        String code;
    }
}
