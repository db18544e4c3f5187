/*
 * Pairs two token strings with a UserInfo. The field user is public, so writing it directly and
 * calling setUser both change the same value. Being Serializable, this class needs its nested
 * UserInfo to be Serializable as well, and it is.
 */
package com.ralreren.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserBeanInfo implements Serializable {

    private String ossToken;
    private String tvToken;
    public UserInfo user;
    
    public String getOssToken() {
        return ossToken;
    }

    public void setOssToken(String ossToken) {
        this.ossToken = ossToken;
    }

    public String getTvToken() {
        return tvToken;
    }

    public void setTvToken(String tvToken) {
        this.tvToken = tvToken;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
