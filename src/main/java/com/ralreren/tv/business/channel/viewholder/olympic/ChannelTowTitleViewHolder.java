/*
 * Binds a tile with a picture, a title and a subtitle from a ChannelHeadModel, and hides each text
 * when it is empty. Focus toggles the selected state of the title only; the subtitle is never
 * selected.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;

public class ChannelTowTitleViewHolder extends RalreRenViewHolder {

    private ScaleImageView ivChannelAlbum;
    private TextView tvAlbumName;
    private TextView tvAlbumSubTitle;
    public ChannelTowTitleViewHolder(View itemView) {
        super(itemView);
        ivChannelAlbum = (ScaleImageView) itemView.findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_title);
        tvAlbumSubTitle = (TextView)itemView.findViewById(R.id.tv_album_sub_title);
    }

    public void setData(int position,ChannelHeadModel albumModel) {
        // With a null model even the position is left unchanged, so the holder keeps whatever the
        // last non-null bind set.
        if (albumModel != null) {
            setPosition(position);
            ImageUtil.loadImage(mContext, albumModel.getTvPic(), ivChannelAlbum, R.drawable.ralreren_default_icon);

            if (TextUtils.isEmpty(albumModel.getTitle())) {
                // INVISIBLE keeps the title's space, so the image does not move when a title is
                // missing.
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(albumModel.getTitle());
                tvAlbumName.setVisibility(View.VISIBLE);
            }

            // The subtitle is checked on its own: a model with a title but no subtitle shows only
            // the title, and the hidden subtitle still takes its space.
            if (TextUtils.isEmpty(albumModel.getSubTitle())) {
                tvAlbumSubTitle.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumSubTitle.setText(albumModel.getSubTitle());
                tvAlbumSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void focusIn() {
        tvAlbumName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvAlbumName.setSelected(false);
    }
}
