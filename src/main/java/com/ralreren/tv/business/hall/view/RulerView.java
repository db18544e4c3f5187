/*
 * Lays out the hour blocks of the hall time axis and forwards game-marker calls to a
 * TimeMarkerView child. Block sizes are scaled once at construction; after inflation one adapter
 * view per position is placed side by side in the time_axis layout. setTimePoint,
 * scrollToCurrentGameLocation and clearAllTimePoints only work after onFinishInflate has found the
 * marker view, since before that the field is null.
 */
package com.ralreren.tv.business.hall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.adapter.RulerAxisAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.util.List;

/**
 * 时间轴，TimeMarkerView 大背景
 */
public class RulerView extends ScaleRelativeLayout {

    private RelativeLayout mTimeAxisLayout;
    private TimeMarkerView mTimeMakerView;
    private RulerAxisAdapter mAdapter;

    private int blockWidth;
    private int blockHeight;
    private int blockMarginLeft;

    public RulerView(Context context) {
        super(context);
        init();
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Uses the same dimension resources and scaler calls as TimeMarkerView's init, so blocks and
     * markers share one horizontal scale.
     */
    private void init() {
        DesignScaler scaler = DesignScaler.getInstance();
        blockWidth = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_width));
        blockHeight = scaler.scaleHeight(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_height));
        blockMarginLeft = scaler.scaleWidth(getResources().getDimensionPixelSize(R.dimen.hall_time_axis_margin_left));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeAxisLayout = (RelativeLayout) findViewById(R.id.time_axis);
        mTimeMakerView = (TimeMarkerView) findViewById(R.id.time_maker_view);
        if (mAdapter == null)
            mAdapter = new RulerAxisAdapter(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TvLogger.info(RulerView.class.getSimpleName(), "position = " + i);
            View view = mAdapter.getView(i, null, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(blockWidth, blockHeight);
            // Blocks sit edge to edge from the left margin; for example, with a margin of 20 and a
            // width of 100, block 3 starts at 20 + 100 × 3 = 320 pixels.
            layoutParams.leftMargin = blockMarginLeft + blockWidth * i;
            layoutParams.height = blockHeight;
            mTimeAxisLayout.addView(view, layoutParams);
        }
    }

    /**
     * currentTime is in yyyyMMddHHmmss form, the format TimeMarkerView parses.
     */
    public void setTimePoint(List<EpisodeModel> episodeModels, String currentTime) {
        mTimeMakerView.setData(episodeModels, currentTime);
    }

    public void scrollToCurrentGameLocation(String currentTime) {
        mTimeMakerView.scrollToCurrentGame(currentTime);
    }

    public void clearAllTimePoints() {
        mTimeMakerView.clearAllTimePoints();
    }
}
