/*
 * Turns channel header models into album-item cells for a paged grid, with each holder built once
 * per inflated cell from the constructor's channel id and a last argument of 2. On every call the
 * cell is rebound with its model, an upward focus target on the channel title tabs, its corner
 * mark and the key and focus listeners.
 */
package com.ralreren.tv.business.channel.adapter.americacup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.americacup.CupNormalChannelViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class CupChannelRecommendListAdapter extends
		BaseGridViewAdapter<ChannelHeadModel> {

	private final long mChannelId;

	public CupChannelRecommendListAdapter(Context context, List<ChannelHeadModel> data,
			PageGridView pageGridView, long channelId) {
		super(context, data, pageGridView);
		mChannelId = channelId;
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		CupNormalChannelViewHolder holder;
		View v;
		// When the grid offers a recycled cell, its holder is read back from VIEW_HOLDER_TAG
		// instead of building a new one.
		if (convertView == null) {
			v = mInflater.inflate(R.layout.ralreren_channel_album_item, null);
			holder = new CupNormalChannelViewHolder(v, mChannelId, 2);
			v.setTag(VIEW_HOLDER_TAG, holder);
		} else {
			v = convertView;
			holder = (CupNormalChannelViewHolder) convertView.getTag(VIEW_HOLDER_TAG);
		}
		final ChannelHeadModel model = mDataList.get(position);
		setItemNextTopFocusId(v, position, R.id.ralreren_channel_title_tabs_view);
		holder.setData(model, position);
		// A null model still reaches setData; only the corner icon step is skipped.
		if (v instanceof LabelRelativeLayout && model != null) {
			((LabelRelativeLayout) v).setCornerIcon(model.getCornerMark());
		}
		setOnKeyListener(v);
		v.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
		return v;
	}

}
