/*
 * Plain serializable holder of one product's fields. Every field is a String that is set and read
 * only through its getter and setter, and nothing here checks, converts or defaults a value, so an
 * unset field stays null.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

/**
 * The product of a card-payment order (OrderInfo); img1 is the square product picture.
 */
public class Product2 implements Serializable {

    /**
     * Fixed at 1, so a serialized copy stays readable after compatible changes such as adding a
     * field.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String category;
    /**
     * Price is kept as text, like quantity, so any number format is for the caller to parse and
     * check.
     */
    private String price;
    private String desc;
    private String name;
    private String quantity;
    private String sku;
    private String url;
    private String img1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }


}
