/*
 * Shows the competitor entries of the switching schedule card, one inflated row per entry. Each
 * row keeps its view holder under tag_view_holder_object, so a recycled view skips inflation and
 * only rebinds the entry at its new position.
 */
package com.ralreren.tv.business.channel.adapter.twelvewinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;
import com.ralreren.tv.business.channel.viewholder.twelvewinner.TwelveWinnerScheduleTableAutomiticSwitchingViewHolder;

import java.util.List;

public class TwelveWinnerScheduleTableAutomiticSwitchingAdapter extends RalrerenBaseAdapter<TwelveWinnerRecommendScheduleTableModel.CompetitorBean> {
    public TwelveWinnerScheduleTableAutomiticSwitchingAdapter(Context context, List<TwelveWinnerRecommendScheduleTableModel.CompetitorBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TwelveWinnerScheduleTableAutomiticSwitchingViewHolder viewHolder;
        View itemView = convertView;
        // A null convertView means a new row; otherwise the cached holder is reused.
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_twelve_winner_schedule_table_automitic_switching, null);
            viewHolder = new TwelveWinnerScheduleTableAutomiticSwitchingViewHolder(itemView);
            itemView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (TwelveWinnerScheduleTableAutomiticSwitchingViewHolder) itemView.getTag(R.id.tag_view_holder_object);
        }
        TwelveWinnerRecommendScheduleTableModel.CompetitorBean item = getItem(position);
        viewHolder.setData(item, position);

        return itemView;
    }
}
