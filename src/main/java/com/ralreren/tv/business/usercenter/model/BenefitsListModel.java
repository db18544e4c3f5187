/*
 * Wraps the benefit list; the field name vip matches the JSON key above, though its accessors are
 * named getData and setData.
 */
package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 权益包
 * {
 *      "vip": [{},{},{}]
 * }
 */
public class BenefitsListModel implements Serializable {
    private List<BenefitsModel> vip;

    public List<BenefitsModel> getData() {
        return vip;
    }

    public void setData(List<BenefitsModel> data) {
        this.vip = data;
    }
}
