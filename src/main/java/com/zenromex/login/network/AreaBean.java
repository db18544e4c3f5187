/*
 * Holds area data as a map from a string key to a string array, plus a separate province array
 * that stays null until set.
 */
package com.zenromex.login.network;

import java.util.HashMap;

/**
 * 地区表Bean
 */
public class AreaBean implements com.zenromex.login.network.LetvBaseBean {
    private HashMap<String, String[]> mAreaMap = new HashMap<>();
    private String[] province = null;

    public HashMap<String, String[]> getmAreaMap() {
        return mAreaMap;
    }

    /**
     * The setters store the caller's own map and array, not copies.
     */
    public void setmAreaMap(HashMap<String, String[]> mAreaMap) {
        this.mAreaMap = mAreaMap;
    }

    public String[] getProvince() {
        return province;
    }

    public void setProvince(String[] province) {
        this.province = province;
    }


}
