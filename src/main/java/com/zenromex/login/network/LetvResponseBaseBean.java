/*
 * Common response envelope with status, type, error code and message, readable only through
 * getters.
 */
package com.zenromex.login.network;

class LetvResponseBaseBean implements LetvBaseBean {

    protected int status = -1;
    protected String responseType;
    protected int errorCode = -1;
    protected String message;

    public int getResponseStatus() {
        return status;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getResponseMessage() {
        return message;
    }

    public int getResponseErrorCode() {
        return errorCode;
    }

    /**
     * For example, status 1 with errorCode 0 passes, while a body lacking these keys keeps both at
     * -1 and fails.
     */
    public boolean isValidResponseBean() {
        return status == 1 && errorCode == 0;
    }
}
