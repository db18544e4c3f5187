/*
 * Adapts a list of items to a paged grid view and gives subclasses the position tests they need
 * for D-pad focus. Grid rows, columns and page size are read once from the VerticalPageGridView in
 * the constructor. getView hands every cell to the subclass's getConvertView, which can call the
 * setNext*FocusId helpers and setOnKeyListener. The shared key listener reads a cell's position
 * from its view-holder tag. It consumes right presses at the right edge and, on left-edge and up
 * presses, calls the registered OnPresseKeyInEdgeListener. Positions count from 0 across the whole
 * list, so the page-relative tests take them modulo the page size.
 */
package com.ralreren.tv.business.carousel.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVerticalGridViewAdapter<T> extends BaseAdapter {

	public interface PressUpKeyListener {
		/**
		 * 按了"向上"按键时回调
		 */
		public void onPressUpKeyCode();
	}
	
	/**
	 * Callbacks fired by the shared key listener on key-down; while one is set, a left press at
	 * the left edge is also consumed.
	 */
	public interface OnPresseKeyInEdgeListener {
		/**
		 * 按下“向上”的键,并且在焦点处在首行
		 */
		public void onPressInUpEdge();
		
		/**
		 * 按下“向上”的键,并且在焦点不在首行
		 */
		public void onPressInUpNotEdge();
		
		/**
		 * 按下“向左”的键,并且在焦点处在最左列
		 */
		public void onPressInLeftEdge();
	}
	
	private final int mOrientation;
	//默认false
	protected boolean isStopKeyDownLastRow = false;
	
	private final int mGridRows;
	private final int mGridColumns;
	private final int mGridSize;
	
	protected final LayoutInflater mInflater;
	
	protected List<T> mDataList = new ArrayList<T>();
	
	protected final VerticalPageGridView mPageGridView;
	
	/**
	 * Null means edge and up events are not reported and left-edge presses are not consumed.
	 */
	public OnPresseKeyInEdgeListener mOnPresseKeyInEdgeListener;

	public List<T> getDataList() {
		return mDataList;
	}
	/**
	 * Swaps the backing list reference without notifying observers, so callers need
	 * notifyDataSetChanged for the grid to redraw.
	 */
	public void setDataList(List<T> dataList) {
		this.mDataList = dataList;
	}

	/**
	 * Grid dimensions are copied once into final fields, so the view must be configured before the
	 * adapter is built; later changes to its rows, columns or page size are not seen by the edge
	 * tests.
	 */
	public BaseVerticalGridViewAdapter(Context context, VerticalPageGridView view) {
		mInflater = LayoutInflater.from(context);
		mPageGridView = view;
		mGridSize = mPageGridView.getGridSize();
		mGridRows = mPageGridView.getGridRows();
		mGridColumns = mPageGridView.getGridColumns();
		mOrientation = mPageGridView.getOrientation();
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to it show up after
	 * notifyDataSetChanged.
	 */
	public BaseVerticalGridViewAdapter(Context context, List<T> data, VerticalPageGridView view) {
		mInflater = LayoutInflater.from(context);
		this.mDataList = data;
		mPageGridView = view;
		mGridSize = mPageGridView.getGridSize();
		mGridRows = mPageGridView.getGridRows();
		mGridColumns = mPageGridView.getGridColumns();
		mOrientation = mPageGridView.getOrientation();
	}
	

	public void setOnPresseKeyInEdgeListener(OnPresseKeyInEdgeListener onPresseKeyInEdgeListener) {
		mOnPresseKeyInEdgeListener = onPresseKeyInEdgeListener;
	}

	@Override
	public int getCount() {
		return CollectionUtils.size(mDataList);
	}

	@Override
	public T getItem(int position) {
		// Returns null only when the count is zero; otherwise a position past the list makes
		// List.get throw.
		return CollectionUtils.size(mDataList) > 0 ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getConvertView(position, convertView, parent);
	}
	
	public abstract View getConvertView(int position, View convertView, ViewGroup parent);
	
	/**
	 * First-row cells point up to the given id and every other cell is reset to NO_ID, so a
	 * recycled view that once showed a first-row item does not keep that target.
	 */
	protected void setNextUpFocusId(View view, int position, int id) {
		if (isFirstRow(position)) {
			view.setNextFocusUpId(id);
		} else {
			view.setNextFocusUpId(View.NO_ID);
		}
	}
	
	/**
	 * Unlike the up variant, cells outside the last row keep whatever down id they already had.
	 */
	protected void setNextDownFocusId(View view, int position, int id) {
		if (isLastRow(position)) {
			view.setNextFocusDownId(id);
		}
	}
	
	protected void setNextLeftFocusId(View view, int position, int id) {
		if (isLeftEdge(position)) {
			view.setNextFocusLeftId(id);
		}
	}
	
	/**
	 * Example with 4 columns: positions 0, 4 and 8 are left edges, while 1 to 3 and 5 are not.
	 * With a header view present, or a position past the data, nothing counts as a left edge.
	 */
	protected boolean isLeftEdge(int position) {
		
		boolean isLeftEdge = false;
		TvLogger.error("VerticalGridView", "VerticalGridView---position===>" + position);
		boolean isOutOfRange = (position >= getCount());
		if (mPageGridView.getHeaderView() != null || isOutOfRange) {
			return isLeftEdge;
		}
		
		if (position < mGridColumns && position == 0) {// 第一行最左
			isLeftEdge = true;
		} else if (position >= mGridColumns && (position % mGridColumns == 0)) {
			isLeftEdge = true;
		}
		return isLeftEdge;
	}
	
	protected boolean isRightEdge(int position) {
		boolean isRightEdge = false;
		int totalCount = getCount();
		// Despite the name this is the page count: 10 items with a page size of 8 give ceil(1.25)
		// = 2 pages, so the guard below admits positions under 16.
		int columns = (int) Math.ceil(totalCount * 1.0f / mGridSize);
		TvLogger.error("VierticalGridViewAdapter", "pageCount==>"+columns);
		TvLogger.error("VierticalGridViewAdapter", "position==>"+position);
		TvLogger.error("VierticalGridViewAdapter", "mGridSize==>"+mGridSize);
		if (position < columns * mGridSize) {
			// A cell is a right edge when it ends a row, or when it is the last item and sits in
			// the first row of its page; with 4 columns, page size 8 and 10 items, 3 and 7 end
			// rows, 9 is last with 9 % 8 = 1 < 4 so it counts, and 5 does not.
			if ((position + 1) % mGridColumns == 0 || 
					(position % mGridSize < mGridColumns && position == totalCount - 1)) {
				TvLogger.error("VierticalGridViewAdapter", "isRightEdge==>"+position);
				isRightEdge = true;
			}
		}
		return isRightEdge;
	}
	/**
	 * 当前焦点处在首行
	 * @param position
	 * @return
	 */
	protected boolean isFirstRow(int position) {
		// Negative positions, such as -1 from an unbound holder, never count as first row.
		if (position >= 0 && position < mGridColumns) {
			return true;
		}
		return false;
	}
	
	/**
	 * 当前焦点处在末行
	 * @param position
	 * @return
	 */
	protected boolean isLastRow(int position) {
		boolean isLastRow = false;
		int totalCount = getCount();
		
			// Orientation is read from the view on each call rather than from mOrientation.
			if (mPageGridView.getOrientation() == LinearLayout.HORIZONTAL) {
				// Horizontal case: the bottom row of a page holds offsets from page size minus
				// columns upward; with size 8 and 4 columns that is 4 to 7, 12 to 15 and so on.
				if (position % mGridSize >= mGridSize - mGridColumns) {
					isLastRow = true;
				} else {
					// Otherwise the cell may still lie in the list's final, possibly partial row:
					// with 10 items and 4 columns lastCount is 2, so positions 8 and 9 count.
					int lastCount = totalCount % mGridColumns == 0 ? mGridColumns : totalCount % mGridColumns;
					if (position >= (totalCount - lastCount)) {
						isLastRow = true;
					}
				}
			} else {
				// Vertical case: every rows-th cell ends a column, so with 3 rows positions 2, 5
				// and 8 qualify; a list no longer than one column also treats its final item as
				// last row.
				if (position % mGridRows == mGridRows - 1) {
					isLastRow = true;
				}
				else if (position == totalCount - 1 && totalCount <= mGridRows) {
					isLastRow = true;
				}
			}
		
		return isLastRow;
	}
	
	protected void setOnKeyListener(View view) {
		view.setOnKeyListener(mItemOnKeyListener);
	}
	
	private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Assumes every view given to setOnKeyListener carries a RalreRenViewHolder under this
			// tag, or this cast fails.
			int position = ((RalreRenViewHolder)v.getTag(R.id.tag_view_holder_object)).getPosition();
			// Key-up events and unbound positions fall through to the framework's default focus
			// handling.
			if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// Returning true consumes the press, so focus does not move right from an edge
					// cell.
					if (isRightEdge(position)) // 最右边不处理
					{
						return true;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					// The left-edge press is consumed only when a listener is set; without one,
					// normal focus search moves focus left.
					if (isLeftEdge(position)) {
						if (mOnPresseKeyInEdgeListener != null) {
							mOnPresseKeyInEdgeListener.onPressInLeftEdge();
							return true;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_UP: 
					// Up presses only notify; the method still returns false, so the framework
					// moves focus as usual.
					if (mOnPresseKeyInEdgeListener != null) {
						if (isFirstRow(position)) {
							mOnPresseKeyInEdgeListener.onPressInUpEdge();
						} else {
							mOnPresseKeyInEdgeListener.onPressInUpNotEdge();
						}
					}
					
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					break;
				default:
					break;
				}
			}
			
			return false;
		}
	};
}
