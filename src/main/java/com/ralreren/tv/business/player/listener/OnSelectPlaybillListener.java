/*
 * Reports a chosen playbill item with its date id, position and data.
 */
package com.ralreren.tv.business.player.listener;

public interface OnSelectPlaybillListener {
    public void selectPlaybill(int dateId, int position, Object object);
}
