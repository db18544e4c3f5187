package com.ralreren.tv.business.start.model;

import java.io.Serializable;

/**
 * Answer of the VIP sale query: isPresent is 1 when a free VIP may be granted to this user.
 */
public class VipSaleModel implements Serializable {
    /**
     * This is an int flag: only 1 means a free VIP may be granted.
     */
    private int isPresent;

    public int getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }
}
