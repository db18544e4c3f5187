/*
 * Binds one row of a medal ranking table: rank number, country logo and name, the gold, silver and
 * bronze counts and their total. A rank of zero or less shows a dash, and counts below zero are
 * hidden and not summed. A rank-change icon is chosen from the situation type but is then hidden
 * on every bind. The "more" label is also hidden until a caller shows it through
 * setLookMoreVisibility after setData.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.MedalItemModel;
import com.ralreren.tv.business.channel.util.StringFilter;

public class MedalRankViewHolder extends RalreRenViewHolder {
    private TextView tvRankTitle,tvRankName,tvRankMoreLook ,tvGoldNumber,tvSilverNumber
            ,tvBronzeNumber,tvSummedNumber;
    private ImageView tvRankImage,tvRankCountryImage;
    private Bitmap mBitmap;

    public MedalRankViewHolder(View itemView) {
        super(itemView);
        tvRankTitle = (TextView)itemView.findViewById(R.id.medal_table_center_left_title);
        tvRankName = (TextView)itemView.findViewById(R.id.medal_table_center_left_country_name);
        tvRankMoreLook = (TextView)itemView.findViewById(R.id.medal_table_center_left_more_look);
        tvGoldNumber = (TextView)itemView.findViewById(R.id.item_gold_text);
        tvSilverNumber = (TextView)itemView.findViewById(R.id.item_silver_text);
        tvBronzeNumber = (TextView)itemView.findViewById(R.id.item_bronze_text);
        tvRankImage = (ImageView)itemView.findViewById(R.id.item_ranking_img);
        tvRankCountryImage = (ImageView)itemView.findViewById(R.id.item_ranking_country_img);
        tvSummedNumber = (TextView)itemView.findViewById(R.id.item_summed_text);
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }

    public void setLookMoreVisibility(int visibility) {
        tvRankMoreLook.setVisibility(visibility);
    }

    public void setData(MedalItemModel model){
        if (model != null){

            // For example rank 0 shows "—" and rank 4 shows "4"; the title is visible in both
            // cases.
            if (model.getRank() <= 0){
                tvRankTitle.setVisibility(View.VISIBLE);
                tvRankTitle.setText("—");
            }else {
                tvRankTitle.setVisibility(View.VISIBLE);
                tvRankTitle.setText(model.getRank() + "");
            }

            // Types 1, 2 and 3 pick the rise, remain and drop icons; any other type hides the
            // icon.
            switch (model.getRankSituationType()){
                case 1:
                    tvRankImage.setVisibility(View.VISIBLE);
                    tvRankImage.setImageResource(R.drawable.item_ranking_rise);
                    break;
                case 2:
                    tvRankImage.setVisibility(View.VISIBLE);
                    tvRankImage.setImageResource(R.drawable.item_ranking_remain);
                    break;
                case 3:
                    tvRankImage.setVisibility(View.VISIBLE);
                    tvRankImage.setImageResource(R.drawable.item_ranking_drop);
                    break;
                default:
                    tvRankImage.setVisibility(View.INVISIBLE);
                    break;
            }

            // This runs after the switch, so the icon is invisible on every row whatever the type;
            // the drawable set above stays on the view.
            tvRankImage.setVisibility(View.INVISIBLE);
            tvRankCountryImage.setVisibility(View.VISIBLE);
            // The country logo is made visible on each bind before its image is requested.
            ImageUtil.loadImage(mContext, model.getImageUrl(), tvRankCountryImage, R.drawable.ralreren_team_default_logo);

            if (TextUtils.isEmpty(model.getCountryName())){
                tvRankName.setVisibility(View.INVISIBLE);
            }else {
                tvRankName.setVisibility(View.VISIBLE);
                // The name goes through StringFilter.sFilter before display, while the empty check
                // above tests the raw name.
                String str = StringFilter.sFilter(model.getCountryName());
                tvRankName.setText(str);
            }
            // This runs on every bind, so an earlier setLookMoreVisibility call is overwritten.
            setLookMoreVisibility(View.INVISIBLE);

            // Counts are summed as in the other medal rows; for example gold -1, silver 2 and
            // bronze 0 hide gold and show a total of 2.
            int summedInt = 0 ;
            if (model.getGoldMedalCount() < 0){
                tvGoldNumber.setVisibility(View.INVISIBLE);
            }else {
                tvGoldNumber.setVisibility(View.VISIBLE);
                tvGoldNumber.setText(model.getGoldMedalCount() + "");
                summedInt += model.getGoldMedalCount();
            }

            if (model.getSilverMedalCount() < 0){
                tvSilverNumber.setVisibility(View.INVISIBLE);
            }else {
                tvSilverNumber.setVisibility(View.VISIBLE);
                tvSilverNumber.setText(model.getSilverMedalCount() + "");
                summedInt += model.getSilverMedalCount();
            }

            if (model.getBronzeMedalCount() < 0){
                tvBronzeNumber.setVisibility(View.INVISIBLE);
            }else {
                tvBronzeNumber.setVisibility(View.VISIBLE);
                tvBronzeNumber.setText(model.getBronzeMedalCount() + "");
                summedInt += model.getBronzeMedalCount();
            }

            // Only non-negative counts are added, so the total goes below zero only if the int sum
            // overflows.
            if (summedInt < 0){
                tvSummedNumber.setVisibility(View.INVISIBLE);
            }else {
                tvSummedNumber.setVisibility(View.VISIBLE);
                tvSummedNumber.setText(summedInt + "");
            }

        }
    }
}
