/*
 * Adapter over tab label strings that builds one ChannelDetailScheduleTabHolder per row, passing
 * each the owning fragment and a schedule type.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.holder.ChannelDetailScheduleTabHolder;

import java.util.List;

/**
 * 频道详情中需要多个tab切换的数据的adapter
 */
public class ChannelDetailScheduleTabAdapter extends BaseRecyclerAdapter<String, ChannelDetailScheduleTabHolder> {

    private BaseFragment fragment;
    /**
     * Handed unchanged to every holder created.
     */
    private int scheduleType;//复用赛程类型

    public ChannelDetailScheduleTabAdapter(Context context, BaseFragment fragment, List<String> data, int scheduleType) {
        super(context, data);
        this.scheduleType = scheduleType;
        this.fragment = fragment;
    }

    @Override
    public ChannelDetailScheduleTabHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChannelDetailScheduleTabHolder(mInflater.inflate(R.layout.item_channel_schedule_tab, parent, false), fragment, scheduleType);
    }

    @Override
    protected void onDestory() {
        // Drops the fragment reference; holders created earlier keep the one they were given.
        fragment = null;
    }
}
