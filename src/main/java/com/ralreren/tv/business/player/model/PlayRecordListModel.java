/*
 * Wraps a list of PlayRecord entries; unlike the other models here, it does not implement
 * Serializable.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.tv.db.entity.PlayRecord;

import java.util.List;

public class PlayRecordListModel {
	
	private List<PlayRecord> entries;

	public List<PlayRecord> getEntries() {
		return entries;
	}

	public void setEntries(List<PlayRecord> entries) {
		this.entries = entries;
	}

}
