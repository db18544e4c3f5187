/*
 * Binds a VideoModel to the same image-and-title tile layout ids used by the universal player/team
 * holder. It shows the video's thumbnail and name. The title's selected state follows focus.
 * Missing image data or an empty name leaves that part of the tile unchanged.
 */
package com.ralreren.tv.business.playerandteam.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.model.VideoModel;

public class PlayerTeamHotVideoRecommendVideoViewHolder extends RalreRenViewHolder{

    /**
     * Looked up once from the inherited mBaseView, using the same ids as the universal player/team
     * holder.
     */
    private final ScaleImageView mImg;
    private final TextView mTitle;

    protected final TvLogger mLogger = new TvLogger("TeamHomePageViewHolder");

    /**
     * Construct view holder
     *
     * @param itemView inflated view for view holder
     */
    public PlayerTeamHotVideoRecommendVideoViewHolder(View itemView) {
        super(itemView);
        mImg = (ScaleImageView) mBaseView.findViewById(R.id.iv_player_home_img);
        mTitle = (TextView) mBaseView.findViewById(R.id.tv_player_home_title);
    }

    @Override
    public void focusIn() {
        mTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        mTitle.setSelected(false);
    }

    /**
     * A null model does nothing. An image is loaded only if the model has an ImageUrl and the
     * fallback chain returns a non-empty URL. In every other case the old image stays.
     */
    public void setData(VideoModel data) {
        if (data != null) {
            if (data.getImageUrl() != null) {
                String imageUrl = getImageUrl(data.getImageUrl());
                // The URL is logged before the emptiness check, so a null result is logged as
                // well.
                mLogger.debug("display image:" + imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUtil.loadImage(mContext, imageUrl, mImg, R.drawable.ralreren_default_icon);
                }
            }
            // An empty name keeps the title's previous text.
            if (!TextUtils.isEmpty(data.getName())) {
                    mTitle.setText(data.getName());
            }
        }
    }

    /**
     * Takes the first non-empty of image400225, image400300 and image960540, checked in that
     * order. A null argument gives null.
     */
    private String getImageUrl(ImageUrl data) {
        String imageUrl = null;
        if (data != null) {
            imageUrl = data.getImage400225();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = data.getImage400300();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = data.getImage960540();
                }
            }
        }
        return imageUrl;
    }
}
