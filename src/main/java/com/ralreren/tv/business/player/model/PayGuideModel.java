package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * One pay guide promotion; pic1 is its image.
 */
public class PayGuideModel implements Serializable {

    /**
     * This is the only field, and it is null unless set, so a promotion may come without an image.
     */
    private String pic1;

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

}
