/*
 * Holds the pay-desk payload, whose fromTag the router passes to PayUtils.payVip.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class PayDeskBurrowModel implements Serializable {
    private String fromTag;

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }
}
