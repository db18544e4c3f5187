/*
 * Collects optional request parameters under fixed keys through a fluent builder and hands the
 * builder's map to ExtraParams, whose entries UpgradeParameter copies into the upgrade query.
 * Setters skip null or empty values, so unset fields never appear as keys, and calling a setter
 * twice keeps the later value.
 */
package com.letv.sdk.upgrade.entity;

import android.text.TextUtils;

import java.util.HashMap;

public class ExtraParams {
    private static final String LANGCODE = "langcode";
    private static final String WCODE = "wcode";
    private static final String SALES_AREA = "salesArea";
    private static final String COUNTRY_AREA = "countryArea";
    private static final String UID = "uid";
    private static final String TOKEN = "token";
    private HashMap<String, String> hashMap;

    /**
     * Takes the builder's own map rather than a copy, so builder calls made after build still
     * change this object.
     */
    private ExtraParams(ExtraParamsBuilder builder) {
        this.hashMap = builder.hashMap;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public static class ExtraParamsBuilder {
        private HashMap<String, String> hashMap;

        public ExtraParamsBuilder() {
            hashMap = new HashMap<>();
        }

        public ExtraParamsBuilder setLangcode(String langcode) {
            put(LANGCODE, langcode);
            return this;
        }

        public ExtraParamsBuilder setWcode(String wcode) {
            put(WCODE, wcode);
            return this;
        }

        public ExtraParamsBuilder setSalesArea(String salesArea) {
            put(SALES_AREA, salesArea);
            return this;
        }

        public ExtraParamsBuilder setCountryArea(String countryArea) {
            put(COUNTRY_AREA, countryArea);
            return this;
        }

        public ExtraParamsBuilder setToken(String token) {
            put(TOKEN, token);
            return this;
        }

        public ExtraParamsBuilder setUid(String uid) {
            put(UID, uid);
            return this;
        }

        public ExtraParams build() {
            return new ExtraParams(this);
        }

        private void put(String key, String value) {
            // TextUtils.isEmpty treats null and empty alike, so setting an empty uid adds no uid
            // key at all.
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(key, value);
            }
        }
    }
}
