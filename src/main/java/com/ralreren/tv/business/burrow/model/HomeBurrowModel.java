/*
 * Holds the JSON payload for home-page requests; the router passes jumpType and selectPosition to
 * MainActivity.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class HomeBurrowModel implements Serializable {
    private int jumpType;

    /**
     * Initializers act as defaults when the JSON omits a key, so {"jumpType":2} opens with
     * selectPosition 1. The router never reads liveStatus.
     */
    private int selectPosition = 1;

    private int liveStatus = -1;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public String toString() {
        return "HomeBurrowModel{" +
                "jumpType=" + jumpType +
                ", selectPosition=" + selectPosition +
                ", liveStatus=" + liveStatus +
                '}';
    }
}
