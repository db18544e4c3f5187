/*
 * Binds a TopicVideoModel to one play-list row: a trimmed title, a poster from getImage400225, and
 * a playing marker shown when the row's position equals the playing position. The row position is
 * passed to the base holder on every bind. Focus shows the play icon and selects the title. Losing
 * focus hides the icon with INVISIBLE, which keeps its space so the row layout does not shift.
 */
package com.ralreren.tv.business.topic.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.topic.model.TopicVideoModel;

public class PlayListViewHolder extends RalreRenViewHolder {
    private String TAG = "SingleTopicViewHolder";

    public ImageView ivTopicImage;
    public TextView tvTopicTitle;
    public View isPlayingLayout;
    public ImageView ivPlayIcon;

    public PlayListViewHolder(View view) {
        super(view);
        ivTopicImage = (ImageView) view.findViewById(R.id.iv_topic_image);
        tvTopicTitle = (TextView) view.findViewById(R.id.tv_topic_name);
        isPlayingLayout = view.findViewById(R.id.is_playing_layout);
        ivPlayIcon = (ImageView) view.findViewById(R.id.iv_player_icon);
    }

    public void setData(final TopicVideoModel topicVideoModel, int currentPos, int playPos) {

        if (topicVideoModel == null) {
            return;
        }
        // Recorded on every bind, so the base holder tracks the row that a recycled view now
        // shows.
        setPosition(currentPos);
        tvTopicTitle.setText(topicVideoModel.getName() != null ? topicVideoModel.getName().trim() : "");
        tvTopicTitle.setSelected(false);
        if (topicVideoModel.getImageUrl() != null) {
            ImageUtil.loadImage(mContext, topicVideoModel.getImageUrl().getImage400225(), ivTopicImage, R.drawable.ralreren_default_icon);
        } else {
            // With no image url the loader is still called, with the default icon as the
            // placeholder.
            ImageUtil.loadImage(mContext, "", ivTopicImage, R.drawable.ralreren_default_icon);
        }

        // Each visibility change is also logged under TAG.
        if (currentPos == playPos) {
            isPlayingLayout.setVisibility(View.VISIBLE);
            TvLogger.error(TAG, "isPlayingLayout is visible");
        } else {
            isPlayingLayout.setVisibility(View.GONE);
            TvLogger.error(TAG, "isPlayingLayout is INVISIBLE");
        }


    }

    @Override
    public void focusIn() {
        tvTopicTitle.setSelected(true);
        ivPlayIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void focusOut() {
        tvTopicTitle.setSelected(false);
        ivPlayIcon.setVisibility(View.INVISIBLE);
    }
}
