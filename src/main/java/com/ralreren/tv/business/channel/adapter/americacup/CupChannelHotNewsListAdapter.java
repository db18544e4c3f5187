/*
 * Binds channel header models to recycled album-item cells of a paged grid, giving each cell's
 * holder the channel id fixed at construction. getConvertView inflates a cell only when no
 * recycled view is offered. On every call it then rebinds the model, the upward focus target on
 * the channel title tabs, the corner mark and the key and focus listeners.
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

public class CupChannelHotNewsListAdapter extends
		BaseGridViewAdapter<ChannelHeadModel> {

	private final long mChannelId;

	public CupChannelHotNewsListAdapter(Context context, List<ChannelHeadModel> data,
			PageGridView pageGridView, long channelId) {
		super(context, data, pageGridView);
		this.mChannelId = channelId;
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		CupNormalChannelViewHolder holder;
		View v;
		// A recycled cell carries its holder under VIEW_HOLDER_TAG, so one holder is built per
		// inflated cell and reused for later positions.
		if (convertView == null) {
			v = mInflater.inflate(R.layout.ralreren_channel_album_item, null);
			holder = new CupNormalChannelViewHolder(v, mChannelId, 0);
			v.setTag(VIEW_HOLDER_TAG, holder);
		} else {
			v = convertView;
			holder = (CupNormalChannelViewHolder) convertView.getTag(VIEW_HOLDER_TAG);
		}
		final ChannelHeadModel model = mDataList.get(position);
		setItemNextTopFocusId(v, position, R.id.ralreren_channel_title_tabs_view);
		holder.setData(model, position);
		// setData above still runs for a null model; only the corner icon step is skipped then.
		if (v instanceof LabelRelativeLayout && model != null) {
			((LabelRelativeLayout) v).setCornerIcon(model.getCornerMark());
		}
		setOnKeyListener(v);
		v.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
		return v;
	}

}
