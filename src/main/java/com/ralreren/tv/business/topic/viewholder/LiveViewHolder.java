/*
 * Binds an EpisodeModel to one cell of the live list: a poster, a trimmed name and, for live
 * episodes, a status line and icon chosen by status code. The status text and icon are written
 * only when getIsLive() returns 1. For status values other than 0, 1 and 2 they keep whatever an
 * earlier bind set. Focus toggles the name's selected state, and setData resets it.
 */
package com.ralreren.tv.business.topic.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.TimeFormatUtil;

public class LiveViewHolder extends RalreRenViewHolder {

    public ImageView ivLiveImage;
    public TextView tvLiveName;
    public TextView tvLiveStatus;
    private ImageView ivLiveStatusIcon;

    public LiveViewHolder(View view) {
        super(view);
        ivLiveImage = (ImageView) view.findViewById(R.id.iv_game_image);
        tvLiveName = (TextView) view.findViewById(R.id.tv_live_game_name);
        tvLiveStatus = (TextView) view.findViewById(R.id.tv_game_status);
        ivLiveStatusIcon = (ImageView) view.findViewById(R.id.iv_game_status_icon);
    }

    public void setData(final EpisodeModel episodeModel) {
        if (episodeModel == null) {
            return;
        }

        // A missing image url is passed to the loader as null along with the default icon, so the
        // loader is called on every bind.
        ImageUtil.loadImage(mContext, episodeModel.getImageUrl() != null ? episodeModel.getImageUrl().getImage323431() : null
                , ivLiveImage, R.drawable.ralreren_default_icon);

        tvLiveName.setText(episodeModel.getName() != null ? episodeModel.getName().trim() : "");
        tvLiveName.setSelected(false);
        if (1 == episodeModel.getIsLive()) {
            switch (episodeModel.getStatus()) {
                case 0: // not started
                    // Passes the start time with the pattern it is stored in (yyyyMMddHHmmss),
                    // gets hour and minute back, and shows them through the hall_time_format
                    // string.
                    tvLiveStatus.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(episodeModel.getStartTime(), "yyyyMMddHHmmss")));
                    // Not-started hides the icon; the live and ended cases make it
                    // visible again, so a reused view shows it when needed.
                    ivLiveStatusIcon.setVisibility(View.GONE);
                    break;
                case 1: // live
                    tvLiveStatus.setText(mContext.getString(R.string.match_ing_state));
                    // Made visible here so the text shows even if this reused view was left hidden
                    // by an earlier bind.
                    tvLiveStatus.setVisibility(View.VISIBLE);
                    ivLiveStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ralreren_topic_in_live_status_small));
                    ivLiveStatusIcon.setVisibility(View.VISIBLE);
                    break;
                case 2: // ended
                    tvLiveStatus.setVisibility(View.VISIBLE);
                    tvLiveStatus.setText(mContext.getString(R.string.match_end_state));
                    ivLiveStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ralreren_topic_end_status_small));
                    ivLiveStatusIcon.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    @Override
    public void focusIn() {
        tvLiveName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvLiveName.setSelected(false);
    }
}
