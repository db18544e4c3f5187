/*
 * Holds the fields of one pay request with plain getters and setters and turns them into a
 * parameter string. toString copies each non-null field into an ordered map under its key and
 * returns what NetworkUtils.getAppendUrlMapsParams makes of that map.
 */
package com.letv.lepaysdk.model;

import com.letv.lepaysdk.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A pay request given as an object; toString joins its set fields into the URL parameter string
 * that LePayManager.payTask takes. The cashier reads merchant_no, user_id, user_name, token,
 * locale, language and isContinuousmonth back from that string.
 */
public class LePayTradeInfo {

    /**
     * Every field starts null, so a field that is never set is left out of the string.
     */
    private String service;
    private String ip;
    private String app_key;
    private String merchant_no;
    private String user_id;
    private String user_name;
    private String token;
    private String locale;
    private String language;
    private String isContinuousmonth;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getIsContinuousmonth() {
        return isContinuousmonth;
    }

    public void setIsContinuousmonth(String isContinuousmonth) {
        this.isContinuousmonth = isContinuousmonth;
    }

    /**
     * The set, non-empty fields as "key=value" pairs joined by "&", values as they are.
     */
    @Override
    public String toString() {
        // LinkedHashMap keeps insertion order, so the pairs always come in the order of the put
        // calls below, service first.
        Map<String, String> params = new LinkedHashMap<String, String>();
        put(params, "service", service);
        put(params, "ip", ip);
        put(params, "merchant_no", merchant_no);
        put(params, "user_id", user_id);
        put(params, "user_name", user_name);
        put(params, "token", token);
        put(params, "locale", locale);
        put(params, "language", language);
        put(params, "isContinuousmonth", isContinuousmonth);
        return NetworkUtils.getAppendUrlMapsParams(params);
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Only null is skipped: a field set to "" is still added, so locale set to "" still
        // appears under its key with an empty value.
        if (value != null) {
            params.put(key, value);
        }
    }
}
