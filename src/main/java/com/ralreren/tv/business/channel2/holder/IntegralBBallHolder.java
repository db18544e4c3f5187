/*
 * Shows one team row of a basketball standings list. A shared helper fills the rank and the logo,
 * then four stat columns are filled from the row's data map. groupSize is fixed at construction
 * and selects which map fields go into those columns, so the same four views carry different
 * values for multi-group and single-group tables. View references live in fields until onDestory
 * clears them.
 */
package com.ralreren.tv.business.channel2.holder;

import android.text.TextUtils;
import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.utils.DataListUtil;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 篮球积分榜数据列表Holder
 */

public class IntegralBBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {

    /**
     * Number of groups in the table; values above 1 select the multi-group column mapping, while 0
     * or 1 select the single-group one.
     */
    private int groupSize;
    private ScaleTextView rank;//排名

    private RoundedImageView teamLogo;//图标
    private ScaleTextView teamName;//球队名字

    private ScaleTextView win;
    private ScaleTextView losse;
    private ScaleTextView winPic;
    private ScaleTextView gameBace;

    private int headWidth;
    public IntegralBBallHolder(View itemView, int groupSize) {
        super(itemView);
        this.groupSize = groupSize;
        rank = (ScaleTextView) itemView.findViewById(R.id.item_integral_rank);

        teamLogo = (RoundedImageView) itemView.findViewById(R.id.data_list_player_head);
        teamName = (ScaleTextView) itemView.findViewById(R.id.data_list_player_name);

        win = (ScaleTextView) itemView.findViewById(R.id.item_integral_win);
        losse = (ScaleTextView) itemView.findViewById(R.id.item_integral_losse);
        winPic = (ScaleTextView) itemView.findViewById(R.id.item_integral_winPic);
        gameBace = (ScaleTextView) itemView.findViewById(R.id.item_integral_gameBace);

        // Pixel width is read once and passed to the shared helper for the logo on each bind.
        headWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int lastPosition, int position) {
        //公共处理
        DataListUtil.dataListHolderCommon(itemView, position, rank, teamLogo, headWidth, data);

        teamName.setText(data.getCompetitorName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean map = data.getDataMap();
        // With no data map, the four stat views are left as they were from the previous bind.
        if (map != null) {
            // 多个分组
            if (groupSize > 1) {
                // In the multi-group case the getWins, getLosses, getWinPic and
                // getDivisionGameBack values go straight into the four columns in order.
                win.setText(map.getWins(), "-");
                losse.setText(map.getLosses(), "-");
                winPic.setText(map.getWinPic(), "-");
                gameBace.setText(map.getDivisionGameBack(), "-");
            } else { // 单个分组
                // In the single-group case each of the first three columns prefers one field and
                // falls back to another when it is empty, so every column shifts by one. The win
                // view shows the match total, losse shows the wins and winPic shows the losses; an
                // empty matchSum with matchNumber "30" puts "30" in the win view.
                if (TextUtils.isEmpty(map.getMatchSum())) {
                    win.setText(map.getMatchNumber(), "-");
                } else {
                    win.setText(map.getMatchSum(), "-");
                }

                if (TextUtils.isEmpty(map.getWins())) {
                    losse.setText(map.getWinMatch(), "-");
                } else {
                    losse.setText(map.getWins(), "-");
                }

                if (TextUtils.isEmpty(map.getLosses())) {
                    winPic.setText(map.getLossMatch(), "-");
                } else {
                    winPic.setText(map.getLosses(), "-");
                }
                // In the single-group case the last column holds the team score instead of games
                // back.
                gameBace.setText(map.getTeamScore(), "-");
            }
        }
    }

    @Override
    public void onDestory() {
        // Drops every view reference, which leaves the holder unusable for later binds.
        rank = null;

        teamLogo = null;
        teamName = null;

        win = null;
        losse = null;
        winPic = null;
        gameBace = null;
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
