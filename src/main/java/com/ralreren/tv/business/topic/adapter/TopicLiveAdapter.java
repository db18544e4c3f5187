/*
 * Binds EpisodeModel items into cells of a PageGridView using the paging grid adapter base,
 * reusing recycled cells through a view holder kept in the view tag. Each bind refreshes the
 * holder, attaches the base key listener and an animated focus listener, and routes clicks to an
 * OnLiveItemClickListener with the cell's position.
 */
package com.ralreren.tv.business.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.topic.viewholder.LiveViewHolder;
import com.ralreren.tv.utils.FocusUtil;

import java.util.List;

public class TopicLiveAdapter extends BaseGridViewAdapter<EpisodeModel> {
	private OnLiveItemClickListener mClickListener;

	public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
		mClickListener = listener;
	}

	public TopicLiveAdapter(Context context, List<EpisodeModel> list, PageGridView gridView) {
		super(context, list, gridView);
    }

	@Override
	public View getConvertView(final int position, View convertView, ViewGroup parent) {

		LiveViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ralreren_topic_live_item, null);
			viewHolder = new LiveViewHolder(convertView);
			convertView.setTag(VIEW_HOLDER_TAG, viewHolder);
		} else {
			viewHolder = (LiveViewHolder) convertView.getTag(VIEW_HOLDER_TAG);
		}
		// Reads the list by position directly, so position must be inside the data list.
		EpisodeModel model = mDataList.get(position);
		viewHolder.setPosition(position);
		viewHolder.setData(model);
		setOnKeyListener(convertView);
		// The listener is called without a null check, so setOnLiveItemClickListener must be
		// called before any cell can be clicked. A new click listener is created on each bind, so
		// the captured position always matches the row currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onLiveItemClick(position);
			}
		});
		FocusUtil.setOnAnimationFocusChangeListener(convertView);
		return convertView;
	}

	public static interface OnLiveItemClickListener {
		void onLiveItemClick(int position);
	}
}
