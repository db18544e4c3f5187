package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * Holds a current round and a full round count, both 0 until set, such as round 3 of 12.
 */
public class RoundModel implements Serializable {
	private int currentRound;
	private int fullRound;

	public void setCurrentRound(int currentRound) {
		this.currentRound = currentRound;
	}

	public void setFullRound(int fullRound) {
		this.fullRound = fullRound;
	}

	public int getCurrentRound() {
		return currentRound;
	}

	public int getFullRound() {
		return fullRound;
	}

}
