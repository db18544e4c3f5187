/*
 * Player-side operations the pre-roll display needs: reading the player's position and total time,
 * playing the ad or the original URL, supplying the view container for the countdown, and opening
 * the pay guide.
 */
package com.ralreren.tv.business.ad.display.prevideo;

import android.widget.RelativeLayout;

import com.ralreren.tv.business.ad.display.AdDisplayCallback;

public abstract class PreVideoAdDisplayCallback implements AdDisplayCallback {
    public abstract int getPlayerPosition();
    public abstract int getPlayerTotalTime();
    public abstract void playAd(String url);
    public abstract void playOriginUrl();
    public abstract RelativeLayout getViewContainer();
    public abstract void gotoPayGuideByAd();
}
