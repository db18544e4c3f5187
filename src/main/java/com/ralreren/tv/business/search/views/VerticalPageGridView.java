package com.ralreren.tv.business.search.views;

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
import java.util.Map;
import java.util.Stack;

/**
 * Lays out adapter items in a grid of pages that scroll vertically.
 */
public class VerticalPageGridView extends AdapterView<ListAdapter> implements
		ViewTreeObserver.OnGlobalFocusChangeListener {
	public static final int GRAVITY_CENTER = 0;
	public static final int GRAVITY_LEFT = 1;
	public static final int GRAVITY_RIGHT = 2;
	public static final int DIRECTION_NONE = 0;
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 16;
	/** Orientations for posting views. */
	public static final int ORIENTATION_HORIZONTAL = 0;
	public static final int ORIENTATION_VERTICAL = 1;
	/** Message to advance the scroll animation. */
	private static final int MSG_SCROLL = 0;
	/** Post a message to check views. */
	private static final int MSG_CHECK_VIEW = 1;
	/** Post a message to check views when scrolling is over. */
	private static final int MSG_CHECK_VIEW_WHEN_SCROLL_OVER = 2;

	/** Adapter that supplies the items. */
	protected ListAdapter mAdapter;
	/** Gravity to layout items. */
	protected int mGravity;
	/** Gap between left scroll bound and view, and right scroll bound and view. */
	protected int mContentPaddingHorizontal;
	/** Gap between top scroll bound and view, and bottom scroll bound and view. */
	protected int mContentPaddingVertical;
	/** Width of a block of view. */
	protected int mGridBlockWidth;
	/** Height of a block of view. */
	protected int mGridBlockHeight;
	/** Gap between blocks. */
	protected int mGridHorizontalSpacing;
	protected int mGridVertialSpacing;
	private int mOverscrollDistance;

	/** Width of a column. */
	protected int mGridBlockAndSpaceWidth;
	/** Height of a row. */
	protected int mGridBlockAndSpaceHeight;
	/** Width of a page. */
	protected int mPageWidth;
	/** Height of a page. */
	protected int mPageHeight;

	/** Spacing between the last line of last page and first line of next page. */
	protected int mPageVerticalSpacing;
	/** Height of a page plus the spacing between last page and this page. */
	protected int mPageAndSpaceHeight;
	/** Scroll speed px/s. */
	private int mScrollSpeed;
	protected Integer mFocusPosition;

	protected IListener mListener;
	private boolean mHasAddedHeaderView;
	private int mHeaderMarginVertical;
	private int mHeaderMarginHorizontal;
	private View mHeaderView;
	/** Scroller for moving viewGroup. */
	protected Scroller mScroller;
	private VelocityTracker mVelocityTracker;

	private int mMaximumVelocity;

	/**
	 * View/Position map.
	 */
	protected final Map<View, Integer> mViewPositions = new HashMap<View, Integer>();
	/** Recycled views . */
	protected final SparseArray<Stack<View>> mMapRecycledViews = new SparseArray<Stack<View>>();
	private int mTouchSlop;

	private final TvLogger mLogger = new TvLogger("VerticalPageGridView");
	private boolean mDataChanged = false;
	private int mHeaderFocusId = 0;
	/** Orientation for posting views. It must be one of the {@link #ORIENTATION_HORIZONTAL} and {@link #ORIENTATION_VERTICAL}. */
	protected int mOrientation;
	/** Number of blocks on a page. It should be equal to mGridRows * mGridColumns. */
	protected int mGridSize;
	/** Number of columns on a page. */
	protected int mGridColumns;
	/** Number of lines on a page. */
	protected int mGridRows;
	/**
	 * true to move page by page; false to slide only as far as needed to
	 * show a view.
	 */
	protected boolean mLastPageGravitySameAsOthers;

	/** Default selection. */
	protected int mSelectedPosition = -1;

	/**
	 * Position to focus once its view is added after the data set changed.
	 */
	private Integer mSelectionAfterDatasetChanged;

	/** Selection to apply once the view has a size. */
	private Integer mSelectionToSetWhenGetSize = null;
	private final Handler mHandler = new MyHandler(this);
	/**
	 * Marks the data as changed and requests a new layout.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only the flag is set here; the rebuild happens in onLayout, so several changes
			// before one layout rebuild once.
			synchronized (VerticalPageGridView.this) {
				mDataChanged = true;
			}

			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidation drops all children and scrolls to top without requesting a layout, so
			// nothing is rebuilt until the next check or layout.
			reset();
		}

	};
	private AbsFocusView mFocusView;

	public VerticalPageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public VerticalPageGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	public void setGridAttrs(int gridBlockWidth, int gridBlockHeight,
			int gridColumns) {
		DesignScaler designScaler = DesignScaler.getInstance();
		mGridBlockWidth = designScaler.scaleWidth(gridBlockWidth);
		mGridBlockHeight = designScaler.scaleHeight(gridBlockHeight);
		mGridColumns = gridColumns;
		InitAttrs();
	}

	private void InitAttrs() {
		mGridBlockAndSpaceWidth = mGridBlockWidth + mGridHorizontalSpacing;
		mGridBlockAndSpaceHeight = mGridBlockHeight + mGridVertialSpacing;
		mGridSize = mGridRows * mGridColumns;
		mPageWidth = mGridBlockWidth * mGridColumns
				+ mGridHorizontalSpacing * (mGridColumns - 1);
		mPageHeight = mGridBlockHeight * mGridRows
				+ mGridVertialSpacing * (mGridRows - 1);
		mPageAndSpaceHeight = mPageHeight + mPageVerticalSpacing;
	}

	/**
	 * Notify views as data set changed.
	 * 
	 * @param layout
	 *            true if layout the whole view; otherwise just check view and
	 *            no layout.
	 */
	public void notifyDataSetChanged(boolean layout) {
		if (layout) {
			mDataObserver.onChanged();
		} else {
			mHandler.sendEmptyMessage(MSG_CHECK_VIEW_WHEN_SCROLL_OVER);
		}
	}

	private void checkViews() {
		mLogger.debug("checkViews");
		removeUnVisibleItems();
		fillList();
	}

	private void init(Context context, AttributeSet attrs) {
		initTouchMode();
		initFromAttributes(context, attrs);
		InitAttrs();

		mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
		bindListener();
	}

	private void initTouchMode() {
		setFocusable(true);
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setWillNotDraw(false);

		initSlideParam();
	}

	private void bindListener() {
		unbindListener();

		getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	private void unbindListener() {
		getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}

	protected void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs,
				CommonR.StyleableR.PageGridView);
		Resources res = context.getResources();
		DesignScaler designScaler = DesignScaler.getInstance();
		mContentPaddingHorizontal = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_contentPaddingHorizontal,
				res.getDimensionPixelSize(R.dimen.dimen_60dp));
		mContentPaddingVertical = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_contentPaddingVertical,
				res.getDimensionPixelSize(R.dimen.dimen_13dp));
		mGridBlockWidth = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_gridBlockWidth,
				res.getDimensionPixelSize(R.dimen.dimen_200dp));
		mGridBlockHeight = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_gridBlockHeight,
				res.getDimensionPixelSize(R.dimen.dimen_150dp));
		mGridColumns = localTypedArray.getInteger(
				CommonR.StyleableR.PageGridView_PageGridView_gridColumns, 5);
		mGridRows = localTypedArray.getInteger(
				CommonR.StyleableR.PageGridView_PageGridView_gridRows, 3);
		mGridHorizontalSpacing = localTypedArray
				.getDimensionPixelSize(
						CommonR.StyleableR.PageGridView_PageGridView_gridHorizontalSpacing,
						res.getDimensionPixelSize(R.dimen.dimen_10dp));

		mGridVertialSpacing = localTypedArray
				.getDimensionPixelSize(
						CommonR.StyleableR.PageGridView_PageGridView_gridVerticalSpacing,
						res.getDimensionPixelSize(R.dimen.dimen_10dp));

		mPageVerticalSpacing = localTypedArray
				.getDimensionPixelSize(
						CommonR.StyleableR.PageGridView_PageGridView_pageHorizontalSpacing,
						res.getDimensionPixelSize(R.dimen.dimen_60dp));
		mScrollSpeed = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_scrollSpeed,
				res.getDimensionPixelSize(R.dimen.dimen_2100dp));
		mOrientation = localTypedArray.getInt(
				CommonR.StyleableR.PageGridView_PageGridView_orientation, ORIENTATION_VERTICAL);
		mHeaderMarginHorizontal = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_headerMarginHorizontal,
				mContentPaddingVertical);
		mHeaderMarginVertical = localTypedArray.getDimensionPixelSize(
				CommonR.StyleableR.PageGridView_PageGridView_headerMarginVertical,
				mContentPaddingVertical);
		mGravity = localTypedArray.getInt(
				CommonR.StyleableR.PageGridView_PageGridView_gravity, GRAVITY_CENTER);
		mLastPageGravitySameAsOthers = localTypedArray.getBoolean(
				CommonR.StyleableR.PageGridView_PageGridView_lastPageGravitySameAsOthers, true);
		// Only centre and left gravity are accepted; any other value fails at inflation.
		if (!(mGravity == GRAVITY_CENTER || mGravity == GRAVITY_LEFT)) {
			throw new RuntimeException(
					"mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
		}

		localTypedArray.recycle();

		mContentPaddingHorizontal = designScaler
				.scaleWidth(mContentPaddingHorizontal);
		mContentPaddingVertical = designScaler
				.scaleHeight(mContentPaddingVertical);
		mGridBlockWidth = designScaler.scaleWidth(mGridBlockWidth);
		mGridBlockHeight = designScaler.scaleHeight(mGridBlockHeight);
		mGridHorizontalSpacing = designScaler
				.scaleWidth(mGridHorizontalSpacing);
		mGridVertialSpacing = designScaler.scaleHeight(mGridVertialSpacing);
		mPageVerticalSpacing = designScaler.scaleWidth(mPageVerticalSpacing);
		mScrollSpeed = designScaler.scaleWidth(mScrollSpeed);
		mHeaderMarginHorizontal = designScaler
				.scaleWidth(mHeaderMarginHorizontal);
		mHeaderMarginVertical = designScaler.scaleHeight(mHeaderMarginVertical);

	}

	public void setOrientation(final int orientation) {
		if (mOrientation == orientation) {
			return;
		}

		mOrientation = orientation;
		
		if (orientation == ORIENTATION_HORIZONTAL) {
			TvLogger.error("PageGridView -->",
					"ORIENTATION_HORIZONTAL");
		}else{
			TvLogger.error("PageGridView -->",
					"ORIENTATION_HORIZONTAL");
		}
		reset();
		sendMessageToCheckViews();
	}
	
	public int getOrientation(){
		return mOrientation;
	}

	public int getGridRows() {
		return mGridRows;
	}
	
	public int getGridColumns() {
		return mGridColumns;
	}

	private void sendMessageToCheckViews() {
		mHandler.sendEmptyMessage(MSG_CHECK_VIEW);
	}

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
		// An adapter with items reports page 0 at once, since reset has scrolled to the top.
		if (mListener != null && mAdapter != null && mAdapter.getCount() > 0) {
			mListener.onPageSelected(0, getPageCount());
		}
	}

	private void clearRecycledViews() {
		mMapRecycledViews.clear();
		// One stack per view type must exist before views are recycled, or removeChild has no
		// stack to push to.
		for (int i = 0; mAdapter != null && i < mAdapter.getViewTypeCount(); i++) {
			mMapRecycledViews.put(i, new Stack<View>());
		}
	}

	protected boolean isViewWholeVisible(View view) {
		return view.getTop() >= getScrollY()
				&& view.getBottom() <= getScrollY() + getHeight();
	}

	protected void slideToShowView(View view) {
		int y = 0;
		// Moving up places the view's bottom at the bottom of a page centred in the viewport,
		// floored at 0.
		if (view.getTop() < getScrollY()) { /* The top of view is outside
											 * the top bound. */
			y = view.getBottom() - mPageHeight
					- (getHeight() - mPageHeight) / 2;
			if (y < 0) {
				y = 0;
			}
		} else if (view.getBottom() > getScrollY() + getHeight()) {
			y = view.getTop() - (getHeight() - mPageHeight) / 2;
			int count = 0;
			if (mAdapter != null) {
				count = mAdapter.getCount();
			}
			int pageCount = getPageCount();
			int maxX = mContentPaddingVertical * 2 + pageCount
					* mPageAndSpaceHeight - mPageVerticalSpacing;
			/* Calculate how many columns (blocks) are on the last page. */
			int lastPageColumns = 0;
			if (mOrientation == ORIENTATION_HORIZONTAL) {
				lastPageColumns = count % mGridSize;
				lastPageColumns = lastPageColumns / mGridColumns + ((lastPageColumns % mGridColumns) > 0 ? 1 : 0);
			} else {
				lastPageColumns = count % mGridSize;
				if (lastPageColumns > mGridRows) { /* Cap at the number of rows. */
					lastPageColumns = mGridRows;
				}
			}

			// A partly filled last page shortens the maximum scroll so the view does not slide
			// past the final items.
			if (lastPageColumns > 0) { /*
										 * Not all blocks in the last page is
										 * filled.
										 */
				maxX -= (mGridColumns - lastPageColumns) * mGridBlockAndSpaceWidth;
			}
			maxX -= getHeight();
			if (y > maxX) {
				y = maxX;
			}
		}
		slideTo(y);
	}

	private void reset() {
		scrollTo(0);
		mScroller.forceFinished(true);
		mHandler.removeMessages(MSG_SCROLL);
		removeAndRecycleAllViews();
	}
	/**
	 * Scroll to the position.
	 * 
	 * @param y
	 */
	private void scrollTo(int y) {
		scrollTo(getScrollX(), y);
	}

	/**
	 * Remove all views and add them to recycle set.
	 */
	private void removeAndRecycleAllViews() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View view = getChildAt(i);
			mLogger.debug("remove item at "+mViewPositions.get(view));
			removeChild(view);
		}
	}
	/**
	 * remove view
	 * 
	 * @param view
	 */
	protected void removeChild(View view) {
		if (view != mHeaderView) {
			view.clearAnimation();
			removeViewInLayout(view);
			/* Return the view to the recycle stack of its view type. */
			mMapRecycledViews.get(
					mAdapter.getItemViewType(mViewPositions.remove(view)))
					.push(view);
		} else {
			removeHeaderView();
		}
	}
	public void slideTo(int y) {
		mLogger.debug("slideTo: "+y);
		slide(getScrollY(), y);
	}

	private void slide(int startY, int endY) {
		if (startY != endY) {
			final int dY = endY - startY;
			// Duration keeps the speed constant in px/s: 920 px at 2100 px/s gives 438 ms.
			int duration = (int) (Math.abs(dY) * 1.0f / mScrollSpeed * 1000.0f);

			mScroller.forceFinished(true);
			// The scroller is stepped by MSG_SCROLL messages rather than computeScroll, so the
			// messages must be restarted here for the animation to advance.
			mScroller.startScroll(0, startY, 0, dY, duration * 1);

			mHandler.removeMessages(MSG_SCROLL);
			mHandler.sendEmptyMessage(MSG_SCROLL);
		}
	}

	/**
	 * Refreshes the focus highlight after scrolling.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		mLogger.debug("onScrollChanged");
		super.onScrollChanged(l, t, oldl, oldt);
		/* Refresh focused view. */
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
		
		// Pairs with the lock in the data observer so the changed flag is read and cleared as one
		// step.
		synchronized (this) {
			if (mDataChanged) {
				/* Save current status. */
				boolean focusable = isFocusable();
				Integer focusPosition = mFocusPosition;
				/* After resetting data, focused view will be lost. So we must
				 * temporarily save focus and restore them. */
				if (mAdapter != null && mFocusPosition != null
						&& mFocusPosition < mAdapter.getCount()) {
					mSelectionAfterDatasetChanged = mFocusPosition;
					setFocusable(true);
					requestFocus();
				}

				/* Cancel data changed state and restore saved status. */
				mDataChanged = false;
				removeAndRecycleAllViews();
				checkViews();
				// Restored after the rebuild so the temporary setFocusable(true) does not outlast
				// the layout.
				setFocusable(focusable);

				if (mAdapter == null || mAdapter.getCount() == 0
						|| focusPosition == null) {
					clearFocus();
				}
			}
		}
	}

	private void setNewYValue(int y) {
		scrollTo(y);
	}

	private void removeUnVisibleItems() {
		mLogger.debug("removeUnVisibleItems");
		// Views are kept within one page-and-gap height beyond either edge of the viewport; only
		// views wholly outside that band are recycled.
		int topShowRange = getScrollY() - mPageAndSpaceHeight;
		int bottomShowRange = getScrollY() + getHeight() + mPageAndSpaceHeight;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View view = getChildAt(i);

			if (view.getBottom() <= topShowRange || view.getTop() >= bottomShowRange) {
				mLogger.debug("remove item at "+mViewPositions.get(view));
				removeChild(view);
			}
		}
	}

	/**
	 * return the page's index of y coordinates
	 * @param y
	 * @return index of page
	 */
	protected int getPageIndexOfY(int y) {
		int pageAndSpaceHeight = mPageAndSpaceHeight;
		int grid_scrollY = y - mContentPaddingVertical;
		// A y in the gap below a page counts as the next page. With page 400 and gap 60 (460 per
		// step), y - padding = 430 gives 0 + 1 = 1; 350 gives 0.
		return grid_scrollY / pageAndSpaceHeight
				+ ((grid_scrollY % pageAndSpaceHeight >= mPageHeight) ? 1 : 0);
	}
	
	protected void dealWithCloumnTop(int columnTop, int columnNo) {
		
	}
	
	/**
	 * Fill the view.
	 */
	protected void fillList() {
		
		mLogger.debug("fillList");
		
		if (mAdapter == null) { /* The data is not ready yet. */
			return;
		}
		int count = mAdapter.getCount();
		
		int pageAndSpaceHeight = mPageAndSpaceHeight;
		int gridBlockAndSpaceWidth = mGridBlockAndSpaceWidth;
		int gridBlockAndSpaceHeight = mGridBlockAndSpaceHeight;
		int gridBlockWidth = mGridBlockWidth;
		int gridBlockHeight = mGridBlockHeight;
		int viewportHeight = getHeight();
		/* The first visible row. */
		int rowY1 = getScrollY();
		int startPageY = rowY1 - mContentPaddingVertical;
		int endPageY = startPageY + getHeight();
		int firstPage = getPageIndexOfY(rowY1);
		
		int lastPage = endPageY / pageAndSpaceHeight
				+ ((endPageY % pageAndSpaceHeight >= mPageHeight) ? 1 : 0);
		// One extra page above and below the visible range is built, matching the one-page margin
		// kept by removeUnVisibleItems, so a short scroll does not reveal empty cells.
		firstPage = firstPage > 0 ? firstPage - 1 : firstPage;
		lastPage = lastPage < getPageCount() - 1 ? lastPage + 1 : lastPage;
		final int gridRows = mGridRows;
		final int gridColumns = mGridColumns;
		final int gridSize = mGridSize;
		final int orientation = mOrientation;
		final Map<View, Integer> viewPositions = mViewPositions;
		final int contentPaddingVertical = mContentPaddingVertical;
		final int contentPaddingHorizontal = mContentPaddingHorizontal;
		final int pageWidth = mPageWidth;
		final int pageHeight = mPageHeight;
		int viewportTop = rowY1 - mPageAndSpaceHeight;
		int viewportBottom = rowY1 + viewportHeight + mPageAndSpaceHeight;
		
		if (mHeaderView == null) {
			/* Travel pages from top. */
			for (int i = firstPage; i <= lastPage; i++) {
				/* Position of first Item on each page. */
				int firstPosition = i * gridSize;
				int pageTop = getPageOffsetY(i);
				/* Fill each line by each row. */
				for (int jY = 0; jY < gridRows; jY++) {
					int columnTop = pageTop + jY * gridBlockAndSpaceHeight;
					if (columnTop < viewportBottom
							&& columnTop + gridBlockHeight > viewportTop) {
						dealWithCloumnTop(columnTop, i*gridRows+jY);
						for (int jX = 0; jX < gridColumns; jX++) {
							// With no header, vertical orientation fills row-major: with 5 columns
							// and 3 rows, page 1 row 2 column 3 is 15 + 3 + 2*5 = 28. Horizontal
							// orientation fills column-major: 15 + 2 + 3*3 = 20.
							int position = (orientation != ORIENTATION_HORIZONTAL) ? (firstPosition
									+ jX + jY * gridColumns)
									: (firstPosition
											+ jY + jX * gridRows);
							// containsValue scans every bound child, so each fill costs children
							// times cells; the check keeps a position from being bound to two
							// views.
							if (!viewPositions.containsValue(position)
									&& position < count) { /* Item is existed. */
								makeAndAddView(contentPaddingHorizontal
										+ jX * gridBlockAndSpaceWidth, columnTop,
										position);
							}
						}
					}
				}
			}
		} else {
			/* Travel pages from top. */
			for (int i = firstPage; i <= lastPage; i++) {
				int pageTop = getPageOffsetY(i);
				
				if (i > 0) { /* The first page is the header view. */
					/* Position of first Item on each page. */
					int firstPosition = gridSize * (i - 1);
					/* Fill each line by each row. */
					for (int jY = 0; jY < gridRows; jY++) {
						int columnTop = pageTop + jY * gridBlockAndSpaceHeight;
						if (columnTop < viewportBottom
								&& columnTop + gridBlockHeight > viewportTop) {
							for (int jX = 0; jX < gridColumns; jX++) {
								// As without a header, vertical orientation fills row-major and
								// horizontal orientation fills column-major.
								int position = (orientation != ORIENTATION_HORIZONTAL) ? (firstPosition
										+ jX + jY * gridColumns)
										: (firstPosition
												+ jY + jX * gridRows);
								if (!viewPositions.containsValue(position)
										&& position < count) { /* Item is existed. */
									makeAndAddView(contentPaddingHorizontal
											+ jX * gridBlockAndSpaceWidth, columnTop,
											position);
								}
							}
						}
					}
				} else { /* Header view. */
					if (!mHasAddedHeaderView) {
						int headerViewTop = pageTop + pageHeight;
						addHeaderView();
					}
				}
			}
		}
	}

	private void removeHeaderView() {
		mHasAddedHeaderView = false;
		if (mHeaderView != null) {
			mHeaderView.clearAnimation();
			removeViewInLayout(mHeaderView);
		}
	}
	
	private void addHeaderView() {
		mHasAddedHeaderView = true;
		/* Reset layout param for header view. */
		View view = mHeaderView;
		/* It is a margin header view so that it can be easily layout. */
		int offsetX = mContentPaddingHorizontal - mHeaderMarginHorizontal;
		int offsetY = mContentPaddingVertical - mHeaderMarginVertical;
		int width = mPageWidth + 2 * mHeaderMarginHorizontal;
		int height = mPageHeight + 2 * mHeaderMarginVertical;
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = mGridBlockWidth;
			layoutParams.height = mGridBlockHeight;
		} else {
			layoutParams = new LayoutParams(mGridBlockWidth, mGridBlockHeight);
			view.setLayoutParams(layoutParams);
		}
		addViewInLayout(view, 0, layoutParams);
		view.measure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(offsetX, offsetY, offsetX + width, offsetY
				+ height);
	}

	/**
	 * Add and layout a view for the specified position.
	 * 
	 * @param x
	 * @param y
	 * @param position
	 */
	protected void makeAndAddView(int x, int y, int position) {
		mLogger.debug("makeAndAddView: x = "+x+", y = "+y+", position = "+position);
		// A missing stack or an empty one both mean no recycled view, and the adapter then
		// inflates a new one.
		final Stack<View> stack = mMapRecycledViews
				.get(mAdapter.getItemViewType(position));
		View recycledView = stack == null || stack.size() <= 0 ? null
				: stack.pop();

		View view = mAdapter.getView(position, recycledView, this);
		/* Set fixed width and height. */
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = mGridBlockWidth;
			layoutParams.height = mGridBlockHeight;
		} else {
			layoutParams = new LayoutParams(mGridBlockWidth, mGridBlockHeight);
			view.setLayoutParams(layoutParams);
		}
		// Index 0 puts the newest child first in drawing order.
		addViewInLayout(view, 0, layoutParams);
		/* Save view position. */
		mViewPositions.put(view, position);
		
		view.measure(MeasureSpec.makeMeasureSpec(mGridBlockWidth,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				mGridBlockHeight, MeasureSpec.EXACTLY));
		view.layout(x, y, x + layoutParams.width,
				y + layoutParams.height);
		
		/* Ensure default focused view is detected. */
		if ((mFocusPosition != null && mFocusPosition.intValue() == position)
				|| (mSelectionAfterDatasetChanged != null && mSelectionAfterDatasetChanged
						.intValue() == position)) {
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
	 * Set the selected position; when isForce is true, also focus it and
	 * move to its page.
	 * 
	 * @param position
	 */
	public void setSelection(int position, boolean isForce) {
		mLogger.debug("setDefaultPosition:" + position);
		mSelectedPosition = position;
		if (isForce) {
			mFocusPosition = position;
			// Before the first size pass no page math is possible, so the selection is stored and
			// onSizeChanged applies it again.
			if (getWidth() <= 0 || getHeight() <= 0) {
				mSelectionToSetWhenGetSize = position;
			} else {
				mSelectionToSetWhenGetSize = null;
				boolean hasRequestedFocus = false;
				for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
					if (entry.getValue() == position) {
						/* Request focus directly. */
						entry.getKey().requestFocus();
						hasRequestedFocus = true;
						break;
					}
				}
				/* No focus is requested. Just clean focus and the view is not
				 * created. In onLayout, we will try to request focus. */
				if (!hasRequestedFocus) {
					clearFocus();
				}
				/* Set focus position again, as requesting focus may have
				 * changed it. */
				mFocusPosition = position;
				int curPageIndex = getCurrentPageIndex();
				// A header takes page 0, so with a header the item's page index is one higher.
				int newPageIndex = mFocusPosition / mGridSize + (mHeaderView != null ? 1 : 0);
				if(curPageIndex != newPageIndex){
					moveToPage(newPageIndex, false);
				}
			}
		}
	}
	@Override
	public void setSelection(int position) {
		setSelection(position, /* Request focus. */true);
	}

	/**
	 * Set the selected position and move to its page, without focusing it.
	 */
	public void setSelectionPositionNotFocus(int position) {
		mSelectedPosition = position;
		if (getWidth() > 0 && getHeight() > 0) {
			int newPageIndex = position / mGridSize + (mHeaderView != null ? 1 : 0);
			if (getCurrentPageIndex() != newPageIndex) {
				moveToPage(newPageIndex, false);
			}
		}
	}

	/**
	 * Get position of focused view.
	 * 
	 * @return position; null if none.
	 */
	public Integer getFocusPosition() {
		return mFocusPosition;
	}
	
	/**
	 * Clear focused view selection and position.
	 */
	public void clearSelection() {
		if (mFocusPosition != null) {
			for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
				if (mFocusPosition.equals(entry.getValue())) {
					View view = entry.getKey();
					view.clearFocus();
					break;
				}
			}
			
			mFocusPosition = null;
		}
	}

	/**
	 * Get the offset y of the page.
	 * 
	 * @param pageIndex
	 * @return
	 */
	protected int getPageOffsetY(int pageIndex) {
		return mPageAndSpaceHeight * pageIndex
				+ mContentPaddingVertical;
	}

	/**
	 * Get position of the first item of the current page.
	 * 
	 */
	public int getCurrentPageFirstPosition() {
		return getCurrentPageIndex() * mGridSize;
	}

	/**
	 * Get current index of page.
	 * 
	 * @return
	 */
	public int getCurrentPageIndex() {
		int scrollY = getScrollY();
		int viewportHeight = getHeight();
		int pageAndSpaceHeight = mPageAndSpaceHeight;
		/* Try to use visible index of page. */
		int grid_scrollX = scrollY
				- mContentPaddingVertical;
		int grid_scrollStartX = grid_scrollX + viewportHeight;
		int firstPage = getPageIndexOfY(scrollY);
		int lastPage = grid_scrollStartX / pageAndSpaceHeight
				+ ((grid_scrollStartX % pageAndSpaceHeight >= mPageHeight) ? 1 : 0);
		/* Get accurate page index. */
		int dX;
		// Picks, among the pages touching the viewport, the one whose centre is nearest to scrollY
		// plus half a page, so a half-scrolled view reports the page covering more of the top.
		int offsetX = scrollY + mPageHeight / 2;
		int min = Integer.MAX_VALUE;
		int newIndex = 0;
		for (int i = firstPage; i <= lastPage; i++) {
			dX = Math.abs(offsetX - getPageOffsetY(i) - mPageHeight / 2);
			if (dX < min) {
				min = dX;
				newIndex = i;
			}
		}
		
		return newIndex;
	}
	
	/**
	 * Get block's count on a page.
	 * 
	 * @return
	 */
	public int getGridSize() {
		return mGridSize;
	}

	/**
	 * Get pages' count.
	 * 
	 * @return
	 */
	public int getPageCount() {
		int count = 0;
		if (mAdapter != null) {
			/* Each page at most has mGridSize blocks. */
			count = (int) Math.ceil(mAdapter.getCount() * 1.0f / mGridSize);
			if (mHeaderView!=null) {
				count += 1;
			}
		}
		return count;
	}

	/**
	 * Slide to the next page.
	 */
	public void moveToNextPage() {
		int pageIndex = getCurrentPageIndex();
		moveToPage(pageIndex, pageIndex + 1, true);
	}

	/**
	 * Slide to the page at index.
	 */
	public void moveToPage(int index) {
		moveToPage(index, true);
	}

	/**
	 * Move to the page at index.
	 * 
	 * @param index
	 * @param smoothly
	 */
	public void moveToPage(int index, boolean smoothly) {
		moveToPage(getCurrentPageIndex(), index, smoothly);
	}

	protected void moveToPage(int fromIndex, int index, boolean smoothly) {
		int pageCount = getPageCount();
		if ((index >= 0) && (index < pageCount)) {
			int y = 0;
			int offsetY = getPageOffsetY(index);
			// Page 0 scrolls to 0 so the top content padding stays visible; later pages scroll to
			// their top minus the page gap, leaving the gap above the page inside the viewport.
			if (index == 0) {/* The first page. */
				y = 0;
			} else { /* Except the first page, the previous space is on the
					  * previous page. */
				y = offsetY - mPageVerticalSpacing;
			}
			if (smoothly) {
				slideTo(y);
			} else {
				/* Reset scroller. */
				mScroller.forceFinished(true);
				setNewYValue(y);
				checkViews();

				if (mListener != null) {
					mListener.onPageSelected(index, getPageCount());
				}
			}
		}
	}

	/**
	 * Slide to the previous page.
	 */
	public void moveToPreviousPage() {
		int pageIndex = getCurrentPageIndex();
		moveToPage(pageIndex, pageIndex - 1, true);
	}

	/**
	 * set head view focus id.
	 * 
	 * @param headerFocusId
	 */
	public void setHeadViewFocusId(int headerFocusId) {
		mHeaderFocusId = headerFocusId;
	}

	public void focusToNextPage() {
		if (mScroller.isFinished()) {
			View focusView = getFocusedChild();
			if (focusView != null) {
				int index = getCurrentPageIndex();
				index++;
				if (mHeaderView != null) {
					index--;
				}
				// The current page is raised by one for the next page and lowered by one when a
				// header exists, turning a layout page index into an item page index.
				int position = index * (mGridRows * mGridColumns);
				View view = getViewAt(position);
				if (view != null) {
					view.requestFocus();
				}
			} else {
				moveToNextPage();
			}
		}
	}

	public void focusToPreviousPage() {
		if (mScroller.isFinished()) {
			int index = getCurrentPageIndex();
			if (index > 0) {
				View focusView = getFocusedChild();
				if (focusView != null) {
					index--;
					View cur_view = null;
					// Going back to page 0 focuses the header, or its child with mHeaderFocusId
					// when that id is positive, because page 0 holds no items when a header
					// exists.
					if (index > 0) {
						if (mHeaderView != null) {
							index--;
						}
						int position = index * (mGridRows * mGridColumns);
						cur_view = getViewAt(position);
					} else {
						// when move to first page, if header view exist
						if (mHeaderView != null) {
							if (mHeaderFocusId > 0) {
								cur_view = mHeaderView
										.findViewById(mHeaderFocusId);
							} else {
								cur_view = mHeaderView;
							}
						} else {
							int position = index * (mGridRows * mGridColumns);
							cur_view = getViewAt(position);
						}
					}
					if (cur_view != null) {
						cur_view.requestFocus();
					}
				} else {
					moveToPreviousPage();
				}
			}
		}
	}

	public void focusToNextPage(ContentPageInterface.PageDirect direct) {
		switch (direct) {
			case PAGE_DIRECT_LEFT:
				focusToPreviousPage();
				break;
			case PAGE_DIRECT_RIGHT:
				focusToNextPage();
				break;
			default:
				break;
		}
	}

	/**
	 * Set listener.
	 * 
	 * @param listener
	 */
	public void setListener(IListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Use the height of one page when the height is not fixed.
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
				// Without an exact height the view is one page plus top and bottom padding tall: 3
				// rows of 150 with 10 spacing and 13 padding give 26 + 450 + 20 = 496.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(mContentPaddingVertical * 2
						+ mGridBlockHeight * mGridRows + mGridVertialSpacing
						* (mGridRows - 1), MeasureSpec.EXACTLY);
			}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Listener.
	 */
	public interface IListener {
		/** Called when the selected page changes.
		 * 
		 * @param index
		 *            zero-based index of page
		 * @param pageCount
		 */
		public void onPageSelected(int index, int pageCount);
	}

	/**
	 * remove previous head view, and set current head view.
	 * 
	 * @param view
	 */
	public void setHeaderView(View view) {
		// The old header is removed before it is replaced, because removeChild tells the header
		// apart by identity with mHeaderView.
		removeHeaderView();

		mHeaderView = view;

		reset();
		sendMessageToCheckViews();
	}
	
	/**
	 * Get head view.
	 */
	public View getHeaderView() {
		return mHeaderView;
	}

	/**
	 * Get the child view bound to the adapter position, or null.
	 */
	public View getViewAt(int position) {
		for (Map.Entry<View, Integer> entry : mViewPositions.entrySet()) {
			if (entry.getValue().intValue() == position) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public void addFocusables(ArrayList<View> views, int direction,
			int focusableMode) {
		mLogger.debug("addFocusables");
		/* Get page bounds: top and bottom. */
		int curPageOffsetY = getPageOffsetY(getCurrentPageIndex());
		int curPageBottomY = curPageOffsetY
				+ mPageHeight;
		/* Get visible bounds: top and bottom. */
		int contentStartSelfY = getScrollY();
		int contentEndSelfY = getHeight() + contentStartSelfY;
	
		int count = getChildCount();
		View view;
		boolean beFocused = findFocus() != null;
		for (int i = 0; i < count; i++) {
			view = getChildAt(i);
			if (view.getVisibility() == View.VISIBLE) {
				// While a child already holds focus, up and down searches see every child so focus
				// can cross into the next page; left and right searches, and the search with no
				// focus, see only children on the current page (page mode) or in the viewport
				// (otherwise).
				if ((beFocused
						&& direction != View.FOCUS_LEFT
						&& direction != View.FOCUS_RIGHT) 
						|| (mLastPageGravitySameAsOthers ? (view
								.getBottom() >= curPageOffsetY
								&& view.getTop() <= curPageBottomY)
								: (view
								.getBottom() >= contentStartSelfY && view
								.getTop() <= contentEndSelfY))
								) {
					view.addFocusables(views, direction, focusableMode);
				}
			}
		}
	}

	/**
	 * Key events are swallowed while a scroll animation runs, so focus cannot move to a child that
	 * has not been laid out yet; dispatch resumes once the scroller finishes.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return mScroller.isFinished() ? super.dispatchKeyEvent(event) : true;
	}

	public boolean isTopEdge(int position) {

		return (mOrientation != ORIENTATION_HORIZONTAL) ? position < mGridColumns
				: (position < mGridSize && position
				% mGridRows== 0);
	}

	public boolean isBottomEdge(int position) {
		if (position / mGridSize != (getCount() - 1) / mGridSize) {
			return false;
		}
		if (mOrientation != ORIENTATION_HORIZONTAL) {
			if ((getCount() - 1) / mGridColumns == position / mGridColumns) {
				return true;
			}
		} else {
			int colCount = getCount() % mGridSize > mGridRows ? mGridRows
					: getCount() % mGridSize;
			return getBelongedRow(position)  == colCount;
		}
		return false;
	}

	public boolean isFirstColumn(int position) {
		TvLogger.error("gridView", "position -->" + position);
		TvLogger.error("gridView", "this.getGridColumns()---> "
				+ this.getGridColumns());
		return position == 0 ? true
				: (position >= getGridColumns() && position
						% getGridColumns() == 0);
	}

	public boolean isLastColumn(int position) {
		return getBelongedColumn(position) == mGridColumns - 1;
	}

	public int getBelongedColumn(int position) {
		int root = position % mGridSize;
		return mOrientation != ORIENTATION_HORIZONTAL ? root % mGridColumns
				: root / mGridRows;
	}

	public int getBelongedRow(int position) {
		int root = position % mGridSize;
		return mOrientation != ORIENTATION_HORIZONTAL ? root / mGridColumns
				: root % mGridRows;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes which pages are visible, so children are recycled and refilled.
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
		Log.d("test", "onGlobalFocusChanged: oldFocus = "+oldFocus+", newFocus = "+newFocus);
		// Focus leaving this view clears the focus position, so a later data change does not
		// restore focus here.
		if (!FocusViewUtil.isDescendant(this, newFocus)) {
			mFocusPosition = null;
			return;
		}
		/* Find the direct child that contains the focused view. */
		View targetView = newFocus;
		// Climbs from the focused view to the direct child of this grid, because only direct
		// children are keys in mViewPositions.
		ViewParent parent = targetView.getParent();
		while (parent != null && parent instanceof View) {
			if (parent != this) {
				targetView = (View) parent;
				parent = targetView.getParent();
			} else { /* Reached this view. */
				break;
			}
		}
		
		// In page mode focus on another page moves the view by whole pages; otherwise it slides
		// only as far as needed to show the focused child.
		if (mLastPageGravitySameAsOthers) {/* If this view is not on the
			current page, slide to its page. */
			
			int curIndex = getCurrentPageIndex();
			int newIndex = getPageIndexOfY(targetView.getTop() + targetView.getHeight()/2);
			if (newIndex != curIndex) {
				moveToPage(curIndex, newIndex, true);
			}
		} else {/* Otherwise slide until the view is fully visible. */
			if (!isViewWholeVisible(targetView)) {
				slideToShowView(targetView);
			}
		}
		
		mFocusPosition = mViewPositions.get(targetView);
		// A focused descendant with no adapter position, such as the header, reports selection 0.
		mSelectedPosition = mFocusPosition != null ? mFocusPosition : 0;
		
		if (getOnItemSelectedListener() != null) {
			getOnItemSelectedListener().onItemSelected(this, targetView, mSelectedPosition, targetView.getId());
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
	
	@SuppressLint("NewApi")
	private void initSlideParam() {
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mOverscrollDistance = configuration.getScaledOverscrollDistance();
	}
	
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
	
	
	private static final int INVALID_POINTER = -1;
	private int mActivePointerId = INVALID_POINTER;
	private int mLastMotionX;
	private int mLastMotionY;
	private boolean mIsBeingDragged = false;
	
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

			// Remember where the motion event started
			mLastMotionX = (int) ev.getX();
			mLastMotionY = (int) ev.getY();
			mActivePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			if (mActivePointerId == INVALID_POINTER) {
				break;
			}
			final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
			final int x = (int) ev.getX(activePointerIndex);
			final int y = (int) ev.getY(activePointerIndex);
			int deltaX = mLastMotionX - x;
			int deltaY = mLastMotionY - y;
			// A vertical drag beyond the touch slop starts paging, except when dragging down on
			// page 0 or up on the last page; then the parent may take the gesture.
			if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > mTouchSlop) {
				if (getCurrentPageIndex() == 0 && y - mLastMotionY > 0) {
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					onDragEnd();
					return false;
				} else if (getCurrentPageIndex() == getPageCount() - 1
						&& y - mLastMotionY < 0) {
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					onDragEnd();
					return false;
				} else {
					final ViewParent parent = this.getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					mIsBeingDragged = true;
					if (deltaY > 0) {
						deltaY -= mTouchSlop;
					} else {
						deltaY += mTouchSlop;
					}
				}
			}
			if (mIsBeingDragged) {
				// Scroll to follow the motion event
				mLastMotionX = x;
				mLastMotionY = y;

				final int oldX = getScrollX();
				final int oldY = getScrollY();
				final int rangeY = getScrollRange();

				if (overScrollBy(0, deltaY, 0, getScrollY(), 0, rangeY, 0,
						mOverscrollDistance, true)) {
					mVelocityTracker.clear();
				}
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				final VelocityTracker velocityTracker = mVelocityTracker;
				velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				final int initialVelocity = (int) velocityTracker
						.getYVelocity(mActivePointerId);
				
				// A release with speed pages one page in the drag direction; a release at rest
				// snaps back to the nearest page.
				if (getChildCount() > 0 && initialVelocity != 0) {
					int direction = initialVelocity > 0 ? DIRECTION_RIGHT
							: DIRECTION_LEFT;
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
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged && getChildCount() > 0) {
				int initialVelocity = (int) mVelocityTracker
						.getYVelocity(mActivePointerId);
				if (initialVelocity != 0) {
					int direction = initialVelocity > 0 ? DIRECTION_RIGHT
							: DIRECTION_LEFT;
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
	
	protected void onDragEnd() {
		mActivePointerId = INVALID_POINTER;
		mIsBeingDragged = false;
		recycleVelocityTracker();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		/*
		 * Shortcut the most recurring case: the user is in the dragging state and he
		 * is moving his finger. We want to intercept this motion.
		 */
		if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
			return true;
		}

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE: {
			/*
			 * mIsBeingDragged == false, otherwise the shortcut would have caught it.
			 * Check whether the user has moved far enough from his original down
			 * touch.
			 */

			/*
			 * Locally do absolute value. mLastMotionY is set to the y value of the
			 * down event.
			 */
			final int activePointerId = mActivePointerId;
			/*
			 * This is called because we could have intercepted the touch event on a
			 * child view, but decided to handle the event as a drag gesture,
			 * therefore mActivePointerId should be INVALID_POINTER.
			 */
			if (activePointerId == INVALID_POINTER) {
				break;
			}

			final int pointerIndex = ev.findPointerIndex(activePointerId);
			final int x = (int) ev.getX(pointerIndex);
			final int y = (int) ev.getY(pointerIndex);
			final int xDiff = Math.abs(x - mLastMotionX);
			final int yDiff = Math.abs(y - mLastMotionY);
			if ((yDiff >= xDiff)
					&& (yDiff > mTouchSlop)) {
					if (getCurrentPageIndex() == 0 && y - mLastMotionY > 0) {
						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(false);
						}
						break;
					}else if (getCurrentPageIndex() == getPageCount() - 1 && y - mLastMotionY < 0) {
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

				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {
			/*
			 * Remember location of down touch. ACTION_DOWN always refers to pointer
			 * index 0.
			 */
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			mLastMotionX = x;
			mLastMotionY = y;
			mActivePointerId = ev.getPointerId(0);

			initOrResetVelocityTracker();
			mVelocityTracker.addMovement(ev);

			/*
			 * If being flinged and user touches the screen, initiate drag;
			 * otherwise don't. mScroller.isFinished should be false when being
			 * flinged.
			 */
			mIsBeingDragged = !mScroller.isFinished();
			break;
		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			/* Release the drag. */
			mIsBeingDragged = false;

			mActivePointerId = INVALID_POINTER;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			mLastMotionX = (int) ev.getX(ev.findPointerIndex(mActivePointerId));
			mLastMotionY = (int) ev.getY(ev.findPointerIndex(mActivePointerId));
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = ev.getActionIndex();
			mLastMotionX = (int) ev.getX(index);
			mLastMotionY = (int) ev.getY(index);
			mActivePointerId = ev.getPointerId(index);
			break;
		}
		}

		/*
		 * The only time we want to intercept motion events is if we are in the
		 * drag mode.
		 */
		return mIsBeingDragged;
	}
	
	private int getScrollRange() {
		return getWidth() * getPageCount();
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (ev.getPointerId(pointerIndex) == mActivePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionX = (int) ev.getX(newPointerIndex);
			mLastMotionY = (int) ev.getY(newPointerIndex);
			mActivePointerId = ev.getPointerId(newPointerIndex);

			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
		}
	}

	private void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SCROLL: {
			/* Apply the next scroll position. */
			if (!mScroller.isFinished()) {
				mScroller.computeScrollOffset();
				int newY = mScroller.getCurrY();
				setNewYValue(newY);
			}

			if (mFocusView == null) {
				mFocusView = FocusViewUtil.findFocusView(this);
			}
			// Messages repeat until the scroller finishes; only then is the page reported and
			// views rechecked, so views are not rebuilt on every frame.
			if (!mScroller.isFinished()) {
				mHandler.sendEmptyMessage(MSG_SCROLL);
			} else {
				if (mListener != null) {
					mListener.onPageSelected(getCurrentPageIndex(),
							getPageCount());
				}
				mHandler.sendEmptyMessage(MSG_CHECK_VIEW);
			}
			break;
		}
		/* Check views now. */
		case MSG_CHECK_VIEW: {
			checkViews();
			break;
		}
		/* Check views when scrolling is over. */
		case MSG_CHECK_VIEW_WHEN_SCROLL_OVER: {
			// A data change that does not need a layout is only applied when no scroll is running;
			// during a scroll this message does nothing and the recheck after the scroll covers
			// it.
			if (mScroller.isFinished()) {
				checkViews();
			}
			break;
		}
		}
	}

	/**
	 * The handler holds the view weakly so that it can be collected.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<VerticalPageGridView> mWR;

		public MyHandler(VerticalPageGridView view) {
			mWR = new WeakReference<VerticalPageGridView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler holds the view weakly; messages arriving after the view is collected are
			// dropped.
			VerticalPageGridView view = mWR.get();
			if (view != null) {
				view.handleMessage(msg);
			}
		}
	}
	public interface ContentPageInterface {
		public enum PageDirect {
 			PAGE_DIRECT_LEFT,
 			PAGE_DIRECT_RIGHT,
 		}
 		public void moveToNextPage(PageDirect direction);
   }
}
