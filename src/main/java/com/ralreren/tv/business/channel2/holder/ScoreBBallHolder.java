/*
 * Fills one row of a basketball player ranking table from a ListsBean.
 * DataListUtil.dataListHolderCommon sets the shared rank and head parts for the row's group. The
 * holder then sets the player and team names and, when a data map exists, the games, minutes and
 * points columns. Rows do nothing on click and zoom slightly on focus.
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
 * 篮球的球员积分榜
 */
public class ScoreBBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {
    private ScaleTextView rank;    //排名
    private RoundedImageView playerHead;    //球员头像
    private ScaleTextView playerName,    //球员名字
            team,    //对应队伍
            caps,    //上场次数
            minutesPergame,    //场均时间
            pointsPergame;    //场均得分
    /**
     * Pixel size of the head image, taken straight from the dimension resource and not passed
     * through DesignScaler.
     */
    private int headWidth;

    public ScoreBBallHolder(View rootView) {
        super(rootView);
        rank = (ScaleTextView) rootView.findViewById(R.id.item_score_rank);
        playerHead = (RoundedImageView) rootView.findViewById(R.id.data_list_player_head);
        playerName = (ScaleTextView) rootView.findViewById(R.id.data_list_player_name);
        team = (ScaleTextView) rootView.findViewById(R.id.item_score_team);
        caps = (ScaleTextView) rootView.findViewById(R.id.item_score_caps);
        minutesPergame = (ScaleTextView) rootView.findViewById(R.id.item_score_minutesPergame);
        pointsPergame = (ScaleTextView) rootView.findViewById(R.id.item_score_pointsPergame);
        headWidth = rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int position, int group) {
        // The shared helper gets the row view, the group index, the rank and head views, the head
        // size and the data, so all ranking holders fill these parts in the same way.
        DataListUtil.dataListHolderCommon(itemView, group, rank, playerHead, headWidth, data);

        // Every text column passes "-" as the second setText argument, the same placeholder for
        // each field.
        playerName.setText(data.getCompetitorName(), "-");
        team.setText(data.getCompetitorTeamName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean dataMap = data.getDataMap();
        // The three stat columns are set only when getDataMap() returns a map.
        if (null != dataMap) {
            caps.setText(dataMap.getGames(), "-");
            // Minutes and points go through DataListUtil.dealPoint with argument 2 before display,
            // while games is shown as returned.
            minutesPergame.setText(DataListUtil.dealPoint(dataMap.getMinute(), 2), "-");
            pointsPergame.setText(DataListUtil.dealPoint(dataMap.getPointsperGame(), 2), "-");
        }
    }

    @Override
    public void onItemClick(View v) {
    }

    @Override
    public float getScaleValue() {
        // Small 1.02 focus zoom with scale mode true, unlike the 1.1 and false used by the
        // schedule cards.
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
        // Drops the view references so the holder keeps no link to its views after teardown.
        rank = null;
        playerHead = null;
        playerName = null;
        team = null;
        caps = null;
        minutesPergame = null;
        pointsPergame = null;
    }
}
