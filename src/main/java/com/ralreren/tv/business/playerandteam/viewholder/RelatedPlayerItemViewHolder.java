/*
 * Binds a related player to a tile with a rounded head image and a name. The image is loaded at a
 * fixed square size. The holder keeps the bound entity for getData, and the name's selected state
 * follows focus.
 */
package com.ralreren.tv.business.playerandteam.viewholder;

import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.playerandteam.model.RelatedPlayerModel;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 相关球员
 *
 * <p>|--DataEntity--|
 * <p>1. Entity.logo //球员logoUrl
 * <p>2. Entity.name //球员name
 */
public class RelatedPlayerItemViewHolder extends RalreRenViewHolder{
    private RoundedImageView playerHead;
    private ScaleTextView playerName;

    /**
     * Pixel size used for both the width and the height of the head image. It is computed once in
     * the constructor.
     */
    private int headWidth;
    /**
     * The last entity passed to setData. It is null before the first bind.
     */
    private RelatedPlayerModel.DataEntity.Entity data;

    public RelatedPlayerItemViewHolder(View itemView) {
        super(itemView);

        playerName = (ScaleTextView) itemView.findViewById(R.id.player_name);
        playerHead = (RoundedImageView) itemView.findViewById(R.id.player_head);
        // Scales the dimen_93_4dp resource through DesignScaler, so the requested image size
        // matches the scaled layout.
        headWidth = DesignScaler.getInstance().scaleWidth(itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_93_4dp));
    }

    @Override
    public void focusIn() {
        playerName.setSelected(true);
    }

    @Override
    public void focusOut() {
        playerName.setSelected(false);
    }

    /**
     * The entity must be non-null, since its name and logo are read without checks. The logo loads
     * as a square of headWidth by headWidth, with the team default logo as the placeholder.
     */
    public void setData(RelatedPlayerModel.DataEntity.Entity data) {
        this.data = data;
        playerName.setText(data.getName());

        ImageUtil.loadImageSized11(mContext, data.getLogo(), playerHead, R.drawable.ralreren_team_default_logo,headWidth,headWidth);
    }

    public RelatedPlayerModel.DataEntity.Entity getData() {
        return data;
    }
}
