/*
 * Binds a MultiplePackageBean to one row of a package list: its trimmed name, plus a playing icon
 * shown only on the row whose position equals the playing position. setData leaves the row
 * unchanged for a null bean or one with no videos, and focus toggles the name's selected state.
 */
package com.ralreren.tv.business.topic.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.topic.model.MultiplePackageBean;
import com.ralreren.tv.utils.CollectionUtils;

public class MultipleViewHolder extends RalreRenViewHolder {

    public ImageView ivTopicPlayingIcon;
    public TextView tvTopicName;

    public MultipleViewHolder(View view) {
        super(view);
        ivTopicPlayingIcon = (ImageView) view.findViewById(R.id.iv_topic_playing_icon);
        tvTopicName = (TextView) view.findViewById(R.id.tv_topic_name);
    }

    public void setData(final MultiplePackageBean bean, int currentPos, int playPos) {

        if ((null == bean) || (CollectionUtils.size(bean.getVideoList()) == 0)) {
            return;
        }

        tvTopicName.setSelected(false);
        tvTopicName.setText(bean.getName() != null ? bean.getName().trim() : "");
        // For example, with playPos 2 only the row bound with currentPos 2 shows the icon; every
        // other row hides it with GONE, which also frees the icon's space.
        if (currentPos == playPos) {
            ivTopicPlayingIcon.setVisibility(View.VISIBLE);
        } else {
            ivTopicPlayingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void focusIn() {
        tvTopicName.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvTopicName.setSelected(false);
    }
}
