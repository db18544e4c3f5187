/*
 * A horizontally paged grid adapter view that places adapter items in fixed-size blocks, gridRows
 * by gridColumns per page, with pages side by side along a scrollable x axis. Children are built
 * only near the visible window: checkViews recycles children more than one page stride off-screen,
 * and fillList creates the missing ones through addItemView, which reuses views from per-view-type
 * stacks. A Handler drives slide animations one Scroller step per message and, when a slide ends,
 * notifies the PageListener and re-runs checkViews. A global focus listener scrolls the focused
 * child into view and keeps focusPosition and selectedPosition in step. An optional header takes
 * page 0 by itself and shifts every item page right by one.
 */
package com.ralreren.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.ralreren.common.CommonR.DimenR;
import com.ralreren.common.CommonR.StyleableR;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PageGridView extends AdapterView<ListAdapter> implements
        ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Handler message codes: SCROLL advances the running slide by one step, CHECK_VIEWS runs
     * checkViews, REFRESH_VIEWS rebuilds every child while keeping focus, and REFRESH_LAYOUT runs
     * checkViews only when no slide is running.
     */
    private static final int POSITION_SCROLL = 0;
    private static final int POSITION_CHECK_VIEWS = 1;
    private static final int POSITION_REFRESH_VIEWS = 2;
    private static final int POSITION_REFRESH_LAYOUT = 3;

    // Items are laid out row by row inside each page.
    private static final int HORIZONTAL = 0;
    /**
     * The only gravity values readAttributes accepts; any other value makes it throw.
     */
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_LEFT = 1;

    public interface PageListener {
        void onPageSelected(int index, int count);
    }

    /**
     * Maps each attached item child, never the header, to its adapter position. Lookups by
     * position are linear scans over the values, as in fillList and getViewAtPosition.
     */
    protected final Map<View, Integer> viewPositions = new HashMap<View, Integer>();
    /**
     * One stack of detached views per adapter view type, keyed 0 to getViewTypeCount() - 1 and
     * rebuilt by initRecycler. recycleView pushes onto it and addItemView pops from it.
     */
    protected final SparseArray<Stack<View>> recycledViews = new SparseArray<Stack<View>>();

    private final TvLogger logger = new TvLogger("PageGridView");

    protected Scroller scroller;
    protected PageListener listener;

    private int touchSlop;
    protected ListAdapter adapter;
    private int headFocusId = 0;

    /**
     * True only while checkViews runs, so onGlobalFocusChanged ignores the focus moves caused by
     * adding and removing children.
     */
    private boolean checkingViews = false;
    /**
     * False right after setAdapter and true after the first checkViews; the data observer
     * refreshes only once it is true.
     */
    private boolean dataStale;

    // Pixels added to the left of the first page.
    protected int contentPaddingHorizontal;
    protected int contentPaddingVertical; // Pixels to add to top of first row.
    /**
     * All size fields are in pixels, already scaled by DesignScaler in readAttributes.
     */
    protected int gridBlockWidth;
    protected int gridBlockHeight;
    protected int gridHorizontalSpacing;
    protected int gridVerticalSpacing;
    protected int gridColumns;
    protected int gridRows;
    protected int pageHorizontalSpacing;

    /**
     * Derived by updateDimensions. With block width 200, horizontal spacing 13, 5 columns and page
     * spacing 60: columnStride is 213, gridContentWidth is 200*5 + 13*4 = 1052, and pageStride is
     * 1052 + 60 = 1112.
     */
    protected int columnStride;
    protected int rowStride;
    protected int pageStride;

    protected int itemsPerPage;
    protected int gridContentWidth;
    protected int gridContentHeight;
    /*
     * When layout gravity is set to left, content layout is aligned to left first page's left;
     * When layout gravity is set to center, content layout is aligned to center first page's center.
     */
    protected int gravity;

    /**
     * HORIZONTAL fills each page row by row; any other value fills it column by column, as the
     * index formulas in fillList show.
     */
    protected int orientation;
    private int headerMarginHorizontal;
    private int headerMarginVertical;
    /**
     * When set, the header fills page 0 on its own, sized to the grid content plus its margins,
     * and item pages begin at page 1.
     */
    private View headerView;
    private boolean headerShown;

    // Adapter position of the focused item.
    protected Integer focusPosition;
    /**
     * Adapter position last selected, or INVALID_POSITION before any selection.
     */
    protected int selectedPosition = INVALID_POSITION;
    /**
     * Position that addItemView should focus when it builds that view during
     * restoreFocusAndLayout; cleared once focused.
     */
    private Integer pendingFocusPosition;
    /**
     * Position requested through setSelectionInternal while the view had no size; onSizeChanged
     * replays it.
     */
    private Integer pendingSelection = null;
    private boolean dragging = false;
    private float lastTouchX = 0;
    /**
     * When true, focus moves snap whole pages and focus search stays within the current page; when
     * false, scrollToView scrolls just enough and focus search stays within the visible window.
     */
    protected boolean lastPageSameGravity;

    /**
     * Slide speed in pixels per second, used by startScrollTo to derive each animation's duration.
     */
    private int scrollSpeed;

    /**
     * Created with the constructing thread's looper, so every message and post below runs on that
     * thread.
     */
    private final Handler handler = new PageGridHandler(this);

    /**
     * Holds the view through a weak reference so queued messages do not keep it alive; once the
     * view is collected, its messages are dropped.
     */
    private static class PageGridHandler extends Handler {
        private final WeakReference<PageGridView> viewRef;

        public PageGridHandler(PageGridView pageGridView) {
            viewRef = new WeakReference<PageGridView>(pageGridView);
        }

        @Override
        public void handleMessage(Message msg) {
            PageGridView view = viewRef.get();
            if (view != null) {
                view.handleInternalMessage(msg);
            }
        }
    }

    /**
     * Adapter callbacks may arrive on any thread, so onChanged runs directly on the main thread or
     * is posted to the handler otherwise.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyDataChanged();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChanged();
                    }
                });
            }
        }

        // A pending CHECK_VIEWS is dropped because the REFRESH_VIEWS handling rebuilds all
        // children anyway.
        private void notifyDataChanged() {
            if (dataStale) {
                handler.removeMessages(POSITION_CHECK_VIEWS);
                handler.sendEmptyMessage(POSITION_REFRESH_VIEWS);
            }
        }

        @Override
        public void onInvalidated() {
            // Always posted: it resets scroll to 0, recycles every child and then schedules a
            // fresh build.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reset();
                    scheduleCheckViews();
                }
            });
        }
    };

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Only init calls this, after readAttributes, so it works from scaled sizes. For rows of
     * height 150 with spacing 10 and 3 rows, rowStride is 160 and gridContentHeight is 450 + 20 =
     * 470.
     */
    private void updateDimensions() {
        columnStride = gridBlockWidth + gridHorizontalSpacing;
        rowStride = gridBlockHeight + gridVerticalSpacing;
        itemsPerPage = gridRows * gridColumns;
        gridContentWidth = gridBlockWidth * gridColumns + gridHorizontalSpacing * (gridColumns - 1);
        gridContentHeight = gridBlockHeight * gridRows + gridVerticalSpacing * (gridRows - 1);
        pageStride = gridContentWidth + pageHorizontalSpacing;
    }

    /**
     * Rebuilds every child without losing focus. The grid briefly takes focus itself so focus
     * stays inside while its children are removed, and pendingFocusPosition lets addItemView hand
     * focus back to the rebuilt child. A focused position at or beyond the new count is not
     * restored, and focus is cleared when there is no data or no item had focus.
     */
    private void restoreFocusAndLayout() {
        boolean focusable = isFocusable();
        Integer originalFocusPosition = focusPosition;
        if (adapter != null
                && focusPosition != null
                && focusPosition < adapter.getCount()) {
            pendingFocusPosition = focusPosition;
            setFocusable(true);
            requestFocus();
        }
        removeAllItems();
        checkViews();
        setFocusable(focusable);
        if (adapter == null || adapter.getCount() == 0 || originalFocusPosition == null) {
            clearFocus();
        }
    }

    /**
     * Both paths defer the work: the immediate path goes through onChanged, which posts
     * REFRESH_VIEWS only once dataStale is true, while the other path posts REFRESH_LAYOUT, which
     * is skipped if a slide is running.
     */
    public void refreshLayout(boolean refreshImmediately) {
        if (refreshImmediately) {
            dataObserver.onChanged();
        } else {
            handler.sendEmptyMessage(POSITION_REFRESH_LAYOUT);
        }
    }

    /**
     * Recycles children more than one page stride off-screen and then builds the missing ones.
     * bringToFront moves the focused view to the end of its parent's child order so it draws over
     * its neighbours.
     */
    private void checkViews() {
        logger.debug("checkViews");
        dataStale = true;
        checkingViews = true;
        removeInvisibleItems();
        fillList();
        View focusView = findFocus();
        if (focusView != null) {
            focusView.bringToFront();
        }
        checkingViews = false;
    }

    /**
     * Attributes must be read before updateDimensions derives strides from them.
     */
    private void init(Context context, AttributeSet attrs) {
        configureView();
        readAttributes(context, attrs);
        updateDimensions();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        registerFocusListener();
    }

    /**
     * FOCUS_BEFORE_DESCENDANTS lets the grid itself hold focus, which restoreFocusAndLayout
     * depends on while it has no children.
     */
    private void configureView() {
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Removing first keeps the listener from being registered twice, since both init and
     * onAttachedToWindow call this.
     */
    private void registerFocusListener() {
        unregisterFocusListener();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    private void unregisterFocusListener() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    /**
     * Reads each size with a dp resource as its default, then scales widths and x values by the
     * design width and heights by the design height. The header margins default to the unscaled
     * vertical padding and are scaled afterwards. Grid size defaults to 5 columns by 3 rows.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableR.PageGridView);
        Resources res = context.getResources();
        DesignScaler scaler = DesignScaler.getInstance();
        contentPaddingHorizontal = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_contentPaddingHorizontal,
                res.getDimensionPixelSize(DimenR.dimen_60dp));
        contentPaddingVertical = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_contentPaddingVertical,
                res.getDimensionPixelSize(DimenR.dimen_13dp));
        gridBlockWidth = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_gridBlockWidth,
                res.getDimensionPixelSize(DimenR.dimen_200dp));
        gridBlockHeight = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_gridBlockHeight,
                res.getDimensionPixelSize(DimenR.dimen_150dp));
        gridColumns = array.getInteger(StyleableR.PageGridView_PageGridView_gridColumns, 5);
        gridRows = array.getInteger(StyleableR.PageGridView_PageGridView_gridRows, 3);
        gridHorizontalSpacing = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_gridHorizontalSpacing,
                res.getDimensionPixelSize(DimenR.dimen_13_33dp));
        gridVerticalSpacing = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_gridVerticalSpacing,
                res.getDimensionPixelSize(DimenR.dimen_10dp));
        pageHorizontalSpacing = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_pageHorizontalSpacing,
                res.getDimensionPixelSize(DimenR.dimen_60dp));
        scrollSpeed = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_scrollSpeed,
                res.getDimensionPixelSize(DimenR.dimen_2100dp));
        orientation = array.getInt(
                StyleableR.PageGridView_PageGridView_orientation, HORIZONTAL);

        headerMarginHorizontal = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_headerMarginHorizontal, contentPaddingVertical);
        headerMarginVertical = array.getDimensionPixelSize(
                StyleableR.PageGridView_PageGridView_headerMarginVertical, contentPaddingVertical);
        gravity = array.getInt(StyleableR.PageGridView_PageGridView_gravity, GRAVITY_CENTER);
        lastPageSameGravity = array.getBoolean(
                StyleableR.PageGridView_PageGridView_lastPageGravitySameAsOthers, true);
        // Checked before recycle, so an invalid gravity throws while the TypedArray is still held.
        if (gravity != GRAVITY_CENTER && gravity != GRAVITY_LEFT) {
            throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
        }
        array.recycle();

        contentPaddingHorizontal = scaler.scaleWidth(contentPaddingHorizontal);
        contentPaddingVertical = scaler.scaleHeight(contentPaddingVertical);
        gridBlockWidth = scaler.scaleWidth(gridBlockWidth);
        gridBlockHeight = scaler.scaleHeight(gridBlockHeight);
        gridHorizontalSpacing = scaler.scaleWidth(gridHorizontalSpacing);
        gridVerticalSpacing = scaler.scaleHeight(gridVerticalSpacing);
        pageHorizontalSpacing = scaler.scaleWidth(pageHorizontalSpacing);
        scrollSpeed = scaler.scaleWidth(scrollSpeed);
        headerMarginHorizontal = scaler.scaleWidth(headerMarginHorizontal);
        headerMarginVertical = scaler.scaleHeight(headerMarginVertical);
    }

    /**
     * The item-to-cell mapping depends on orientation, so a change scrolls back to 0 and rebuilds
     * all children.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            reset();
            scheduleCheckViews();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public int getGridRows() {
        return gridRows;
    }

    public int getGridColumns() {
        return gridColumns;
    }

    private void scheduleCheckViews() {
        handler.sendEmptyMessage(POSITION_CHECK_VIEWS);
    }

    /**
     * reset runs before the swap because recycleView looks up each child's view type through the
     * adapter that created it. The recycler stacks are then rebuilt for the new adapter's view
     * types, and the build is queued rather than run at once.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        reset();
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
        }

        initRecycler();
        dataStale = false;
        scheduleCheckViews();
        // adapter here is the argument; a null adapter reports no page.
        if (listener != null && adapter != null && adapter.getCount() > 0) {
            listener.onPageSelected(0, getPageCount());
        }
    }

    /**
     * Creates one empty stack per view type of the current adapter; with no adapter the array
     * stays empty.
     */
    private void initRecycler() {
        recycledViews.clear();
        for (int i = 0; adapter != null && i < adapter.getViewTypeCount(); i++) {
            recycledViews.put(i, new Stack<View>());
        }
    }

    /**
     * Compares in scrolled content coordinates: the view must lie wholly between scrollX and
     * scrollX plus the width.
     */
    protected boolean isViewFullyVisible(View view) {
        return view.getLeft() >= getScrollX()
                && view.getRight() <= getScrollX() + getWidth();
    }

    /**
     * Computes a scroll target for a view that is not fully visible. If it sticks out to the left,
     * the target places a grid-wide span ending at the view's right edge in the centre, clamped at
     * 0. If it sticks out to the right, the view's left edge goes where a centred grid would
     * begin, clamped so the content end meets the right edge. A fully visible view takes the last
     * branch and slides to 0; onGlobalFocusChanged calls this only for views that are not fully
     * visible.
     */
    protected void scrollToView(View view) {
        int x;
        if (view.getLeft() < getScrollX()) {
            int rowCenter = view.getRight() - gridContentWidth - (getWidth() - gridContentWidth) / 2;
            x = rowCenter >= 0 ? rowCenter : 0;
        } else if (view.getRight() > getScrollX() + getWidth()) {
            int rowCenter = view.getLeft() - (getWidth() - gridContentWidth) / 2;
            int count = adapter != null ? adapter.getCount() : 0;
            int pageCount = getPageCount();
            // Total content width: every page plus padding on both sides, minus the spacing after
            // the last page.
            int end = pageCount * pageStride + 2 * contentPaddingHorizontal - pageHorizontalSpacing;
            int realScrollXRight = 0;
            // Counts the columns the last page really uses. With 17 items and 15 per page in a 5
            // by 3 grid, HORIZONTAL leaves 2 items in 2 columns; the other orientation gives 2 / 3
            // + 1 = 1 column. A full last page gives 0 and keeps the full end.
            if (orientation == HORIZONTAL) {
                int numCountLast = count % (itemsPerPage);
                realScrollXRight = numCountLast < gridColumns ? numCountLast : gridColumns;
            } else {
                int numCountLast = count % itemsPerPage;
                realScrollXRight = numCountLast / gridRows + (numCountLast % gridRows != 0 ? 1 : 0);
            }

            if (realScrollXRight > 0) {
                // Trims the unused columns of the last page so the view cannot scroll past its
                // final item.
                end = end - (gridColumns - realScrollXRight) * columnStride;
            }
            x = rowCenter <= end - getWidth() ? rowCenter : end - getWidth();
        } else {
            x = 0;
        }
        slideTo(x);
    }

    /**
     * Jumps to x 0 without animation, stops any slide and its queued steps, then recycles all
     * children. Queued CHECK_VIEWS messages are kept.
     */
    private void reset() {
        scrollHorizontal(0);
        scroller.forceFinished(true);
        handler.removeMessages(POSITION_SCROLL);
        removeAllItems();
    }

    private void scrollHorizontal(int x) {
        scrollTo(x, getScrollY());

    }

    private void removeAllItems() {
        // Walks backwards because recycleView removes the child, which shifts the indices of later
        // children.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            logger.debug("remove item at " + viewPositions.get(child));
            recycleView(child);
        }
    }

    /**
     * The header is only detached, never pooled. Every other child must be in viewPositions and an
     * adapter must be set, because its position is unboxed to look up its view type.
     */
    protected void recycleView(View child) {
        if (child != headerView) {
            child.clearAnimation();
            removeViewInLayout(child);
            recycledViews.get(adapter.getItemViewType(viewPositions.remove(child))).push(child);
        } else {
            hideHeaderView();
        }
    }

    /**
     * Animated; nothing happens when x already equals scrollX.
     */
    public void slideTo(int x) {
        logger.debug("slideTo: " + x);
        startScrollTo(getScrollX(), x);
    }

    private void startScrollTo(int startX, int finalX) {
        if (startX != finalX) {
            int delta = finalX - startX;
            // Duration in milliseconds is distance over speed. A 1112 pixel move at 2100 pixels
            // per second gives 1112 / 2100 * 1000, truncated to 529 ms.
            int duration = (int) (Math.abs(delta) * 1.0f / scrollSpeed * 1000);
            stopScroll();
            scroller.startScroll(startX, 0, delta, 0, duration);
            // Starts the handler loop that applies the scroller one step per message.
            handler.sendEmptyMessage(POSITION_SCROLL);
        }
    }

    private void stopScroll() {
        scroller.forceFinished(true);
        handler.removeMessages(POSITION_SCROLL);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        logger.debug("onScrollChanged");
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Does nothing because addItemView and showHeaderView measure and place each child when it is
     * added, so layout passes never move children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        logger.debug("onLayout");
    }

    private boolean isCheckingViews() {
        return checkingViews;
    }

    private void setNewXValue(int x) {
        scrollHorizontal(x);
    }

    private void removeInvisibleItems() {
        logger.debug("removeUnVisibleItems");
        // Keeps a margin of one page stride on each side, the same margin fillList uses, so
        // neighbouring pages stay built for scrolling and focus search.
        int leftMostVisiblePixel = getScrollX() - pageStride;
        int rightMostVisiblePixel = getScrollX() + getWidth() + pageStride;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getRight() <= leftMostVisiblePixel || child.getLeft() >= rightMostVisiblePixel) {
                logger.debug("remove item at " + viewPositions.get(child));
                recycleView(child);
            }
        }
    }

    /**
     * Maps a content x to a page index by removing the left padding and dividing by pageStride. A
     * remainder that falls in the spacing after a page's content counts as the next page: with
     * padding 60, stride 1112 and content 1052, x 1150 gives 1090, which is past 1052, so page 1.
     * An x inside the left padding truncates to page 0.
     */
    protected int getPageForX(int x) {
        int pageWidth = pageStride;
        int pageIndex = (x - contentPaddingHorizontal) / pageWidth;
        int pageMove = (x - contentPaddingHorizontal) % pageWidth >= gridContentWidth ? 1 : 0;
        return pageIndex + pageMove;
    }

    /**
     * Hook for subclasses, called in the no-header path for every column inside the kept range,
     * even when its items already exist or lie past the data.
     */
    protected void onColumnFilled(int xOffset, int column) {
    }

    /**
     * Builds the views missing for the pages around the visible window. The page range comes from
     * scrollX and the visible right edge, widened by one page on each side, and within it only
     * columns inside the one-stride margin are filled.
     */
    protected void fillList() {
        logger.debug("fillList");
        if (adapter == null) {
            return;
        }
        int dataCount = adapter.getCount();
        int pageWidth = pageStride;
        int itemWidthDivider = columnStride;
        int itemHeightDivider = rowStride;
        int gridBlockWidth = this.gridBlockWidth;
        int displayWidth = getWidth();
        int left = getScrollX();
        int visibleLeft = left - contentPaddingHorizontal;
        int visibleRight = visibleLeft + getWidth();
        int startColumn = getPageForX(left);
        // Named a column, but this and startColumn are page indexes, from the visible right edge
        // measured after the left padding.
        int endColumn = visibleRight / pageWidth;
        int endColumnPageMove = visibleRight % pageWidth >= gridContentWidth ? 1 : 0;
        endColumn = endColumn + endColumnPageMove;
        // Widening by one page keeps the neighbouring pages ready before they scroll into view.
        if (startColumn > 0) startColumn--;
        if (endColumn < getPageCount() - 1) endColumn++;
        int rows = gridRows;
        int columns = gridColumns;
        int itemsPerPage = this.itemsPerPage;
        int orientation = this.orientation;
        Map<View, Integer> viewPositions = this.viewPositions;
        int contentPaddingVertical = this.contentPaddingVertical;
        int gridContentWidth = this.gridContentWidth;
        int pageWidth2 = pageStride;
        int leftMostVisiblePixel = left - pageWidth2;
        int rightMostVisiblePixel = left + displayWidth + pageWidth2;
        if (headerView == null) {
            for (int currentX = startColumn; currentX <= endColumn; currentX++) {
                int pageFirstItem = itemsPerPage * currentX;
                int itemXOffset = getPageX(currentX);
                for (int i = 0; i < columns; i++) {
                    int itemX = itemXOffset + i * itemWidthDivider;
                    if (itemX + gridBlockWidth <= leftMostVisiblePixel || itemX >= rightMostVisiblePixel) {
                        continue;
                    }
                    onColumnFilled(itemX, currentX * columns + i);
                    for (int j = 0; j < rows; j++) {
                        int itemIndex;
                        // Maps a cell to an adapter position. In a 5 by 3 grid, page 1, column 1,
                        // row 2 is 15 + 1 + 10 = 26 for HORIZONTAL and 15 + 3 + 2 = 20 otherwise.
                        if (orientation == HORIZONTAL) {
                            itemIndex = pageFirstItem + i + j * columns;
                        } else {
                            itemIndex = pageFirstItem + i * rows + j;
                        }
                        // Positions already attached are skipped, so repeated calls add only what
                        // is missing.
                        if (viewPositions.containsValue(itemIndex)) {
                            continue;
                        }
                        // Cells past the last item stay empty, which also covers pages past the
                        // data that the widened range may include.
                        if (itemIndex < dataCount) {
                            int itemY = contentPaddingVertical + j * itemHeightDivider;
                            addItemView(itemX, itemY, itemIndex);
                        }
                    }
                }
            }
        } else {
            // With a header, page 0 shows only the header and page n shows the items of page n -
            // 1; onColumnFilled is not called in this path.
            for (int currentX = startColumn; currentX <= endColumn; currentX++) {
                int itemXOffset = getPageX(currentX);
                if (currentX > 0) {
                    // The header occupies page 0, so items start one page later.
                    int prevPageFirstItem = itemsPerPage * (currentX - 1);
                    for (int i = 0; i < columns; i++) {
                        int itemX = itemXOffset + i * itemWidthDivider;
                        if ((itemX + gridBlockWidth) <= leftMostVisiblePixel || itemX >= rightMostVisiblePixel) {
                            continue;
                        }
                        for (int j = 0; j < rows; j++) {
                            int itemIndex;
                            if (orientation == HORIZONTAL) {
                                itemIndex = prevPageFirstItem + i + j * columns;
                            } else {
                                itemIndex = prevPageFirstItem + i * rows + j;
                            }

                            if (viewPositions.containsValue(itemIndex)) {
                                continue;
                            }

                            if (itemIndex < dataCount) {
                                int itemY = contentPaddingVertical + j * itemHeightDivider;
                                addItemView(itemX, itemY, itemIndex);
                            }

                        }
                    }
                } else {
                    // headerShown keeps the header from being added twice; hideHeaderView clears
                    // it.
                    if (!headerShown) {
                        showHeaderView();
                    }
                }
            }
        }
    }

    /**
     * Detaches the header without pooling it; headerShown is cleared even when there is no header.
     */
    private void hideHeaderView() {
        headerShown = false;
        if (headerView != null) {
            headerView.clearAnimation();
            removeViewInLayout(headerView);
        }
    }

    /**
     * Inserts the header at child index 0 so it draws beneath the items. Its layout params are set
     * to one block, but it is measured and placed to span the whole grid content plus a margin on
     * each side, starting at the left and top paddings minus those margins. With padding 60 and
     * margin 13, it starts at x 47 and is 1052 + 26 = 1078 wide.
     */
    private void showHeaderView() {
        headerShown = true;
        int childWidth = gridBlockWidth;
        int childHeight = gridBlockHeight;
        int childPosition = 0;

        View view = headerView;
        int itemWidth = contentPaddingHorizontal - headerMarginHorizontal;
        int itemHeight = contentPaddingVertical - headerMarginVertical;
        int itemScaleWidth = gridContentWidth + headerMarginHorizontal * 2;
        int itemScaleHeight = gridContentHeight + headerMarginVertical * 2;
        LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = childWidth;
            lp.height = childHeight;
        } else {
            lp = new LayoutParams(childWidth, childHeight);
            view.setLayoutParams(lp);
        }
        addViewInLayout(view, childPosition, lp);
        view.measure(MeasureSpec.makeMeasureSpec(itemScaleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemScaleHeight, MeasureSpec.EXACTLY));
        view.layout(itemWidth, itemHeight, itemWidth + itemScaleWidth, itemHeight + itemScaleHeight);
    }

    /**
     * Builds or rebinds the view for one position, reusing a scrap view of the same type if one is
     * pooled. Layout params are forced to one block, and the child is measured exactly and placed
     * at the given content coordinates. It takes focus when it matches the focused or pending
     * position; this runs inside checkViews, where the focus listener is muted.
     */
    protected void addItemView(int left, int top, int position) {
        logger.debug("makeAndAddView: x = " + left + ", y = " + top + ", position = " + position);
        int viewType = adapter.getItemViewType(position);
        Stack<View> scrap = recycledViews.get(viewType);
        View recycledView = null;
        if (scrap != null && scrap.size() > 0) {
            recycledView = scrap.pop();
        }
        View child = adapter.getView(position, recycledView, this);

        int childWidth = gridBlockWidth;
        int childHeight = gridBlockHeight;
        LayoutParams lp = child.getLayoutParams();
        if (lp != null) {
            lp.width = childWidth;
            lp.height = childHeight;
        } else {
            lp = new LayoutParams(childWidth, childHeight);
            child.setLayoutParams(lp);
        }
        addViewInLayout(child, getChildCount(), lp);
        viewPositions.put(child, position);
        child.measure(MeasureSpec.makeMeasureSpec(gridBlockWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(gridBlockHeight, MeasureSpec.EXACTLY));
        child.layout(left, top, left + lp.width, top + lp.height);
        if ((focusPosition != null && focusPosition == position)
                || (pendingFocusPosition != null && pendingFocusPosition == position)) {
            child.requestFocus();
            pendingFocusPosition = null;
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * No selected view is tracked; selection is kept only as a position.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Records the selection, and when setFocus is true also moves focus and pages. Without a size
     * the request is stored for onSizeChanged. Otherwise the attached view for the position takes
     * focus, or focus is cleared if that view is not built, and the grid jumps without animation
     * to the target page. The listener is called here only when the page does not change, since
     * moveToPage reports page changes itself.
     */
    public void setSelectionInternal(int position,
            boolean setFocus, boolean callListenerIfNeeded) {
        logger.debug("setSelection:" + position);
        selectedPosition = position;

        if (setFocus) {
            focusPosition = position;
            if (getWidth() <= 0 || getHeight() <= 0) {
                pendingSelection = position;
            } else {
                pendingSelection = null;

                boolean found = false;
                for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
                    if (entry.getValue().intValue() == position) {
                        View view = entry.getKey();
                        view.requestFocus();
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    clearFocus();
                }

                focusPosition = position;
                int currentPage = getCurrentPageIndex();
                // With a header, page 0 holds only the header, so item pages are shifted right by
                // one.
                int targetPage = focusPosition / itemsPerPage + (headerView != null ? 1 : 0);
                if (currentPage != targetPage) {
                    // The jump runs checkViews, and addItemView then focuses the newly built view
                    // because focusPosition is already set.
                    navigateToPage(targetPage, false);
                } else {
                    if (callListenerIfNeeded && listener != null) {
                        listener.onPageSelected(targetPage, getPageCount());
                    }
                }
            }
        }
    }

    /**
     * Never asks for the listener call when the page stays the same.
     */
    public void setSelectionAndFocus(int position, boolean setFocus) {
        setSelectionInternal(position, setFocus, false);
    }

    @Override
    public void setSelection(int position) {
        setSelectionAndFocus(position, true);
    }

    /**
     * Pages to the selected position without touching focus or the listener; if the view has no
     * size, nothing is stored for later.
     */
    public void setSelectionPositionNotFocus(int position) {
        logger.debug("setSelection:" + position);
        selectedPosition = position;
        if (getWidth() > 0 && getHeight() > 0) {
            pendingSelection = null;
            int currentPage = getCurrentPageIndex();
            int targetPage = selectedPosition / itemsPerPage + (headerView != null ? 1 : 0);
            if (currentPage != targetPage) navigateToPage(targetPage, false);
        }
    }

    public Integer getFocusPosition() {
        return focusPosition;
    }

    /**
     * Left edge of a page's content in content coordinates: with padding 60 and stride 1112, page
     * 2 starts at 2284.
     */
    protected int getPageX(int index) {
        return contentPaddingHorizontal + index * pageStride;
    }

    /**
     * Multiplies the page index by items per page with no shift for the header page.
     */
    public int getCurrentPageFirstPosition() {
        return getCurrentPageIndex() * itemsPerPage;
    }

    /**
     * Of the pages touching the visible range, returns the one whose content centre is nearest a
     * reference x: the screen centre for GRAVITY_CENTER, or scrollX plus half the content width
     * for left gravity. Ties keep the lower index. At scrollX 0 with width 1920, centre 960 is 374
     * from page 0's centre 586 and 738 from page 1's centre 1698, so page 0.
     */
    public int getCurrentPageIndex() {
        int left = getScrollX();
        int width = getWidth();
        int itemWidthDivider = pageStride;
        int visibleLeft = left - contentPaddingHorizontal;
        int visibleRight = visibleLeft + getWidth();
        int startColumn = getPageForX(left);
        int endColumn = visibleRight / itemWidthDivider;
        int columnCount = endColumn + (visibleRight % itemWidthDivider >= gridContentWidth ? 1 : 0);
        int center;
        if (gravity == GRAVITY_CENTER) {
            center = width / 2 + left;
        } else {
            center = gridContentWidth / 2 + left;
        }

        int currentResult = 0;
        int min = Integer.MAX_VALUE;
        for (int i = startColumn; i <= columnCount; i++) {
            int itemXOffset = getPageX(i) + gridContentWidth / 2;
            int delta = Math.abs(center - itemXOffset);
            if (delta < min) {
                min = delta;
                currentResult = i;
            }
        }

        return currentResult;
    }

    public int getGridSize() {
        return itemsPerPage;
    }

    /**
     * Rounds the item count up to whole pages and adds one for the header: 17 items at 15 per page
     * give 2 pages, or 3 with a header. An empty adapter gives 0, or 1 with a header; no adapter
     * gives 0.
     */
    public int getPageCount() {
        int count = 0;
        if (adapter != null) {
            int dataCount = (int) Math.ceil(adapter.getCount() * 1.f / itemsPerPage);
            count = dataCount + (headerView != null ? 1 : 0);
        }
        return count;
    }

    public void navigateToPage(int page, boolean animated) {
        moveToPage(getCurrentPageIndex(), page, animated);
    }

    /**
     * Out-of-range pages are ignored. Page 0 scrolls to 0 so the left padding and any header show;
     * under center gravity the page content is centred, as page 1 on a 1920 wide view goes to 1172
     * - 434 = 738; under left gravity the content sits pageHorizontalSpacing from the left edge.
     */
    protected void moveToPage(int prevPageIndex, int pageIndex, boolean animated) {
        int pageCount = getPageCount();
        int index = pageIndex;
        if (index >= 0 && index < pageCount) {
            int newX = getPageX(index);
            if (index == 0) {
                newX = 0;
            } else if (gravity == GRAVITY_CENTER) {
                newX = newX - (getWidth() - gridContentWidth) / 2;
            } else {
                newX = newX - pageHorizontalSpacing;
            }
            // When animated, the listener is called when the slide ends, in handleInternalMessage;
            // otherwise the jump, rebuild and callback happen now.
            if (animated) {
                slideTo(newX);
            } else {
                stopScroll();
                setNewXValue(newX);
                checkViews();
                if (listener != null) {
                    listener.onPageSelected(index, getPageCount());
                }
            }
        }
    }

    public void setHeadViewFocusId(int resid) {
        headFocusId = resid;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * When the height is not exact, it is forced to the rows' content height plus the vertical
     * padding on both sides: 470 + 26 = 496 for the sizes used above.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY ? MeasureSpec
                        .makeMeasureSpec(
                                contentPaddingVertical * 2 + gridBlockHeight * gridRows
                                        + gridVerticalSpacing * (gridRows - 1),
                                MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /**
     * The old header is hidden first because recycleView recognises the header only by reference.
     * Then scroll resets and children are rebuilt; null removes the header page.
     */
    public void setHeaderView(View view) {
        hideHeaderView();
        this.headerView = view;
        reset();
        scheduleCheckViews();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Linear scan; returns null when that position has no attached view.
     */
    public View getViewAtPosition(int position) {
        for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
            if (entry.getValue() == position) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * The grid never adds itself. Once something inside holds focus, any search that is not up or
     * down may reach every visible child, so focus can cross into a built neighbouring page and
     * trigger a page change. A first focus or a vertical move only offers children overlapping the
     * current page, or lying wholly in the visible window when lastPageSameGravity is false.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusable) {
        logger.debug("addFocusables");
        int viewPosition = getCurrentPageIndex();
        int leftBound = getPageX(viewPosition);
        int rightBound = leftBound + gridContentWidth;
        int lower = getScrollX();
        int upper = getScrollX() + getWidth();
        int count = getChildCount();
        boolean hasFocus = findFocus() != null;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (hasFocus && direction != FOCUS_UP && direction != FOCUS_DOWN) {
                child.addFocusables(views, direction, focusable);
            } else if (lastPageSameGravity) {
                if (child.getRight() >= leftBound
                        && child.getLeft() <= rightBound) {
                    child.addFocusables(views, direction, focusable);
                }
            } else {
                if (child.getLeft() >= lower
                        && child.getRight() <= upper) {
                    child.addFocusables(views, direction, focusable);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are consumed and dropped while a slide runs, so navigation cannot get ahead
        // of the scroll.
        return scroller.isFinished() ? super.dispatchKeyEvent(event) : true;
    }

    /**
     * Only items on the last data page qualify. HORIZONTAL counts items in the last column, or the
     * final item when it lies in the first row. Otherwise it counts the items of the final column
     * group: with 17 items and 3 rows, 17 % 3 = 2, so indices 15 and 16.
     */
    public boolean isPageEndEdgeItem(int index) {
        int count = adapter != null ? adapter.getCount() : 0;
        if (index >= ((int) Math.ceil(count * 1.f / itemsPerPage) - 1) * itemsPerPage) {
            if (orientation == HORIZONTAL) {
                if (((index + 1) % gridColumns) == 0
                        || (index % itemsPerPage < gridColumns && index == count - 1)) {
                    return true;
                }
            } else {
                int numLast = count % gridRows;
                if (index >= count - (numLast == 0 ? gridRows : numLast)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Only items on the first data page qualify: the first column of a HORIZONTAL page, or the
     * first gridRows items otherwise.
     */
    public boolean isPageStartEdgeItem(int index) {
        if (index < itemsPerPage) {
            if (orientation == HORIZONTAL) {
                if ((index % gridColumns) == 0) {
                    return true;
                }
            } else {
                if (index < gridRows) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * HORIZONTAL counts an item that sits in its page's last row, or falls in the final partial
     * row of all data (with 5 columns and 17 items, indices 15 and 16). Otherwise it counts an
     * item in the last row of its column, or the final item when all data fits in one column.
     */
    public boolean isLastEdgeItem(int index) {
        int count = adapter != null ? adapter.getCount() : 0;
        if (orientation == HORIZONTAL) {
            if (index % itemsPerPage >= itemsPerPage - gridColumns) {
                return true;
            } else {
                int numLast = count % gridColumns;
                if (index >= count - (numLast == 0 ? gridColumns : numLast)) {
                    return true;
                }
            }
        } else {
            if ((index % gridRows) == gridRows - 1) {
                return true;
            } else if (index == count - 1 && count <= gridRows) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds children for the new size before replaying a selection made while unsized; that
     * replay runs with a size, so it clears pendingSelection.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        checkViews();
        if (w > 0 && h > 0 && pendingSelection != null) {
            setSelection(pendingSelection);
        }
    }

    @Override
    public int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Ignores focus changes caused by checkViews. For focus inside the grid, it climbs to the
     * direct child, then either slides to the page holding that child's centre or scrolls just
     * enough to show it. The position comes from viewPositions, so a header or untracked child
     * gives a null focusPosition and a selectedPosition of 0, and the view's id is passed as the
     * row id. Focus leaving the grid clears focusPosition and keeps selectedPosition.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isCheckingViews()) {
            return;
        }
        if (FocusViewUtil.isDescendant(this, newFocus)) {
            View view = newFocus;
            ViewParent parent = view.getParent();
            while (parent != null && parent instanceof View && parent != this) {
                view = (View) parent;
                parent = view.getParent();
            }

            if (lastPageSameGravity) {
                int currentPage = getCurrentPageIndex();
                int focusPageIndex = getPageForX(view.getLeft() + view.getWidth() / 2);
                if (focusPageIndex != currentPage) {
                    moveToPage(currentPage, focusPageIndex, true);
                }
            } else {
                if (!isViewFullyVisible(view)) {
                    scrollToView(view);
                }
            }
            Integer position = viewPositions.get(view);
            focusPosition = position;
            selectedPosition = position != null ? position : 0;
            if (getOnItemSelectedListener() != null) {
                getOnItemSelectedListener().onItemSelected(this, view,
                        selectedPosition, view.getId());
            }
        } else {
            focusPosition = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerFocusListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }

    /**
     * Takes over a gesture when a down lands during a slide or a move goes past touchSlop, so
     * children do not get a drag meant for the grid. Up and cancel end it, and each branch
     * overwrites the initial value of intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            intercept = true;
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    dragging = !scroller.isFinished();
                    intercept = dragging;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    intercept = false;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    if ((int) Math.abs(x - lastTouchX) > touchSlop) {
                        dragging = true;
                        // Resets the reference only when the slop is crossed, so small moves add
                        // up until they pass it.
                        lastTouchX = x;
                    }
                    intercept = dragging;
                    break;
                default:
                    intercept = dragging;
                    break;
            }
        }

        return intercept;
    }

    /**
     * Consumes every event once children exist. A down during a slide stops it where it is, and
     * the down case falls through to the shared case so it also returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = getChildCount() != 0;
                if (!dragging) {

                    return result;
                }

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setNewXValue(scroller.getCurrX());
                }

                lastTouchX = event.getX();
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            default:
                result = true;
        }

        return result;
    }

    /**
     * Returns false for a null or empty list or a begin past the end, true otherwise, so a begin
     * equal to the size is accepted.
     */
    public boolean isValidIndex(List<?> list, int begin) {
        if (list == null || list.size() <= 0 || begin > list.size()) {
            return false;

        }
        return true;

    }

    private void handleInternalMessage(Message msg) {
        switch (msg.what) {
            // Each message advances the scroller and applies its x, then reposts itself until the
            // scroller finishes. At the end the listener gets the page now nearest the reference
            // x, and CHECK_VIEWS builds what the new position needs; during the slide only the
            // views already within the one-stride margin exist.
            case POSITION_SCROLL:
                if (!scroller.isFinished()) {
                    scroller.computeScrollOffset();
                    setNewXValue(scroller.getCurrX());
                }
                if (!scroller.isFinished()) {
                    handler.sendEmptyMessage(POSITION_SCROLL);
                } else {
                    if (listener != null) {
                        listener.onPageSelected(getCurrentPageIndex(), getPageCount());
                    }
                    handler.sendEmptyMessage(POSITION_CHECK_VIEWS);
                }
                break;
            case POSITION_CHECK_VIEWS:
                checkViews();
                break;
            case POSITION_REFRESH_VIEWS:
                // A queued plain check is redundant because restoreFocusAndLayout rebuilds every
                // child itself.
                handler.removeMessages(POSITION_CHECK_VIEWS);
                restoreFocusAndLayout();
                break;
            case POSITION_REFRESH_LAYOUT:
                if (scroller.isFinished()) {
                    checkViews();
                }
                break;
        }
    }
}
