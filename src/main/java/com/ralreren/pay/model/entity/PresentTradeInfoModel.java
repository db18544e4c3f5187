/*
 * Serializable order record for a present purchase: order id, trade info, a form-data object and
 * three booleans, with setters only for tradeinfo, orderid and formdata. The strings start as ""
 * and the booleans as false, while formdata starts as null.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 用户的订单信息
 */
@Keep
public class PresentTradeInfoModel implements Serializable{
    private String tradeinfo = "";
    private String orderid = "";
    /**
     * Has no getter; it is read only by toString.
     */
    private String vipProductOrderId = "";
    private boolean nocount = false;
    private TradeInfoParam formdata; // 订单信息
    private boolean checkBossActivitySku = false;
    private boolean timesLimited = false;

    public String getTradeinfo() {
        return tradeinfo;
    }

    public void setTradeinfo(String tradeinfo) {
        this.tradeinfo = tradeinfo;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    public TradeInfoParam getFormdata() {
        return formdata;
    }

    public void setFormdata(TradeInfoParam formdata) {
        this.formdata = formdata;
    }

    public boolean isNocount(){
        return nocount;
    }

    public boolean isCheckBossActivitySku(){
        return checkBossActivitySku;
    }
    public boolean isTimesLimited() {
        return timesLimited;
    }
    @Override
    public String toString() {
        // formdata is left out, so the output never depends on TradeInfoParam's own toString.
        return "orderid : " + orderid + "," +
                "tradeinfo : " + tradeinfo + "," +
                "vipProductOrderId : " + vipProductOrderId + "," +
                "nocount : " + nocount + "," +
                "checkBossActivitySku : " + checkBossActivitySku + "," +
                "timesLimited : " + timesLimited + ",";
    }
}
