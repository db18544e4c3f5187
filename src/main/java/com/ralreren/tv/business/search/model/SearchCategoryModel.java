package com.ralreren.tv.business.search.model;

import java.io.Serializable;

/**
 * A category of the result panel's category list; a negative categoryId stands for "all".
 */
public class SearchCategoryModel implements Serializable {

    public String categoryName;
    /**
     * Any negative value means "all"; zero and positive values are real category ids.
     */
    public long categoryId;

    public SearchCategoryModel(String categoryName, long categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
