/*
 * Holds the outcome of a payment as string fields, built either from the query part of a URL or
 * from the data member of a JSON reply. Both factories fill fields by reflection, matching each
 * declared field name to a key, so a field whose key is absent ends up null. getCode swaps a fixed
 * default in for an empty code, while toString and toJson print the raw field values in the same
 * listing.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Class name: PayResult
 *
 * Description: 该类主要实现内容是：获取支付相关结果。
 *
 *
 */
public class PayResult implements Serializable {

    /**
     * Each field name is the key the reflective factories look up, and every declared field
     * receives a String or null, so a renamed field stops being filled and a field of another type
     * would fail in Field.set.
     */
    private String lepay_order_no;
    private String merchant_business_id;
    private String orderStatus;
    private String out_trade_no;
    private String paytime;
    private String price;
    private String price_origin;
    private String trade_result;
    private String userid;
    private String version;
    private String code;

    public String getPrice_origin() {
        return price_origin;
    }

    public void setPrice_origin(String price_origin) {
        this.price_origin = price_origin;
    }

    public static PayResult instanceFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The URL must contain exactly one '?': "x?a=1&b=2" splits into "x" and "a=1&b=2", while
        // no '?' or a second one gives null.
        String params[] = url.split("\\?");
        if (params.length != 2) {
            return null;
        }

        String items[] = params[1].split("&");

        Map<String, String> map = new HashMap<String, String>();
        for (String s : items) {
            // Only pairs that split into exactly two parts are kept, and values are not
            // URL-decoded: "a=" splits to one part and "a=b=c" to three, so both are skipped.
            String prop[] = s.split("=");
            if (prop.length == 2) {
                // For a repeated key the later pair overwrites the earlier one.
                map.put(prop[0], prop[1]);
            }
        }

        Set<String> keys = map.keySet();
        for (String itor : keys) {
            Logger.logI(itor + ":" + map.get(itor));
        }

        PayResult payResult = new PayResult();
        Field fields[] = payResult.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            // The fields are private, so reflective writes need setAccessible first.
            f.setAccessible(true);
            try {
                // A field with no matching query key is set to null.
                f.set(payResult, map.get(f.getName()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Logger.logI(payResult + "");
        return payResult;
    }

    public static PayResult instanceFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            // The string returned by JsonUtils.getData for "data" is parsed as an object, and any
            // exception from this step or later is caught below and yields null.
            String data = JsonUtils.getData(json, String.class, "data");
            JSONObject jsonObject = new JSONObject(data);

            PayResult payResult = new PayResult();
            Field fields[] = payResult.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                try {
                    // opt returns the raw JSON type, so a non-string value such as a number is
                    // stored as its text, and JSON null or a missing key as null.
                    Object value = jsonObject.opt(f.getName());
                    f.set(payResult, value == null || value == JSONObject.NULL ? null : value.toString());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            Logger.logI(payResult + "");
            return payResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCode() {
        // A null or empty code is reported as this fixed default, while toString and toJson still
        // print the raw field.
        if (TextUtils.isEmpty(code)) {
            return "20006";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrade_result() {
        return trade_result;
    }

    public void setTrade_result(String trade_result) {
        this.trade_result = trade_result;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the raw code field, so it shows null where getCode would return the default.
        return "PayResult{" +
                "lepay_order_no='" + lepay_order_no + '\'' +
                ", merchant_business_id='" + merchant_business_id + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", paytime='" + paytime + '\'' +
                ", price='" + price + '\'' +
                ", trade_result='" + trade_result + '\'' +
                ", userid='" + userid + '\'' +
                ", version='" + version + '\'' +
                ", code='" + code + '\'' +
                ",price_origin=" + price_origin +
                '}';
    }

    /**
     * Gives the same listing as toString without the class name, with each value in single quotes
     * except price_origin.
     */
    public String toJson() {
        return "{" +
                "lepay_order_no='" + lepay_order_no + '\'' +
                ", merchant_business_id='" + merchant_business_id + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", paytime='" + paytime + '\'' +
                ", price='" + price + '\'' +
                ", trade_result='" + trade_result + '\'' +
                ", userid='" + userid + '\'' +
                ", version='" + version + '\'' +
                ", code='" + code + '\'' +
                ",price_origin=" + price_origin +
                '}';
    }
}
