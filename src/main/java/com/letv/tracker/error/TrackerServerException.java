package com.letv.tracker.error;

/**
 * The report server was reached but did not accept a message; the message stays cached for a
 * later pass.
 */
public class TrackerServerException extends TrackerException {

    /**
     * Catching TrackerException also catches this, so catch this one first to tell them apart.
     */
    public TrackerServerException(String message) {
        super(message);
    }
}
