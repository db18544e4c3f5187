/*
 * Binds one channel head tile: it loads the model's picture into the album image and shows the
 * title or hides it when it is empty. On click it forwards to the model's target and then reports
 * the click. Focus changes toggle the title's selected state.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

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

public class ChannelChineseArmyHolder  extends RalreRenViewHolder {

    private ImageView ivChannelAlbum;
    private TextView tvAlbumName;

    public ChannelChineseArmyHolder(View baseView) {
        super(baseView);
        ivChannelAlbum = (ScaleImageView) baseView.findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView) baseView.findViewById(R.id.tv_album_title);
    }

    @Override
    public void focusIn() {
        // The selected state is cleared again in focusOut, so a title is selected only while its
        // tile holds focus.
        tvAlbumName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvAlbumName.setSelected(false);
    }

    public void setData(final ChannelHeadModel model) {
        // A null model leaves the image, the title and any click listener from an earlier bind
        // unchanged.
        if (model != null) {
            ImageUtil.loadImage(mContext, model.getTvPic(), ivChannelAlbum, R.drawable.ralreren_default_icon);

            if (TextUtils.isEmpty(model.getTitle())) {
                // INVISIBLE rather than GONE keeps the title's space, so the tile layout does not
                // shift when a title is missing.
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(model.getTitle());
                tvAlbumName.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind and captures this model, so a reused view
            // forwards to its newest data.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.executeForwardEvent(mContext, model);
                    // getPosition() is read when the click happens, not when bound; setData itself
                    // never sets the position.
                    ChannelReport.reportOlympicFragment(getPosition(),model.getContent(),model.getType());
                }
            });}
    }

}
