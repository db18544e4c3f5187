/*
 * Binds a recommended-program tile from either a MemberProgramEntries or a MemberItemModel. Both
 * overloads do the same work: load the 960540 image, show the name or hide the title, toggle the
 * VIP badge, and set a click handler. The handler opens a different screen depending on the news
 * type. A click always sends a report afterwards, whichever type it was, even when no screen is
 * opened.
 */
package com.ralreren.tv.business.member.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.model.MemberProgramEntries;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 频道 --- 推荐节目
 */
public class MemberProgramHolder extends RalreRenViewHolder {

    private RoundedImageView ivChannelAlbum;
    private ImageView memberVip;
    private TextView tvAlbumName;
    private int radius = 5;


    public MemberProgramHolder(View itemView) {
        super(itemView);
        ivChannelAlbum = (RoundedImageView)itemView.findViewById(R.id.iv_channel_album);
        // Badge view whose visibility follows isVipPay() on every bind.
        memberVip = (ImageView)itemView.findViewById(R.id.iv_channel_vip);
        tvAlbumName = (TextView)itemView.findViewById(R.id.tv_album_title);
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
     * A null model leaves the tile as previously bound.
     */
    public void setData(final MemberProgramEntries model) {
        if (model != null) {
            // When getImageUrl() is null, a null URL is passed to ImageUtil with the default icon
            // as the placeholder.
            ImageUtil.loadImage(mContext, model.getImageUrl() == null ? null : model.getImageUrl().getImage960540(), ivChannelAlbum, R.drawable.ralreren_default_icon);
            if (TextUtils.isEmpty(model.getName())) {
                // INVISIBLE rather than GONE, so an empty name keeps the title's space and the
                // tile layout does not shift.
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(model.getName());
                tvAlbumName.setVisibility(View.VISIBLE);
            }
            if (model.isVipPay()) {
                memberVip.setVisibility(View.VISIBLE);
            } else {
                memberVip.setVisibility(View.INVISIBLE);
            }
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Type 3 opens the episode player by vid. A type outside 3, 1, 5 and 11 opens
                    // nothing.
                    if (model.getNewsType() == 3) {
                        PlayerActivity.gotoEpisodePlayerByEpisodeId(context, model.getVid(), false,"pageMember");
                    } else if (model.getNewsType() == 1) {//1是视频，5是专题
                        PlayerActivity.gotoVideoPlayActivity(context, TextUtils.isEmpty(model.getName()) ? "" : model.getName(), model.getVid(), false,"pageMember");
                    } else if (model.getNewsType() == 5) {
                        // The topic screen is started with the application context, unlike the
                        // other branches, which use the view's context.
                        TopicActivity.gotoTopicActivityById(context.getApplicationContext(), model.getVid(), false,"pageMember");
                    } else if(model.getNewsType() == 11){//图集
                        ImageViewerActivity.gotoImageViewerActivity(context, model.getVid());
                    }
                    // Runs after any branch. The vid is turned into a string by concatenation, and
                    // a null or empty name is sent as "".
                    ReportEvent.reportVipProgremGame(model.getVid()+"", TextUtils.isEmpty(model.getName())?"":model.getName());
                }
            });
        }
    }

    /**
     * Same binding as the MemberProgramEntries overload, applied to a member item model.
     */
    public void setData(final MemberItemModel model) {
        if (model != null) {
            ImageUtil.loadImage(mContext, model.getImageUrl() == null ? null : model.getImageUrl().getImage960540(), ivChannelAlbum, R.drawable.ralreren_default_icon);
            if (TextUtils.isEmpty(model.getName())) {
                tvAlbumName.setVisibility(View.INVISIBLE);
            } else {
                tvAlbumName.setText(model.getName());
                tvAlbumName.setVisibility(View.VISIBLE);
            }
            if (model.isVipPay()) {
                memberVip.setVisibility(View.VISIBLE);
            } else {
                memberVip.setVisibility(View.INVISIBLE);
            }
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Compared against long literals. The dispatch is the same as the other
                    // overload: 3 episode, 1 video, 5 topic, 11 image viewer.
                    if (model.getNewsType() == 3L) {
                        PlayerActivity.gotoEpisodePlayerByEpisodeId(context, model.getVid(), false,"pageMember");
                    } else if (model.getNewsType() == 1L) {//1是视频，5是专题
                        PlayerActivity.gotoVideoPlayActivity(context, TextUtils.isEmpty(model.getName()) ? "" : model.getName(), model.getVid(), false,"pageMember");
                    } else if (model.getNewsType() == 5L) {
                        TopicActivity.gotoTopicActivityById(context.getApplicationContext(), model.getVid(), false,"pageMember");
                    } else if(model.getNewsType() == 11L){//图集
                        ImageViewerActivity.gotoImageViewerActivity(context, model.getVid());
                    }
                    ReportEvent.reportVipProgremGame(model.getVid()+"", TextUtils.isEmpty(model.getName())?"":model.getName());
                }
            });
        }
    }
}
