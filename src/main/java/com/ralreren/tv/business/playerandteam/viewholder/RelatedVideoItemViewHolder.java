/*
 * Binds a related-video entry to a tile with a thumbnail and a title. setData stores the entry for
 * later retrieval. It picks the thumbnail from up to three image sizes and loads it with a default
 * icon. The title's selected state follows focus.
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
import com.ralreren.tv.business.playerandteam.model.RelatedVideoModel;

/**
 * 相关视频
 */
public class RelatedVideoItemViewHolder extends RalreRenViewHolder {
    private ScaleImageView relatedVideoImg;
    private ScaleTextView relatedVideoTitle;

    /**
     * Holds the entry most recently bound. getData returns it as is, or null before any bind.
     */
    private RelatedVideoModel.DataEntity.EntriesEntity data;

    public RelatedVideoItemViewHolder(View itemView) {
        super(itemView);
        relatedVideoImg = (ScaleImageView) itemView.findViewById(R.id.relate_video_img);
        relatedVideoTitle = (ScaleTextView) itemView.findViewById(R.id.relate_video_title);
    }

    /**
     * The entry itself is used without a null check. A null or empty URL still goes to
     * ImageUtil.loadImage, which gets the default icon as its placeholder.
     */
    public void setData(RelatedVideoModel.DataEntity.EntriesEntity data) {
        this.data = data;
        String imageUrl = getImageUrl(data.getImageUrl());
        ImageUtil.loadImage(mContext, imageUrl, relatedVideoImg, R.drawable.ralreren_default_icon);
        // The name is set directly, so an empty name clears the title.
        relatedVideoTitle.setText(data.getName());
    }

    public RelatedVideoModel.DataEntity.EntriesEntity getData() {
        return data;
    }

    /**
     * Returns image400225 if set, or else image400300, or else image960540. When ImageUrl is null
     * the result is null.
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
     * Selecting the title when focus arrives and clearing it when focus leaves keeps its selected
     * state in step with focus.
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
