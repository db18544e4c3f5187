/*
 * Serializable order record holding trade info, an order id and a form-data object, each with a
 * getter and setter; unlike PresentTradeInfoModel, all three start as null and there is no
 * toString.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 用户的订单信息
 */
@Keep
public class TradeInfoModel implements Serializable{
    private String tradeinfo;
    private String orderid;
    private TradeInfoParam formdata; // 订单信息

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

}
