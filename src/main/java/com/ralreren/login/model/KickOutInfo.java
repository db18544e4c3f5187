package com.ralreren.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the kick-out check (user/v1/users/tvTokenLogin): whether the account was signed in
 * on another device.
 */
@Keep
public class KickOutInfo implements Serializable {

    /**
     * A reply without this field leaves it false.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
