/*
 * OAuth user-info response exposing uid, nickname and four image fields by size, all read from the
 * nested result, which each getter uses without a null check.
 */
package com.zenromex.login.network;

import com.google.gson.annotations.SerializedName;

public class LeOauthUserInfoBean extends LeOauthBaseBean {

    private Bean result;

    public String getLetvUid() {
        return result.letv_uid;
    }

    public String getNickname() {
        return result.nickname;
    }

    public String getImage300x300() {
        return result.file300x300;
    }

    public String getImage200x200() {
        return result.file200x200;
    }

    public String getImage70x70() {
        return result.file70x70;
    }

    public String getImage50x50() {
        return result.file50x50;
    }

    /**
     * SerializedName maps JSON keys such as file_200*200, which are not legal Java identifiers,
     * onto these fields; LeOauthAdvancedUserInfoBean uses this class as its base.
     */
    static class Bean implements java.io.Serializable {
        String letv_uid;
        String nickname;
        @SerializedName(value = "file_200*200")
        String file200x200;
        @SerializedName(value = "file_300*300")
        String file300x300;
        @SerializedName(value = "file_70*70")
        String file70x70;
        @SerializedName(value = "file_50*50")
        String file50x50;
    }
}
