/*
 * Binds a "more" tile: its image comes either from a bundled resource or from a downloaded
 * picture. A click opens MemberActivity for the parent block with a pid taken from the item's
 * extend JSON, then reports the click. A pid of 102 also sends a second report.
 */
package com.ralreren.tv.business.member.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.business.member.model.MemberBlockModel;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 频道 --- 更多
 */
public class MemberMoreHolder extends RalreRenViewHolder {

    private RoundedImageView ivChannelAlbum;
    private TextView tvAlbumName;
    private int radius = 5;


    public MemberMoreHolder(View itemView) {
        super(itemView);
        ivChannelAlbum = (RoundedImageView)itemView.findViewById(R.id.iv_channel_album);
        tvAlbumName = (TextView)itemView.findViewById(R.id.tv_album_title);
        // The title is hidden here and setData never shows it, so focusIn and focusOut only toggle
        // the selected state of a hidden view.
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

    /**
     * A null model leaves the previous image and click listener in place. supperModel is passed
     * through unchanged to MemberActivity.
     */
    public void setData(final MemberItemModel model, final MemberBlockModel supperModel) {
        if (model != null) {
            //通过资源获取图片
            if (model.isResImage()) {
                // When isResImage() is true, the image comes from the resource id in
                // getResMoreItemId() and no network load is made.
                ivChannelAlbum.setImageResource(model.getResMoreItemId());
            }else {
                ImageUtil.loadImage(mContext, model.getPic1(), ivChannelAlbum, R.drawable.ralreren_default_icon);
            }
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pid is 99 when there is no extend JSON or its pid is empty. A non-empty
                    // value goes through NumberUtils.parseInt with 0 as the fallback argument. For
                    // example, an extend pid of "102" gives pid 102.
                    int pid = 99;
                    if (model.getExtendJson() != null && !TextUtils.isEmpty(model.getExtendJson().getExtendPid())) {
                        pid = NumberUtils.parseInt(model.getExtendJson().getExtendPid(), 0);
                    }
                    MemberActivity.startMemberActivity(v.getContext(), supperModel, pid);
                    ReportEvent.reportHomeEvent(getPosition());
                    // Only pid 102 adds the extra "more" report, sent after the activity start and
                    // the home report.
                    if(pid == 102){
                        ReportEvent.reportVipProgremGame("more", "更多");
                    }
                }
            });
        }
    }
}
