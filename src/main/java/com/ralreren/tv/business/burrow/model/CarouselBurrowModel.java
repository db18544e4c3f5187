/*
 * Carries a carousel's id and name as plain Serializable fields with a getter, a setter and a
 * toString that prints both.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class CarouselBurrowModel implements Serializable {

    /**
     * An int, unlike the long ids of the other burrow models, so values past the int range do not
     * fit.
     */
    private int carouselId;

    private String carouselName;

    public int getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(int carouselId) {
        this.carouselId = carouselId;
    }

    public String getCarouselName() {
        return carouselName;
    }

    public void setCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    @Override
    public String toString() {
        return "CarouselBurrowModel{" +
                "carouselId=" + carouselId +
                ", carouselName='" + carouselName + '\'' +
                '}';
    }
}
