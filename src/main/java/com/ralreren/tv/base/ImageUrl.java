/*
 * Holds image URLs for fixed sizes, with each field filled by Gson from a JSON key that names a
 * width and height. Two methods choose one URL from the fields by a fixed order of preference.
 */
package com.ralreren.tv.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUrl implements Serializable {

    /**
     * A key such as "400*225" cannot be a Java field name, so SerializedName maps the key to the
     * field.
     */
    @SerializedName("400*225")
    private String image400225;//宽高比 16:9
    @SerializedName("399*532")
    private String image399532;//宽高比 3:4
    @SerializedName("400*300")
    private String image400300;//宽高比 4:3
    @SerializedName("960*540")
    private String image960540;
    @SerializedName("323*431")
    private String image323431;
    @SerializedName("300*400")
    private String image300400; //宽高比 3:4
    @SerializedName("600*800")
    private String image600800; //宽高比 3:4
    @SerializedName("180*135")
    private String image180135; //宽高比 4:3
    @SerializedName("200*150")
    private String image200150; //宽高比 4:3
    @SerializedName("160*120")
    private String image160120; //宽高比 4:3

    public String getImage400225() {
        return image400225;
    }

    public void setImage400225(String image400225) {
        this.image400225 = image400225;
    }

    public String getImage399532() {
        return image399532;
    }

    public void setImage399532(String image399532) {
        this.image399532 = image399532;
    }

    public String getImage400300() {
        return image400300;
    }

    public void setImage400300(String image400300) {
        this.image400300 = image400300;
    }

    public String getImage960540() {
        return image960540;
    }

    public void setImage960540(String image960540) {
        this.image960540 = image960540;
    }

    public String getImage160120() {
        return image160120;
    }

    public void setImage160120(String image160120) {
        this.image160120 = image160120;
    }

    public String getImage323431() {
        return image323431;
    }

    public void setImage323431(String image323431) {
        this.image323431 = image323431;
    }

    public String getImage300400() {
        return image300400;
    }

    public void setImage300400(String image300400) {
        this.image300400 = image300400;
    }

    public String getImage600800() {
        return image600800;
    }

    public void setImage600800(String image600800) {
        this.image600800 = image600800;
    }

    public String getImage200150() {
        return image200150;
    }

    public void setImage200150(String image200150) {
        this.image200150 = image200150;
    }

    public String getImage180135() {
        return image180135;
    }

    public void setImage180135(String image180135) {
        this.image180135 = image180135;
    }

    /**
     * Returns 400*225 if it is non-empty, otherwise 400*300, otherwise 960*540 as it is. The
     * result can therefore still be null or empty when all three are missing.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(image400225)) {
            return image400225;
        } else if (!TextUtils.isEmpty(image400300)) {
            return image400300;
        } else {
            return image960540;
        }
    }

    /**
     * Prefers the 4:3 400*300 image and falls back to 400*225 without checking it, so the result
     * may be null or empty.
     */
    public String getSmallImageUrl() {
        if (!TextUtils.isEmpty(image400300)) {
            return image400300;
        } else {
            return image400225;
        }
    }
}
