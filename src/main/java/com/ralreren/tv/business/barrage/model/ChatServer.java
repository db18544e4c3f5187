package com.ralreren.tv.business.barrage.model;

import java.io.Serializable;

/**
 * Chat room server of a chat history; server is the room address.
 */
public class ChatServer implements Serializable {

    /**
     * Room address of the chat history; null until a reply sets it.
     */
    private String server;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

}
