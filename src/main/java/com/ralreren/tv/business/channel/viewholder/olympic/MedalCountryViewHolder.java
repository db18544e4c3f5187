/*
 * Binds one medal-table row: a logo image, a name, and the gold, silver and bronze counts with
 * their total. Any count below zero is hidden and left out of the total. The "more" label is
 * hidden on every bind, so a caller that wants it must call setLookMoreVisibility after setData.
 * Focus changes do nothing.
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

public class MedalCountryViewHolder extends RalreRenViewHolder {
    private TextView tvRankName,tvRankMoreLook ,tvGoldNumber,tvSilverNumber
            ,tvBronzeNumber,tvSummedNumber;
    private ImageView tvRankCountryImage;
    private Bitmap mBitmap;

    public MedalCountryViewHolder(View itemView) {
        super(itemView);
        tvRankName = (TextView)itemView.findViewById(R.id.medal_table_center_left_country_name);
        tvRankMoreLook = (TextView)itemView.findViewById(R.id.medal_table_center_left_more_look);
        tvGoldNumber = (TextView)itemView.findViewById(R.id.item_gold_text);
        tvSilverNumber = (TextView)itemView.findViewById(R.id.item_silver_text);
        tvBronzeNumber = (TextView)itemView.findViewById(R.id.item_bronze_text);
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
            // The logo is made visible on each bind whatever the image URL is, so no earlier state
            // can leave it hidden.
            tvRankCountryImage.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, model.getImageUrl(), tvRankCountryImage, R.drawable.ralreren_team_default_logo);

            // The name slot shows the model's game type name, not a country name.
            if (TextUtils.isEmpty(model.getGameTypeName())){
                tvRankName.setVisibility(View.INVISIBLE);
            }else {
                tvRankName.setVisibility(View.VISIBLE);
                tvRankName.setText(model.getGameTypeName());
            }
            // This runs on every bind, so a call to setLookMoreVisibility made before setData is
            // overwritten.
            setLookMoreVisibility(View.INVISIBLE);

            // Only counts of zero or more are added; for example gold 3, silver -1 and bronze 2
            // hide silver and show a total of 5.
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

            // Since only non-negative counts are summed, the total falls below zero only if the
            // int sum overflows; otherwise it always shows, as 0 when every count is negative.
            if (summedInt < 0){
                tvSummedNumber.setVisibility(View.INVISIBLE);
            }else {
                tvSummedNumber.setVisibility(View.VISIBLE);
                tvSummedNumber.setText(summedInt + "");
            }

        }
    }
}
