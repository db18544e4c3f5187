/*
 * Binds one row of a medal ranking list: rank number, country name, the gold, silver and bronze
 * counts and their total. A status icon is chosen from the rank situation type, but the view is
 * then set to GONE and takes no space. Unlike the medal table rows, the counts are shown as given,
 * negatives included, and no text is hidden.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.RankModel;

public class RankListViewHolder extends RalreRenViewHolder {
    private TextView tvRankNumber, tvCountryName;
    private TextView tvGoldMedalCount, tvSilverMedalCount, tvBronzeMedalCount, tvTotalMedalCount;
    private ImageView ivRankStatus;

    public RankListViewHolder(View itemView) {
        super(itemView);
        tvRankNumber = (TextView) itemView.findViewById(R.id.rank_number);
        ivRankStatus = (ImageView) itemView.findViewById(R.id.rank_status_icon);
        tvCountryName = (TextView) itemView.findViewById(R.id.country_name);
        tvGoldMedalCount = (TextView) itemView.findViewById(R.id.gold_medal_count);
        tvSilverMedalCount = (TextView) itemView.findViewById(R.id.silver_medal_count);
        tvBronzeMedalCount = (TextView) itemView.findViewById(R.id.bronze_medal_count);
        tvTotalMedalCount = (TextView) itemView.findViewById(R.id.total_medal_count);
    }

    public void setData(RankModel model, int position) {
        if (model != null) {
            setPosition(position);
            // For example rank 0 or -2 shows "-", and rank 7 shows "7".
            if (model.getRank() <= 0) {
                tvRankNumber.setText("-");
            } else {
                tvRankNumber.setText(String.valueOf(model.getRank()));
            }

            switch (model.getRankSituationType()) {
                case 1:
                    ivRankStatus.setImageDrawable(mBaseView.getContext().getResources().getDrawable(R.drawable.item_ranking_rise));
                    break;
                case 2:
                    ivRankStatus.setImageDrawable(mBaseView.getContext().getResources().getDrawable(R.drawable.item_ranking_remain));
                    break;
                case 3:
                    ivRankStatus.setImageDrawable(mBaseView.getContext().getResources().getDrawable(R.drawable.item_ranking_drop));
                    break;
                // Unknown types fall back to the remain icon, so the view never keeps a drawable
                // from an earlier bind.
                default:
                    ivRankStatus.setImageDrawable(mBaseView.getContext().getResources().getDrawable(R.drawable.item_ranking_remain));
                    break;
            }
            //不显示rank image
            ivRankStatus.setVisibility(View.GONE);

            // A null or empty name becomes "", which clears any text left from an earlier bind.
            tvCountryName.setText(TextUtils.isEmpty(model.getCountryName()) ? "" : model.getCountryName());
            tvGoldMedalCount.setText(model.getGoldMedalCount()+"");
            tvSilverMedalCount.setText(model.getSilverMedalCount()+"");
            tvBronzeMedalCount.setText(model.getBronzeMedalCount()+"");
            // The total adds the three raw counts, so 2, 1 and 0 give "3"; a negative count lowers
            // it, since nothing is filtered here.
            tvTotalMedalCount.setText((model.getGoldMedalCount()+model.getSilverMedalCount()+model.getBronzeMedalCount())+"");
        }
    }

    @Override
    public void focusIn() {
    }

    @Override
    public void focusOut() {
    }
}
