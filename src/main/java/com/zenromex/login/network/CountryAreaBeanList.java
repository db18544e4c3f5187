/*
 * Holds continents, each with a list of countries, and looks up a country by id to pick the host
 * to sign in against. getCountry walks continents and then countries in list order, skipping null
 * or empty entries. getHostByCountry falls back to a fixed host when that lookup finds nothing.
 */
package com.zenromex.login.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryAreaBeanList extends LetvResponseBaseBean {

    /**
     * Starts as an empty list, but setContinents also accepts null, which getCountry treats as no
     * match.
     */
    private List<ContinentBean> bean = new ArrayList<>();

    /**
     * Returns the first country whose id equals mAreaId ignoring case, e.g. "cn" matches a country
     * with id "CN"; a null or empty id returns null without searching.
     */
    public CountryBean getCountry(String mAreaId) {
        if (getContinents() == null || TextUtils.isEmpty(mAreaId)) {
            return null;
        }
        for (ContinentBean areaBean : getContinents()) {
            if (areaBean == null || areaBean.getCountries() == null || areaBean.getCountries().size() == 0) {
                continue;
            }
            for (CountryBean countryBean : areaBean.getCountries()) {
                if (countryBean == null) {
                    continue;
                }
                if (mAreaId.equalsIgnoreCase(countryBean.getCountryId())) {
                    return countryBean;
                }
            }
        }
        return null;
    }

    /**
     * The fallback applies only when no country matches; a matching country with no sso_url yields
     * null, not the default host.
     */
    public String getHostByCountry(String mAreaId) {
        CountryBean countryBean = getCountry(mAreaId);
        return countryBean == null ? "sso.account.example" : countryBean.getSsoUrl();
    }

    public List<ContinentBean> getContinents() {
        return bean;
    }

    public void setContinents(List<ContinentBean> bean) {
        this.bean = bean;
    }

    /**
     * Serializable so the whole object can be stored or passed along; its getters use camel-case
     * names over the snake_case fields.
     */
    public static class CountryBean implements java.io.Serializable {
        private String name;
        private String flag_url;
        private String code;
        private String countryId;
        private String sso_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlagUrl() {
            return flag_url;
        }

        public void setFlagUrl(String flag_url) {
            this.flag_url = flag_url;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getSsoUrl() {
            return sso_url;
        }

        public void setSsoUrl(String sso_url) {
            this.sso_url = sso_url;
        }
    }

    public static class ContinentBean implements java.io.Serializable {
        private String continent;
        /**
         * The list field is named contries but is exposed through getCountries and setCountries.
         */
        private List<CountryBean> contries;

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public List<CountryBean> getCountries() {
            return contries;
        }

        public void setCountries(List<CountryBean> contries) {
            this.contries = contries;
        }
    }
}
