/*
 * Binds a ChannelModel to a channel list item. It shows the item's logo and name, sets where focus
 * moves when the user presses up, and marks focus by swapping the item's background colour.
 */
package com.ralreren.tv.business.channel.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.ChannelModel;

public class ChannelItemViewHolder extends RalreRenViewHolder {

    private final TextView mTitle;
    private final ImageView mLogo;

    public ChannelItemViewHolder(View view){
        super(view);
        mLogo = (ImageView) mBaseView.findViewById(R.id.ralreren_item_channel_logo);
        mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_item_channel_title);
    }

    /**
     * lastData is not read here. When canFocusUp is false, the up target is reset.
     */
    public void setData(ChannelModel data, boolean lastData, boolean canFocusUp) {
        if (data != null) {
            if (canFocusUp) {
                // Up focus jumps to the channels tab. With View.NO_ID, Android's default focus
                // search picks the target instead.
                mBaseView.setNextFocusUpId(R.id.ralreren_tab_channels);
            } else {
                mBaseView.setNextFocusUpId(View.NO_ID);
            }
            // An empty name hides the title with INVISIBLE, which keeps its space. A later
            // non-empty name makes it VISIBLE again.
            if (TextUtils.isEmpty(data.getName())) {
                mTitle.setVisibility(View.INVISIBLE);
            } else {
                mTitle.setText(data.getName());
                mTitle.setVisibility(View.VISIBLE);
            }
            ImageUtil.loadImage11(mContext, data.getImageUrl(), mLogo,
                    R.drawable.ralreren_default_transparent_icon);
        }
    }
    @Override
    public void focusIn() {
        // Focus is shown by the background colour of the whole item, not by the title's selected
        // state.
        mBaseView.setBackgroundResource(R.color.select_button_bg_color);
    }

    @Override
    public void focusOut() {
        mBaseView.setBackgroundResource(R.color.normal_button_bg_color);
    }

}
