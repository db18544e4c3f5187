/*
 * Serializable description of one VIP package as sold: ids, name, price strings, renewal flags, a
 * duration with its unit and a nested header block. Most strings start as "" while endtime, price,
 * vipDesc and originalPrice start as null. getDays turns duration and field into a day count, and
 * several getters return a field under another name, so read the returned field rather than
 * trusting the method name.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

@Keep
public class VipPackageModel implements Serializable {

    private String begintime = "";
    private String id = "";
    private String name = "";
    private String desc = "";
    /**
     * Has no getter; it is read only by toString.
     */
    private String productId = "";
    private String autoRenew = "";
    private String autoRenewPeriod = "";
    private String originalId = "";
    private String field = "";
    private String status = "";
    private String renewingPrice = "";
    /**
     * Defaults to 0, which getDays returns as 0 for any unit.
     */
    private int duration;
    private String groupId = "";
    private String endtime;
    private boolean lePointUseCurrentPrice;
    private int orderfrom;
    /**
     * Returned by getCprice, not by getPrice.
     */
    private String price;
    private boolean isMobileShow;
    private String vipDesc;
    private OriginalMeal originalMeal;
    /**
     * Returned by getPrice; also the second value printed by toString.
     */
    private String originalPrice;
    private int mealtag;
    private String actAlias = "";
    private String isSubscribeAct = "";
    private String isJoinSubscribe = "";
    private VipHeadPic mealExpediency;
    
    public String getBegintime() {
    	return begintime;
    }

    public void setBegintime(String begintime) {
    	this.begintime = begintime;
    }

    /**
     * Gives price, which starts as null.
     */
    public String getCprice() {
        return(price);
    }

    public int getDays(){
        // duration is in units of field; convert to days without changing the stored value
        int days = duration;
        // Months count as 31 days and a year as 12 such months: duration 2 with field "year" gives
        // 2*12*31 = 744, with "month" gives 62. A null, empty or any other field leaves duration
        // unchanged, so 7 with "day" stays 7.
        if (!TextUtils.isEmpty(field)) {
            if ("year".equals(field)) {
                days = days * 12 * 31;
            } else if ("month".equals(field)) {
                days = days * 31;
            }
        }
        return days;
    }
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public boolean isLePointUseCurrentPrice() {
        return lePointUseCurrentPrice;
    }

    public void setLePointUseCurrentPrice(boolean lePointUseCurrentPrice) {
        this.lePointUseCurrentPrice = lePointUseCurrentPrice;
    }
    public String getId() {
        return id;
    }

    public String getField() {
        return field;
    }

    public int getOrderfrom() {
        return orderfrom;
    }

    public void setOrderfrom(int orderfrom) {
        this.orderfrom=orderfrom;
    }

    /**
     * Returns id, the same value as getId.
     */
    public String getPaytype() {
        return id;
    }
    /**
     * 获取原始价格
     */
    public String getPrice() {
        return originalPrice;
    }
    public boolean isMobileShow() {
        return isMobileShow;
    }

    /**
     * The setter keeps the is prefix of the field, so the property is set through setIsMobileShow
     * while read through isMobileShow.
     */
    public void setIsMobileShow(boolean isMobileShow) {
        this.isMobileShow = isMobileShow;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }
    /**
     * Returns mealtag; an unset value reads as 0.
     */
    public int getTag() {
        return mealtag;
    }

    public VipHeadPic getMealExpediency(){
        return mealExpediency;
    }
    public void setMealExpediency(VipHeadPic mealExpediency) {
        this.mealExpediency = mealExpediency;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getStatus() {
        return status;
    }

    public String getAutoRenew() {
        return autoRenew;
    }

    public String getAutoRenewPeriod() {
        return autoRenewPeriod;
    }

    public String getOriginalId() {
        return originalId;
    }

    /**
     * Has no setter here, so it is filled only by deserialization or reflection.
     */
    public OriginalMeal getOriginalMeal() {
        return originalMeal;
    }

    public String getActAlias() {
        return actAlias;
    }

    public String getIsSubscribeAct() {
        return isSubscribeAct;
    }

    public String getIsJoinSubscribe() {
        return isJoinSubscribe;
    }

    public String getName() {
        return name;
    }

    public String getDesc(){
        return desc;
    }
    @Override
    public String toString() {
        // Quotes mealtag like a string although it is an int, and leaves out groupId,
        // renewingPrice, originalMeal and mealExpediency.
        return "VipPackageModel{" +
                "begintime='" + begintime + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", productId='" + productId + '\'' +
                ", autoRenew='" + autoRenew + '\'' +
                ", autoRenewPeriod='" + autoRenewPeriod + '\'' +
                ", originalId='" + originalId + '\'' +
                ", field='" + field + '\'' +
                ", status='" + status + '\'' +
                ", duration=" + duration +
                ", endtime='" + endtime + '\'' +
                ", lePointUseCurrentPrice=" + lePointUseCurrentPrice +
                ", orderfrom=" + orderfrom +
                ", price='" + price + '\'' +
                ", isMobileShow=" + isMobileShow +
                ", vipDesc='" + vipDesc + '\'' +
                ", mealtag='" + mealtag + '\'' +
                ", actAlias='" + actAlias + '\'' +
                ", isSubscribeAct='" + isSubscribeAct + '\'' +
                ", isJoinSubscribe='" + isJoinSubscribe + '\'' +
                '}';
    }
}
