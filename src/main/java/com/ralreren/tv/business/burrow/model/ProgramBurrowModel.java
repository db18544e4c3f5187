/*
 * Carries one long programId, 0 until set, with a getter, a setter and a toString; nothing here
 * checks that the id is valid.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class ProgramBurrowModel implements Serializable {

    private long programId;

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    @Override
    public String toString() {
        return "ProgramBurrowModel{" +
                "programId=" + programId +
                '}';
    }
}
