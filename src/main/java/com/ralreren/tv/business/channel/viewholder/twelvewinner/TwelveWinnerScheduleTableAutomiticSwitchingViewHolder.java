/*
 * Fills one row of a competitor standings table from a CompetitorBean: the rank from showOrder,
 * the competitor name, the team score and a won/drawn/lost string. Views are looked up once in the
 * constructor and reused each time setData runs. Going by the code, the view named for gold medals
 * shows the team score, and the one named for total medals shows the match record.
 */
package com.ralreren.tv.business.channel.viewholder.twelvewinner;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;

public class TwelveWinnerScheduleTableAutomiticSwitchingViewHolder extends RalreRenViewHolder {
    private TextView tvRankNumber;
    private TextView tvCountryName;
    private TextView tvGoldMedalCount;
    private TextView tvSilverMedalCount;
    private TextView tvBronzeMedalCount;
    private TextView tvTotalMedalCount;
    public TwelveWinnerScheduleTableAutomiticSwitchingViewHolder(View itemView) {
        super(itemView);
        tvRankNumber = (TextView)itemView.findViewById(R.id.rank_number);
        tvCountryName = (TextView)itemView.findViewById(R.id.country_name);
        tvGoldMedalCount = (TextView)itemView.findViewById(R.id.gold_medal_count);
        tvTotalMedalCount = (TextView)itemView.findViewById(R.id.total_medal_count);
    }


    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }

    /**
     * Writes nothing when the bean or its data map is null, so a recycled row keeps its previous
     * text. The same applies to the name and score when they are empty.
     */
    public void setData(TwelveWinnerRecommendScheduleTableModel.CompetitorBean competitorBean, int position) {
        if ( competitorBean != null && competitorBean.getDataMap() != null) {
            setPosition(position);
            TwelveWinnerRecommendScheduleTableModel.CompetitorBean.DataMapBean dataMapBean = competitorBean.getDataMap();
            // String.valueOf turns showOrder into text, so setText receives a string.
            tvRankNumber.setText(String.valueOf(competitorBean.showOrder));
            if (!TextUtils.isEmpty(competitorBean.getCompetitorName())) {
                tvCountryName.setText(competitorBean.getCompetitorName());
            }
            if (!TextUtils.isEmpty(dataMapBean.getTeamScore())) {
                tvGoldMedalCount.setText(dataMapBean.getTeamScore());
            }
            StringBuilder scoreSb = new StringBuilder();
            // Each missing count becomes "-". For example, won "3", drawn empty and lost "1" give
            // "3/-/1".
            String won = TextUtils.isEmpty(dataMapBean.getWinMatch()) ? "-" : dataMapBean.getWinMatch();
            String flatted = TextUtils.isEmpty(dataMapBean.getFlatMatch()) ? "-" : dataMapBean.getFlatMatch();
            String losed = TextUtils.isEmpty(dataMapBean.getLossMatch()) ? "-" : dataMapBean.getLossMatch();
            scoreSb.append(won).append("/").append(flatted).append("/").append(losed);
            tvTotalMedalCount.setText(scoreSb.toString());
        }
    }
}
