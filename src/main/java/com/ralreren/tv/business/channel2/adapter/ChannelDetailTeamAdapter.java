/*
 * Adapter that shows AlbumModel items as posters, inflating item_poster_view for every row and
 * binding through ChannelDetailTeamHolder.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.channel2.holder.ChannelDetailTeamHolder;

import java.util.List;

/**
 * 频道详情--赛季团队
 */

public class ChannelDetailTeamAdapter extends BaseRecyclerAdapter<AlbumModel, ChannelDetailTeamHolder> {

    public ChannelDetailTeamAdapter(Context context, List<AlbumModel> list) {
        super(context, list);
    }

    @Override
    public ChannelDetailTeamHolder newViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: all rows share one layout and one holder class.
        return new ChannelDetailTeamHolder(mInflater.inflate(R.layout.item_poster_view, parent, false));
    }

    @Override
    protected void onDestory() {

    }
}
