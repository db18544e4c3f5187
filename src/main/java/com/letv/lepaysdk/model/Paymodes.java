/*
 * Holds one pay option read from JSON. fromJsonObject copies each string field with optString, so
 * a missing key becomes "" and a number becomes its text, and it copies the bind_params object key
 * by key into bindFastPayMaps. fastPaylist starts empty and is never filled here; callers add to
 * it through getFastPaylist, which returns the list itself.
 */
package com.letv.lepaysdk.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One way to pay offered by the cashier (an entry of the trade's "paylist"). A merged quick-pay
 * entry holds the fast-pay modes it stands for in fastPaylist.
 */
public class Paymodes implements Serializable {

    /**
     * A fixed version id, so serialization does not depend on one computed from the class.
     */
    private static final long serialVersionUID = 1L;

    private String pay_type;
    private String channel_id;
    /**
     * Filled from the JSON key "name".
     */
    private String mName;
    private String desc;
    private String icon_url;
    private String post_url;
    private String card_no;
    private String card_url;
    private String is_bind;
    private String new_price;
    /**
     * Parameters of a bound fast-pay card, posted to post_url when paying with it.
     */
    private HashMap<String, String> bindFastPayMaps = new HashMap<String, String>();
    /**
     * Starts empty, so toString and callers can read its size without a null check.
     */
    private List<Paymodes> fastPaylist = new ArrayList<Paymodes>();

    /**
     * Null for a null object; missing keys become empty strings.
     */
    public static Paymodes fromJsonObject(JSONObject json) {
        // Stays null for a null argument, so callers must check the result.
        Paymodes paymodes = null;
        if (json != null) {
            paymodes = new Paymodes();
            paymodes.setPay_type(json.optString("pay_type"));
            paymodes.setChannel_id(json.optString("channel_id"));
            paymodes.setmName(json.optString("name"));
            paymodes.setDesc(json.optString("desc"));
            paymodes.setIcon_url(json.optString("icon_url"));
            paymodes.setPost_url(json.optString("post_url"));
            paymodes.setCard_no(json.optString("card_no"));
            paymodes.setCard_url(json.optString("card_url"));
            paymodes.setIs_bind(json.optString("is_bind"));
            paymodes.setNew_price(json.optString("new_price"));
            // optJSONObject gives null when bind_params is missing or is not an object, and the
            // map then stays empty.
            JSONObject params = json.optJSONObject("bind_params");
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values go through optString, so {"a":1} stores "a" mapped to "1"; the map is
                    // a HashMap and keeps no key order.
                    paymodes.bindFastPayMaps.put(key, params.optString(key));
                }
            }
        }
        return paymodes;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getPost_url() {
        return post_url;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    /**
     * Returns the map itself, so changes made by the caller change this object.
     */
    public Map<String, String> getBindFastPayMaps() {
        return bindFastPayMaps;
    }

    /**
     * Also returns the list itself, so adding to it changes this entry.
     */
    public List<Paymodes> getFastPaylist() {
        return fastPaylist;
    }

    @Override
    public String toString() {
        // Prints only some fields and the size of fastPaylist, not its entries, so nested modes
        // are not printed.
        return "Paymodes [pay_type=" + pay_type + ", channel_id=" + channel_id + ", name=" + mName
                + ", desc=" + desc + ", is_bind=" + is_bind + ", fastPaylist=" + fastPaylist.size() + "]";
    }
}
