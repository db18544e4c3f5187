package com.ralreren.tv.business.common;

import java.io.Serializable;

/**
 * An activity image from the server (such as the one the exit dialog shows) with its text.
 */
public class ActiveImageModel implements Serializable {

    private String imageUrl;
    private String desc;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, since string concatenation converts it, so this
        // text is for logs rather than display.
        return "ActiveImageModel{imageUrl='" + imageUrl + "', desc='" + desc + "'}";
    }
}
