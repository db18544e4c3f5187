/*
 * Binds a TopicAlbumModel to one grid cell: a trimmed title, a poster loaded from its url, and a
 * click that opens ProgramActivity for that album. Focus changes only toggle the title's selected
 * state, and setData clears that state so a reused cell starts unselected.
 */
package com.ralreren.tv.business.topic.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.topic.model.TopicAlbumModel;

public class AlbumViewHolder extends RalreRenViewHolder {

    private ImageView ivTopicAlbum;
    private TextView tvTopicAlbumTitle;

    public AlbumViewHolder(View baseView) {
        super(baseView);
        // The view is cast to ScaleImageView but stored as a plain ImageView, so the layout must
        // hold a ScaleImageView at this id.
        ivTopicAlbum = (ScaleImageView) baseView.findViewById(R.id.iv_topic_album);
        tvTopicAlbumTitle = (TextView) baseView.findViewById(R.id.tv_topic_album_title);
    }

    @Override
    public void focusIn() {
        tvTopicAlbumTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvTopicAlbumTitle.setSelected(false);
    }

    public void setData(final TopicAlbumModel model) {
        // A null model leaves the cell as it was last bound, including its old click listener.
        if (model == null) {
            return;
        }
        tvTopicAlbumTitle.setText(model.getName() != null ? model.getName().trim() : "");
        tvTopicAlbumTitle.setSelected(false);
        if (model.getImageUrl() != null) {
            ImageUtil.loadImage(mContext, model.getImageUrl().getImage300400(), ivTopicAlbum, R.drawable.ralreren_default_icon);
        } else {
            // With no image url the foreground is cleared and the default icon is set as the
            // background, so no poster from an earlier bind stays visible.
            ivTopicAlbum.setImageDrawable(null);
            ivTopicAlbum.setBackgroundDrawable(getBaseView().getResources().getDrawable(R.drawable.ralreren_default_icon));
        }

        // Each bind sets a new listener that captures this model, so a recycled cell opens the
        // album it now shows.
        mBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgramActivity.gotoProgramActivity(view.getContext(), model);
            }
        });
    }
}
