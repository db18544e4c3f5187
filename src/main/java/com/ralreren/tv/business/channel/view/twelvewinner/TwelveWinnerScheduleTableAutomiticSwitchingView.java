/*
 * Shows one group of schedule rows at a time and switches to the next group every five seconds,
 * looping back to the first. setData stores the list, renders the current group at once and
 * restarts the timer. Each timer message then advances the index, re-renders and queues the next
 * message. The handler reaches the view only through a weak reference. Detaching from the window
 * cancels pending messages and empties the list, which stops the loop until setData is called
 * again.
 */
package com.ralreren.tv.business.channel.view.twelvewinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.adapter.twelvewinner.TwelveWinnerScheduleTableAutomiticSwitchingAdapter;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TwelveWinnerScheduleTableAutomiticSwitchingView extends ScaleLinearLayout {
    private TwelveWinnerScheduleTableAutomiticSwitchingAdapter mAdapter;
    private LinearLayout mRankContainer;
    private DesignScaler mCalculator;
    private List<TwelveWinnerRecommendScheduleTableModel> rankModelList;
    private int blockWidth;
    private int blockHeight;
    private int lineHeight;
    private ScaleTextView mCompetitorName;


    private final int MSG_UPDATE_EVENT = 100;
    private final int UPDATE_INTERVAL = 5000;
    /**
     * Built with the no-argument Handler constructor during field setup, so it posts to the looper
     * of the thread that creates the view.
     */
    private Handler mHandler = new MyHandler(this);

    public TwelveWinnerScheduleTableAutomiticSwitchingView(Context context, AttributeSet attrs,
                                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public TwelveWinnerScheduleTableAutomiticSwitchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwelveWinnerScheduleTableAutomiticSwitchingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor runs this: it inflates the layout into this view, finds the group-name
     * text and the row container, and precomputes the scaled row width and height used for the
     * LayoutParams in UpdateView.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.ralreren_view_twelve_winner_schedule_table_automitic_switching,
                this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mRankContainer = (LinearLayout) findViewById(R.id.rank_container);
        mCompetitorName = (ScaleTextView) findViewById(R.id.tv_twelve_winner_schedule_table_competitor_name);
        mCalculator = DesignScaler.getInstance();

        blockWidth = mCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.olympic_recommend_item_width));
        blockHeight = mCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_46dp));
        lineHeight = mCalculator.scaleHeight(getResources().getDimensionPixelSize(R.dimen.dimen_0_7dp));
    }


    /**
     * Each call removes the pending tick before queuing a new one, so only one rotation runs at a
     * time. A null or empty list clears nothing and shows nothing, but the
     * rotation keeps running.
     */
    public void setData(List<TwelveWinnerRecommendScheduleTableModel> rankModelList) {
        TvLogger.info("RankListView", "rankModelList.size = " + CollectionUtils.size(rankModelList));
        this.rankModelList = rankModelList;
        // The view renders before the timer restarts, so new data appears immediately and the
        // first switch comes a full five seconds later. currentPostion is not reset, so a new list
        // resumes at the old index, or wraps to 0 if that index is past its end.
        UpdateView();
        mHandler.removeMessages(MSG_UPDATE_EVENT);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
    }

    private int currentPostion = 0;

    private void UpdateView() {
        if (CollectionUtils.size(rankModelList) > 0) {
            // Example: with three groups, the tick after index 2 sets the index to 3, which is
            // reset here to 0.
            if (currentPostion >= rankModelList.size()) {//数据循环显示
                currentPostion = 0;
            }
            // Old rows are removed first so each render shows only the current group's rows.
            mRankContainer.removeAllViews();
            mCompetitorName.setText(rankModelList.get(currentPostion).getGroup());
            // A new adapter is built for each render, and each row is made with a null
            // convertView, so no row view is reused between groups.
            mAdapter = new TwelveWinnerScheduleTableAutomiticSwitchingAdapter(getContext(), rankModelList.get(currentPostion).lists);
            for (int position = 0; position < CollectionUtils.size(rankModelList.get(currentPostion).lists); ++position) {
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    break;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(blockWidth, blockHeight);
                View child = mAdapter.getView(position, null, null);
                child.setLayoutParams(params);
                mRankContainer.addView(child);

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Dropping every pending message ends the rotation, and reattaching does not restart
            // it without another setData.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (CollectionUtils.size(rankModelList) > 0) {
            // setData keeps the caller's list object itself, so this clear also empties the list
            // the caller passed in.
            rankModelList.clear();
            rankModelList = null;
        }
    }

    /**
     * The static nested class with a weak reference keeps queued messages from holding the view
     * strongly.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TwelveWinnerScheduleTableAutomiticSwitchingView> mWR;

        public MyHandler(TwelveWinnerScheduleTableAutomiticSwitchingView rankListView) {
            mWR = new WeakReference<TwelveWinnerScheduleTableAutomiticSwitchingView>(rankListView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TwelveWinnerScheduleTableAutomiticSwitchingView rankList = mWR.get();
            // If the view has been collected, the message is dropped and no further tick is
            // queued.
            if (rankList != null) {
                rankList.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_EVENT:
                currentPostion++;
                UpdateView();
                // Each tick queues the next one after rendering, which keeps the cycle going at a
                // fixed interval.
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
                break;
        }
    }
}
