/*
 * Binds a list of StatisticsBean rows into paired horizontal bars with numeric labels, one row per
 * statistic, for the home and guest sides. getView inflates a row or reuses a recycled one, and
 * gets the StatisticsDataHolder kept under a view tag. It then sizes both bar views through
 * getBallPossessionWidth or getProgressWidth and passes each width through DesignScaler. The side
 * with the strictly larger quantity gets the blue drawable and the other side gets the gray one.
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
import com.ralreren.tv.business.player.model.StatisticsBean;
import com.ralreren.tv.business.player.view.card.model.StatisticsModel;

import java.util.List;

public class StatisticsAdapter extends RalrerenBaseAdapter<StatisticsBean> {
    private final TvLogger mLogger = new TvLogger("StatisticsAdapter");
    private long mHomeId;//主队ID

    public StatisticsAdapter(Context context, List<StatisticsBean> list) {
        super(context, list);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatisticsDataHolder statisticsDataHolder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is attached under R.id.tag_view_holder_object. Recycled rows read that same key
        // back, so both branches must use the same id.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ralreren_item_player_card_statistics_data, null);
            statisticsDataHolder = new StatisticsDataHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, statisticsDataHolder);
        } else {
            statisticsDataHolder = (StatisticsDataHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        StatisticsBean bean = dataList.get(position);
        // A null bean skips all binding, so a recycled row keeps whatever the previous position
        // put into it.
        if (bean != null) {
            //展示占比进度
            RelativeLayout.LayoutParams homeQuantityLayoutParams = (RelativeLayout.LayoutParams) statisticsDataHolder.mHomeProgress.getLayoutParams();
            // Possession rows size each bar on its own from its percentage, while other rows size
            // each bar against the pair. The int pixel width is then passed through
            // DesignScaler.scaleWidth before it is set.
            int homeQuantityReveal = bean.isBallPossession() ? getBallPossessionWidth(bean.getHomeQuantity()) : getProgressWidth(bean.getHomeQuantity(), bean.getGuestQuantity(), true);
            homeQuantityLayoutParams.width = DesignScaler.getInstance().scaleWidth(homeQuantityReveal);
            statisticsDataHolder.mHomeProgress.setLayoutParams(homeQuantityLayoutParams);

            RelativeLayout.LayoutParams guestQuantityRevealLayoutParams = (RelativeLayout.LayoutParams) statisticsDataHolder.mGuestProgress.getLayoutParams();
            int guestQuantityReveal = bean.isBallPossession() ? getBallPossessionWidth(bean.getGuestQuantity()) : getProgressWidth(bean.getHomeQuantity(), bean.getGuestQuantity(), false);
            guestQuantityRevealLayoutParams.width = DesignScaler.getInstance().scaleWidth(guestQuantityReveal);
            statisticsDataHolder.mGuestProgress.setLayoutParams(guestQuantityRevealLayoutParams);

            statisticsDataHolder.mType.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            // Possession values get a percent sign, so 58 becomes "58%"; other counts are shown as
            // plain numbers.
            String homeQuantity = bean.isBallPossession() ? (bean.getHomeQuantity() + "%") : ("" + bean.getHomeQuantity());
            String guestQuantity = bean.isBallPossession() ? (bean.getGuestQuantity() + "%") : ("" + bean.getGuestQuantity());
            statisticsDataHolder.mHomeTitleTv.setText(homeQuantity);
            statisticsDataHolder.mGuestTitleTv.setText(guestQuantity);

            // The comparison is strict, so on a tie, including 0 against 0, the guest bar is blue
            // and the home bar is gray.
            if (bean.getHomeQuantity() > bean.getGuestQuantity()) {
                statisticsDataHolder.mHomeProgress.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.ralreren_card_data_score_blue_shape));
                statisticsDataHolder.mGuestProgress.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.ralreren_card_data_score_gray_shape));
            } else {
                statisticsDataHolder.mHomeProgress.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.ralreren_card_data_score_gray_shape));
                statisticsDataHolder.mGuestProgress.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.ralreren_card_data_score_blue_shape));
            }
        }
        return convertView;
    }

    public void setHomeId(long homeId) {
        mHomeId = homeId;
    }

    /**
     * 控球率
     *
     * @param scale 0-100
     */
    private int getBallPossessionWidth(float scale) {
        // getDimension returns the 100dp dimension in pixels as a float. With 200px, a scale of 58
        // gives (int)(0.58 * 200) = 116, and values above 100 give bars longer than the maximum.
        float maxWidth = getContext().getResources().getDimension(R.dimen.dimen_100dp);
        return (int) (scale / 100 * maxWidth);
    }

    /**
     * 非控球率
     */
    private int getProgressWidth(float homeQuantity, float guestQuantity, boolean isHome) {
        // The larger side fills maxWidth and the smaller side gets its share of it: home 6, guest
        // 12 and maxWidth 200 give home (int)(6/12*200) = 100 and guest 200. A side at zero or
        // below returns 0 first, and the division only runs when the other side is larger, so the
        // divisor is always positive.
        int progressWidth = 0;
        int maxWidth = (int) getContext().getResources().getDimension(R.dimen.dimen_100dp);
        if (isHome) {
            if (homeQuantity <= 0) {
                progressWidth = 0;
                return progressWidth;
            }
            progressWidth = homeQuantity >= guestQuantity ? maxWidth : ((int) (homeQuantity / guestQuantity * maxWidth));
        } else {
            if (guestQuantity <= 0) {
                progressWidth = 0;
                return progressWidth;
            }
            progressWidth = guestQuantity >= homeQuantity ? maxWidth : ((int) (guestQuantity / homeQuantity * maxWidth));
        }
        return progressWidth;
    }

    /**
     * Holds the five row views found once at inflation, so recycled rows skip findViewById;
     * getView writes to its fields directly.
     */
    public class StatisticsDataHolder {
        public TextView mType, mHomeTitleTv, mGuestTitleTv;
        public View mHomeProgress, mGuestProgress;

        public StatisticsDataHolder(View convertView) {
            mType = (TextView) convertView.findViewById(R.id.tv_staticstics_type_name);
            mHomeTitleTv = (TextView) convertView.findViewById(R.id.tv_staticstics_home_achievement);
            mHomeProgress = convertView.findViewById(R.id.view_home_quantity_reveal);
            mGuestTitleTv = (TextView) convertView.findViewById(R.id.tv_staticstics_guest_achievement);
            mGuestProgress = convertView.findViewById(R.id.view_guest_quantity_reveal);
        }

        public void setData(StatisticsModel statisticsModel) {
        }
    }


}
