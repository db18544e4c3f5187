/*
 * Shows one channel tile with a logo and a title, and routes a click by the channel's authority
 * flag and resource type. The first position of each group of three sends up-focus to the channel
 * tab bar. A channel whose authority flag is 1 opens one of several channel activities chosen by
 * resource type; any other authority value opens a fixed web page in H5CommonActivity instead.
 */
package com.ralreren.tv.business.channel2.holder;

import android.text.TextUtils;
import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.h5.H5CommonActivity;

/**
 * 栏目Holder
 */
public class ChannelHolder extends BaseViewHolder<ChannelModel> {

    private ScaleImageView channelLogo;
    private ScaleTextView channelName;

    public ChannelHolder(View itemView) {
        super(itemView);
        channelLogo = (ScaleImageView) itemView.findViewById(R.id.ralreren_item_channel_logo);
        channelName = (ScaleTextView) itemView.findViewById(R.id.ralreren_item_channel_title);
    }

    @Override
    public void bindData(ChannelModel data, int lastPosition, int position) {

        // Positions 0, 3, 6 and so on send up-focus to the channel tab bar; the others clear it
        // with NO_ID.
        if (position % 3 == 0) {
            itemView.setNextFocusUpId(R.id.ralreren_tab_channels);
        } else {
            itemView.setNextFocusUpId(View.NO_ID);
        }
        // A null or empty name hides the title with INVISIBLE, which keeps its space in the
        // layout. A non-empty name must set VISIBLE again because a recycled holder may have
        // hidden the title on an earlier bind.
        if (TextUtils.isEmpty(data.getName())) {
            channelName.setVisibility(View.INVISIBLE);
        } else {
            channelName.setText(data.getName());
            channelName.setVisibility(View.VISIBLE);
        }
        // The logo loads through ImageUtil, with the transparent default drawable passed as the
        // fallback resource.
        ImageUtil.loadImage11(mContext, data.getImageUrl(), channelLogo, R.drawable.ralreren_default_transparent_icon);
    }

    @Override
    public void onItemClick(View v) {
        ChannelModel model = getModel();
        // A click that arrives before any model is bound does nothing.
        if (model != null) {
            if (model.getIsAuthority() == 1) {
                // Resource types 2 and 12 open their own channel activities; type 13 and every
                // other type open ChannelDetailActivity with false.
                if (model.getResourceType() == 2) {
                    AmericaCupChannelActivity.startChannelHomeActivity(v.getContext(), model); // 美洲杯
                } else if (model.getResourceType() == 12){
                    OlympicChannelActivity.startOlympicChannelActivity(v.getContext(), model); // 奥运
                } else if (model.getResourceType() == 13){
                    ChannelDetailActivity.intent(v.getContext(), model, false); // 详情页
                } else {
                    ChannelDetailActivity.intent(v.getContext(), model, false); // 详情页
                }
            } else { // 无权限
                // Channels whose authority flag is not 1 get a fixed help page instead of channel
                // content.
                H5CommonActivity.gotoH5CommonActivity(v.getContext(), "http://channel-help.example/index.shtml");
            }
        }
    }

    @Override
    public void onDestory() {
        // Clears the view references, after which bindData must not run again.
        channelLogo = null;
        channelName = null;
    }

    @Override
    public float getScaleValue() {
        return 1.1f;
    }

    @Override
    public int getScaleSize() {
        return SCALE_SIZE;
    }

    @Override
    public boolean getScaleMode() {
        return false;
    }
}
