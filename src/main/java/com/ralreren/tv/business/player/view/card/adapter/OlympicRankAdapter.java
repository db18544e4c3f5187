/*
 * Shows a medal table as list rows, one per MedalItemModel. getView inflates or reuses a row and
 * its holder, then setData fills in rank, country and the gold, silver and bronze counts, and
 * works out the total itself rather than reading one from the model. The holder's focus hooks are
 * empty, so focus feedback comes only from the shared focus listener.
 */
package com.ralreren.tv.business.player.view.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.MedalItemModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class OlympicRankAdapter extends RalrerenBaseAdapter<MedalItemModel> {

    public OlympicRankAdapter(Context context, List<MedalItemModel> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RankListViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout parameters from the item layout
            // are not applied.
            convertView = mInflater.inflate(R.layout.ralreren_olympic_rank_item_layout, null);
            holder = new RankListViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (RankListViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        holder.setData(getItem(position), position);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return convertView;
    }

    class RankListViewHolder extends RalreRenViewHolder {

        private String TAG = "RankListViewHolder";

        private TextView tvRankNumber;
        private ImageView ivRankStatus;
        private TextView tvCountryName;
        private TextView tvGoldMedalCount;
        private TextView tvSilverMedalCount;
        private TextView tvBronzeMedalCount;
        private TextView tvTotalMedalCount;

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

        public void setData (MedalItemModel data, int position) {
            // A null item changes nothing, so a reused row keeps the previous item's values.
            if (data != null) {

                setPosition(position);
                // Any rank of zero or less shows a dash instead of a number.
                if (data.getRank() <= 0) {
                    tvRankNumber.setText("—");
                } else {
                    tvRankNumber.setText("" + data.getRank());
                }

                // Null or empty country names become an empty string, which also clears a reused
                // row.
                tvCountryName.setText(TextUtils.isEmpty(data.getCountryName()) ? "" : data.getCountryName());
                tvGoldMedalCount.setText("" + data.getGoldMedalCount());
                tvSilverMedalCount.setText("" + data.getSilverMedalCount());
                tvBronzeMedalCount.setText("" + data.getBronzeMedalCount());
                // The total is the sum of the three counts, e.g. 3 gold, 2 silver and 1 bronze
                // show 6.
                tvTotalMedalCount.setText("" + (data.getGoldMedalCount() + data.getSilverMedalCount() + data.getBronzeMedalCount()));
            }
        }

        /**
         * Empty, so rows in this list get no selection or animation on focus.
         */
        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }

}
