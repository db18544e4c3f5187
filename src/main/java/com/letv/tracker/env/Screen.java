/*
 * A plain mutable record of one display's brand, model, archit value, size and pixel dimensions,
 * filled in field by field through setters.
 */
package com.letv.tracker.env;

public class Screen {

    private String brand;

    private String archit;

    private String model;

    /**
     * Stays 0.0 until setSize() is called, so zero means no size was given.
     */
    private float size;

    /**
     * Pixel width and height are kept as strings, so no numeric checks or conversions happen here.
     */
    private String widthPixel;

    private String heightPixel;
    
    public Screen() {
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getArchit() {
        return archit;
    }

    public void setArchit(String archit) {
        this.archit = archit;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getWidthPixel() {
        return widthPixel;
    }

    public void setWidthPixel(String widthPixel) {
        this.widthPixel = widthPixel;
    }

    public String getHeightPixel() {
        return heightPixel;
    }

    public void setHeightPixel(String heightPixel) {
        this.heightPixel = heightPixel;
    }
    
}
