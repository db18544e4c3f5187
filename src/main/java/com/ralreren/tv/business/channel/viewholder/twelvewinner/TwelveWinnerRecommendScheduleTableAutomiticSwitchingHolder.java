/*
 * Binds a list of recommend schedule table models to the item view and shows or hides that view.
 * The item view must be a TwelveWinnerScheduleTableAutomiticSwitchingView, because setData casts
 * getBaseView() to that type. The focus callbacks do nothing.
 */
package com.ralreren.tv.business.channel.viewholder.twelvewinner;

import android.view.View;

import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;
import com.ralreren.tv.business.channel.view.twelvewinner.TwelveWinnerScheduleTableAutomiticSwitchingView;

import java.util.List;

/**
 * 推荐赛程表自动轮播AutomiticSwitchingHolder
 */
public class TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder extends RalreRenViewHolder {
    public TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder(View itemView) {
        super(itemView);
    }

    /**
     * Records the adapter position first, then passes the whole list to the view. A base view of
     * any other type makes the cast throw ClassCastException.
     */
    public void setData(int position, List<TwelveWinnerRecommendScheduleTableModel> list) {
        setPosition(position);
        ((TwelveWinnerScheduleTableAutomiticSwitchingView)getBaseView()).setData(list);
    }

    public void setAutomiticSwitchingViewVisibility(boolean visible) {
        if (visible) {
            getBaseView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE, so neighbouring items do not
            // shift when it is hidden.
            getBaseView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }
}
