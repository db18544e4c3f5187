/*
 * Keeps one deep link as four plain fields with a getter and a setter each; the class holds no
 * logic, and toString prints all four fields with the strings in quotes.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

/**
 * A deep link: its jump type, the caller (from), the pushing source and the JSON value that the jump type reads.
 */
public class BurrowModel implements Serializable {

    /**
     * Starts at -1, not 0, so until setType is called the type differs from any type numbered 0 or
     * above.
     */
    private int type = -1;

    private String from;

    private String source;

    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BurrowModel{" +
                "type=" + type +
                ", from='" + from + '\'' +
                ", source='" + source + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
