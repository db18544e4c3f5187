/*
 * Reports a click on a card entry, passing an integer value.
 */
package com.ralreren.tv.business.player.listener;

public interface OnCardEnterClickListener {
	public void onCardEnterClicked(int value);

}
