/*
 * Holds five strings: a title and a message for the not-exist case, an image value, and a member
 * name and data.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MemberExistModel implements Serializable{

    private String notExistTitle;
    private String imgUrl;
    /**
     * NotExistMessage starts with a capital letter, so under default field naming its JSON key is
     * "NotExistMessage" with that exact case; renaming the field changes the key.
     */
    private String NotExistMessage;
    private String memberName;
    private String memberData;

    public String getNotExistTitle() {
        return notExistTitle;
    }

    public void setNotExistTitle(String notExistTitle) {
        this.notExistTitle = notExistTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNotExistMessage() {
        return NotExistMessage;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment already targets
     * the field without this.
     */
    public void setNotExistMessage(String notExistMessage) {
        NotExistMessage = notExistMessage;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberData() {
        return memberData;
    }

    public void setMemberData(String memberData) {
        this.memberData = memberData;
    }
}
