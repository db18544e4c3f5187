/*
 * Binds a tile that shows pic1 as its image. A click first reports the position through an
 * optional Event, then opens H5CommonActivity with pic2 as its argument. The two setData overloads
 * are identical apart from the model type. Their listeners read jumpEvent when the click happens,
 * so setEvent can be called before or after setData.
 */
package com.ralreren.tv.business.member.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.member.model.BlockContentMondel;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 频道 --- H5
 */
public class MemberStretchHolder extends RalreRenViewHolder {

    private RoundedImageView ivChannelAlbum;
    private TextView tvAlbumName;
    private int radius = 5;
    /**
     * Null until setEvent is called. While it is null, clicks open the page without reporting.
     */
    private Event jumpEvent;

    public MemberStretchHolder(View itemView) {
        super(itemView);
        ivChannelAlbum = (RoundedImageView) itemView.findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_title);
        tvAlbumName.setGravity(Gravity.CENTER_HORIZONTAL);
        // The title stays hidden for this tile type. The gravity set above only matters if
        // something shows it.
        tvAlbumName.setVisibility(View.GONE);
    }

    @Override
    public void focusIn() {
        tvAlbumName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvAlbumName.setSelected(false);
    }
    public void setEvent(Event event){
        jumpEvent=event;
    }
    /**
     * A null model leaves the earlier image and listener in place.
     */
    public void setData(final MemberItemModel model) {
        if (model != null) {
            ImageUtil.loadImage(mContext, model.getPic1(), ivChannelAlbum, R.drawable.ralreren_default_icon);
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(jumpEvent!=null)
                        ReportEvent.reportPositionEvent(jumpEvent,getPosition());
                    // pic2 is passed as the page argument. mBaseView's context is used, and it is
                    // the view the listener is attached to.
                    H5CommonActivity.gotoH5CommonActivity(mBaseView.getContext(), model.getPic2());
                }
            });
        }
    }


    /**
     * Same behavior as the MemberItemModel overload, for block content models.
     */
    public void setData(final BlockContentMondel model) {
        if (model != null) {
            ImageUtil.loadImage(mContext, model.getPic1(), ivChannelAlbum, R.drawable.ralreren_default_icon);
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(jumpEvent!=null)
                        ReportEvent.reportPositionEvent(jumpEvent,getPosition());
                    H5CommonActivity.gotoH5CommonActivity(mBaseView.getContext(), model.getPic2());
                }
            });
        }
    }
}
