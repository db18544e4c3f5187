/*
 * Serializable holder of order fields that toRequestParams joins into an ampersand-separated
 * key=value string.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

public class HuafeiModel implements Serializable {
    private String lepay_order_no;
    private String merchant_business_id;
    private String service;
    private String sign;
    private String phone;
    private int channelid;
    
    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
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
    
    public String getService() {
        return service;
    }
    
    public void setService(String service) {
        this.service = service;
    }
    
    public String getSign() {
        return sign;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    
    /**
     * Keys are joined in a fixed order and values are inserted as they stand; a null field prints
     * as the text null, and channelid is left out. For example lepay_order_no=1,
     * merchant_business_id=2, service=s, sign=x, phone=p gives
     * "lepay_order_no=1&merchant_business_id=2&service=s&sign=x&phone=p".
     */
    public String toRequestParams(){
        String param1 = "lepay_order_no="+lepay_order_no;
        String param2 = "merchant_business_id="+merchant_business_id;
        String param3 = "service="+service;
        String param4 = "sign="+sign;
        String param5 = "phone="+phone;
        return param1+"&"+param2+"&"+param3+"&"+param4+"&"+param5;
    }
}
