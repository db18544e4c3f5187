/*
 * Carries one long subjectId, 0 until set, with a getter, a setter and a toString that prints it;
 * the class has no other state.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class SubjectRecommendBurrowModel implements Serializable {

    private long subjectId;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        return "SubjectRecommendBurrowModel{" +
                "subjectId=" + subjectId +
                '}';
    }
}
