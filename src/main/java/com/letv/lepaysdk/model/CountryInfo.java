/*
 * Plain holder of one country's identifiers and English and Chinese names.
 */
package com.letv.lepaysdk.model;

public class CountryInfo {
    public String country_id;
    public String ab;
    public String country_name_en;
    public String country_name_cn;
    public String country_code;

}
