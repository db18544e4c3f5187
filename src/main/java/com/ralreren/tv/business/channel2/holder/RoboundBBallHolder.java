/*
 * Shows one player row of a basketball rebounds leaderboard. A shared helper fills the rank and
 * the head image, then the holder writes the player name, the team, the games count and two
 * per-game values from the row's data map. The two per-game values pass through
 * DataListUtil.dealPoint with 2 as its second argument before display, while the other values are
 * shown as received.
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
 * 篮球篮板榜数据列表Holder
 */

public class RoboundBBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {

    private ScaleTextView rank;//排名

    private RoundedImageView playerHead;//头像
    private ScaleTextView playerName;//球员姓名
    private ScaleTextView team;//球队

    /**
     * This view shows the map's games value; there is no caps field read for it.
     */
    private ScaleTextView caps;//出场次数
    private ScaleTextView minutesPergame;//平均时间
    private ScaleTextView roboundPergame;//场均篮板

    private int headWidth;
    public RoboundBBallHolder(View itemView) {
        super(itemView);
        rank = (ScaleTextView) itemView.findViewById(R.id.item_robound_rank);

        playerHead = (RoundedImageView) itemView.findViewById(R.id.data_list_player_head);
        playerName = (ScaleTextView) itemView.findViewById(R.id.data_list_player_name);
        team = (ScaleTextView) itemView.findViewById(R.id.item_robound_team);

        caps = (ScaleTextView) itemView.findViewById(R.id.item_robound_caps);
        minutesPergame = (ScaleTextView) itemView.findViewById(R.id.item_robound_minutesPergame);
        roboundPergame = (ScaleTextView) itemView.findViewById(R.id.item_robound_roboundPergame);

        // Pixel width is read once and passed to the shared helper for the head image.
        headWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int lastPosition, int position) {
        //公共处理
        DataListUtil.dataListHolderCommon(itemView, position, rank, playerHead, headWidth, data);

        playerName.setText(data.getCompetitorName(), "-");
        team.setText(data.getCompetitorTeamName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean map = data.getDataMap();
        // Without a data map, the three stat views keep the text from their earlier bind.
        if (map != null) {
            caps.setText(map.getGames(), "-");
            // Only the minutes and rebounds per game go through dealPoint; the games count is set
            // unchanged.
            minutesPergame.setText(DataListUtil.dealPoint(map.getMinute(), 2), "-");
            roboundPergame.setText(DataListUtil.dealPoint(map.getReboundsperGame(), 2), "-");
        }
    }

    @Override
    public void onDestory() {
        // Clears every view reference, after which bindData must not run again.
        rank = null;

        playerHead = null;
        playerName = null;
        team = null;

        caps = null;
        minutesPergame = null;
        roboundPergame = null;
    }

    @Override
    public float getScaleValue() {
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
    public void onItemClick(View v) {

    }
}
