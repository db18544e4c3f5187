/*
 * Shows one player row of a leaderboard. A shared helper fills the rank and the head image, then
 * the holder writes the player name, the team name, and the assists and caps values from the row's
 * data map. Views are looked up once in the constructor and kept in fields until onDestory clears
 * them, so bindData must not run after onDestory.
 */
package com.ralreren.tv.business.channel2.holder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.utils.DataListUtil;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 足球助攻榜数据列表Holder
 */

public class AssistFBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {

    private ScaleTextView rank;//排名

    private RoundedImageView playerHead;//头像
    private ScaleTextView playerName;//球员姓名
    private ScaleTextView team;//球队

    private ScaleTextView assist;//助攻
    private ScaleTextView caps;

    /**
     * Pixel size is read once from a dimension resource and handed to the shared helper for the
     * head image on every bind.
     */
    private int headWidth;

    public AssistFBallHolder(View itemView) {
        super(itemView);
        rank = (ScaleTextView) itemView.findViewById(R.id.item_assist_rank);

        playerHead = (RoundedImageView) itemView.findViewById(R.id.data_list_player_head);
        playerName = (ScaleTextView) itemView.findViewById(R.id.data_list_player_name);
        team = (ScaleTextView) itemView.findViewById(R.id.item_assist_team);

        assist = (ScaleTextView) itemView.findViewById(R.id.item_assist_assist);
        caps = (ScaleTextView) itemView.findViewById(R.id.item_assist_caps);

        headWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int lastPosition, int position) {
        //公共处理
        DataListUtil.dataListHolderCommon(itemView, position, rank, playerHead, headWidth, data);

        // Each text is set with "-" as the second argument, the alternative passed alongside a
        // value that may be missing.
        playerName.setText(data.getCompetitorName(), "-");
        team.setText(data.getCompetitorTeamName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean map = data.getDataMap();
        // With no data map, the assists and caps views are not touched, so a recycled row keeps
        // the text from its previous bind.
        if (map != null) {
            assist.setText(map.getAssists(), "-");
            caps.setText(map.getCaps(), "-");
        }
    }

    /**
     * Drops every view reference, which leaves the holder unusable for later binds.
     */
    @Override
    public void onDestory() {
        rank = null;

        playerHead = null;
        playerName = null;
        team = null;

        assist = null;
        caps = null;
    }

    @Override
    public float getScaleValue() {
        return 1.02f;
    }

    @Override
    public int getScaleSize() {
        return 0;
    }

    @Override
    public boolean getScaleMode() {
        return true;
    }

    @Override
    public void onItemClick(View v) {

    }
}
