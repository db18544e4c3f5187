/*
 * Carries a scan-code response: status, integer error code and message, plus a nested holder of
 * account fields kept as strings.
 */
package com.letv.loginsdk.bean;

public class ScanCodeBean implements LetvBaseBean{

    public int status;
    public int errorCode;
    public String message;
    public String responseType;
    public ScanCodeInfo bean;

    public static class ScanCodeInfo {

        public String uid;

        public String email;

        public String mobile;

        public String username;

        public String nickname;

        public String registCountry;

        public String isIdentify;

        public String sso_tk;

        public String picture;

        /**
         * This status is a String inside the nested holder, separate from the outer int status.
         */
        public String status;

        public String lastModifyPwdTime;
    }
}
