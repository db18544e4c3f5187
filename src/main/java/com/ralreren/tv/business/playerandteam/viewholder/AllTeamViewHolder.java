/*
 * Binds one team entry to a tile that shows the team name in a title and the team logo in an
 * image. The adapter creates the holder with an inflated tile view and then calls setData for each
 * team it shows. Neither focus callback does anything, so focus changes leave this tile as it is.
 */
package com.ralreren.tv.business.playerandteam.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.playerandteam.model.AllTeamBean;

/**
 * Description:
 * 查询所有球队的ViewHolder
 */
public class AllTeamViewHolder extends RalreRenViewHolder {

    private ScaleImageView mIcon;
    private ScaleTextView mTitle;

    /**
     * Construct view holder
     *
     * @param itemView inflated view for view holder
     */
    public AllTeamViewHolder(View itemView) {
        super(itemView);
        mIcon = (ScaleImageView) itemView.findViewById(R.id.iv_channel_album);
        mTitle = (ScaleTextView) itemView.findViewById(R.id.tv_album_title);
    }

    /**
     * A null bean leaves the tile untouched. An empty name leaves the title unchanged. An empty
     * logo skips the image load, so the image keeps whatever it showed before.
     */
    public void setData(AllTeamBean info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.name)) {
                mTitle.setText(info.name);
            }
            if (!TextUtils.isEmpty(info.logo)) {
                // The image load uses the inherited mContext and falls back to the default team
                // logo drawable.
                ImageUtil.loadImage11(mContext, info.logo, mIcon, R.drawable.ralreren_team_default_logo);
            }
        }
    }

    @Override
    public void focusIn() {
    }

    @Override
    public void focusOut() {

    }
}
