/*
 * Keeps a user's identity strings, a location and a list of SIM cards. Scalar fields are volatile
 * and are read or written one at a time. Card list changes and reads go through synchronized
 * methods, and getCards() hands out clones, so editing a returned card leaves the stored one
 * unchanged.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

public class UserInfo2 {

	private volatile String userAccount;
	
	private volatile String fuuid;
	
	private volatile String uuid;
	
	private List<SimCard> cards;

	private volatile String location;

	public UserInfo2() {
		cards = new ArrayList<SimCard>();
		// fuuid and uuid start empty, whereas userAccount and location start null.
		fuuid = "";
		uuid  = "";
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	
	public String getFuuid() {
		return fuuid;
	}
	
	public void setFuuid(String fuuid) {
		this.fuuid = fuuid;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public synchronized void add(SimCard card) {
		cards.add(card);
	}

	public synchronized List<SimCard> getCards() throws CloneNotSupportedException {
		return getCardsClone();
	}
	
	/**
	 * Removing first and then inserting at the same index keeps the order. A null card only
	 * deletes the entry, and an index outside the list throws from remove().
	 */
	public synchronized void replaceCard(int index, SimCard card) {
		cards.remove(index);
		if (card != null) {
			cards.add(index, card);
		}
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * An empty card list counts as complete.
	 */
	public boolean hasRequiredFields() {
		for (SimCard card : cards) {
			if (!card.hasRequiredFields()) {
				return false;
			}
		}
		return true;
	}

	private List<SimCard> getCardsClone() throws CloneNotSupportedException {
		List<SimCard> newCards = new ArrayList<SimCard>();
		for (SimCard simCard : cards) {
			newCards.add((SimCard) simCard.clone());
		}
		return newCards;
	}
}
