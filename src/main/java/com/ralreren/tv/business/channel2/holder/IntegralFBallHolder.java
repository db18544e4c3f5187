/*
 * Shows one team row of a football standings list. A shared helper fills the rank and the logo,
 * then the row's data map supplies the match count, a combined win/flat/loss line, the goal
 * difference and the score. The combined line is built here, so each of its three parts is checked
 * for emptiness before the parts are joined.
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
 * 足球积分榜数据列表Holder
 */

public class IntegralFBallHolder extends BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> {

    private ScaleTextView rank;//排名

    private RoundedImageView teamLogo;//图标
    private ScaleTextView teamName;//球队名字

    private ScaleTextView matchNumber;//共？轮
    private ScaleTextView msg;//（数/数/数）
    private ScaleTextView goalDiffer;//净胜球
    private ScaleTextView teamScore;//积分

    private int headWidth;
    public IntegralFBallHolder(View itemView) {
        super(itemView);
        rank = (ScaleTextView) itemView.findViewById(R.id.item_integral_rank);

        teamLogo = (RoundedImageView) itemView.findViewById(R.id.data_list_player_head);
        teamName = (ScaleTextView) itemView.findViewById(R.id.data_list_player_name);

        matchNumber = (ScaleTextView) itemView.findViewById(R.id.item_integral_matchNumber);
        msg = (ScaleTextView) itemView.findViewById(R.id.item_integral_msg);
        goalDiffer = (ScaleTextView) itemView.findViewById(R.id.item_integral_goalDiffer);
        teamScore = (ScaleTextView) itemView.findViewById(R.id.item_integral_teamScore);

        // Pixel width is read once and passed to the shared helper for the logo on every bind.
        headWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_43_3dp);
    }

    @Override
    public void bindData(ChannelDataListData.TopListVosBean.ListsBean data, int lastPosition, int position) {
        //公共处理
        DataListUtil.dataListHolderCommon(itemView, position, rank, teamLogo, headWidth, data);

        teamName.setText(data.getCompetitorName(), "-");

        ChannelDataListData.TopListVosBean.ListsBean.DataMapBean map = data.getDataMap();
        // Without a data map, none of the stat views are updated on this bind.
        if (map != null) {
            matchNumber.setText(map.getMatchNumber(), "-");

            // Each part falls back to "-" when it is null or empty, so wins "10", an empty flat
            // count and losses "3" show as "10/-/3".
            String win = map.getWinMatch();
            if (TextUtils.isEmpty(win)) {
                win = "-";
            }
            String flat = map.getFlatMatch();
            if (TextUtils.isEmpty(flat)) {
                flat = "-";
            }
            String loss = map.getLossMatch();
            if (TextUtils.isEmpty(loss)) {
                loss = "-";
            }
            String msgText = win + "/" + flat + "/" + loss;
            // The one-argument setText is enough here because the joined string is never empty
            // after the fallbacks above.
            msg.setText(msgText);
            goalDiffer.setText(map.getGoalDiffer(), "-");
            teamScore.setText(map.getTeamScore(), "-");
        }
    }

    @Override
    public void onDestory() {
        // Clears every view reference; bindData must not run after this call.
        rank = null;

        teamLogo = null;
        teamName = null;

        matchNumber = null;
        msg = null;
        goalDiffer = null;
        teamScore = null;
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
