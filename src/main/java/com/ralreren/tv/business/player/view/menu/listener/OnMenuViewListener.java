package com.ralreren.tv.business.player.view.menu.listener;

/**
 * Menu view listener
 *
 */
public interface OnMenuViewListener {
	/**
	 * Callback invoked when the menu view is shown.
	 */
	void onMenuViewShow();

	/**
	 * Callback invoked when the menu view is hidden.
	 */
	void onMenuViewHide();

	/**
	 * Callback invoked when item is clicked.
	 *
	 * @param column column index
	 * @param value item index
	 */
	void onMenuViewItemClicked(int column, int value);

	/**
	 * Callback invoked to handle the selected item.
	 * @param female wheel index
	 * @param male wheel value
	 */
	void onMenuViewItemSelectedHandler(int female, int  male);
	/**
	 * Reports the selected item's position as float coordinates together with the menu column
	 * index and the column.
	 */
	void onMenuViewItemSelected(float female, float maleY, int menuColumnIndex, int column);
}
