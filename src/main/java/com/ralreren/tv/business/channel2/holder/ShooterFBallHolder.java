/*
 * Fills one row of a football top scorer table from a ListsBean. DataListUtil.dataListHolderCommon
 * handles the rank and head for the row's group. The holder adds the player and team names and,
 * when a data map exists, goals, penalties and appearances. Rows ignore clicks and zoom slightly
 * on focus.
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
 * 足球的射手榜
 */
public class ShooterFBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {
    private ScaleTextView rank;    //排名
    private RoundedImageView playerHead;    //球员头像
    private ScaleTextView playerName,    //球员名字
            team,    //对应队伍
            goals,    //进球数
            penaltyNumber,    //点球数
            caps;    //上场次数
    /**
     * Head image size in raw pixels from the dimension resource, given to the shared helper on
     * every bind.
     */
    private int headWidth;

    public ShooterFBallHolder(View rootView) {
        super(rootView);
        rank = (ScaleTextView) rootView.findViewById(R.id.item_shooter_rank);
        playerHead = (RoundedImageView) rootView.findViewById(R.id.data_list_player_head);
        playerName = (ScaleTextView) rootView.findViewById(R.id.data_list_player_name);
        team = (ScaleTextView) rootView.findViewById(R.id.item_shooter_team);
        goals = (ScaleTextView) rootView.findViewById(R.id.item_shooter_goals);
        penaltyNumber = (ScaleTextView) rootView.findViewById(R.id.item_shooter_penaltyNumber);
        caps = (ScaleTextView) rootView.findViewById(R.id.item_shooter_caps);
        headWidth = rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int position, int group) {
        // The shared helper sets the rank and head from the group and data, the same way the other
        // ranking holders do.
        DataListUtil.dataListHolderCommon(itemView, group, rank, playerHead, headWidth, data);

        // Each text field passes "-" as the second setText argument, the common placeholder used
        // across these tables.
        playerName.setText(data.getCompetitorName(), "-");
        team.setText(data.getCompetitorTeamName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean dataMap = data.getDataMap();
        // Goals, penalties and appearances are written only when a data map is present; all three
        // are shown as returned, with no dealPoint step.
        if (null != dataMap) {
            goals.setText(dataMap.getGoals(), "-");
            penaltyNumber.setText(dataMap.getPenaltyNumber(), "-");
            caps.setText(dataMap.getCaps(), "-");
        }
    }

    @Override
    public void onItemClick(View v) {
    }

    @Override
    public float getScaleValue() {
        // 1.02 focus zoom with scale mode true, matching the other ranking rows.
        return 1.02f;
    }

    @Override
    public int getScaleSize() {
        return SCALE_SIZE;
    }

    @Override
    public boolean getScaleMode() {
        return true;
    }

    @Override
    public void onDestory() {
        // Clears the view references when the holder is destroyed.
        rank = null;
        playerHead = null;
        playerName = null;
        team = null;
        caps = null;
        goals = null;
        penaltyNumber = null;
    }
}
