/*
 * Binds a player or team related entity to a tile with an image and a title. When focused, the
 * title's selected state is set. setData skips each part whose data is missing, so that part of
 * the view is left as it was. It picks the image through a three-size fallback.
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
import com.ralreren.tv.business.playerandteam.model.PlayerRelatedEntity;

public class PlayerTeamHomeUniversalViewHolder extends RalreRenViewHolder {

    /**
     * Both views are looked up once, in the constructor, from the inherited mBaseView, and are
     * final after that.
     */
    private final ScaleImageView mImg;
    private final TextView mTitle;

    /**
     * Its tag string is the same one the hot-video holder uses, so log lines from the two classes
     * look alike.
     */
    protected final TvLogger mLogger = new TvLogger("TeamHomePageViewHolder");

    /**
     * Construct view holder
     *
     * @param itemView inflated view for view holder
     */
    public PlayerTeamHomeUniversalViewHolder(View itemView) {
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
     * A null entity changes nothing. A null ImageUrl skips both the lookup and the log line. An
     * empty name keeps the previous title.
     */
    public void setData(PlayerRelatedEntity data) {
        if (data != null) {
            if (data.getImageUrl() != null) {
                String imageUrl = getImageUrl(data.getImageUrl());
                // Logs the chosen URL even when it is null or empty, before the emptiness check
                // below.
                mLogger.debug("display image:" + imageUrl);
                // The load runs only when a non-empty URL came back from the fallback chain.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUtil.loadImage(mContext, imageUrl, mImg, R.drawable.ralreren_default_icon);
                }
            }
            if (!TextUtils.isEmpty(data.getName())) {
                mTitle.setText(data.getName());
            }
        }
    }

    /**
     * Returns image400225 if set, otherwise image400300, otherwise image960540, which may itself
     * be empty or null.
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
