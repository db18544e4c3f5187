/*
 * Carries one long topicId, 0 until set, with a getter, a setter and a toString; it holds no other
 * state or logic.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class TopicBurrowModel implements Serializable {

    private long topicId;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        return "TopicBurrowModel{" +
                "topicId=" + topicId +
                '}';
    }
}
