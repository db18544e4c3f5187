/*
 * Shows rows that compare home and guest team statistics. Each row has a title, both values as
 * text and two bars whose widths and colours reflect those values. getView inflates a row or
 * reuses a recycled one, keeping a StatisticsDataHolder in a view tag, and then sizes and colours
 * both bars. Percentage rows measure each bar against 100. Other rows give the larger side the
 * full width and the smaller side a proportional share, using the two private helpers.
 */
package com.ralreren.tv.business.player.view.card.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.view.card.model.BasketballStatsModel;

import java.util.List;

public class BasktballTeamStatsAdapter extends RalrerenBaseAdapter<BasketballStatsModel> {

    private final TvLogger mLogger = new TvLogger("BasktballTeamStatsAdapter");

    public class StatisticsDataHolder {

        public TextView mType;//类型显示
        public TextView mHomeTitleTv;//主队标题进度
        public View mHomeProgress;//主队进度条
        public TextView mGuestTitleTv;//客队标题/进度
        public View mGuestProgress;//客队进度条

        /**
         * Looks up the five child views once per inflated row, so recycled rows reuse them through
         * the tag.
         */
        public StatisticsDataHolder(View convertView) {
            mType = (TextView) convertView.findViewById(R.id.tv_staticstics_type_name);
            mHomeTitleTv = (TextView) convertView.findViewById(R.id.tv_staticstics_home_achievement);
            mHomeProgress = convertView.findViewById(R.id.view_home_quantity_reveal);
            mGuestTitleTv = (TextView) convertView.findViewById(R.id.tv_staticstics_guest_achievement);
            mGuestProgress = convertView.findViewById(R.id.view_guest_quantity_reveal);
        }

        public void setData(BasketballStatsModel statsModel) {

        }
    }

    public BasktballTeamStatsAdapter(Context context, List list) {
        super(context, list);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatisticsDataHolder dataHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.ralreren_item_player_card_statistics_data, null);
            dataHolder = new StatisticsDataHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, dataHolder);
        } else {
            dataHolder = (StatisticsDataHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Reads dataList directly by position; a null entry skips all binding and leaves a
        // recycled row's old content in place.
        BasketballStatsModel statsModel = dataList.get(position);
        if (statsModel != null) {
            //主客队进度条
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dataHolder.mHomeProgress.getLayoutParams();
            // Home bar width: a percentage stat reads the home quantity as a share of 100, and any
            // other stat is measured against the guest quantity. The pixel result then goes
            // through DesignScaler.scaleWidth.
            params.width = DesignScaler.getInstance().scaleWidth(statsModel.isPercent() ? getBallPossessionWidth(statsModel.getHomeQuantity()) : getProgressWidth(statsModel.getHomeQuantity(), statsModel.getGuestQuantity(), true));
            dataHolder.mHomeProgress.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) dataHolder.mGuestProgress.getLayoutParams();
            // The guest bar makes the same choice with the roles swapped, so in non-percentage
            // rows the larger side fills the whole bar.
            params1.width = DesignScaler.getInstance().scaleWidth(statsModel.isPercent() ? getBallPossessionWidth(statsModel.getGuestQuantity()) : getProgressWidth(statsModel.getHomeQuantity(), statsModel.getGuestQuantity(), false));
            dataHolder.mGuestProgress.setLayoutParams(params1);

            //类型
            dataHolder.mType.setText(TextUtils.isEmpty(statsModel.getTitle()) ? "" : statsModel.getTitle());
            // Percentage rows show the model's preformatted percent strings; other rows show the
            // quantity turned into a string by concatenation.
            String homeTitleTv = statsModel.isPercent() ? statsModel.getHomePercent() : statsModel.getHomeQuantity() + "";
            String guestTitleTv = statsModel.isPercent() ? statsModel.getGuestPercent() : statsModel.getGuestQuantity() + "";
            dataHolder.mHomeTitleTv.setText(homeTitleTv);
            dataHolder.mGuestTitleTv.setText(guestTitleTv);
            //进度条颜色
            if (statsModel.getHomeQuantity() > statsModel.getGuestQuantity()) {
                //主队领先
                dataHolder.mHomeProgress.setBackgroundDrawable(convertView.getResources().
                        getDrawable(R.drawable.ralreren_card_data_score_blue_shape));
                // Home is strictly ahead here, so its bar is blue and the guest bar grey.
                dataHolder.mGuestProgress.setBackgroundDrawable(convertView.getResources().
                        getDrawable(R.drawable.ralreren_card_data_score_gray_shape));
            } else {
                //客队不落后
                dataHolder.mHomeProgress.setBackgroundDrawable(convertView.getResources().
                        getDrawable(R.drawable.ralreren_card_data_score_gray_shape));
                // Equal quantities land here as well, so on a tie the guest bar is blue and the
                // home bar grey.
                dataHolder.mGuestProgress.setBackgroundDrawable(convertView.getResources().
                        getDrawable(R.drawable.ralreren_card_data_score_blue_shape));
            }
        }
        return convertView;
    }

    /**
     * 得到球权进度宽度
     */
    private int getBallPossessionWidth(float num) {
        // Full bar length in pixels; for example a value of 55 gives 55 / 100 of it, truncated to
        // an int.
        float width = getContext().getResources().getDimension(R.dimen.dimen_88dp);
        return (int) (num / 100f * width);
    }

    /**
     * 非球权得到进度宽度
     */
    private int getProgressWidth(float home, float guest, boolean isHome) {
        // For home 30 and guest 40, the home bar gets 30 / 40 = 0.75 of the width and the guest
        // bar the full width; equal positive values give both bars full width.
        int progrosWidth = 0;
        //主客队进度条宽度
        int width = (int) getContext().getResources().getDimension(R.dimen.dimen_88dp);
        if (isHome) {
            // A zero or negative own value gives an empty bar no matter what the other side has.
            if (home <= 0) {
                progrosWidth = 0;
            } else {
                // The division only runs when guest is larger than a positive home, so the divisor
                // is never zero.
                progrosWidth = home >= guest ? width : (int) (home / guest * width);
            }
        } else {
            if (guest <= 0) {
                progrosWidth = 0;
            } else {
                // Same rule for the guest side; home is positive whenever this division runs.
                progrosWidth = guest >= home ? width : (int) (guest / home * width);
            }
        }
        return progrosWidth;
    }
}
