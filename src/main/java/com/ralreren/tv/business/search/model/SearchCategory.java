package com.ralreren.tv.business.search.model;

import java.io.Serializable;

/**
 * One category row of the category list: its id and the name that the row shows.
 */
public class SearchCategory implements Serializable {

    /**
     * categoryId is an int here, while SearchCategoryModel keeps a long, so convert explicitly
     * when moving between the two.
     */
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
