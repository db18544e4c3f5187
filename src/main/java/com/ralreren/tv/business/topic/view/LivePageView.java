/*
 * Shows a live episode's background, status icon, status text and start time. onFinishInflate
 * looks up the child views, so setEpisodeStatus must only run after inflation. setEpisodeStatus
 * changes the views only for an episode whose isLive is 1 and picks the icon and text by its
 * status. showLiveinfo loads the background first and then delegates to setEpisodeStatus.
 */
package com.ralreren.tv.business.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.TimeFormatUtil;

public class LivePageView extends ScaleRelativeLayout {

    private ImageView mLiveBackground;
    private ImageView mLeftArrow;
    private ImageView mRightArrow;
    private ImageView mLiveStatusIcon;
    private TextView mLiveStatusDesc;
    private TextView mLiveStartTime;
    
    public LivePageView(Context context) {
        super(context);
    }

    public LivePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LivePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLiveStatusIcon = (ImageView) findViewById(R.id.topic_live_status_icon);
        mLiveStatusDesc = (TextView) findViewById(R.id.topic_live_status_desc);
        mLiveStartTime = (TextView) findViewById(R.id.topic_live_start_time);
        mLiveBackground = (ImageView) findViewById(R.id.live_bg);
    }

    private void showLiveinfo(EpisodeModel episode) {
        // A null episode leaves every view as it was.
        if(null == episode) return;

        //show bg
        if (!TextUtils.isEmpty(episode.getTvBackgroudPic())) {
            ImageUtil.loadImageDefault(getContext(), episode.getTvBackgroudPic(), mLiveBackground);
        } else {
            ImageUtil.loadImage(getContext(), episode.getTvBackgroudPic(), mLiveBackground, R.drawable.ralreren_default_bg);
        }
        //show status
        setEpisodeStatus(episode);
    }

    public void setEpisodeStatus(EpisodeModel episode) {
        // only live episodes: 0 not started, 1 live, 2 ended
        if (null != episode && 1 == episode.getIsLive()) {
            // Any status other than 0, 1 or 2 leaves the views untouched, and so does an episode
            // whose isLive is not 1.
            switch (episode.getStatus()) {
                case 0:
                    // Not started: INVISIBLE hides the icon but keeps its layout space. The start
                    // time is shown down to the minute.
                    mLiveStatusIcon.setVisibility(INVISIBLE);
                    mLiveStatusDesc.setText(getContext().getString(R.string.topic_live_nos_start_desc));
                    mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episode.getStartTime(), "yyyy年MM月dd日 HH:mm"));
                    break;
                case 1:
                    // Statuses 1 and 2 both show the icon and differ only in drawable and text.
                    // All three statuses show the same formatted start time.
                    mLiveStatusIcon.setVisibility(VISIBLE);
                    mLiveStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_topic_in_live_status_big));
                    mLiveStatusDesc.setText(getContext().getString(R.string.topic_live_in_desc));
                    mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episode.getStartTime(), "yyyy年MM月dd日 HH:mm"));
                    break;
                case 2:
                    mLiveStatusIcon.setVisibility(VISIBLE);
                    mLiveStatusDesc.setText(getContext().getString(R.string.topic_live_end_desc));
                    mLiveStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_topic_end_status_big));
                    mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episode.getStartTime(), "yyyy年MM月dd日 HH:mm"));
                    break;
            }
        }
    }
}
