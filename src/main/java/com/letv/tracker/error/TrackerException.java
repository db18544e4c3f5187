package com.letv.tracker.error;

/**
 * A failure inside the tracker: building, storing or sending a message. Unchecked, so it passes
 * through the message code to the worker threads that catch it.
 */
public class TrackerException extends RuntimeException {

    public TrackerException(String message) {
        super(message);
    }

    /**
     * The cause form keeps the underlying failure, for example the IOException of a post.
     */
    public TrackerException(String message, Throwable cause) {
        super(message, cause);
    }
}
