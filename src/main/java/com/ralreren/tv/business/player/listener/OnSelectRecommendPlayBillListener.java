/*
 * Reports a chosen recommended item, passing it as an Object.
 */
package com.ralreren.tv.business.player.listener;

public interface OnSelectRecommendPlayBillListener {
    public void selectPlayerRecommend(Object object);
}
