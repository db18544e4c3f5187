package com.ralreren.tv.business.feedback;

import java.io.Serializable;

/**
 * The reply to a submitted feedback: whether the server took it.
 */
public class FeedbackModel implements Serializable {

    /**
     * There is no setter, so this stays false unless filled reflectively, and an absent field
     * reads as failure.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
