/*
 * User-info response that also exposes email and mobile; its getters read the nested result and
 * throw NullPointerException when it is absent.
 */
package com.zenromex.login.network;

public class LeOauthAdvancedUserInfoBean extends LeOauthBaseBean {

    private Bean result;

    public String getMobile() {
        return result.mobile;
    }

    public String getEmail() {
        return result.email;
    }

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
     * Extends the basic user-info Bean, so the uid, nickname and image fields are inherited with
     * their serialized names, and only email and mobile are added.
     */
    static class Bean extends LeOauthUserInfoBean.Bean {
        String email;
        String mobile;
    }
}
