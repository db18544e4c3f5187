/*
 * Binds a vertical list of package rows, giving each row a view id derived from its position so
 * that focus can be aimed at the selected row from outside. Clicks, focus changes and the D-pad
 * keys go through per-row listeners to an optional OnPackageItemListener. The selected position is
 * shared with each view holder on bind and also filters out clicks on the row that is already
 * selected.
 */
package com.ralreren.tv.business.topic.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.topic.model.MultiplePackageBean;
import com.ralreren.tv.business.topic.viewholder.MultipleViewHolder;

import java.util.List;

public class MultiplePackageListAdapter extends RalrerenBaseAdapter<MultiplePackageBean> {
	/**
	 * Row view ids are startId plus position: position 3 gets id 2003, and getSelectedViewId
	 * returns the id of the selected row.
	 */
	private int startId = 2000;
	/**
	 * Stays at -1 until set; only a positive id is applied as the rows' next-focus-left target.
	 */
	private int contentViewFocusLeftId = -1;
	private int mSelectedPosition = 0;
	private OnPackageItemListener mItemListener;

	public MultiplePackageListAdapter(List<MultiplePackageBean> list, Context context, int selectedPosition) {
		super(context, list);
		this.mSelectedPosition = selectedPosition;
	}

	public void setContentViewFocusLeftId(int contentViewFocusLeftId) {
		this.contentViewFocusLeftId = contentViewFocusLeftId;
	}

	public int getSelectedViewId() {
		return startId + mSelectedPosition;
	}

	public void setOnPackageItemListener(OnPackageItemListener itemListener) {
		this.mItemListener = itemListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MultipleViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ralreren_multiple_topic_item_layout, null);
			viewHolder = new MultipleViewHolder(convertView);
			convertView.setTag(R.id.tag_view_holder_object, viewHolder);
		} else {
			viewHolder = (MultipleViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		// A recycled view gets its position and the selected position again, so the holder never
		// shows the state of an earlier row.
		viewHolder.setPosition(position);
		viewHolder.setData(getItem(position), position, mSelectedPosition);
		convertView.setId(startId + position);
		if (contentViewFocusLeftId > 0)
			convertView.setNextFocusLeftId(contentViewFocusLeftId);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the row that is already selected does nothing.
				if (mItemListener != null && mSelectedPosition != position) {
					mItemListener.onPackageItemClick(position);
				}
			}
		});
		final MultipleViewHolder finalViewHolder = viewHolder;
		convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (mItemListener != null) {
					mItemListener.onPackageItemSelected(position, hasFocus);
				}

				// The holder's focus visuals follow focus whether or not a listener is set.
				if (hasFocus) {
					finalViewHolder.focusIn();
				} else {
					finalViewHolder.focusOut();
				}
			}
		});
		convertView.setOnKeyListener(mItemOnKeyListener);
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.mSelectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return this.mSelectedPosition;
	}

	private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Takes the row position from the holder stored in the view tag, which getView
			// refreshes on each bind.
			int position = ((RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object)).getPosition();
			if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (position == getCount() - 1) { // 处理滑轨之下的事件
						return true;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// Right presses are always consumed, so focus cannot move right out of a row.
					return true;
				}
			}

			return false;
		}
	};

	public static interface OnPackageItemListener {
		public void onPackageItemClick(int position);

		public void onPackageItemSelected(int position, boolean hasFocus);
	}
}
