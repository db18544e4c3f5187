/*
 * Serializable bean for one sale or membership offer: display names, a code, member type, begin
 * and end times kept as raw strings, a day count, images, button labels and a timestamp. Callers
 * fill it through setters and read it back through getters. The only logic is the two renewal
 * checks, which read extend2 and nothing else.
 */
package com.ralreren.tv.business.start.model;

import java.io.Serializable;

public class SaleModel implements Serializable {
    private String name;
    private String aliName;
    private String jsonUrlCode;
    private String memberType;

    private String begintime;
    private String endtime;
    private int days;
    /**
     * Starts at -1, so a model whose setter was never called reports -1 rather than 0.
     */
    private int dealType = -1;

    /**
     * The default of -1 makes both renewal checks below return false until a value is set.
     */
    private int extend2 = -1;//1弱续费，2强续费
    private String picurl;
    private String picurl1;
    private String btntext;
    private String btntext1;

    private long currenttime;

    /**
     * Treats 2, 3 and 4 all as strong renewal, so a value of 3 returns true here although the
     * field note names only 1 and 2. No value passes both this check and the weak one.
     */
    public boolean isStrongVipRenewal(){
       return extend2 == 2 || extend2 == 3 || extend2 == 4;
    }

    /**
     * Matches 1 only, so values such as 0, 5 or the default -1 count as neither weak nor strong.
     */
    public boolean isWeakVipRenewal(){
        return extend2 == 1;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getJsonUrlCode() {
        return jsonUrlCode;
    }

    public void setJsonUrlCode(String jsonUrlCode) {
        this.jsonUrlCode = jsonUrlCode;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getExtend2() {
        return extend2;
    }

    public void setExtend2(int extend2) {
        this.extend2 = extend2;
    }

    public String getPicurl1() {
        return picurl1;
    }

    public void setPicurl1(String picurl1) {
        this.picurl1 = picurl1;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getBtntext1() {
        return btntext1;
    }

    public void setBtntext1(String btntext1) {
        this.btntext1 = btntext1;
    }

    public long getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(long currenttime) {
        this.currenttime = currenttime;
    }

    /**
     * Lists every field with string values quoted, so a null string prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "SaleModel{" +
                "name='" + name + '\'' +
                ", aliName='" + aliName + '\'' +
                ", jsonUrlCode='" + jsonUrlCode + '\'' +
                ", memberType='" + memberType + '\'' +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", days=" + days +
                ", dealType=" + dealType +
                ", extend2=" + extend2 +
                ", picurl='" + picurl + '\'' +
                ", picurl1='" + picurl1 + '\'' +
                ", btntext='" + btntext + '\'' +
                ", btntext1='" + btntext1 + '\'' +
                ", currenttime=" + currenttime +
                '}';
    }
}
