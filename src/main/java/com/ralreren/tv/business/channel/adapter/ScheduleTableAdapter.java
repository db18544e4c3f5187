/*
 * Fills a paged grid of schedule cards from EpisodeModel items, using HallViewHolder in
 * SCHEDULE_TYPE mode. On each bind, a card gets focus targets pointing up to the channel title
 * tabs and down to the navigation, a key listener from the base class, a focus listener, and a
 * click listener. A click reads the position stored on the card's holder and opens the player with
 * that episode's id and the "pageChannel" source.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.viewholder.HallViewHolder;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class ScheduleTableAdapter extends BaseGridViewAdapter<EpisodeModel> {

    public ScheduleTableAdapter(Context context, List<EpisodeModel> data, PageGridView pageGridView) {
        super(context, data, pageGridView);
    }

    @Override
    public void setDataList(List<EpisodeModel> episodeModels) {
        // Swaps the base class's list without calling notify, so the grid shows the new items only
        // once it is redrawn.
        this.mDataList = episodeModels;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        HallViewHolder liveMatchHolder;
        if (convertView == null) {
            // Inflating with parent and false gives the card its layout params from the grid
            // without attaching it.
            convertView = mInflater.inflate(R.layout.ralreren_item_game_hall_card, parent, false);
            liveMatchHolder = new HallViewHolder(convertView, HallViewHolder.HolderType.SCHEDULE_TYPE);
            convertView.setTag(R.id.tag_view_holder_object, liveMatchHolder);
        } else {
            liveMatchHolder = (HallViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        EpisodeModel episodeModel = getItem(position);

        liveMatchHolder.setPosition(position);
        liveMatchHolder.setData(episodeModel);

        // The focus targets are set through base class helpers that also receive the position.
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        setItemNextDownFocusId(convertView, position, R.id.ralreren_navigation);

        // A new click listener is created on every bind. It resolves the episode at click time
        // rather than capturing it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWallAction(v);
            }
        });
        setOnKeyListener(convertView);

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    private void handleWallAction(View view) {
        if (view != null) {
            // The holder comes from the keyed tag set in getConvertView; its position is the one
            // recorded at the last bind.
            HallViewHolder viewHolder = (HallViewHolder) view.getTag(R.id.tag_view_holder_object);
            int position = viewHolder.getPosition();

            // A negative position is skipped. Otherwise the episode is read from the current
            // mDataList, and a null entry opens nothing.
            if (position > -1) {
                EpisodeModel episodeModel = mDataList.get(position);
                if (episodeModel != null) {
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), episodeModel.getId()
                            , false, "pageChannel");
                }
            }
        }
    }
}
