/*
 * Binds an AlbumModel to a channel album tile: the name goes in the title text, the image comes
 * from the model's image URL object with a default icon as placeholder, and a click opens
 * PlayerActivity with the album name and vid under the page tag "pageChannel". Focus changes only
 * toggle the title's selected state.
 */
package com.ralreren.tv.business.channel.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;

public class ChannelAlbumViewHolder extends RalreRenViewHolder {

    private ImageView ivChannelAlbum;
    private TextView tvAlbumName;
    public ChannelAlbumViewHolder(View itemView) {
        super(itemView);
        // The cast requires the layout's album image to be a ScaleImageView.
        ivChannelAlbum = (ScaleImageView) itemView
                .findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView) itemView
                .findViewById(R.id.tv_album_title);
    }

    @Override
    public void focusIn() {
        tvAlbumName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvAlbumName.setSelected(false);

    }

    public void setData(final AlbumModel model) {
        if(model != null) {
            if (TextUtils.isEmpty(model.getName())) {
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(model.getName());
                tvAlbumName.setVisibility(View.VISIBLE);
            }
            // The selected state is cleared on each bind so a recycled holder does not keep the
            // focus look of its previous item.
            tvAlbumName.setSelected(false);
            if (model.getImageUrl() != null) {
                ImageUtil.loadImage(mContext, model.getImageUrl().getImage400225(), ivChannelAlbum,
                        R.drawable.ralreren_default_icon);
            }else{
                ImageUtil.loadImage(mContext, "", ivChannelAlbum,
                        R.drawable.ralreren_default_icon);
            }

            // A null model skips all of this, so the holder keeps its previous text, image and
            // click target.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerActivity.gotoVideoPlayActivity(mContext, model.getName(), model.getVid(),
                            false, "pageChannel");
                }
            });
        }
    }

}
