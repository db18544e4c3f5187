/*
 * Wraps carousel channel entries in a public list that starts null.
 */
package com.ralreren.tv.business.carousel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮播台列表
 */
public class CarouselListModel implements Serializable {
    public ArrayList<CarouselModel> entries;
}
