/*
 * Binds a poster item whose root view is itself a PosterView, using an album's image URL, name and
 * corner mark, and starts video playback of that album on click.
 */
package com.ralreren.tv.business.channel2.holder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.channel2.view.PosterView;
import com.ralreren.tv.business.player.activity.PlayerActivity;

/**
 * 频道详情【球队介绍】
 */
public class ChannelDetailTeamHolder extends BaseViewHolder<AlbumModel> {


    public ChannelDetailTeamHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumModel albumModel, int lastPosition, int position) {
        // An album without an image object falls back to an empty URL, so the 400x225 getter is
        // read only when the object exists.
        String imgUrl = "";
        if (albumModel.getImageUrl() != null) {
            imgUrl = albumModel.getImageUrl().getImage400225();
        }
        ((PosterView) itemView).setData(imgUrl, albumModel.getName());
        ((PosterView) itemView).setCornerIcon(albumModel.getCornerMark());
        // Positions 0, 3, 6 and so on, the first of each group of three, send up-focus to the tab
        // view; the rest clear it with NO_ID.
        if (position % 3 == 0) {
            itemView.setNextFocusUpId(R.id.ralreren_tabview);
        } else {
            itemView.setNextFocusUpId(View.NO_ID);
        }
    }

    @Override
    public void onItemClick(View v) {
        // Playback receives the album name and vid, false for the boolean flag, and the fixed
        // source tag "pageChannel".
        PlayerActivity.gotoVideoPlayActivity(v.getContext(),
                getModel().getName(),
                getModel().getVid(), false, "pageChannel");

    }

    @Override
    public void onDestory() {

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
