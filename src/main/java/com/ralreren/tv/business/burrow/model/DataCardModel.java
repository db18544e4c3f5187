/*
 * Carries a single signalId, kept as a String rather than a number, with a getter, a setter and a
 * toString that prints it.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class DataCardModel implements Serializable {

    private String signalId;

    public String getSignalId() {
        return signalId;
    }

    public void setSignalId(String signalId) {
        this.signalId = signalId;
    }

    @Override
    public String toString() {
        return "DataCardModel{" +
                "signalId='" + signalId + '\'' +
                '}';
    }
}
