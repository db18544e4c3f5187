/*
 * Reports which menu item was clicked, by its index.
 */
package com.ralreren.tv.business.player.listener;

public interface OnMenuItemClickListener {
	public void onClicked(int menuIndex);
}
