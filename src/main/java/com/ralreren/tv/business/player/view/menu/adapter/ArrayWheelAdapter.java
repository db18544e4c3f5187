/*
 * Serves a list of items to a wheel as text, turning each item into a string with toString and
 * reporting the item count and the longest length.
 */
package com.ralreren.tv.business.player.view.menu.adapter;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	// items
	private final ArrayList<T> items;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(ArrayList<T> items) {
		this.items = items;
	}

	public String getItem(int index) {
		// Out-of-range indexes, negative ones included, return null rather than throwing.
		if (index >= 0 && index < items.size()) {
			return items.get(index).toString();
		}
		return null;
	}

	public int getItemsCount() {
		return items.size();
	}

	public int getMaximumLength() {
		int spaceLength = 0;
		if (items != null && items.size() > 0) {
			int maxIndex = 0;
			String maxStr = "";
			// Starts from index 0 and keeps the first of equally long items, so ["ab", "cde",
			// "fgh"] settles on index 1 and returns 3; an empty or null list returns 0.
			for (int i = 1; i < items.size(); i++){
				if (((String) items.get(i)).length() > ((String) items.get(maxIndex)).length()){
					maxIndex = i;
				}
			}
			maxStr = (String) items.get(maxIndex);
			spaceLength = maxStr.length();
		}
		return spaceLength;
	}
}
