/*
 * Binds a hot-recommended video to a tile with a thumbnail and a title. The holder keeps the bound
 * VideoModel so callers can get it back later through getData. Focus changes toggle the title's
 * selected state.
 */
package com.ralreren.tv.business.playerandteam.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.model.VideoModel;

/**
 * 热门推荐
 */
public class HotRecommendItemViewHolder extends RalreRenViewHolder {
    private ScaleImageView relatedVideoImg;
    private ScaleTextView relatedVideoTitle;

    /**
     * Holds the last model passed to setData and is returned unchanged by getData. It is null
     * until the first bind.
     */
    private VideoModel data;

    public HotRecommendItemViewHolder(View itemView) {
        super(itemView);
        relatedVideoImg = (ScaleImageView) itemView.findViewById(R.id.relate_video_img);
        relatedVideoTitle = (ScaleTextView) itemView.findViewById(R.id.relate_video_title);
    }

    /**
     * Picks the thumbnail URL through getImageUrl and loads it with the default icon as the
     * placeholder. The title is set straight from the model's name, with no emptiness check.
     */
    public void setData(VideoModel data) {
        this.data = data;
        String imageUrl = getImageUrl(data.getImageUrl());
        ImageUtil.loadImage(mContext, imageUrl, relatedVideoImg, R.drawable.ralreren_default_icon);
        relatedVideoTitle.setText(data.getName());
    }

    public VideoModel getData() {
        return data;
    }

    /**
     * Tries the URLs in a fixed order: image400225, then image400300, then image960540. For
     * example, if image400225 is empty and image400300 is set, it returns image400300. A null
     * ImageUrl gives null.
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

    /**
     * Selection follows focus, so any selected-state styling on the title changes with it.
     */
    @Override
    public void focusIn() {
        relatedVideoTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        relatedVideoTitle.setSelected(false);
    }
}
