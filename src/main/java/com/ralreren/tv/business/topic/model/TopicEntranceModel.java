package com.ralreren.tv.business.topic.model;

import java.io.Serializable;

/**
 * A VIP entrance of the topic page: the button's title and the jump command, a JSON object with
 * an integer "type" and a string "value".
 */
public class TopicEntranceModel implements Serializable {

    private String title;
    /**
     * This is kept as raw JSON text and must be parsed for "type" and "value" before jumping.
     */
    private String command;

    public String getTitle() {
        return title;
    }

    public String getCommand() {
        return command;
    }
}
