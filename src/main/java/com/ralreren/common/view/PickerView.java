/*
 * A horizontal, adapter-backed picker driven by left and right D-pad keys. Items sit in one row at
 * a fixed stride, and only those near the viewport are kept as children; a selector view is framed
 * around the selected item. A key press starts a Scroller animation of one stride and moves the
 * selected position. The Handler then repeats message 100 until the scroller finishes, and message
 * 101 refreshes the visible children. An adapter change posts 102, which recycles every child,
 * refills the row, recomputes maxScroll and re-adds the selector. Removed item views go onto
 * per-view-type stacks and are handed back to the adapter when new items are built.
 */
package com.ralreren.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralreren.common.CommonR;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * @ClassName PickerView
 * @PackageName com.ralreren.common.view
 */
public class PickerView extends AdapterView<ListAdapter> {

    private TvLogger logger = new TvLogger("PickerView");

    private ListAdapter adapter;
    private Scroller scroller;

    /**
     * Distance between the left edges of neighbouring items: itemWidth plus itemHorizontalSpacing,
     * for example 250 + 20 = 270. One key press scrolls by this amount.
     */
    private int itemStride;
    /**
     * Upper clamp for smooth scrolls, set in refreshAdapterData to the last item's offset, for
     * example (5 - 1) * 270 = 1080. It is 0 for an empty adapter and before any data change
     * arrives.
     */
    private int maxScroll = 0;

    private int contentPaddingHorizontal;
    private int contentPaddingVertical;
    private int itemWidth;
    private int itemHeight;
    private int itemHorizontalSpacing;
    /**
     * Pixels per second, used to turn a scroll distance into an animation duration.
     */
    private int scrollSpeed;

    /**
     * Only 0 or 1 is accepted. With 0, onSizeChanged recomputes the horizontal padding to centre
     * the first item; with 1, the padding from the attributes is kept.
     */
    private int gravity;

    private int selectedPosition = 0;

    private View selectorView;
    /**
     * Bounds of the selected item grown by inflateRect, in the coordinates used when scrollX is 0.
     */
    private final Rect selectorRect = new Rect();
    private int selectorBackgroundId;

    /**
     * One stack of detached views per adapter view type, created in initRecycleBin and filled by
     * recycleView.
     */
    private final SparseArray<Stack<View>> recycleBin = new SparseArray<Stack<View>>();
    /**
     * Maps each attached item child, never the selector, to its adapter position. It is used to
     * find the selected view and to skip positions that already have a view.
     */
    private final Map<View, Integer> viewPositions = new HashMap<View, Integer>();

    /**
     * Set by the observer and cleared in onLayout after the next updateViews.
     */
    private volatile boolean dataChanged = false;
    /**
     * Time of the last direction key press that was let through the 200 ms throttle.
     */
    private long lastKeyTime = 0L;

    // watch dataSet changed
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The 102 message rebuilds the row; the flag also makes the next onLayout run
            // updateViews.
            dataChanged = true;
            handler.sendEmptyMessage(102);
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * Receives messages 100 (animation step), 101 (refresh visible views) and 102 (adapter data
     * changed) and hands them to dispatchMessage.
     */
    private final Handler handler = new PickerHandler(this);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before anything touches scroller or selectorView, since both are created there.
        readAttributes(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Any non-exact height is replaced by one item plus vertical padding above and below; for
        // example itemHeight 500 and padding 50 give 600.
        if (heightMode != View.MeasureSpec.EXACTLY)
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    contentPaddingVertical * 2 + itemHeight,
                    View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Children are only refilled on layout after a data change, not on every layout pass.
        if (dataChanged) {
            updateViews();
            dataChanged = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gravity 0 centres the first item by splitting the leftover width equally. For example,
        // with w=1920 and itemWidth=250, the padding is 835. Item views are then recycled so
        // updateViews lays them out again with the new padding.
        if (gravity == 0) {
            if (w > 0) {
                contentPaddingHorizontal = (w - itemWidth) / 2;
                recycleAllViews();
            }
        }
        // Runs in both gravity modes, so items that become visible once the width is known get
        // added.
        updateViews();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored, and the current adapter stays in place.
        if (adapter != null) {
            if (this.adapter != null)
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(dataSetObserver);
            selectedPosition = 0;
            // The bins must exist before reset, because reset recycles the current children into
            // them.
            initRecycleBin();
            reset();
        }
    }

    @Override
    public View getSelectedView() {
        // on no used
        return null;
    }

    @Override
    public void setSelection(int position) {
        // If no attached view has this position, only the stored index changes. The position is
        // not range-checked here.
        selectedPosition = position;
        Iterator<Map.Entry<View, Integer>>  iterable = viewPositions.entrySet().iterator();
        while (iterable.hasNext())
        {
            Map.Entry<View, Integer> entry = iterable.next();
            if (entry.getValue() == selectedPosition) {
                entry.getKey().requestFocus();
                break;
            }
        }

    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logger.debug("key event>>>>>>>>>>>keyCode: " + event.getKeyCode() + " action: " + event.getAction());
        // Throttling runs first, so a swallowed press never reaches handleDpadKey.
        if (shouldThrottleKey(event)) {
          return true;
        }
        if (handleDpadKey(event)) {
          return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean shouldThrottleKey(KeyEvent event) {
        // While an animation is running, every key event is consumed, not only the direction keys.
        if (!scroller.isFinished()) {
            return true;
        } else {
            final boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
            final boolean isDirectionKey =
              event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
              || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
            if (!(isKeyDown && isDirectionKey)) {
              // 不在我们关心的范围内的。
              return false;
            }
            final long currentTime = System.currentTimeMillis();
            // For example, a press 150 ms after the last accepted one is swallowed, while one
            // after 250 ms passes and becomes the new lastKeyTime. Key-up events and other keys
            // return false here.
            if (currentTime - lastKeyTime < 200) {
              return true;
            }
            lastKeyTime = currentTime;
            return false;
        }
    }

    private boolean handleDpadKey(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        // Only key-down is handled; left or right key-up events fall through to super.
        if (isKeyDown) {
          switch (keyCode) {
          case KeyEvent.KEYCODE_DPAD_LEFT:
              scrollBackward();
              return true;
          case KeyEvent.KEYCODE_DPAD_RIGHT:
              scrollForward();
              return true;
          }
        }
        return false;
    }

    private void scrollForward() {
        // The target may overshoot and is clamped in startSmoothScroll. The selection moves
        // separately and is clamped to the item range.
        smoothScrollTo(getScrollX() + itemStride);
        selectNext();
    }

    private void scrollBackward() {
        smoothScrollTo(getScrollX() - itemStride);
        selectPrevious();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        loadStyleAttributes(context, attrs);
        computeItemStride();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        // A plain TextView used only to show the selector background drawable.
        selectorView = new TextView(context);
        selectorView.setBackgroundResource(selectorBackgroundId);
    }

    private void loadStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray styled = context.obtainStyledAttributes(attrs, CommonR.StyleableR.PickerView);
        Resources resources = context.getResources();

        // Each dimension falls back to a library dimen when the attribute is absent.
        contentPaddingHorizontal = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_contentPaddingHorizontal,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_5dp));
        contentPaddingVertical = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_contentPaddingVertical,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_50dp));
        itemWidth = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_itemWidth,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_250dp));
        itemHeight = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_itemHeight,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_500dp));
        itemHorizontalSpacing = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_itemHorizontalSpacing,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_20dp));
        scrollSpeed = styled.getDimensionPixelSize(
                CommonR.StyleableR.PickerView_PickerView_scrollSpeed,
                resources.getDimensionPixelSize(CommonR.DimenR.dimen_2100dp));

        selectorBackgroundId = styled
                .getResourceId(CommonR.StyleableR.PickerView_PickerView_selecterBackgroundId,
                        CommonR.DrawableR.focus_poster_highlight_icon);
        // When the attribute is missing, gravity defaults to 1.
        gravity = styled.getInt(CommonR.StyleableR.PickerView_PickerView_gravity, 1);

        styled.recycle();

        // only the two gravity values 0 and 1 are supported
        if (gravity != 0 && gravity != 1)
            throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");

        // The raw values then pass through DesignScaler: horizontal sizes and scrollSpeed through
        // toPixels, vertical ones through toBaseDp.
        DesignScaler scaler = DesignScaler.getInstance();
        contentPaddingHorizontal = scaler
                .toPixels(contentPaddingHorizontal);
        contentPaddingVertical = scaler.toBaseDp(contentPaddingVertical);
        itemWidth = scaler.toPixels(itemWidth);
        itemHeight = scaler.toBaseDp(itemHeight);
        itemHorizontalSpacing = scaler
                .toPixels(itemHorizontalSpacing);
        scrollSpeed = scaler.toPixels(scrollSpeed);

    }

    private void computeItemStride() {
        // Uses the already-scaled width and spacing, since loadStyleAttributes runs first.
        itemStride = itemWidth + itemHorizontalSpacing;
    }

    private void scrollToX(int x) {
        scrollTo(x, getScrollY());
    }

    private void reset() {
        scrollToX(0);
        // Finishing the scroller and dropping pending 100 messages ends any running animation
        // loop.
        scroller.forceFinished(true);
        handler.removeMessages(100);
        recycleAllViews();
    }

    private void updateViews() {
        // Off-screen views are recycled first, so fillVisibleItems can reuse them straight away.
        recycleOffscreenViews();
        fillVisibleItems();
    }

    private void animateScroll() {
        // Each 100 message advances one animation frame. Once the scroller reports finished, a
        // single 101 refresh follows.
        if (scroller.isFinished())// scroll finished, request update views
            requestUpdate();
        else {// scroll is running, loop message to keep going
            scroller.computeScrollOffset();
            int newX = scroller.getCurrX();
            scrollToX(newX);
            handler.sendEmptyMessage(100);
            // Offsetting the selector by the current scrollX keeps it at the same spot on screen
            // while the items slide beneath it.
            layoutSelector(newX);
        }
    }

    private void refreshAdapterData() {
        // All children are dropped and rebuilt from the current scroll position, then focus is
        // restored on the selected item before the selector is sized from it.
        recycleAllViews();
        updateViews();
        // change selected view even dataset changed
        setSelection(selectedPosition);
        if (adapter.isEmpty()) {
            maxScroll = 0;
            removeViewInLayout(selectorView);
        } else {
            maxScroll = (adapter.getCount() - 1) * itemStride;
            addSelector();
        }
    }

    /**
     * The selector is sized from the selected item's frame, attached once, measured exactly to
     * that size and placed as if scrollX were 0.
     */
    private void addSelector() {
        updateSelectorRect();
        ViewGroup.LayoutParams lp = selectorView.getLayoutParams();
        int w = selectorRect.width(), h = selectorRect.height();

        if (lp != null) {
            lp.width = w;
            lp.height = h;
        } else {
            lp = new ViewGroup.LayoutParams(w, h);
            selectorView.setLayoutParams(lp);
        }
        if (selectorView.getParent() == null)
            addViewInLayout(selectorView, 0, lp);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(w,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h,
                View.MeasureSpec.EXACTLY);
        selectorView.measure(widthSpec, heightSpec);
        layoutSelector(0);
    }

    private void updateSelectorRect() {
        float scale = 1;
        for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
            // When no attached view has the selected position, selectorRect keeps its previous
            // bounds and the scale stays 1.
            if (entry.getValue() == selectedPosition) {
                View view = entry.getKey();
                scale = view.getScaleX();
                selectorRect.set(view.getLeft(), view.getTop(), view.getRight(),
                        view.getBottom());
                break;
            }
        }

        inflateRect(selectorRect, scale);
    }

    private void inflateRect(final Rect rect, final float scale) {
        // Each side grows by half the extra size from scaling plus 32 px. For example, width 250
        // at scale 1.2 gives (300 - 250) / 2 + 32 = 57, so the width becomes 364.
        final int inflateX = (int) ((rect.width() * scale - rect.width())
                / 2f + 32);
        final int inflateY = (int) ((rect.height() * scale - rect.height())
                / 2f + 32);
        rect.set(rect.left - inflateX, rect.top - inflateY,
                rect.right + inflateX, rect.bottom + inflateY);
    }

    private void layoutSelector(int scrollX) {
        selectorView.layout(selectorRect.left + scrollX, selectorRect.top,
                selectorRect.right + scrollX, selectorRect.bottom);
        selectorView.bringToFront();
    }

    /**
     * Checks every adapter position, and each one with no view that falls inside the visible band
     * gets a new view at its row offset.
     */
    private void fillVisibleItems() {
        if (adapter != null) {
            int itemCount = adapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                if (!viewPositions.containsValue(i) && isItemVisible(i)) {
                    int x = getItemX(i);
                    addItemView(x, contentPaddingVertical, i);
                }
            }
        }
    }

    private boolean isItemVisible(int position) {
        int l = getItemX(position);
        int r = l + itemWidth;
        return isRangeVisible(l, r);
    }

    private boolean isRangeVisible(int l, int r) {
        int scrollX = getScrollX();
        // The band reaches one stride past each edge, so neighbours exist before they scroll in.
        // For example, scrollX 0, width 1920 and stride 270 give a band from -270 to 2190, with
        // edges exclusive.
        int viewL = scrollX - itemStride;
        int viewR = scrollX + getWidth() + itemStride;
        if (r > viewL && l < viewR)
            return true;
        else
            return false;
    }

    private void addItemView(int x, int y, int position) {
        logger.debug("makeAndAddView: x = " + x + ", y = " + y + ", position = "
                + position + " ViewGroup width = " + getWidth()
                + " ViewGroup height = " + getHeight());
        // Returns a view from the bin for this position's view type, or null so the adapter
        // creates a new one.
        View recycledView = obtainRecycledView(position);
        View view = adapter.getView(position, recycledView, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = itemWidth;
            lp.height = itemHeight;
        } else {
            lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(lp);
        }
        // The item is appended after the existing children, then measured and laid out at once at
        // the fixed item size.
        addViewInLayout(view, getChildCount(), lp);
        viewPositions.put(view, position);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight,
                View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(x, y, x + lp.width, y + lp.height);
    }

    private View obtainRecycledView(int position) {
        int itemViewType = adapter.getItemViewType(position);
        Stack<View> stack = recycleBin.get(itemViewType);
        return stack != null && stack.size() > 0 ? stack.pop() : null;
    }

    private void smoothScrollTo(int targetX) {
        startSmoothScroll(getScrollX(), targetX);
    }

    private void startSmoothScroll(int oldX, int newX) {
        // The target is clamped to 0..maxScroll. Duration is distance over speed, for example 270
        // px at 2100 px/s gives 128 ms.
        if (oldX != newX) {
            if (newX > maxScroll)
                newX = maxScroll;
            if (newX < 0)
                newX = 0;
            int deltaX = newX - oldX;
            final int duration = (int) (Math.abs(deltaX) * 1f / scrollSpeed * 1000);
            // Any earlier animation is stopped first, so only one 100 message loop runs at a time.
            stopScrolling();
            scroller.startScroll(oldX, 0, deltaX, 0, duration);
            handler.sendEmptyMessage(100);
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        handler.removeMessages(100);
    }

    private void recycleOffscreenViews() {
        // Walks backwards because removing a child shifts the indices of the later ones.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (!child.equals(selectorView)
                    && !isRangeVisible(child.getLeft(), child.getRight()))
                recycleView(child);
        }
    }

    private void recycleView(View view) {
        logger.debug("remove item at " + viewPositions.get(view));
        view.clearAnimation();
        removeViewInLayout(view);
        // The view's position decides which type stack receives it.
        int position = viewPositions.remove(view);
        int itemViewType = adapter.getItemViewType(position);
        Stack<View> stack = recycleBin.get(itemViewType);
        stack.push(view);
    }

    private int getItemX(int position) {
        // For example, position 2 with stride 270 and padding 835 lands at x = 1375.
        return position * itemStride + contentPaddingHorizontal;
    }

    private void requestUpdate() {
        // Defers updateViews to the handler instead of running it inside the animation step.
        handler.sendEmptyMessage(101);
    }

    private void recycleAllViews() {
        // This walks every child except selectorView, which stays attached and is not recycled.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (!child.equals(selectorView))
                recycleView(child);
        }
    }

    private void initRecycleBin() {
        recycleBin.clear();
        // Keys run from 0 to getViewTypeCount() - 1, matching the ListAdapter range for
        // getItemViewType.
        for (int i = 0; i < adapter.getViewTypeCount(); i++)
            recycleBin.put(i, new Stack<View>());
    }

    private void selectNext() {
        int count = adapter.getCount() - 1;
        // Stays on the last index instead of wrapping around.
        if (selectedPosition >= count) {
            selectedPosition = count;
        } else {
            selectedPosition++;
        }
        setSelection(selectedPosition);
    }

    private void selectPrevious() {
        // Stays on index 0 instead of wrapping around.
        if (selectedPosition <= 0) {
            selectedPosition = 0;
        } else {
            selectedPosition--;
        }
        setSelection(selectedPosition);
    }

    private void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 100:
            animateScroll();
            break;
        case 101:
            updateViews();
            break;
        case 102:
            refreshAdapterData();
            break;
        }
    }

    private static class PickerHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the view alive; once the view is
         * collected, messages are dropped.
         */
        private final WeakReference<PickerView> viewRef;

        public PickerHandler(PickerView pickVIew) {
            viewRef = new WeakReference<PickerView>(pickVIew);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            if (view != null)
                view.dispatchMessage(msg);
        }
    }

}
