package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A gift product offered with a VIP package: name, price, picture, whether a phone number
 * is needed to deliver it, and the extra text (extend1) shown with it.
 */
@Keep
public class ProductBean implements Serializable {

    /**
     * These strings default to "" when the reply omits them. The price is text, not a number.
     */
    private String name = "";
    private String price = "";
    private String picurl = "";
    /**
     * This is false when the reply omits it, so no phone number is asked for.
     */
    private boolean needPhone;
    private String extend1 = "";

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicurl() {
        return picurl;
    }

    public boolean isNeedPhone() {
        return needPhone;
    }

    public String getExtend1() {
        return extend1;
    }

    @Override
    public String toString() {
        return "name : " + name + ", price : " + price + ", picurl : " + picurl + ", needPhone : " + needPhone
                + ", extend1 : " + extend1;
    }
}
