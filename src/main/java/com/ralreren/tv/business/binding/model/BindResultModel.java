/*
 * Serializable result of a phone-to-TV bind call, carrying a message and an error code. A static
 * lookup turns a code into a localized message read from the application's string resources.
 */
package com.ralreren.tv.business.binding.model;

import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;

import java.io.Serializable;

/**
 * 手机端绑定电视端返回的数据model
 *
 */
public class BindResultModel implements Serializable {

    private String msg;
    /**
     * Defaults to 0, which equals SUCCESS_CODE, until setErrorCode is called.
     */
    private int errorCode;
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE = 2000;

    public BindResultModel() {

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Codes 1001 through 1007 each select their own bind_error string. Every other value,
     * including SUCCESS_CODE and ERROR_CODE, falls through to bind_unknown_error, so some string
     * is always returned. For example, 1004 gives bind_error_1004 and 2000 gives the unknown-error
     * text. The application object must already exist, because every string is read through it.
     */
    public static String getErrorMessageByCode(int errorCode) {
        String errorString = null;
        if (errorCode == 1001) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1001);
        } else if (errorCode == 1002) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1002);
        } else if (errorCode == 1003) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1003);
        } else if (errorCode == 1004) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1004);
        } else if (errorCode == 1005) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1005);
        } else if (errorCode == 1006) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1006);
        } else if (errorCode == 1007) {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_error_1007);
        } else {
            errorString = RalreRenApplication.getApplication().getString(R.string.bind_unknown_error);
        }
        return errorString;
    }
}
