/*
 * Holds the user's bound mobile number, built from a JSON object by the static fromJsontoObject.
 */
package com.letv.lepaysdk.model;

import com.letv.lepaysdk.utils.Logger;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {

    private String bindMobile;
    public String getBindMobile() {
        return bindMobile;
    }
    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public static UserInfo fromJsontoObject(JSONObject jsonObject){

        // Null input is logged and returns null; ChannelResult only calls this with a non-empty
        // object.
        if (jsonObject == null) {
            Logger.logE("json is empty");
            return null;
        }
        UserInfo userInfo = new UserInfo();
        // A missing "bindMobile" key yields "", not null.
        userInfo.setBindMobile(jsonObject.optString("bindMobile"));

        return userInfo;
    }
}
