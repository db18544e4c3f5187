/*
 * Serializable parameter that pairs a carousel name with its numeric id; both fields start unset,
 * as null and 0.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class CarouselParam implements Serializable {
    /**
     * Fixed so that saved instances can still be read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String carouselName;
    private int carouselId;

    public String getCarouselName() {
        return carouselName;
    }

    public void setCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    public int getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(int carouselId) {
        this.carouselId = carouselId;
    }
}
