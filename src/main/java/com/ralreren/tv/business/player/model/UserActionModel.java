/*
 * Holds whether an uploaded user action was accepted.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * Result of a user action upload.
 */
public class UserActionModel implements Serializable {

    /**
     * A primitive boolean, so it reads false unless it is set.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
