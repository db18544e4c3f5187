/*
 * Binds TopicAlbumModel items into cells of a PageGridView through the paging grid adapter base,
 * reusing recycled cells through a view holder kept in the view tag. Each bind refreshes the
 * holder's position and data, attaches the base class's key listener and sets a shared focus
 * listener built on the view holder.
 */
package com.ralreren.tv.business.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.topic.model.TopicAlbumModel;
import com.ralreren.tv.business.topic.viewholder.AlbumViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class TopicAlbumAdapter extends BaseGridViewAdapter<TopicAlbumModel> {

	public TopicAlbumAdapter(Context context, List<TopicAlbumModel> list, PageGridView gridView) {
		super(context, list, gridView);
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ralreren_topic_album_item, null);
			viewHolder = new AlbumViewHolder(convertView);
			convertView.setTag(VIEW_HOLDER_TAG, viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) convertView.getTag(VIEW_HOLDER_TAG);
		}
		// Reads the list by position directly, so position must be inside the data list.
		TopicAlbumModel album = mDataList.get(position);
		viewHolder.setPosition(position);
		viewHolder.setData(album);
		// Reattached on each bind, which keeps recycled cells on the base class's key handling.
		setOnKeyListener(convertView);
		convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
		return convertView;
	}

}
