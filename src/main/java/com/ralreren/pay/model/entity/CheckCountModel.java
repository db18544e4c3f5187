/*
 * Serializable holder of one boolean flag, read through isHave; the field has no setter, so it is
 * filled only by deserialization or reflection.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckCountModel implements Serializable{
    private boolean have;

    public boolean isHave() {
        return have;
    }
    @Override
    public String toString() {
        return "have : " + have;
    }
}
