package com.zenromex.login.network;

/**
 * The error handed to IZenroMexLoginSdkResponse.onFailure: the server's error code, when there is
 * one, as a string (callers compare it with "1035", "1020", "1048"), and a message to show.
 */
public class ZenroMexServerErrorBean implements LetvBaseBean {

    private String errorCode;
    private String message;

    /**
     * Without a code, getErrorCode returns null, so a comparison with a code string must not call
     * a method on it.
     */
    public ZenroMexServerErrorBean(String message) {
        this.message = message;
    }

    public ZenroMexServerErrorBean(int errorCode, String message) {
        // The number is kept as text: 1035 becomes "1035".
        this.errorCode = String.valueOf(errorCode);
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
