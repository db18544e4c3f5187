/*
 * Carries a single from string, null until set, with a getter, a setter and a toString that prints
 * it in quotes.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class SearchBurrowModel implements Serializable {

    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "SearchBurrowModel{" +
                "from='" + from + '\'' +
                '}';
    }
}
