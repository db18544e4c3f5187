/*
 * Carries a channel's long id, its name and an int position, each with a getter and a setter, and
 * a toString that prints all three.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class ChannelBurrowModel implements Serializable {

    private long channelId;

    private String channelName;

    /**
     * An int that is 0 until set; nothing here checks it against the number of channels or any
     * other range.
     */
    private int position;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "ChannelBurrowModel{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", position=" + position +
                '}';
    }
}
