/*
 * Carries an obtain-code response: status, error code and message fields plus a nested holder with
 * guid and qr_text strings.
 */
package com.letv.loginsdk.bean;

public class ObtainCodeBean implements LetvBaseBean{

    public int status;
    public String errorCode;
    public String message;
    public String responseType;
    public ObtainCodeInfo bean;

    public static class ObtainCodeInfo {

        public String guid;

        public String qr_text;
    }
}
