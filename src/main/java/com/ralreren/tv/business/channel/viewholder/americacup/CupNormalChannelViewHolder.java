/*
 * Extends ChannelVideoNormalViewHolder with a setData that also takes the item's position from the
 * caller and stores it with setPosition before binding. It loads the TV picture and title like the
 * parent. Its click handler forwards through ChannelUtil and then reports with getPosition().
 */
package com.ralreren.tv.business.channel.viewholder.americacup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;
import com.ralreren.tv.business.channel.viewholder.ChannelVideoNormalViewHolder;

public class CupNormalChannelViewHolder extends ChannelVideoNormalViewHolder {
    public static final int TYPE_HOT_NEWS = 0;
    public static final int TYPE_PROGRAM = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * The parent's views are private, so the same ids are looked up again here.
     */
    private ImageView ivChannelAlbum;
    private TextView tvAlbumName;

    public CupNormalChannelViewHolder(View mBaseView, long id, int viewType) {
        super(mBaseView);
        ivChannelAlbum = (ScaleImageView) mBaseView
                .findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView) mBaseView
                .findViewById(R.id.tv_album_title);
    }

    public void setData(final ChannelHeadModel model, int pos) {
        if (model != null) {
            // The position is stored before the listener is set so the click handler's report can
            // read it back through getPosition. A null model skips this too and leaves the old
            // position.
            setPosition(pos);
            ImageUtil.loadImage(mContext, model.getTvPic(), ivChannelAlbum,
                    R.drawable.ralreren_default_icon);
            if (TextUtils.isEmpty(model.getTitle())) {
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                // The view is made VISIBLE again, so a holder once hidden for an empty title
                // shows its title after reuse.
                tvAlbumName.setVisibility(View.VISIBLE);
                tvAlbumName.setText(model.getTitle());
            }
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.executeForwardEvent(mContext, model);
                    // Unlike the parent, this reports without checking that the position is
                    // non-negative.
                    ChannelReport.reportOlympicFragment(getPosition(), model.getContent(), model.getType());
                }
            });
        }
    }
}
