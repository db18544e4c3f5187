/*
 * Binds a ChannelHeadModel to a video tile: the TV picture with a default icon placeholder, the
 * title, and a click that hands the model to ChannelUtil for navigation and then reports the click
 * with the holder's position. CupNormalChannelViewHolder extends this holder with a variant that
 * sets the position explicitly.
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
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;

public class ChannelVideoNormalViewHolder extends RalreRenViewHolder {
    /**
     * These views are private, so CupNormalChannelViewHolder looks up its own copies of them.
     */
    private ImageView ivChannelAlbum;
    private TextView tvAlbumName;

    public ChannelVideoNormalViewHolder(View itemView){
        super(itemView);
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

    public void setData(final ChannelHeadModel model) {
        if(model != null) {
            ImageUtil.loadImage(mContext, model.getTvPic(), ivChannelAlbum,
                        R.drawable.ralreren_default_icon);
            // INVISIBLE keeps the title's space for an empty title, and a non-empty title restores
            // VISIBLE for reused holders.
            if (TextUtils.isEmpty(model.getTitle())) {
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(model.getTitle());
                tvAlbumName.setVisibility(View.VISIBLE);
            }
            mBaseView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChannelUtil.executeForwardEvent(mContext, model);
                    // The position is read at click time, not at bind time. Navigation runs first,
                    // and the report is sent only if the position is not negative.
                    int pos = getPosition();
                    if (model != null && pos > -1) {
                        ChannelReport.reportOlympicFragment(pos, model.getContent(), model.getType());
                    }
                }
            });
        }
    }

}
