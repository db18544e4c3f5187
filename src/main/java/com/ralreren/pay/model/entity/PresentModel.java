package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The gifts offered with one VIP package, matched to it by bossId (the package's pay type):
 * the gift products, their total count and the activity they belong to.
 */
@Keep
public class PresentModel implements Serializable {

    /**
     * Gson uses the implicit no-arg constructor, so a missing bossId stays "", while an explicit
     * null in the reply still gives null.
     */
    private String bossId = "";
    private long activityId;
    private long productTotal;
    /**
     * This list has no default and is null when the reply lacks it.
     */
    private List<PresentProductModel> productsInfo;

    public String getBossId() {
        return bossId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getProductTotal() {
        return productTotal;
    }

    public List<PresentProductModel> getProductsInfo() {
        return productsInfo;
    }

    @Override
    public String toString() {
        return "bossId : " + bossId + ", activityId : " + activityId + ", productTotal : " + productTotal
                + ", productsInfo : " + productsInfo;
    }
}
