package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A match picture shown on the VIP pay page (an entry of a block's blockContent): its
 * title and picture.
 */
@Keep
public class VipMatchModel implements Serializable {

    /**
     * Both fields are null when the reply omits them.
     */
    private String title;
    private String pic1;

    public String getTitle() {
        return title;
    }

    public String getPic1() {
        return pic1;
    }

}
