package com.ralreren.tv.business.search.model;

import java.io.Serializable;

/**
 * A row of the suggestion list: the keyword, its type and the category label shown beside it.
 * Two suggestions are equal when their names are, so a history word and a recommended word of the
 * same name count once.
 */
public class Suggestion implements Serializable {

    private String name;
    /**
     * type and category take no part in equals or hashCode. In a HashSet, the first of two
     * same-named suggestions is kept.
     */
    private int type;
    private String category;

    /**
     * This leaves every field null. equals treats two null names as equal, and hashCode gives 0.
     */
    public Suggestion() {
    }

    public Suggestion(String name, int type, String category) {
        this.name = name;
        this.type = type;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Suggestion)) {
            return false;
        }
        Suggestion other = (Suggestion) o;
        // Names compare case-sensitively, so "abc" and "ABC" are two suggestions.
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "Suggestion{name=" + name + ", type=" + type + ", category=" + category + "}";
    }
}
