/*
 * Feeds a grid of channel menu tabs, either a one-row hall strip or a two-row dialog, and tracks
 * which channel is selected. Each position maps to a 1-based column: two consecutive positions
 * share a column for the dialog type, and each position has its own column for the hall type. The
 * constructor computes the last column once from the list size. getView binds a cached holder that
 * marks the selected tab and clears left or right focus at the edges. A shared key listener
 * swallows D-pad left on the first column and right on the last.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.olympic.OlympicScheduleTableMenuView;

import java.util.List;

/**
 * 菜单adapter.
 */
public class OlympicScheduleTableMenuAdapter extends RalrerenBaseAdapter<ChannelModel> {
	public static final String TAG = "HallMenuAdapter";
	/**
	 * Index into dataList of the chosen channel; it starts at 0 and is compared with each bound
	 * position to draw the selected state.
	 */
	private int mSelectedPosition = 0;
	/**
	 * 1-based column of the last item, set by calcColumns; it is 0 for an empty list, so
	 * isLastColumn then matches no position.
	 */
	private int mColumnSize = 0;
	/** dialog布局类型 */
	private int type = DIALOG_TYPE;
	/** 会场的行列 */
	public static final int HALL_COLUMNS = 7;
	public static final int HALL_ROWS = 1;
	/** dialog的行列 */
	public static final int DIALOG_COLUMNS = 5;
	/**
	 * Rows per column for the dialog layout; getColumnIndex divides by this, so positions 0-1 form
	 * column 1 and 2-3 form column 2.
	 */
	public static final int DIALOG_ROWS = 2;
	public static final int HALL_TYPE = 0;
	public static final int DIALOG_TYPE = 1;

	/**
	 * type should be HALL_TYPE or DIALOG_TYPE, and getColumnIndex treats any other value as hall.
	 * calcColumns runs after type is stored because the column count depends on that type's rows
	 * per column.
	 */
	public OlympicScheduleTableMenuAdapter(List<ChannelModel> list, Context context, int type) {
		super(context, list);
		this.type = type;
		calcColumns();
	}

	public int getSelectedPosition() {
		return mSelectedPosition;
	}

	/**
	 * Only stores the index; rows show the new selection once they are rebound, and the
	 * selected-item getters rely on it being in range.
	 */
	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}

	public long getSelectedChannelId() {
		// mSelectedPosition is not bounds-checked, so it must be a valid index into a non-empty
		// list.
		return dataList != null && !dataList.isEmpty() ? dataList.get(mSelectedPosition).getResourceId() : 0;
	}

	/**
	 * With no data this falls back to the fixed label, just as getSelectedChannelId falls back to
	 * 0.
	 */
	public String getSelectedChannelName() {
		return dataList != null && !dataList.isEmpty() ? dataList.get(mSelectedPosition).getName() : "全部直播";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		MenuItemViewHolder viewHolder;

		// A fresh row is inflated and its holder is stored under tag_view_holder_object; the key
		// listener later reads the holder back from that tag to get the position.
		if (convertView == null) {
			itemView = View.inflate(context, R.layout.ralreren_olympic_schedule_table_menu_item, null);

			// 构造viewholder
			viewHolder = new MenuItemViewHolder(itemView);
			itemView.setTag(R.id.tag_view_holder_object, viewHolder);
		} else {
			viewHolder = (MenuItemViewHolder) itemView.getTag(R.id.tag_view_holder_object);
		}

		ChannelModel channeldModel = getItem(position);

		// 填充数据
		viewHolder.setData(channeldModel, position);
		// The id is the model's hash plus its position, so rows that show different items normally
		// get different ids.
		itemView.setId(channeldModel.hashCode() + position);
		// 添加按键事件
		setOnKeyListenerEvent(itemView);

		return itemView;
	}

	private void setOnKeyListenerEvent(View view) {
		view.setOnKeyListener(mItemOnKeyListener);
	}

	private class MenuItemViewHolder extends RalreRenViewHolder {
		public OlympicScheduleTableMenuView menuTabView;

		protected MenuItemViewHolder(View convertView) {
			super(convertView);
			menuTabView = (OlympicScheduleTableMenuView) getBaseView();
		}

		/**
		 * Null models are skipped, which leaves the recycled view as it was. For the dialog type
		 * with 7 items (mColumnSize 4), position 1 is in column 1 and loses left focus, and
		 * position 6 is in column 4 and loses right focus.
		 */
		private void setData(ChannelModel model, int position) {
			if (model != null) {
				// Because of the else, a single column that is both first and last has only its
				// left neighbour cleared.
				if (isFirstColumn(position)) {
					menuTabView.setNextFocusLeftId(-1);
				} else if (isLastColumn(position)) {
					menuTabView.setNextFocusRightId(-1);
				}

				mBaseView.setId(model.hashCode() + position);
				// Records the position on the holder; the key listener reads it back through
				// getPosition.
				setPosition(position);
				menuTabView.setText(model.getName());

				if (position == mSelectedPosition) {
					menuTabView.setMenuSelected(true);
					// Only the dialog moves focus to the selected tab when it is bound; the hall
					// strip leaves focus where it is.
					if (type == DIALOG_TYPE) {
						menuTabView.requestFocus();
					}
				} else {
					menuTabView.setMenuSelected(false);
				}
			}
		}

		/**
		 * Focus shows the tab as selected, and focusOut clears that state again, even on the tab
		 * that matches mSelectedPosition.
		 */
		@Override
		public void focusIn() {
			menuTabView.setSelected(true);
			menuTabView.setMenuSelected(true);
		}

		@Override
		public void focusOut() {
			menuTabView.setSelected(false);
			menuTabView.setMenuSelected(false);
		}
	}

	/**
	 * item 的 onkey事件
	 */
	private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// The holder that getView stored on the view supplies the row position for the column
			// checks.
			RalreRenViewHolder menuItemViewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
			int position = menuItemViewHolder.getPosition();
			// A negative position means the holder was given no position, so the key is passed on.
			if (position > -1) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.d("ChannelListAdapter", "1111");
					switch (keyCode) {
					// Returning true consumes the key, so focus cannot leave the first column to
					// the left; false lets the normal focus search run.
					case KeyEvent.KEYCODE_DPAD_LEFT: {
						// 第一列禁用左方向键
						return isFirstColumn(position);
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT: {
						// 最后一列禁用右方向键
						return isLastColumn(position);
					}
					}
				}
			}
			// Key-up events and all other keys are never consumed.
			return false;
		}
	};

	private void calcColumns() {
		if (dataList != null && dataList.size() > 0) {
			// The last index sets the column count: a dialog with 7 items gives 6 / 2 + 1 = 4, and
			// a hall strip with 7 items gives 7.
			mColumnSize = getColumnIndex(dataList.size() - 1);
		} else {
			mColumnSize = 0;
		}
	};

	// 获取列索引
	private int getColumnIndex(int index) {
		// Turns a 0-based position into a 1-based column by dividing by the rows per column.
		if (type == DIALOG_TYPE) {
			return index / DIALOG_ROWS + 1;
		}
		return index / HALL_ROWS + 1;
	};

	// 是否属于最后一列
	private boolean isLastColumn(int position) {
		return getColumnIndex(position) == mColumnSize;
	}

	// 是否属于第一列
	private boolean isFirstColumn(int position) {
		// getColumnIndex starts at 1 for a position of 0 or more, so the first column has index
		// 1.
		return getColumnIndex(position) == 1;
	}

}
