/*
 * Carries a password-change response: status, integer error code, message, action, and a nested
 * holder of a token string and a result string.
 */
package com.letv.loginsdk.bean;

public class ChangePwdBean implements LetvBaseBean {

    public int status;
    public int errorCode;
    public String message;
    public String responseType;
    public String action;
    public ChangePwdInfo bean;


    public static class ChangePwdInfo {

        public String sso_tk;

        public String result;
    }
}
