package com.ralreren.tv.business.usercenter.model;

import android.text.TextUtils;

import com.ralreren.common.log.TvLogger;

import java.io.Serializable;

public class UserModel implements Serializable {

    /**
     * uid, like every other String field here, is kept exactly as set; getPicture is the only
     * getter that alters what it returns.
     */
    private String uid;
    //生日
    private String birthday;
    //昵称
    private String nickname;
    //工作
    private String job;
    //不见图模式
    private int noDisplay;
    //教育
    private String education;
    //引导步骤
    private int guideStep;
    //城市
    private String city;
    //用户头像
    private String picture;
    //Email
    private String email;
    //收入
    private String income;
    //所在省份
    private String province;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    //手机号
    private String mobile;
    //性别
    private int gender;
    //行业
    private String industry;
    //QQ
    private String qq;
    //注册IP
    private String registIp;
    //注册时间
    private String registTime;
    //上次修改时间
    private String lastModifyTime;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setNoDisplay(int noDisplay) {
        this.noDisplay = noDisplay;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGuideStep(int guideStep) {
        this.guideStep = guideStep;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setRegistIp(String registIp) {
        this.registIp = registIp;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getUid() {
        return uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getJob() {
        return job;
    }

    /**
     * noDisplay, guideStep and gender are plain ints that default to 0 and get no range check.
     */
    public int getNoDisplay() {
        return noDisplay;
    }

    public String getEducation() {
        return education;
    }

    public int getGuideStep() {
        return guideStep;
    }

    public String getCity() {
        return city;
    }

    public String getPicture() {
        // TextUtils.isEmpty is true for both null and "", so neither reaches contains and no
        // NullPointerException is thrown; the contains test means the log line is written only
        // when a rewrite happens.
        if (!TextUtils.isEmpty(picture) && picture.contains("https://")) {
            picture = picture.replaceAll("https://", "http://");
            TvLogger.info("UserModel", "用户头像地址为 picture :" + picture);
        }
        return picture;
    }

    public String getEmail() {
        return email;
    }

    public String getIncome() {
        return income;
    }

    public String getProvince() {
        return province;
    }

    public int getGender() {
        return gender;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRegistIp() {
        return registIp;
    }

    public String getQq() {
        return qq;
    }

    /**
     * registTime, lastModifyTime and birthday are Strings; no date parsing or format check happens
     * here.
     */
    public String getRegistTime() {
        return registTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }
}
