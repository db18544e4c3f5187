/*
 * Binds channel recommendation heads into the paged channel grid using the album item layout,
 * reusing one ChannelVideoNormalViewHolder per recycled view. Each bind points upward focus at the
 * title tabs, passes the data to the holder, sets a corner mark when the root supports it, then
 * installs the base key listener and a shared focus listener.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.ChannelVideoNormalViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class ChannelRecommendListAdapter extends BaseGridViewAdapter<ChannelHeadModel> {

    public ChannelRecommendListAdapter(Context context, List<ChannelHeadModel> dataList, PageGridView pageGridView) {
        super(context, dataList, pageGridView);
    }

    @Override
    public View getConvertView(int position, View view, ViewGroup viewGroup) {
        ChannelVideoNormalViewHolder holder = null;
        // Inflation and holder creation happen only for a fresh view; recycled views get their
        // holder back from VIEW_HOLDER_TAG.
        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_channel_album_item, null);
            holder = new ChannelVideoNormalViewHolder(view);
            view.setTag(VIEW_HOLDER_TAG, holder);
        } else {
            holder = (ChannelVideoNormalViewHolder) view.getTag(VIEW_HOLDER_TAG);
        }
        ChannelHeadModel albumModel = mDataList.get(position);
        setItemNextTopFocusId(view, position, R.id.ralreren_channel_title_tabs_view);
        holder.setPosition(position);
        holder.setData(albumModel);
        // Corner marks are set only when the root layout is a LabelRelativeLayout and the head
        // model is not null.
        if (view instanceof LabelRelativeLayout) {
            if (null != albumModel) {
                LabelRelativeLayout leLabelRelativeLayout = (LabelRelativeLayout) view;
                leLabelRelativeLayout.setCornerIcon(albumModel.getCornerMark());
            }
        }
        setOnKeyListener(view);
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

        return view;
    }
}
