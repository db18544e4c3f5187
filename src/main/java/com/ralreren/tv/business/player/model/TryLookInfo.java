/*
 * Holds three long values (a try start, a try end and a server time), each 0 until its setter
 * runs, and can be passed through Java serialization.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class TryLookInfo implements Serializable{
    private long tryStartTime;
    private long tryEndTime;
    private long serverTime;

    public long getTryStartTime() {
        return tryStartTime;
    }

    public void setTryStartTime(long tryStartTime) {
        this.tryStartTime = tryStartTime;
    }

    public long getTryEndTime() {
        return tryEndTime;
    }

    public void setTryEndTime(long tryEndTime) {
        this.tryEndTime = tryEndTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
