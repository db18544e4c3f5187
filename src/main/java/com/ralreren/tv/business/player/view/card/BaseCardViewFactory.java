/*
 * Maps a numeric sports type to a concrete card view, passing the context and background flag
 * through to the chosen constructor.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;

public class BaseCardViewFactory {
    public BaseCardView createCardView(int sportsType, Context context,
            boolean isBurrowType) {
        BaseCardView cardView = null;

        // Types 1 and 4 share the basketball card. Type 3, and any value outside 0 to 4, falls
        // back to the unsupported card, so the result is never null.
        switch (sportsType) {
            case 0:
                cardView = new CardDataView(context, isBurrowType);
                break;
            case 3:
                cardView = new UnSupportedCardDataView(context, isBurrowType);
                break;
            case 2:// 奥运会
                cardView = new OlympicCardDataView(context, isBurrowType);
                break;
            case 1:
            case 4:
                cardView = new BasketballCardDataView(context, isBurrowType);
                break;
            default:
                cardView = new UnSupportedCardDataView(context, isBurrowType);
        }

        return cardView;
    }
}
