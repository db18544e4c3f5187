/*
 * Binds a two-element string array to a cup channel tile, with index 0 as the image URL and index
 * 1 as the title. Focus toggles the title's selected state.
 */
package com.ralreren.tv.business.channel.viewholder.americacup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;

public class CupChannelViewHolder extends RalreRenViewHolder {
    private TextView tvAlbumName;
    private ImageView ivChannelAlbum;

    public CupChannelViewHolder(View mBaseView) {
        super(mBaseView);
        tvAlbumName = (TextView) mBaseView.findViewById(R.id.tv_album_title);
        ivChannelAlbum = (ImageView) mBaseView.findViewById(R.id.iv_channel_album);
    }

    @Override
    public void focusIn() {
        tvAlbumName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvAlbumName.setSelected(false);
    }

    /**
     * channel must be non-null with at least two elements, or the reads below throw.
     */
    public void setData(String[] channel) {
        // An empty URL skips loading entirely, so the image keeps whatever it showed before, such
        // as a recycled holder's last picture.
        if (ivChannelAlbum != null && !TextUtils.isEmpty(channel[0])) {
            ImageUtil.loadImage(mContext, channel[0], ivChannelAlbum,
                    R.drawable.ralreren_default_icon);
        }
        if (!TextUtils.isEmpty(channel[1])) {
            tvAlbumName.setText(channel[1]);
            tvAlbumName.setVisibility(View.VISIBLE);
        } else {
            // An empty title collapses the text view. A non-empty title sets it back to VISIBLE,
            // so a reused holder shows it again.
            tvAlbumName.setVisibility(View.GONE);
        }
    }
}
