/*
 * Serializable SKU record with id, name, product type, three stock counts and a type code, all
 * read-only except name; the counts are longs defaulting to 0 and name defaults to "".
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SkusBean implements Serializable{
    private long id;
    private String name = "";
    private long productTypeId;
    /**
     * Original, real and locked counts are kept side by side, and the class does not check any
     * relation between them.
     */
    private long originalCount;
    private long realCount;
    private long lockedCount;
    private long type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getProductTypeId() {
        return productTypeId;
    }

    public long getOriginalCount() {
        return originalCount;
    }

    public long getRealCount() {
        return realCount;
    }

    public long getLockedCount() {
        return lockedCount;
    }

    public long getType() {
        return type;
    }
    @Override
    public String toString() {
        return "id : " + id + "," +
                "name : " + name + "," +
                "productTypeId : " + productTypeId + "," +
                "originalCount : " + originalCount + "," +
                "realCount : " + realCount + "," +
                "lockedCount : " + lockedCount + "," +
                "type : " + type + ",";
    }
}
