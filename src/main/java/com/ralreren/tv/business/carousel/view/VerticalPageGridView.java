/*
 * Lays adapter items out as fixed-size pages of rows by columns stacked top to bottom, and creates
 * children only for pages near the visible window, recycling the rest per view type. Scrolling
 * runs on a Scroller that the handler steps with repeated MSG_SCROLL messages; when a slide ends,
 * the IListener gets the current page and checkViews runs removeUnVisibleItems and then fillList.
 * Focus changes anywhere in the view tree arrive in onGlobalFocusChanged, which scrolls the page
 * or child holding the new focus into view and records its adapter position. An optional header
 * view fills page 0 and shifts every item page down by one. Touch drags that end with a fling move
 * focus to the previous or next page.
 */
package com.ralreren.tv.business.carousel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.ralreren.common.CommonR;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class VerticalPageGridView extends AdapterView<ListAdapter> implements
		ViewTreeObserver.OnGlobalFocusChangeListener {
	/**
	 * Called with the page index and page count from setAdapter (page 0), when an animated slide
	 * finishes, and when moveToPage jumps without animation.
	 */
	public interface IListener {
		public void onPageSelected(int pageIndex, int pageCount);
	}

	/**
	 * Its PageDirect values are consumed by focusToNextPage(PageDirect) below, where LEFT means
	 * the previous page and RIGHT the next.
	 */
	public interface ContentPageInterface {
		public void moveToNextPage(PageDirect pageDirect);

		public enum PageDirect {
			PAGE_DIRECT_LEFT, PAGE_DIRECT_RIGHT

		}
	}

	/**
	 * Id of a view inside the header that focusToPreviousPage focuses when it returns to page 0;
	 * zero or less makes the header view itself take focus.
	 */
	public void setHeadViewFocusId(int id) {
		mHeaderFocusId = id;
	}

	/**
	 * Does nothing while a slide is running. With a focused child it focuses the first item of the
	 * next page and leaves scrolling to onGlobalFocusChanged; with no focused child it scrolls
	 * directly. Example with 3 rows by 5 columns: on page 1 without a header, hit = 2 * 15 = 30;
	 * with a header, page 1 is the first item page, so hit = (2 - 1) * 15 = 15. If that item has
	 * no child created yet, getViewAt returns null and nothing happens.
	 */
	public void focusToNextPage() {
		if (mScroller.isFinished()) {
			View v = getFocusedChild();
			if (v != null) {
				int hit = getCurrentPageIndex() + 1;
				if (mHeaderView != null) {
					hit -= 1;
				}
				hit = hit * (mGridRows * mGridColumns);
				View target = getViewAt(hit);
				if (target != null) {
					target.requestFocus();
				}
			} else {
				moveToNextPage();
			}
		}

	}

	/**
	 * Does nothing on page 0 or while sliding. The target page is index - 1; if that is page 0 and
	 * a header exists, the header (or its mHeaderFocusId view) takes focus, otherwise the first
	 * item of the target page does. Example with a header, 15 items per page, on page 3: index
	 * becomes 2, then 1 for the header, so hit = 15.
	 */
	public void focusToPreviousPage() {
		if (mScroller.isFinished()) {
			int index = getCurrentPageIndex();
			if (index > 0) {
				View v = getFocusedChild();
				if (v != null) {
					View target = null;
					index -= 1;
					if (index > 0) {
						if (mHeaderView != null) {
							index -= 1;
						}
						int hit = index * (mGridRows * mGridColumns);
						target = getViewAt(hit);
					} else {
						if (mHeaderView != null) {
							if (mHeaderFocusId > 0) {
								target = mHeaderView.findViewById(mHeaderFocusId);
							} else {								
								target = mHeaderView;
							}
						} else {
							int hit = index * (mGridRows * mGridColumns);
							target = getViewAt(hit);
						}
					}

					if (target != null) {
						target.requestFocus();
					}
				} else {
					moveToPreviousPage();
				}
			}

		}

	}

	public void focusToNextPage(ContentPageInterface.PageDirect pageDirect) {
		switch (pageDirect) {
			case PAGE_DIRECT_LEFT:
				focusToPreviousPage();
				break;
			case PAGE_DIRECT_RIGHT:
				focusToNextPage();
				break;
		}
	}

	public static final int GRAVITY_CENTER = 0;
	public static final int GRAVITY_LEFT = 1;
	public static final int GRAVITY_RIGHT = 2;

	public static final int ORIENTATION_HORIZONTAL = 0;
	public static final int ORIENTATION_VERTICAL = 1;

	/**
	 * Handler message codes: MSG_SCROLL advances the scroller one step, MSG_CHECK_VIEW runs
	 * checkViews, and MSG_CHECK_VIEW_WHEN_SCROLL_OVER runs checkViews only when no slide is
	 * running.
	 */
	private static final int MSG_SCROLL = 0;
	private static final int MSG_CHECK_VIEW = 1;
	private static final int MSG_CHECK_VIEW_WHEN_SCROLL_OVER = 2;
	/**
	 * Maps each attached item child to its adapter position; the header is never stored here.
	 * fillList checks containsValue to avoid creating a position twice, and removeChild takes the
	 * entry out to find the view's recycle stack.
	 */
	protected final Map<View, Integer> mViewPositions = new HashMap<View, Integer>();

	protected int mContentPaddingHorizontal;
	protected int mContentPaddingVertical;

	protected int mGridBlockWidth;
	protected int mGridBlockHeight;
	protected int mGridHorizontalSpacing;
	protected int mGridVertialSpacing;
	/**
	 * Horizontal stride from one column to the next, and below it the vertical stride from one row
	 * to the next.
	 */
	protected int mGridBlockAndSpaceWidth;
	protected int mGridBlockAndSpaceHeight;
	protected int mPageWidth;
	protected int mPageHeight;
	protected int mPageVerticalSpacing;
	/**
	 * Vertical stride from one page's top to the next page's top.
	 */
	protected int mPageAndSpaceHeight;
	protected int mGridColumns;
	protected int mGridRows;

	protected int mGravity;
	protected int mOrientation;
	private int mHeaderMarginHorizontal;
	private int mHeaderMarginVertical;
	private int mScrollSpeed;
	protected int mGridSize; // count of grid blocks in a page
	protected Scroller mScroller;
	/**
	 * One stack of detached views per adapter view type, keyed 0 to getViewTypeCount() - 1 by
	 * clearRecycledViews; makeAndAddView pops from these and removeChild pushes onto them.
	 */
	protected final SparseArray<Stack<View>> mMapRecycledViews = new SparseArray<Stack<View>>();
	protected IListener mListener;
	private final TvLogger mLogger = new TvLogger("VerticalPageGridView");

	/**
	 * Adapter position that should hold focus, or null when focus is outside the grid;
	 * makeAndAddView requests focus on the view it creates for this position.
	 */
	protected Integer mFocusPosition;
	private AbsFocusView mFocusView;
	private View mHeaderView;
	/**
	 * Position to refocus once when onLayout rebuilds the children after a data change;
	 * makeAndAddView clears it after focusing.
	 */
	private Integer mSelectionAfterDatasetChanged;
	/**
	 * True while the header is attached; fillList adds the header only when this is false.
	 */
	private boolean mHasAddedHeaderView;
	/**
	 * Position that setSelection deferred because the view had no size yet; onSizeChanged applies
	 * it.
	 */
	private Integer mSelectionToSetWhenGetSize;
	/**
	 * Set by the data observer and consumed by onLayout; both access it while holding this view's
	 * lock.
	 */
	private boolean mDataChanged = false;
	private int mHeaderFocusId = 0;

	/**
	 * The handler holds the view only weakly, so queued messages are dropped once the view has
	 * been collected.
	 */
	private final Handler mHandler = new MyHandler(this);
	/**
	 * onChanged only flags the change and requests layout, so the rebuild happens in onLayout.
	 * onInvalidated resets at once, scrolling to the top and recycling every child.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			synchronized (VerticalPageGridView.this) {
				mDataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};
	protected ListAdapter mAdapter;
	/**
	 * When true, focus changes snap to whole pages and addFocusables offers only children on the
	 * current page. When false, the view scrolls just far enough to show the focused child, and
	 * children in the viewport are offered.
	 */
	protected boolean mLastPageGravitySameAsOthers;
	/**
	 * -1 until a selection is made; it is updated from setSelection and from focus changes.
	 */
	protected int mSelectedPosition = -1;

	public VerticalPageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public VerticalPageGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Block size is given in design units and scaled to the screen; the row count is kept. Derived
	 * sizes are recomputed, but children already created keep their old size until they are
	 * rebuilt.
	 */
	public void setGridAttrs(int gridWidth, int gridHeight, int gridCount) {
		DesignScaler mDesignScaler = DesignScaler.getInstance();
		mGridBlockWidth = mDesignScaler.scaleWidth(gridWidth);
		mGridBlockHeight = mDesignScaler.scaleHeight(gridHeight);
		mGridColumns = gridCount;

		InitAttrs();
	}

	/**
	 * Must run after any base metric changes, because layout and paging read only these derived
	 * values. Example: 5 columns of 200 px with 10 px spacing give a page width of 5 * 200 + 4 *
	 * 10 = 1040; 3 rows of 150 px give a height of 470, and a page spacing of 60 gives a stride of
	 * 530.
	 */
	private void InitAttrs() {
		mGridBlockAndSpaceWidth = mGridBlockWidth + mGridHorizontalSpacing;
		mGridBlockAndSpaceHeight = mGridBlockHeight + mGridVertialSpacing;
		mGridSize = mGridRows * mGridColumns;
		mPageWidth = mGridColumns * mGridBlockWidth + (mGridColumns - 1) * mGridHorizontalSpacing;
		mPageHeight = mGridRows * mGridBlockHeight + (mGridRows - 1) * mGridVertialSpacing;
		mPageAndSpaceHeight = mPageHeight + mPageVerticalSpacing;
	}

	/**
	 * With immediately set, the next layout recycles and recreates every child. Otherwise a queued
	 * message only drops offscreen children and fills missing ones, and only if no slide is
	 * running, so children already shown keep their current views.
	 */
	public void notifyDataSetChanged(boolean immediately) {
		if (immediately) {
			mDataObserver.onChanged();
		} else {
			mHandler.sendEmptyMessage(MSG_CHECK_VIEW_WHEN_SCROLL_OVER);
		}
	}

	/**
	 * Recycling first fills the stacks that fillList then reuses for newly exposed positions.
	 */
	private void checkViews() {
		mLogger.debug("checkViews");
		removeUnVisibleItems();
		fillList();
	}

	/**
	 * Attributes must be read before InitAttrs, since the derived sizes are computed from them.
	 */
	private void init(Context context, AttributeSet attrs) {
		initTouchMode();
		initFromAttributes(context, attrs);
		InitAttrs();
		mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
		bindListener();
	}

	private void initTouchMode() {
		setFocusable(true);
		// Lets the grid take focus itself before offering it to its children, and enables drawing
		// for this ViewGroup.
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setWillNotDraw(false);
		initSlideParam();
	}

	/**
	 * Removing first keeps the listener from being registered twice, because both the constructor
	 * and onAttachedToWindow call this.
	 */
	private void bindListener() {
		unbindListener();
		getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	private void unbindListener() {
		getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}

	/**
	 * Attributes are read by index in the PageGridView styleable, with dimension resources as
	 * fallbacks, and every size is then passed through DesignScaler. Header margins default to the
	 * vertical content padding. Any gravity other than center or left throws a RuntimeException.
	 */
	protected void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, CommonR.StyleableR.PageGridView);
		Resources res = context.getResources();
		DesignScaler mDesignScaler = DesignScaler.getInstance();
		mContentPaddingHorizontal = a.getDimensionPixelSize(0, res
				.getDimensionPixelSize(R.dimen.dimen_60dp));
		mContentPaddingVertical = a.getDimensionPixelSize(1, res
				.getDimensionPixelSize(R.dimen.dimen_13dp));
		mGridBlockWidth = a.getDimensionPixelSize(2, res
				.getDimensionPixelSize(R.dimen.dimen_200dp));
		mGridBlockHeight = a.getDimensionPixelSize(3, res
				.getDimensionPixelSize(R.dimen.dimen_150dp));
		mGridColumns = a.getInteger(4, 5);
		mGridRows = a.getInteger(5, 3);

		mGridHorizontalSpacing = a.getDimensionPixelSize(6, res
				.getDimensionPixelSize(R.dimen.dimen_10dp));
		mGridVertialSpacing = a.getDimensionPixelSize(7, res
				.getDimensionPixelSize(R.dimen.dimen_10dp));

		mPageVerticalSpacing = a.getDimensionPixelSize(8, res
				.getDimensionPixelSize(R.dimen.dimen_60dp));
		mScrollSpeed = a.getDimensionPixelSize(10, res
				.getDimensionPixelSize(R.dimen.dimen_2100dp));
		mOrientation = a.getInt(11, ORIENTATION_VERTICAL);
		mHeaderMarginHorizontal = a.getDimensionPixelSize(14,
				mContentPaddingVertical);
		mHeaderMarginVertical = a.getDimensionPixelSize(15,
				mContentPaddingVertical);
		mGravity = a.getInt(12, GRAVITY_CENTER);
		mLastPageGravitySameAsOthers = a.getBoolean(13, true);
		if (mGravity != GRAVITY_CENTER && mGravity != GRAVITY_LEFT) {
			throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
		}
		a.recycle();

		// zoom the related attribute
		mContentPaddingHorizontal = mDesignScaler.scaleWidth(mContentPaddingHorizontal);
		mContentPaddingVertical = mDesignScaler.scaleHeight(mContentPaddingVertical);
		mGridBlockWidth = mDesignScaler.scaleWidth(mGridBlockWidth);
		mGridBlockHeight = mDesignScaler.scaleHeight(mGridBlockHeight);
		mGridHorizontalSpacing = mDesignScaler.scaleWidth(mGridHorizontalSpacing);
		mGridVertialSpacing = mDesignScaler.scaleHeight(mGridVertialSpacing);
		mPageVerticalSpacing = mDesignScaler.scaleWidth(mPageVerticalSpacing);
		mScrollSpeed = mDesignScaler.scaleWidth(mScrollSpeed);
		mHeaderMarginHorizontal = mDesignScaler.scaleWidth(mHeaderMarginHorizontal);
		mHeaderMarginVertical = mDesignScaler.scaleHeight(mHeaderMarginVertical);
	}

	/**
	 * Only a real change acts: the view scrolls to the top, recycles all children and queues a
	 * refill, since orientation changes which position each cell holds.
	 */
	public void setOrientation(int orientation) {
		if (mOrientation != orientation) {
			mOrientation = orientation;
			if (mOrientation == ORIENTATION_HORIZONTAL) {
				TvLogger.error("PageGridView -->", "ORIENTATION_HORIZONTAL");
			} else {
				TvLogger.error("PageGridView -->", "ORIENTATION_HORIZONTAL");
			}
			reset();
			sendMessageToCheckViews();
		}
	}

	public int getOrientation() {
		return mOrientation;
	}

	public int getGridRows() {
		return mGridRows;
	}

	public int getGridColumns() {
		return mGridColumns;
	}

	/**
	 * Posting defers the refill until the current call returns and the handler runs, for example
	 * after layout has given the view a size.
	 */
	private void sendMessageToCheckViews() {
		mHandler.sendEmptyMessage(MSG_CHECK_VIEW);

	}

	/**
	 * reset runs before the new adapter is stored, so children are recycled using the old
	 * adapter's view types. The recycle stacks are then rebuilt for the new adapter's types, which
	 * discards the old views, and the first fill is queued. The listener hears about page 0 only
	 * when the new adapter has items.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		reset();
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}

		clearRecycledViews();

		sendMessageToCheckViews();

		// invoke page changed event for the first page
		if (mListener != null && adapter != null && adapter.getCount() > 0) {
			mListener.onPageSelected(0, getPageCount());
		}
	}

	/**
	 * Views of a type that has no stack here are never pooled, because makeAndAddView tolerates a
	 * missing stack.
	 */
	private void clearRecycledViews() {
		// clear the recycled view stacks
		mMapRecycledViews.clear();
		// generate recycle array
		for (int index = 0; mAdapter != null && index < mAdapter.getViewTypeCount(); ++index) {
			mMapRecycledViews.put(index, new Stack<View>());
		}
	}

	/**
	 * Child bounds are in content coordinates, so they are compared with the scrolled window from
	 * scrollY to scrollY plus the height.
	 */
	protected boolean isViewWholeVisible(View view) {
		return view.getTop() >= getScrollY() && view.getBottom() <= getScrollY() + getHeight();
	}

	/**
	 * A child above the window is scrolled to about a page height above its bottom, less half the
	 * spare height. Example: height 600 and page height 470 leave a spare of 65 per side, so a
	 * bottom of 1000 gives newY = 1000 - 470 - 65 = 465, clamped at 0. A child below the window
	 * gets newY = top - 65, capped at maxY.
	 */
	protected void slideToShowView(View focusedView) {
		int newY;
		if (focusedView.getTop() < getScrollY()) {
			// slide up
			newY = focusedView.getBottom() - mPageHeight - (getHeight() - mPageHeight) / 2;
			if (newY < 0) {
				newY = 0;
			}

		} else if (focusedView.getBottom() > getScrollY() + getHeight()) {
			// slide down
			newY = focusedView.getTop() - (getHeight() - mPageHeight) / 2;
			int maxY = 0;
			int count = 0;
			if (mAdapter != null) {
				count = mAdapter.getCount();
			}
			int pageCount = getPageCount();
			// Total content height: top padding, every page stride, and bottom padding, minus the
			// spacing after the last page. Example: padding 13 with 2 pages of stride 530 and
			// spacing 60 gives 13 + 1060 + 13 - 60 = 1026.
			maxY = mContentPaddingVertical
					+ pageCount
					* mPageAndSpaceHeight
					+ mContentPaddingVertical - mPageVerticalSpacing;
			if (mOrientation == ORIENTATION_HORIZONTAL) {
				int lastRow = (count % mGridSize) / mGridColumns
						+ ((count % mGridSize) % mGridColumns > 0 ? 1 : 0);
				if (lastRow > 0) {
					maxY -= (mGridColumns - lastRow) * mGridBlockAndSpaceWidth;
				}
			} else {
				int lastColumn = count % mGridSize;
				if (lastColumn > mGridRows) {
					lastColumn = mGridRows;
				}
				if (lastColumn > 0) {
					maxY -= (mGridColumns - lastColumn) * mGridBlockAndSpaceWidth;
				}
			}
			// Removing the view height turns the content height into the largest scroll offset.
			maxY -= getHeight();
			if (newY > maxY) {
				newY = maxY;
			}
		} else {
			newY = 0;
		}
		slideTo(newY);
	}

	/**
	 * Returns the view to a blank top state: scroll 0, no running slide, no pending scroll steps,
	 * and every child recycled or, for the header, detached.
	 */
	private void reset() {
		scrollTo(0);
		mScroller.forceFinished(true);
		mHandler.removeMessages(MSG_SCROLL);
		removeAndRecycleAllViews();

	}

	private void scrollTo(int newY) {
		scrollTo(getScrollX(), newY);
	}

	private void removeAndRecycleAllViews() {

		// Iterates backwards because each removal shifts the indexes of the later children.
		for (int index = getChildCount() - 1; index >= 0; index--) {
			View view = getChildAt(index);
			mLogger.debug("remove item at " + mViewPositions.get(view));
			removeChild(view);
		}
	}

	/**
	 * The header is detached but never pooled. Item views are detached without a layout request,
	 * their position entry is removed, and they are pushed onto the stack for their view type,
	 * which needs mAdapter to be set and the view to be present in mViewPositions.
	 */
	protected void removeChild(View view) {
		if (view != mHeaderView) {
			view.clearAnimation();
			removeViewInLayout(view);
			Stack<View> stack = mMapRecycledViews.get(mAdapter.getItemViewType(mViewPositions.remove(view)));
			stack.push(view);
		} else {
			removeHeaderView();
		}
	}

	public void slideTo(int newY) {
		mLogger.debug("slideTo: " + newY);
		int y = getScrollY();
		slide(y, newY);
	}

	/**
	 * Duration is proportional to distance at mScrollSpeed pixels per second. Example: 530 px at
	 * 2100 px/s gives (int)(530 / 2100 * 1000) = 252 ms. Removing pending MSG_SCROLL before
	 * sending keeps a single step loop running.
	 */
	private void slide(int from, int to) {
		if (from != to) {
			int target = to - from;
			int duration = (int)(Math.abs(target) * 1f / mScrollSpeed * 1000);
			mScroller.forceFinished(true);
			mScroller.startScroll(0, from, 0, target, 1 * duration);
			mHandler.removeMessages(MSG_SCROLL);
			mHandler.sendEmptyMessage(MSG_SCROLL);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		mLogger.debug("onScrollChanged");
		super.onScrollChanged(l, t, oldl, oldt);
		if (mFocusView != null) {
			mFocusView.refreshFocus();
		} else {
			mFocusView = FocusViewUtil.findFocusView(this);
			if (mFocusView != null) {
				mFocusView.refreshFocus();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mLogger.debug("onLayout");
		synchronized (this) {
			if (mDataChanged) {
				boolean focusable = isFocusable();
				Integer focusPos = mFocusPosition;
				if ((mAdapter != null) && (mFocusPosition != null) && (mFocusPosition < mAdapter.getCount())) {
					mSelectionAfterDatasetChanged = mFocusPosition;
					setFocusable(true);
					requestFocus();
				}
				mDataChanged = false;
				removeAndRecycleAllViews();
				checkViews();
				setFocusable(focusable);
				if ((mAdapter == null) || mAdapter.getCount() == 0 || focusPos == null) {
					clearFocus();
				}
			}
		}
	}

	private void setNewYValue(int newY) {
		scrollTo(newY);
	}

	/**
	 * Keeps children within one page stride above and below the viewport. Example: scrollY 530,
	 * height 600 and stride 530 keep children that overlap the range from 0 to 1660.
	 */
	private void removeUnVisibleItems() {
		mLogger.debug("removeUnVisibleItems");
		int topEdge = getScrollY() - mPageAndSpaceHeight;
		int bottomEdge = getScrollY() + getHeight() + mPageAndSpaceHeight;
		for (int index = getChildCount() - 1; index >= 0; index--) {
			View view = getChildAt(index);
			if (view.getBottom() <= topEdge || view.getTop() >= bottomEdge) {
				mLogger.debug("remove item at " + mViewPositions.get(view));
				removeChild(view);
			}
		}
	}

	/**
	 * Converts a content y to a page index, counting the spacing gap after a page as the next
	 * page. Example: padding 13, stride 530 and page height 470: y = 500 gives 487, 487 % 530 >=
	 * 470, so page 1; y = 300 gives page 0. A y inside the top padding gives 0.
	 */
	protected int getPageIndexOfY(int y) {
		int pageHeight = mPageAndSpaceHeight;
		y -= mContentPaddingVertical;
		int currentPageIndex = y / pageHeight + (y % pageHeight >= mPageHeight ? 1 : 0);
		return currentPageIndex;
	}

	/**
	 * Hook called for each visible row before its cells are created, but only when there is no
	 * header, with the row's top and its row index counted across pages; it does nothing here, so
	 * subclasses can override it.
	 */
	protected void dealWithCloumnTop(int top,int col){
		
	}
	/**
	 * check the views need to be filled.
	 */
	protected void fillList() {
		// Finds the pages that overlap the viewport, widens the range by one page on each side,
		// and creates each missing position in rows that overlap the band kept by
		// removeUnVisibleItems. Vertical orientation fills row by row, so position = pageStart +
		// row * columns + col; horizontal fills column by column, so position = pageStart + col *
		// rows + row. Example on page 1 of 3 by 5, row 2, column 3: vertical gives 28, horizontal
		// gives 26.
		mLogger.debug("fillList");
		if (mAdapter == null) {
			return;
		}
		int itemCount = mAdapter.getCount();
		int pageAndSpaceHeight = mPageAndSpaceHeight;
		int itemAndSpaceWidth = mGridBlockAndSpaceWidth;
		int itemAndSpaceHeight = mGridBlockAndSpaceHeight;
		int itemWidth = mGridBlockWidth;
		int itemHeight = mGridBlockHeight;
		int height = getHeight();
		int scrollY = getScrollY();
		int offsetY = scrollY - mContentPaddingVertical;
		int offsetYEnd = offsetY + getHeight();
		int currentPageIndexTop = getPageIndexOfY(scrollY);
		// Same rounding as getPageIndexOfY, applied to the bottom edge of the viewport.
		int currentPageIndexBottom = offsetYEnd / pageAndSpaceHeight
				+ (offsetYEnd % pageAndSpaceHeight >= mPageHeight ? 1 : 0);
		/**
		 * if the top(or bottom) page is like half ,then we also need to compute it
		 */
		if (currentPageIndexTop > 0) {
			currentPageIndexTop -= 1;
		}
		// The range can still run past the last page when the viewport is taller than the content;
		// positions there reach itemCount or more and are skipped.
		if (currentPageIndexBottom < getPageCount() - 1) {
			currentPageIndexBottom += 1;
		}
		int gridRows = mGridRows;
		int gridColumns = mGridColumns;
		int gridPageSize = mGridSize;
		int gridOrientation = mOrientation;
		Map<View, Integer> viewPositions = mViewPositions;
		int contentPaddingVertical = mContentPaddingVertical;
		int contentPaddingHorizontal = mContentPaddingHorizontal;
		int pageWidth = mPageWidth;
		int pageHeight = mPageHeight;
		int visibleTopY = scrollY - mPageAndSpaceHeight;
		int visibleBottomY = scrollY + height + mPageAndSpaceHeight;
		// generate the view all round
		if (mHeaderView == null) {
			for (int page = currentPageIndexTop; page <= currentPageIndexBottom; page++) {
				int fromPos = page * gridPageSize;
				int yy = getPageOffsetY(page);
				for (int row = 0; row < gridRows; row++) {
					int top = yy + row * itemAndSpaceHeight;

					// only fill rows within the visible range
					boolean visible = (top < visibleBottomY && top + itemHeight > visibleTopY);
					if (visible) {
						dealWithCloumnTop(top,page*gridRows+row);
						for (int col = 0; col < gridColumns; col++) {
							int position;
							if (gridOrientation != ORIENTATION_HORIZONTAL) {
								position = fromPos + row * gridColumns + col;
							} else {
								position = fromPos + col * gridRows + row;
							}
							if (!viewPositions.containsValue(position) && position < itemCount) {
								int x = col * itemAndSpaceWidth + contentPaddingHorizontal;
								makeAndAddView(x, top, position);
							}
						}
					}
				}
			}
		}
		// genereta the header view
		else {
			// With a header, page 0 holds only the header and page p holds items starting at (p -
			// 1) * gridPageSize.
			for (int page = currentPageIndexTop; page <= currentPageIndexBottom; page++) {
				int yy = getPageOffsetY(page);
				if (page > 0) {
					int fromPos = (page - 1) * gridPageSize;
					for (int row = 0; row < gridRows; row++) {
						int top = yy + row * itemAndSpaceHeight;
						boolean visible = (top < visibleBottomY && top + itemHeight > visibleTopY);
						if (visible) {
							for (int col = 0; col < gridColumns; col++) {
								int position;
								// As without a header, positions run across a row first in
								// vertical orientation and down a column first in horizontal.
								if (gridOrientation != ORIENTATION_HORIZONTAL) {
									position = fromPos + row * gridColumns + col;
								} else {
									position = fromPos + col * gridRows + row;
								}
								if (!viewPositions.containsValue(position) && position < itemCount) {
									makeAndAddView(
											col * itemAndSpaceWidth + contentPaddingHorizontal, top, position);
								}
							}
						}
					}
				} else if (!mHasAddedHeaderView) {
					int headerViewBottom = yy + pageHeight;
					addHeaderView();
				}
			}
		}
	}

	/**
	 * The flag is cleared even without a header, so the next fill re-adds any header that is set
	 * later.
	 */
	private void removeHeaderView() {
		mHasAddedHeaderView = false;
		if (mHeaderView != null) {
			mHeaderView.clearAnimation();
			removeViewInLayout(mHeaderView);
		}
	}

	/**
	 * The header is inserted at index 0, then measured and laid out over page 0 enlarged by the
	 * header margin on every side. Example: a 1040 by 470 page with margins of 13 gives a 1066 by
	 * 496 header whose top-left corner is 13 px up and left of the content padding.
	 */
	private void addHeaderView() {
		mHasAddedHeaderView = true;
		View view = mHeaderView;
		int headerLeft = mContentPaddingHorizontal - mHeaderMarginHorizontal;

		int headerWidth = mPageWidth + mHeaderMarginHorizontal * 2;
		int headerHeight = mPageHeight + mHeaderMarginVertical * 2;
		ViewGroup.LayoutParams vglp = view.getLayoutParams();
		if (vglp != null) {
			vglp.width = mGridBlockWidth;
			vglp.height = mGridBlockHeight;
		} else {
			vglp = new ViewGroup.LayoutParams(mGridBlockWidth, mGridBlockHeight);
			view.setLayoutParams(vglp);
		}
		addViewInLayout(view, 0, vglp);
		view.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		headerLeft = mContentPaddingHorizontal - mHeaderMarginHorizontal;
		int headerTop = mContentPaddingVertical - mHeaderMarginVertical;
		view.layout(headerLeft, headerTop, headerLeft + headerWidth, headerTop + headerHeight);

	}

	/**
	 * A recycled view of the position's type, or null if none is available, is passed to the
	 * adapter as the view to reuse. The result is forced to block size, added at index 0 without a
	 * layout request, recorded in mViewPositions, and measured and laid out at (x, y) in content
	 * coordinates. It takes focus if it is the focus position or the pending post-change
	 * selection, and that pending value is then cleared.
	 */
	protected void makeAndAddView(int x, int y, int position) {
		mLogger.debug("makeAndAddView: " + "x = " + x + ", y = " + y + ", position = " + position);
		View view = null;
		Stack<View> stack = mMapRecycledViews.get(mAdapter.getItemViewType(position));
		if (stack != null && stack.size() > 0) {
			view = stack.pop();
		}
		view = mAdapter.getView(position, view, this);
		ViewGroup.LayoutParams vglp = view.getLayoutParams();
		if (vglp != null) {
			vglp.width = mGridBlockWidth;
			vglp.height = mGridBlockHeight;
		} else {
			vglp = new ViewGroup.LayoutParams(mGridBlockWidth, mGridBlockHeight);
			view.setLayoutParams(vglp);
		}
		addViewInLayout(view, 0, vglp);
		mViewPositions.put(view, position);
		view.measure(MeasureSpec.makeMeasureSpec(mGridBlockWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mGridBlockHeight, MeasureSpec.EXACTLY));
		view.layout(x, y, x + vglp.width, y + vglp.height);
		if ((mFocusPosition != null && mFocusPosition == position)
				|| (mSelectionAfterDatasetChanged != null && mSelectionAfterDatasetChanged == position)) {
			view.requestFocus();
			mSelectionAfterDatasetChanged = null;
		}
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * With isUpdateFocus set, the request is deferred until the view has a size. The child at that
	 * position takes focus if it exists, otherwise focus is cleared, and the view then jumps
	 * without animation to the item's page. Example: position 20 with 15 items per page and a
	 * header is on page 20 / 15 + 1 = 2.
	 */
	public void setSelection(int position, boolean isUpdateFocus) {
		mLogger.debug("setDefaultPosition:" + position);
		mSelectedPosition = position;
		if (isUpdateFocus) {
			mFocusPosition = position;
			if (getWidth() <= 0 || getHeight() <= 0) {
				mSelectionToSetWhenGetSize = position;
				return;
			}
			mSelectionToSetWhenGetSize = null;
			boolean isFind = false;
			for (Iterator<Map.Entry<View, Integer>> it = mViewPositions.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry<android.view.View, java.lang.Integer> entry = it.next();
				if (entry.getValue() == position) {
					entry.getKey().requestFocus();
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				clearFocus();
			}
			mFocusPosition = position;

			int currPageIndex = getCurrentPageIndex();
			// A header takes page 0, so with a header the item's page index is one higher.
			int pageIndex = mFocusPosition / mGridSize + (mHeaderView != null ? 1 : 0);
			if (currPageIndex != pageIndex) {
				moveToPage(pageIndex, false);
			}
		}
	}

	@Override
	public void setSelection(int position) {
		setSelection(position, true);
	}

	public Integer getFocusPosition() {
		return mFocusPosition;
	}

	/**
	 * Only the focus position is cleared; mSelectedPosition keeps its value.
	 */
	public void clearSelection() {
		if (mFocusPosition != null) {
			for (Iterator<Map.Entry<View, Integer>> it = mViewPositions.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry<android.view.View, java.lang.Integer> entry = it.next();
				if (mFocusPosition.equals(entry.getValue())) {
					entry.getKey().clearFocus();
					break;
				}
			}
			mFocusPosition = null;
		}
	}

	/**
	 * Content y of a page's top edge. Example: padding 13 and stride 530 put page 2 at 13 + 2 *
	 * 530 = 1073.
	 */
	protected int getPageOffsetY(int pageIndex) {
		return mContentPaddingVertical + pageIndex * mPageAndSpaceHeight;
	}

	/**
	 * Multiplies the page index by the page size without adjusting for a header page.
	 */
	public int getCurrentPageFirstPosition() {
		int currPageIndex = getCurrentPageIndex();
		return currPageIndex * mGridSize;
	}

	/**
	 * Among pages overlapping the viewport, picks the one whose centre is nearest to scrollY plus
	 * half a page height. Example: scrollY 530 gives y = 765; page 1's centre is 13 + 530 + 235 =
	 * 778, delta 13, which beats page 0 at 517. Ties keep the lower page because the comparison is
	 * strict, and an empty range returns 0.
	 */
	public int getCurrentPageIndex() {

		int scrollY = getScrollY();
		int height = getHeight();
		int pageHeight = mPageAndSpaceHeight;

		int offsetY = scrollY - mContentPaddingVertical;
		int offsetYEnd = offsetY + getHeight();
		int currentPageIndexTop = getPageIndexOfY(scrollY);
		int currentPageIndexBottom = offsetYEnd / pageHeight
				+ (offsetYEnd % pageHeight >= mPageHeight ? 1 : 0);
		int y = scrollY + mPageHeight / 2;
		int currentPage = 0;
		int delta = Integer.MAX_VALUE;
		for (int page = currentPageIndexTop; page <= currentPageIndexBottom; page++) {
			int pageY = getPageOffsetY(page);
			int yy = Math.abs(y - pageY - mPageHeight / 2);
			if (yy < delta) {
				delta = yy;
				currentPage = page;
			}
		}
		return currentPage;
	}

	public int getGridSize() {
		return mGridSize;
	}

	/**
	 * Rounds up the item pages and adds one for a header, but returns 0 without an adapter.
	 * Example: 31 items at 15 per page make 3 pages, or 4 with a header; no items with a header
	 * make 1.
	 */
	public int getPageCount() {
		int count = 0;
		if (mAdapter != null) {
			count = (int)Math.ceil(mAdapter.getCount() * 1f / mGridSize);
			if (mHeaderView != null) {
				count += 1;
			}
		}
		return count;
	}

	public void moveToNextPage() {
		int page = getCurrentPageIndex();
		moveToPage(page, page + 1, true);
	}

	public void moveToPage(int pageIndex) {
		moveToPage(pageIndex, true);
	}

	public void moveToPage(int pageIndex, boolean useSlidingEffect) {
		int currPage = getCurrentPageIndex();
		moveToPage(currPage, pageIndex, useSlidingEffect);
	}

	/**
	 * Targets outside 0 to pageCount - 1 are ignored. The target scroll is the page's top minus
	 * the page spacing, except page 0, which scrolls to 0. Example: page 2 gives 1073 - 60 = 1013.
	 * An animated move reports the page when the slide ends; an immediate move jumps, refills and
	 * reports at once.
	 */
	protected void moveToPage(int currPageIndex, int pageIndex, boolean useSlidingEffect) {
		int pageCount = getPageCount();
		if (pageIndex >= 0 && pageIndex < pageCount) {
			int y = getPageOffsetY(pageIndex);
			int newY = 0;
			if (pageIndex == 0) {
				newY = 0;
			} else {
				newY = y - mPageVerticalSpacing;
			}
			if (useSlidingEffect) {
				slideTo(newY);
			}
			else {
				mScroller.forceFinished(true);
				setNewYValue(newY);
				checkViews();
				if (mListener != null) {
					mListener.onPageSelected(pageIndex, getPageCount());
				}
			}
		}
	}

	public void moveToPreviousPage() {
		int page = getCurrentPageIndex();
		moveToPage(page, page - 1, true);
	}

	public void setListener(IListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSpec = heightMeasureSpec;
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = mContentPaddingVertical * 2 // padding
					+ mGridBlockHeight * mGridRows + mGridVertialSpacing * (mGridRows - 1); // item;
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	/**
	 * Passing null drops the header, so item pages move back to starting at page 0 after the reset
	 * and refill.
	 */
	public void setHeaderView(View headerView) {
		removeHeaderView();
		mHeaderView = headerView;
		reset();
		sendMessageToCheckViews();
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	/**
	 * Linear search of the live children; returns null for positions whose view is not currently
	 * created.
	 */
	public View getViewAt(int position) {

		for (Iterator<Map.Entry<View, Integer>> it = mViewPositions.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry<android.view.View, java.lang.Integer> entry = it.next();
			if (entry.getValue() == position) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		mLogger.debug("addFocusables");
		int currPageIndex = getCurrentPageIndex();
		int pageOffsetY = getPageOffsetY(currPageIndex);
		int pageOffsetYEnd = pageOffsetY + mPageHeight;
		int sy = getScrollY();
		int ey = getScrollY() + getHeight();
		int count = getChildCount();
		boolean hasFocus = findFocus() != null;
		for (int index = 0; index < count; ++index) {
			View child = getChildAt(index);
			if (child.getVisibility() == VISIBLE) {
				if ((hasFocus && direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT)
						|| (mLastPageGravitySameAsOthers ? child.getBottom() >= pageOffsetY && child.getTop() <= pageOffsetYEnd
								: child.getBottom() >= sy && child.getTop() <= ey)) {
					child.addFocusables(views, direction, focusableMode);
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!mScroller.isFinished()) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Vertical: only the first row of the first page counts. Horizontal: the position must be on
	 * the first page and be a multiple of the row count.
	 */
	public boolean isTopEdge(int firstPos) {
		boolean isFirstRow = false;
		if (mOrientation != ORIENTATION_HORIZONTAL) {
			isFirstRow = firstPos < mGridColumns;
		} else {
			// In horizontal orientation this checks position % rows, which works together with
			// getBelongedRow's column-major mapping.
			isFirstRow = firstPos < mGridSize && firstPos % mGridRows == 0;
		}
		return isFirstRow;
	}

	/**
	 * Only positions on the last page can qualify. Vertically the position must be in the same row
	 * as the last item. Example: 31 items in 5 columns put the last item, 30, in row 6, so 30 is
	 * true and 25 is false.
	 */
	public boolean isBottomEdge(int firstPos) {
		if (firstPos / mGridSize != (getCount() - 1) / mGridSize) {
			return false;
		}

		if (mOrientation != ORIENTATION_HORIZONTAL) {
			if ((getCount() - 1) / mGridColumns == firstPos / mGridColumns) {
				return true;
			}
		} else {

			int lastRow = getCount() % mGridSize;
			if (lastRow > mGridRows) {
				lastRow = mGridRows;
			}
			if (getBelongedRow(firstPos) == lastRow) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True for 0 and every multiple of the column count, whatever the orientation.
	 */
	public boolean isFirstColumn(int firstPos) {
		TvLogger.error("gridView", "position -->" + firstPos);
		TvLogger.error("gridView", "this.getGridColumns()---> " + getGridColumns());

		if (firstPos == 0 || (firstPos >= getGridColumns() && firstPos % getGridColumns() == 0)) {
			return true;
		}
		return false;
	}

	public boolean isLastColumn(int firstPos) {

		return getBelongedColumn(firstPos) == (mGridColumns - 1);
	}

	/**
	 * Column within the item's page. Example in 3 by 5: position 22 is cell 7 of its page, column
	 * 7 % 5 = 2 vertically and 7 / 3 = 2 horizontally.
	 */
	public int getBelongedColumn(int position) {
		position = position % mGridSize;
		if (mOrientation != ORIENTATION_HORIZONTAL) {
			return position % mGridColumns;
		} else {
			return position / mGridRows;
		}
	}

	/**
	 * Row within the item's page. Example: position 22 is cell 7, row 7 / 5 = 1 vertically and 7 %
	 * 3 = 1 horizontally.
	 */
	public int getBelongedRow(int position) {
		position = position % mGridSize;
		if (mOrientation != ORIENTATION_HORIZONTAL) {
			return position / mGridColumns;
		} else {
			return position % mGridRows;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		checkViews();
		if (w > 0 && h > 0 && mSelectionToSetWhenGetSize != null) {
			setSelection(mSelectionToSetWhenGetSize);
		}
	}

	@Override
	public int getCount() {
		return mAdapter != null ? mAdapter.getCount() : 0;
	}

	@Override
	public int getSelectedItemPosition() {
		return mSelectedPosition;
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		Log.d("test", "onGlobalFocusChanged: oldFocus = " + oldFocus + ", newFocus = " + newFocus);
		if (FocusViewUtil.isDescendant(this, newFocus)) {
			ViewParent parent = newFocus.getParent();
			View child = newFocus;
			while (parent != null && parent instanceof View && parent != this) {
				child = (View)parent;
				parent = child.getParent();
			}
			if (mLastPageGravitySameAsOthers) {
				int currentPage = getCurrentPageIndex();
				int page = getPageIndexOfY(child.getTop() + child.getHeight() / 2);
				if (page != currentPage) {
					moveToPage(currentPage, page, true);
				}
			} else if (!isViewWholeVisible(child)) {
				// slide up or down
				slideToShowView(child);
			}
			mFocusPosition = mViewPositions.get(child);
			mSelectedPosition = mFocusPosition != null ? mFocusPosition : 0;
			if (getOnItemSelectedListener() != null) {
				getOnItemSelectedListener().onItemSelected(this, child, mSelectedPosition, child.getId());
			}
		} else {
			mFocusPosition = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bindListener();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unbindListener();
	}

	// For Touch
	@SuppressLint("NewApi")
	private void initSlideParam() {
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mOverscrollDistance = configuration.getScaledOverscrollDistance();

	}

	private static final int INVALID_POINTER = -1;
	private VelocityTracker mVelocityTracker;
	private int mLastMotionY;
	private int mLastMotionX;
	private int mTouchSlop;
	private int mMaximumVelocity;
	private int mOverscrollDistance;
	private int mActivePointerId = INVALID_POINTER;
	private boolean mIsBeingDragged = false;
	/**
	 * Used only to classify the fling direction at the end of a drag.
	 */
	public static final int DIRECTION_NONE = 0;
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 16;

	private void initVelocityTrackerIfNotExists() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private void initOrResetVelocityTracker() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		} else {
			mVelocityTracker.clear();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		initVelocityTrackerIfNotExists();
		mVelocityTracker.addMovement(ev);
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				if (getChildCount() == 0) {
					return false;
				}
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastMotionX = (int)ev.getX();
				mLastMotionY = (int)ev.getY();

				// Remember where the motion event started
				mActivePointerId = ev.getPointerId(0);

			}
				break;
			case MotionEvent.ACTION_MOVE: {
				if (mActivePointerId == INVALID_POINTER) {
					return true;
				}
				final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
				final int x = (int)ev.getX(activePointerIndex);
				final int y = (int)ev.getY(activePointerIndex);
				int deltaX = mLastMotionX - x;
				int deltaY = mLastMotionY - y;
				if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > mTouchSlop) {
					if (getCurrentPageIndex() == 0 && y - mLastMotionY > 0) {
						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(false);
						}
						onDragEnd();
						return false;
					}
					if (getCurrentPageIndex() == getPageCount() - 1 && y - mLastMotionY < 0) {
						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(false);
						}
						onDragEnd();
						return false;
					}
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					mIsBeingDragged = true;
					// Removing the slop keeps the first dragged step from jumping by the distance
					// already moved.
					if (deltaY > 0) {
						deltaY -= mTouchSlop;
					} else {
						deltaY += mTouchSlop;
					}
				}
				if (mIsBeingDragged) {
					mLastMotionX = x;
					mLastMotionY = y;

					final int oldX = getScrollX();
					final int oldY = getScrollY();
					final int range = getScrollRange();
					// The tracked velocity is cleared when overScrollBy reports reaching the range
					// bound; onScrollChanged is then called directly to refresh the focus
					// highlight.
					if (overScrollBy(0, deltaY, 0, getScrollY(), 0, range, 0, mOverscrollDistance, true)) {
						mVelocityTracker.clear();
					}
					onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
				}
			}
				break;
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					final VelocityTracker velocityTracker = mVelocityTracker;
					velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
					// Positive velocity means the finger moved down, which goes to the previous
					// page; negative goes to the next page, and zero snaps back to the current
					// page.
					int initialVelocity = (int)velocityTracker.getYVelocity(mActivePointerId);

					if (getChildCount() > 0 && initialVelocity != 0) {
						int direction = initialVelocity > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
						if (direction == DIRECTION_RIGHT) {
							// Left slide
							focusToPreviousPage();
						} else {
							// Right slide
							focusToNextPage();
						}
					} else if (initialVelocity == 0) {
						moveToPage(getCurrentPageIndex());
					}
					onDragEnd();
				}
				break;
			// Makes the same page choice as ACTION_UP, using the velocity tracker as it stands.
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged && getChildCount() > 0) {
					int initialVelocity = (int)mVelocityTracker.getYVelocity(mActivePointerId);
					if (initialVelocity != 0) {
						int direction = initialVelocity > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
						if (direction == DIRECTION_RIGHT) {
							focusToPreviousPage();
						} else {
							focusToNextPage();
						}
					} else if (initialVelocity == 0) {
						moveToPage(getCurrentPageIndex());
					}
					onDragEnd();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(ev);
				break;
		}
		return true;
	}

	/**
	 * Ends the drag, forgets the pointer and releases the velocity tracker.
	 */
	protected void onDragEnd() {
		mActivePointerId = INVALID_POINTER;
		mIsBeingDragged = false;
		recycleVelocityTracker();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
			return true;
		}
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE: {
				final int activePointerId = mActivePointerId;
				if (activePointerId == INVALID_POINTER) { // 发生在前一个动作是UP的时候
					break;
				}
				final int pointerIndex = ev.findPointerIndex(activePointerId);
				final int x = (int)ev.getX(pointerIndex);
				final int y = (int)ev.getY(pointerIndex);
				final int xDiff = Math.abs(x - mLastMotionX);
				final int yDiff = Math.abs(y - mLastMotionY);
				if (yDiff >= xDiff) {
					if (yDiff > mTouchSlop) {
						if (getCurrentPageIndex() == 0 && y - mLastMotionY > 0) {
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(false);
							}
							break;
						}
						if (getCurrentPageIndex() == getPageCount() - 1 && y - mLastMotionY < 0) {
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(false);
							}
							break;
						}
						mIsBeingDragged = true;
						mLastMotionX = x;
						mLastMotionY = y;
						initVelocityTrackerIfNotExists();
						mVelocityTracker.addMovement(ev);

						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(true);
						}

					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				/*
				 * Remember location of down touch ACTION_DOWN always refers to pointer index 0.
				 */
				final int x = (int)ev.getX();
				final int y = (int)ev.getY();
				mLastMotionX = x;
				mLastMotionY = y;
				mActivePointerId = ev.getPointerId(0);

				/*
				 * If being flinged and user touches the screen, initiate drag; otherwise don't. mScroller.isFinished
				 * should be false when being flinged.
				 */
				initOrResetVelocityTracker();
				mVelocityTracker.addMovement(ev);
				mIsBeingDragged = !mScroller.isFinished();
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				/* Release the drag */
				mIsBeingDragged = false;
				mActivePointerId = INVALID_POINTER;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(ev);
				// After a secondary pointer lifts, the last position is re-read from whichever
				// pointer is now active.
				mLastMotionX = (int)ev.getX(ev.findPointerIndex(mActivePointerId));
				mLastMotionY = (int)ev.getY(ev.findPointerIndex(mActivePointerId));
				break;
			case MotionEvent.ACTION_POINTER_DOWN: {
				final int index = ev.getActionIndex();
				mLastMotionX = (int)ev.getX(index);
				mLastMotionY = (int)ev.getY(index);
				mActivePointerId = ev.getPointerId(index);
				break;
			}
		}
		return mIsBeingDragged;
	}

	private int getScrollRange() {
		int scrollRange = getWidth() * getPageCount();
		return scrollRange;
	}

	/**
	 * When the active pointer lifts, tracking switches to the other of the first two pointers and
	 * the velocity is cleared, so the change of finger does not register as a fling.
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == mActivePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionX = (int)ev.getX(newPointerIndex);
			mLastMotionY = (int)ev.getY(newPointerIndex);
			mActivePointerId = ev.getPointerId(newPointerIndex);
			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
		}
	}

	private static class MyHandler extends Handler {
		private final WeakReference<VerticalPageGridView> mWR;

		public MyHandler(VerticalPageGridView pageGridView) {
			mWR = new WeakReference<VerticalPageGridView>(pageGridView);
		}

		@Override
		public void handleMessage(Message msg) {
			VerticalPageGridView pageGridView = mWR.get();
			if (pageGridView != null) {
				pageGridView.handleMessage(msg);
			}
		}
	}

	private void handleMessage(Message msg) {
		// MSG_SCROLL applies the scroller's next y and posts itself again until the scroller
		// finishes; it then reports the page and queues a refill. Children are therefore added
		// only after a slide ends, and during a slide the view shows what was kept in the one-page
		// band.
		switch (msg.what) {
			case MSG_SCROLL: {
				if (!mScroller.isFinished()) {
					mScroller.computeScrollOffset();
					setNewYValue(mScroller.getCurrY());
				}
				if (mFocusView == null) {
					mFocusView = FocusViewUtil.findFocusView(this);
				}
				if (!mScroller.isFinished()) {
					mHandler.sendEmptyMessage(MSG_SCROLL);
				}
				else {
					if (mListener != null) {
						mListener.onPageSelected(getCurrentPageIndex(), getPageCount());
					}
					mHandler.sendEmptyMessage(MSG_CHECK_VIEW);
				}
			}
				break;
			case MSG_CHECK_VIEW: {
				checkViews();
			}
				break;
			case MSG_CHECK_VIEW_WHEN_SCROLL_OVER: {
				if (mScroller.isFinished()) {
					checkViews();
				}
			}
				break;
		}
	}
}
