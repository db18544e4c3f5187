/*
 * Read-only holder for a recharge lookup result: four flags, a numeric code and an order id. With
 * no setters or constructor, values stay at their defaults (false, 0, empty order id) unless
 * filled in reflectively, as a JSON library does.
 */
package com.ralreren.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class RechargeModel implements Serializable{
    private boolean registered;
    private boolean havemobile;
    private boolean norecord;
    private boolean error;
    private int code;
    /**
     * Starts as "" so getOrderId does not return null when the source leaves the order id out.
     */
    private String orderId = "";

    public boolean isRegistered() {
        return registered;
    }

    public boolean isHavemobile() {
        return havemobile;
    }

    public boolean isNorecord() {
        return norecord;
    }

    public boolean isError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return " registered : " + registered + "; havemobile : " + havemobile + "; norecord : " + norecord + "; error : " + error + "; code : " + code + "; orderId : " + orderId + ";";
    }
}
