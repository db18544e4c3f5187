/*
 * Pairs the phone and the code the user typed with the user, language and order fields that the
 * check needs. Every field is a String with a plain getter and setter and stays null until it is
 * set; no value is checked or combined here.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

/**
 * Parameters of the request that checks the SMS verification code of an order.
 */
public class VerifyCodeInfo implements Serializable {

    /**
     * Fixed at 1, so a serialized copy stays readable after compatible changes such as adding a
     * field.
     */
    private static final long serialVersionUID = 1L;

    private String phone;
    /**
     * Holds the code exactly as given; no trimming or length check happens here.
     */
    private String verify_code;
    private String user_id;
    private String locale;
    private String language;
    private String token;
    private String merchant_business_id;
    private String lepay_order_no;
    /**
     * Stored as given; no code here computes or verifies the sign, so whoever fills the object
     * must set it.
     */
    private String sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


}
