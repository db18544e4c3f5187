/*
 * Binds album items into the paged channel grid, reusing one ChannelAlbumViewHolder per recycled
 * row view through the base adapter's holder tag. Each bind points upward focus at the channel
 * title tabs, passes the album to the holder, sets a corner mark when the row layout supports one,
 * and installs the base key listener and a shared focus listener.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.channel.viewholder.ChannelAlbumViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class ChannelDetailAdapter extends BaseGridViewAdapter<AlbumModel> {

    public ChannelDetailAdapter(Context context, List<AlbumModel> dataList, PageGridView pageGridView) {
        super(context, dataList, pageGridView);
    }

    @Override
    public View getConvertView(int position, View view, ViewGroup viewGroup) {
        ChannelAlbumViewHolder holder = null;
        // A fresh view is inflated once and its holder stored on it under VIEW_HOLDER_TAG.
        // Recycled views read the holder back with the same key, so the two keys must match.
        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_channel_album_item, null);
            holder = new ChannelAlbumViewHolder(view);
            view.setTag(VIEW_HOLDER_TAG, holder);
        } else {
            holder = (ChannelAlbumViewHolder) view.getTag(VIEW_HOLDER_TAG);
        }
        AlbumModel albumModel = mDataList.get(position);
        setItemNextTopFocusId(view, position, R.id.ralreren_channel_title_tabs_view);
        holder.setPosition(position);
        holder.setData(albumModel);
        // The corner icon is set only when the inflated root is a LabelRelativeLayout and the item
        // is not null; otherwise no corner icon call is made.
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
