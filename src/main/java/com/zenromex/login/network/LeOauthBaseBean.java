/*
 * Shared envelope for OAuth responses holding request URI, status, error code and error text, each
 * with a getter and setter.
 */
package com.zenromex.login.network;

class LeOauthBaseBean implements LetvBaseBean {

    protected String request;
    protected int status = -1;
    protected int error_code = -1;
    protected String error = null;

    /**
     * Valid only when status is 1 and error_code is still -1; unlike the other response base,
     * which wants errorCode 0, an error_code of 0 here marks the data invalid.
     */
    public boolean isValidData() {
        return (status == 1 && error_code == -1);
    }

    public String getRequestUri() {
        return request;
    }

    public void setRequestUri(String requestUri) {
        request = requestUri;
    }

    public int getResponseStatus() {
        return status;
    }

    public void setResponseStatus(int status) {
        this.status = status;
    }

    public int getResponseErrorCode() {
        return error_code;
    }

    public void setResponseErrorCode(int errorCode) {
        this.error_code = errorCode;
    }

    public String getResponseErrorMsg() {
        return error;
    }

    public void setErrorResponseMsg(String errorMsg) {
        this.error = errorMsg;
    }
}
