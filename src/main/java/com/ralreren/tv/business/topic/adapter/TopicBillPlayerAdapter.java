/*
 * Binds topic videos into the play-bill list of the player, extending the shared play-bill adapter
 * with its own view holder, image choice and playing tag. getView reuses recycled rows through a
 * view holder stored in the view tag and fills it in setViewHolderData. Focus changes scale the
 * row and report selection, and clicks report the row position, both through the listener
 * inherited from the base adapter. The playing tag depends on the episode type, live flag and
 * playing position held by the base class.
 */
package com.ralreren.tv.business.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.utils.FocusUtil;

import java.util.List;

public class TopicBillPlayerAdapter extends BasePlayBillAdapter<TopicVideoModel>{

	public TopicBillPlayerAdapter(Context context, List<TopicVideoModel> dataList, int selectedPosition) {
		super(context, dataList, selectedPosition);
	}

	public void setDataList(List<TopicVideoModel> dataList, int selectedPosition) {
		// A null or empty list is ignored, so the adapter keeps showing its previous data and
		// selection.
		if (dataList != null && dataList.size() > 0) {
			this.dataList = dataList;
			this.mSelectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}

	public class BillTopicPlayerViewHolder extends RalreRenViewHolder {
		public RelativeLayout playBillLayout;
		public ImageView playBillImage;
		public TextView videoTitle;
		public TextView playingTag;

		public BillTopicPlayerViewHolder(View baseView) {
			super(baseView);
			playBillLayout = (RelativeLayout) baseView.findViewById(R.id.play_bill_layout);
			playBillImage = (ImageView) baseView.findViewById(R.id.play_bill_image);
			videoTitle = (TextView) baseView.findViewById(R.id.play_bill_click_prompt);
			playingTag = (TextView) baseView.findViewById(R.id.play_bill_playing_tag);
		}

		@Override
		public void focusIn() {
			videoTitle.setSelected(true);
			FocusAnimUtil.getInstance().focusWithScale(mBaseView, scaleSize);
			if (mListener != null) {
				mListener.onItemSelected(mBaseView, getPosition());
			}
		}

		@Override
		public void focusOut() {
			videoTitle.setSelected(false);
			FocusAnimUtil.getInstance().unfocusWithScale(mBaseView, scaleSize);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		BillTopicPlayerViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ralreren_play_list_item, null);
			viewHolder = new BillTopicPlayerViewHolder(convertView);
			convertView.setTag(R.id.tag_view_holder_object, viewHolder);
		} else {
			viewHolder = (BillTopicPlayerViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		setViewHolderData(viewHolder, position);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					// Reads the position from the view's holder at click time instead of capturing
					// it, so a recycled row reports the row it currently shows.
					BillTopicPlayerViewHolder billTopicPlayerViewHolder = (BillTopicPlayerViewHolder) view
							.getTag(R.id.tag_view_holder_object);
					mListener.onItemClicked(view, billTopicPlayerViewHolder.getPosition());
				}
			}
		});
		FocusUtil.setOnViewHolderFocusChangeListener(convertView);
		return convertView;
	}

	@Override
	public void setViewHolderData(RalreRenViewHolder viewHolder, int position) {
		if (viewHolder instanceof BillTopicPlayerViewHolder) {
			BillTopicPlayerViewHolder topicVideoViewHolder = (BillTopicPlayerViewHolder) viewHolder;
			topicVideoViewHolder.setPosition(position);
			// A null item leaves the image and title as they were, but the playing tag below is
			// still updated.
			VideoModel model = (VideoModel) getItem(position);
			if (model != null) {
				if (model.getImageUrl() != null) {
					String url = getImageUrl(model.getImageUrl());
					mLogger.e("display image:" + url);
					// The image is only loaded when a URL was found; otherwise the previous image
					// stays.
					if (!TextUtils.isEmpty(url)) {
						ImageUtil.loadImage(getContext(), url, topicVideoViewHolder.playBillImage, R.drawable.ralreren_default_icon);
					}
				}
				topicVideoViewHolder.videoTitle.setText(model.getName());
			}
			// In a live episode (type 1 and live flag 1) the first row always carries the live
			// tag. The other rows, and every row in non-live episodes, show the normal tag only at
			// mPlayingPosition. Example: live, playing position 2, then row 0 shows the live tag,
			// row 2 the normal tag, the rest are hidden.
			if (mEpisodeType == 1 && mIsLive == 1) {
				if (position == 0) {
					topicVideoViewHolder.playingTag.setVisibility(View.VISIBLE);
					topicVideoViewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_live_tag_bg);
					topicVideoViewHolder.playingTag.setText(R.string.ralreren_play_bill_live_tag_string);
				} else {
					// Background and text are reset on each bind because a recycled view may still
					// carry the live tag from row 0.
					topicVideoViewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_tag_bg);
					topicVideoViewHolder.playingTag.setText(R.string.ralreren_play_bill_tag_string);

					if (mPlayingPosition == position) {
						topicVideoViewHolder.playingTag.setVisibility(View.VISIBLE);
					} else {
						topicVideoViewHolder.playingTag.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				topicVideoViewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_tag_bg);
				topicVideoViewHolder.playingTag.setText(R.string.ralreren_play_bill_tag_string);

				if (mPlayingPosition == position) {
					topicVideoViewHolder.playingTag.setVisibility(View.VISIBLE);
				} else {
					topicVideoViewHolder.playingTag.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Tries the 400x225 image, then 400x300, then 960x540, and returns the first non-empty one; it
	 * returns null when imageUrl is null and may return null or empty when no size is set.
	 */
	private String getImageUrl(ImageUrl imageUrl) {
		String url = null;
		if (imageUrl != null) {
			url = imageUrl.getImage400225();
			if (TextUtils.isEmpty(url)) {
				url = imageUrl.getImage400300();
				if (TextUtils.isEmpty(url)) {
					url  =imageUrl.getImage960540();
					if(TextUtils.isEmpty(url)) {
						// do nothing now
					}
				}
			}
		}
		return url;
	}
}
