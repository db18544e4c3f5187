/*
 * Binds video entries to home-style grid cells and opens the player on click. Cells are inflated
 * once, and their PlayerTeamHotVideoRecommendVideoViewHolder is kept under a view tag. Each bind
 * installs a new click listener that captures the entry bound at that moment and starts playback
 * by its getId value with the "pageTeamPlayer" source. Upward focus and key handling are set up
 * through the base class.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.playerandteam.viewholder.PlayerTeamHotVideoRecommendVideoViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class HotVideoAdapter extends BaseGridViewAdapter<VideoModel> {
    private Context context;

    public HotVideoAdapter(Context context, PageGridView gridView) {
        super(context, gridView);
        this.context = context;
    }

    public HotVideoAdapter(Context context, List<VideoModel> dataList, PageGridView gridView) {
        super(context, dataList, gridView);
        this.context = context;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        PlayerTeamHotVideoRecommendVideoViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_player_home, parent, false);
            mViewHolder = new PlayerTeamHotVideoRecommendVideoViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mViewHolder);
        } else {
            mViewHolder = (PlayerTeamHotVideoRecommendVideoViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // No size check is made, so position must be within mDataList.
        final VideoModel videoModel = mDataList.get(position);
        // A null entry leaves the holder's previous data in place, and the listener below then
        // does nothing, since it captured null.
        if (videoModel != null) {
            mViewHolder.setData(videoModel);
        }

        // Captures the entry bound now, so a recycled cell plays the video it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && videoModel != null) {
                    PlayerActivity.gotoVideoPlayActivity(context, videoModel.getName(), videoModel.getId(), false, "pageTeamPlayer");
                }
            }
        });
        // Passes the title tabs view id to the base class as the upward focus target for this
        // cell.
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }
}
