/*
 * Serializable holder of the send-code request's fields, filled through setters. Nothing here
 * checks the phone number or supplies a default, so an unset field stays null.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

/**
 * Parameters of the request that sends an SMS verification code to a phone.
 */
public class SendVerifyInfo implements Serializable {

    /**
     * Fixed at 1, so a serialized copy stays readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String phone;
    private String token;
    private String locale;
    private String language;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


}
