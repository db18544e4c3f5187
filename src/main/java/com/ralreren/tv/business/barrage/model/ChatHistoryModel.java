/*
 * Serializable holder that pairs a ChatServer with a list of ChatMessage entries, exposed through
 * plain getters and setters.
 */
package com.ralreren.tv.business.barrage.model;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryModel implements Serializable{

    private ChatServer server;
    private List<ChatMessage> list;

    public ChatServer getServer() {
        return server;
    }

    public void setServer(ChatServer server) {
        this.server = server;
    }

    public List<ChatMessage> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setList(List<ChatMessage> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints both fields through their own toString, or null when a field is unset.
        return "ChatHistoryModel{" +
                "server=" + server +
                ", list=" + list +
                '}';
    }
}
