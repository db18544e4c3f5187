/*
 * Feeds PlayerRelatedEntity items into a paged grid using the item_player_home layout and
 * PlayerTeamHomeUniversalViewHolder. Each bind fills the holder, points top-row upward focus at
 * the channel title tabs view, and attaches a fresh click listener that opens the video player for
 * that entry. Key handling and focus visuals come from the base adapter and ViewFocusChangeUtil.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.playerandteam.model.PlayerRelatedEntity;
import com.ralreren.tv.business.playerandteam.viewholder.PlayerTeamHomeUniversalViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 相关视频
 */
public class RelateVideoAdapter extends BaseGridViewAdapter<PlayerRelatedEntity> {
    /**
     * Kept here to start PlayerActivity from click handlers.
     */
    private Context context;

    public RelateVideoAdapter(Context context, PageGridView pageGridView) {
        super(context, pageGridView);
        this.context = context;
    }

    public RelateVideoAdapter(Context context, List<PlayerRelatedEntity> list, PageGridView pageGridView) {
        super(context, list, pageGridView);
        this.context = context;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        PlayerTeamHomeUniversalViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_player_home, parent, false);
            holder = new PlayerTeamHomeUniversalViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);

        } else {
            holder = (PlayerTeamHomeUniversalViewHolder) convertView.getTag(R.id.tag_view_holder_object);

        }

        // Binding is skipped when the list is empty or the entry is null, and a recycled view then
        // keeps whatever it showed before.
        if (CollectionUtils.size(mDataList) > 0 && null != mDataList.get(position)) {
            holder.setPosition(position);
            holder.setData(mDataList.get(position));
        }
        // R.id.ralreren_channel_title_tabs_view is passed as the target for moving up out of this
        // item.
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        //整个item的点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // The entry is looked up again at click time by the captured position, so it
                    // reflects the list as it stands when clicked.
                    PlayerRelatedEntity entityModel = mDataList.get(position);
                    if (entityModel != null) {
                        // The name and id go to the player together with the source label
                        // "pageTeamPlayer".
                        PlayerActivity.gotoVideoPlayActivity(context, entityModel.getName(), entityModel.getId(), false, "pageTeamPlayer");
                    }
                }
            }
        });
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

}
