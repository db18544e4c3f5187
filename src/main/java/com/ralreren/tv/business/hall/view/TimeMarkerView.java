/*
 * Draws a dot on the time axis for each distinct start-time slot of the given episodes, plus a tip
 * at the current time showing how many games share that slot. setData parses each start time into
 * a float hour, counts games per hour in mHashMap, and adds a TimePointView only for the first
 * game of each hour. The tip is one inflated view reused across calls; it is removed with the
 * other children and added back by setData, and scrollToCurrentGame later slides it along the
 * axis.
 */
package com.ralreren.tv.business.hall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 添加时间点
 */
public class TimeMarkerView extends ScaleRelativeLayout {

    TvLogger mLogger = new TvLogger("TimeMarkerView");

    /**
     * Keys are whole or half hours such as 14.0 or 14.5, which a float holds exactly, so a freshly
     * computed value finds the same key.
     */
    private HashMap<Float, Integer> mHashMap = new HashMap<>();
    private int mTimeAxisWidth;
    private int mMarginTop;
    private int mRadius;
    private View mCurrentTimeLayout;
    private int mCurrentTimeTipHeight;
    private float mOneMinutesAxisWidth;//1分钟
    private int blockMarginLeft;

    public TimeMarkerView(Context context) {
        super(context);
        init();
    }

    public TimeMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private DesignScaler scaler;

    private void init() {
        scaler = DesignScaler.getInstance();
        mTimeAxisWidth = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_width));
        mOneMinutesAxisWidth = getResources().getDimension(R.dimen.hall_time_axis_one_minute_width);
        mMarginTop = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_margin_top));
        mRadius = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_point_radius));
        mCurrentTimeTipHeight = scaler.scaleHeight(getResources().getDimensionPixelSize(R.dimen.hall_time_tip_height));
        blockMarginLeft = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_margin_left));
    }

    public void clearAllTimePoints() {
        removeAllViews();
        if (mHashMap != null) {
            mHashMap.clear();
        }
    }

    public void setData(List<EpisodeModel> data, String currentTime) {
        // Detaching all children first is what lets the reused tip view be added again at the end,
        // since adding a view that still has a parent throws.
        removeAllViews();
        if (mHashMap == null) {
            mHashMap = new HashMap<>();
        } else {
            mHashMap.clear();
        }
        // data must not be null; null elements, empty start times and times that fail to parse are
        // skipped.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            EpisodeModel episodeModel = data.get(i);
            if (episodeModel == null || TextUtils.isEmpty(episodeModel.getStartTime())) {
                continue;
            }
            Float value = getFloatValueDate(episodeModel.getStartTime());
            if (value < 0) {
                continue;
            }
            if (mHashMap.containsKey(value)) {
                mHashMap.put(value, mHashMap.get(value) + 1);
            } else {
                mHashMap.put(value, 1);
                addGameTimePointByHour(value);
            }
        }

        addCurrentTimeTipViewByHour(getFloatValueDate(currentTime));
    }

    /**
     * Returns -1 when the string is empty or does not parse as yyyyMMddHHmmss. Otherwise a time on
     * the hour maps to that hour and any later minute maps to the half hour, so a string ending in
     * 140000 gives 14.0 and one ending in 143000 gives 14.5.
     */
    public Float getFloatValueDate(String gameTimeValue) {
        Float value = -1.0f;
        if (TextUtils.isEmpty(gameTimeValue)) return value;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = simpleDateFormat.parse(gameTimeValue);
            int minutes = date.getMinutes();
            int hour = date.getHours();
            if (minutes > 0 && minutes < 60) {
                value = hour + 0.5f;
            } else if (minutes == 0) {
                value = hour + 0.0f;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mLogger.info("getFloatValueDate value = " + value);
        return value;
    }

    public int getMarginLeftByFloatHour(float hour) {
        // Centers a dot of radius mRadius in the middle of the block for the hour; with margin 20,
        // width 100, radius 5 and hour 14.5 this gives (int)(20 + 1450 − 5) + 50 = 1515.
        // Fractional pixels are dropped before the half width is added.
        return (int) (blockMarginLeft + mTimeAxisWidth * hour - mRadius) + mTimeAxisWidth / 2;
    }

    public void addGameTimePointByHour(float hour) {
        if (hour < 0) return;
        TimePointView timePointView = (TimePointView) View.inflate(getContext(), R.layout.ralreren_hall_game_time_layout, null);
        // Replaces the radius TimePointView computed from its own attributes with the scaled
        // dimension, so the drawn circle fits the 2 × mRadius box below.
        timePointView.setmRadius(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.hall_time_point_radius)));
        LayoutParams layoutParams = new LayoutParams(mRadius * 2, mRadius * 2);
        int marginLeft = getMarginLeftByFloatHour(hour);
        layoutParams.leftMargin = marginLeft < 0 ? 0 : marginLeft;
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.topMargin = mMarginTop;
        addView(timePointView, layoutParams);
    }

    public void addCurrentTimeTipViewByHour(float hour) {
        // Nothing is shown when the current time did not parse or when setData placed no dots.
        if (hour < 0) return;
        if (mHashMap.size() <= 0) return;
        setCurrentTimeTip(hour);
        LayoutParams layoutParams = new LayoutParams(mTimeAxisWidth * 2, mCurrentTimeTipHeight + mRadius * 2);
        // The tip is twice the block width; moving its left edge back one block width and adding
        // the radius puts its center over the center of the dot for the same hour.
        int marginLeft = getMarginLeftByFloatHour(hour) - mTimeAxisWidth + mRadius;
        layoutParams.leftMargin = marginLeft < 0 ? 0 : marginLeft;
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.topMargin = 0;
        addView(mCurrentTimeLayout, layoutParams);
    }

    public void scrollToCurrentGame(String currentTime) {
        // Does nothing until the tip view exists, which happens once a setData call has shown it.
        if (mCurrentTimeLayout == null || TextUtils.isEmpty(currentTime)) return;
        final float hour = getFloatValueDate(currentTime);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        LayoutParams currentParams = (LayoutParams) mCurrentTimeLayout.getLayoutParams();
        if (currentParams == null) {
            currentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        final LayoutParams layoutParams = currentParams;
        int speed = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.hall_time_axis_speed));

        final int startLeft = layoutParams.leftMargin;
        final int endLeft = getMarginLeftByFloatHour(hour) - mTimeAxisWidth + mRadius;

        int maxTime = 350;
        // Integer division makes the duration step in 350 ms units: a 500-pixel move at a speed of
        // 200 gives (2 + 1) × 350 = 1050 ms. speed must not be 0.
        animator.setDuration((Math.abs(endLeft - startLeft) / speed + 1) * maxTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The margin moves with the eased fraction, and the count text is refreshed on
                // each frame.
                layoutParams.leftMargin = (int) (((float) animation.getAnimatedValue()) * (endLeft - startLeft)) + startLeft;
                setCurrentTimeTip(hour);
                mCurrentTimeLayout.setLayoutParams(layoutParams);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void setCurrentTimeTip(float hour) {
        if (mCurrentTimeLayout == null)
            mCurrentTimeLayout = View.inflate(getContext(), R.layout.ralreren_hall_current_time_layout, null);
        TextView tvTip = (TextView) mCurrentTimeLayout.findViewById(R.id.tv_time_tip);
        tvTip.setText(getResources().getString(R.string.time_games_count, String.valueOf(mHashMap.containsKey(hour) ? mHashMap.get(hour) : 0)));
    }
}
