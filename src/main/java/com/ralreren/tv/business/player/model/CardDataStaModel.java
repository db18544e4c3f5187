/*
 * Serializable pair of an id and its team statistics, kept in a CardDataStaTeamModel.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class CardDataStaModel implements Serializable{
	
	private long id;
	private CardDataStaTeamModel stats;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public CardDataStaTeamModel getStats() {
		return stats;
	}
	public void setStats(CardDataStaTeamModel stats) {
		this.stats = stats;
	}

}
