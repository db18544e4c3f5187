/*
 * Holds a rank list item whose view is itself a RankListView and passes the bound data straight to
 * it; focus changes do nothing.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.view.View;

import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.RankModel;
import com.ralreren.tv.business.channel.view.olympic.RankListView;

import java.util.List;

public class ChannelRankViewHolder extends RalreRenViewHolder {
    public ChannelRankViewHolder(View itemView) {
        super(itemView);

    }


    public void setData (int position,List<RankModel> rankModels , String title, boolean first) {
        // The base view must be a RankListView, or the cast on the next line throws
        // ClassCastException; the position is stored first.
        setPosition(position);
        ((RankListView) getBaseView()).setData(rankModels,title,first);
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }
}
