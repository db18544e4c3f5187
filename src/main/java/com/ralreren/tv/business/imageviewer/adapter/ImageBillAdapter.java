/*
 * Binds a list of related image galleries to focusable TV list items and keeps the d-pad from
 * moving focus past the list's ends. getView reuses a recycled view when one is given and stores
 * each item's holder on the view under tag_view_holder_object, so the click and key listeners can
 * read back the item's current position. setViewHolderData fills in the title and the thumbnail,
 * and it shows a tag on the item at mSelectedPosition. Clicks and focus-in are passed to the
 * listener held by the base adapter as item clicks and item selections.
 */
package com.ralreren.tv.business.imageviewer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.imageviewer.model.ImageViewerBillEntity;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;

import java.util.List;

public class ImageBillAdapter extends BasePlayBillAdapter<ImageViewerBillEntity>  {
	
	protected TvLogger mLogger = new TvLogger("ImageBillAdapter");
	public ImageBillAdapter(Context context, List<ImageViewerBillEntity> dataList, int episodeType) {
		super(context, dataList, episodeType);
	}

	/**
	 * A null or empty list is ignored, and the current data and selected position stay as they
	 * were. Otherwise the base class replaces the data first, and only then is position stored, so
	 * the next bind marks that item.
	 */
	public void setDataList(List<ImageViewerBillEntity> dataList, int position) {
		if (dataList != null && dataList.size() > 0) {
			super.setDataList(dataList, true);
			this.mSelectedPosition = position;
		}
	}

	@Override
	public View getView(final int position, View convert, ViewGroup parent) {
		View view;
		ImageListViewHolder holder;
		// Only a newly inflated view gets a new holder; a recycled view already carries its holder
		// under the tag, and that holder is rebound below.
		if (null == convert) {
			view = mInflater.inflate(R.layout.item_image_viewer_relate_list, parent, false);
			view.setFocusable(true);
			holder = new ImageListViewHolder(view);
			view.setTag(R.id.tag_view_holder_object, holder);
		} else {
			view = convert;
			holder = (ImageListViewHolder) view.getTag(R.id.tag_view_holder_object);
		}
		// The position is saved in the holder on each bind, so a recycled view always reports the
		// item it is showing now.
		setViewHolderData(holder, position);
		setOnKeyListener(view);
		// The click listener is set again on every bind and looks up the holder from the clicked
		// view only when the click happens, so it never uses a stale position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					ImageListViewHolder holder = (ImageListViewHolder) v.getTag(R.id.tag_view_holder_object);
					mListener.onItemClicked(v, holder.getPosition());
				}
			}
		});
		FocusUtil.setOnAnimationFocusChangeListener(view, 1.15f);
		return view;
	}

	@Override
	public void setViewHolderData(RalreRenViewHolder holder, int position) {
		if (holder instanceof ImageListViewHolder) {
			ImageListViewHolder imageHolder = (ImageListViewHolder)holder;
			imageHolder.setPosition(position);
			ImageViewerBillEntity billEntity = getItem(position);
			if (billEntity != null) {
				// A null or empty name is shown as an empty string.
				imageHolder.videoTitle.setText(!TextUtils.isEmpty(billEntity.name) ? billEntity.name : "");
				// Without imageUrl no load is started, and the image view keeps what it showed
				// before.
				if (billEntity.imageUrl != null) {
					ImageUtil.loadImage(getContext(), billEntity.imageUrl.getImage400225(), imageHolder.playBillImage, R.drawable.ralreren_default_icon);
				}
				// Items other than the selected one hide the tag with INVISIBLE, which keeps the
				// tag's space in the layout.
				if (mSelectedPosition == position) {
					imageHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_live_tag_bg);
					imageHolder.playingTag.setText(R.string.image_browse_ing);
					imageHolder.playingTag.setVisibility(View.VISIBLE);
				} else {
					imageHolder.playingTag.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	protected void setOnKeyListener(View view) {
		view.setOnKeyListener(mItemOnKeyListener);
	}
	
	// Blocks left/right key presses at the first and last item
	private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
		
		// Returning true consumes the key. With 5 items, DPAD_RIGHT on position 4 and DPAD_LEFT on
		// position 0 are consumed, and every other key returns false. Only ACTION_DOWN events are
		// checked, and a holder position of -1 or less lets every key through.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			int position = ((RalreRenViewHolder)v.getTag(R.id.tag_view_holder_object)).getPosition();
			if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (CollectionUtils.size(dataList) > 0) {
						if (position == CollectionUtils.size(dataList) - 1) {
							return true;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (position == 0) {
						return true;
					}
					break;
				default:
					break;
				}
			}

			return false;
		}
	};
	
	/**
	 * Holds the child views of one list item; its position is set on each bind by
	 * setViewHolderData.
	 */
	public class ImageListViewHolder extends RalreRenViewHolder {
		
		public RelativeLayout playBillLayout;
		public ImageView playBillImage;
		public TextView videoTitle;
		public TextView playingTag;

		public ImageListViewHolder(View baseView) {
			super(baseView);
			playBillLayout = (RelativeLayout) baseView.findViewById(R.id.play_bill_layout);
			playBillImage = (ImageView) baseView.findViewById(R.id.play_bill_image);
			videoTitle = (TextView) baseView.findViewById(R.id.play_bill_click_prompt);
			playingTag = (TextView) baseView.findViewById(R.id.play_bill_playing_tag);
		}

		@Override
		public void focusIn() {
			// The title is selected only while the item has focus, and focusOut clears that state
			// again.
			videoTitle.setSelected(true);
			if (mListener != null) {
				mListener.onItemSelected(mBaseView, getPosition());
			}
		}

		@Override
		public void focusOut() {
			videoTitle.setSelected(false);
		}

	}

}
