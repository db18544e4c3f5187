/*
 * Adapter for ChannelModel items in which every row, whatever its view type, is inflated from
 * item_channel_ralreren and wrapped in a ChannelHolder.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.holder.ChannelHolder;

import java.util.List;

/**
 * 默认频道的Adapter
 */

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelModel, ChannelHolder> {

    public ChannelAdapter(Context context, List<ChannelModel> list) {
        super(context, list);
    }

    @Override
    public ChannelHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(mInflater.inflate(R.layout.item_channel_ralreren, parent, false));
    }

    @Override
    protected void onDestory() {

    }
}
