/*
 * Turns a JSON response text into a list of Channel entries and one UserInfo through the static
 * fromJson, which hands each array element to Channel.fromJsontoObject and the "userInfo" object
 * to UserInfo.fromJsontoObject. Both fields start as an empty list and an empty UserInfo, so keys
 * absent from the JSON leave those defaults in place.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import com.letv.lepaysdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelResult {

    private List<Channel> channelList= new ArrayList<Channel>();
    private UserInfo userInfo = new UserInfo();

    public static ChannelResult fromJson(String json){
        // Null or empty text gives null, not an empty result, so callers must check for null
        // before reading the list.
        if (TextUtils.isEmpty(json)) {
            Logger.logE("json is empty!");
            return null;
        }

        ChannelResult channelResult = new ChannelResult();
        JSONObject jsonObject = null;
        JSONObject object = null;
        try {
            jsonObject = new JSONObject(json);
            // A missing or empty "channels" array leaves channelList empty; elements are added in
            // array order.
            JSONArray array = jsonObject.optJSONArray("channels");
            if(array!=null&&array.length()>0){
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    object = array.optJSONObject(i);

                    Channel channel = Channel.fromJsontoObject(object);
                    channelResult.channelList.add(channel);
                }
            }

            // The same local is reused for the user object; the default UserInfo is replaced only
            // when "userInfo" is a non-empty object, so UserInfo.fromJsontoObject never gets null
            // here.
            object = jsonObject.optJSONObject("userInfo");
            if(object!=null&&object.length()>0){
                UserInfo userInfo = UserInfo.fromJsontoObject(object);
                channelResult.userInfo =userInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return channelResult;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
