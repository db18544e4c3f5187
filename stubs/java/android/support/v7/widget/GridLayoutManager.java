/*
 * Stand-in for android.support.v7.widget.GridLayoutManager of recyclerview-v7 (not served by any
 * registry here), with only the members that this project calls. It lays the items out in lines of
 * spanCount equal cells across the scroll direction; an item takes as many cells as its
 * SpanSizeLookup says, and an item that does not fit in what is left of a line starts the next one.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(attrs == null ? 1 : attrs.getAttributeIntValue(APP_NS, "spanCount", 1));
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (spanCount != mSpanCount) {
            mSpanCount = spanCount;
            requestLayout();
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int spanSize(int position) {
        return Math.max(1, Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(position)));
    }

    /** Lines are found by walking the span sizes from the first item. */
    @Override
    int lineStart(int position) {
        int start = 0;
        int used = 0;
        for (int i = 0; i <= position; i++) {
            int size = spanSize(i);
            if (used + size > mSpanCount) {
                start = i;
                used = 0;
            }
            used += size;
        }
        return start;
    }

    @Override
    int lineEnd(int lineStart, int itemCount) {
        int used = 0;
        int i = lineStart;
        while (i < itemCount) {
            int size = spanSize(i);
            if (used + size > mSpanCount && used > 0) {
                break;
            }
            used += size;
            i++;
        }
        return i;
    }

    @Override
    int layoutLine(RecyclerView.Recycler recycler, int start, int end, int edge, boolean forward) {
        boolean vertical = mOrientation == VERTICAL;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSize = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        View[] views = new View[end - start];
        int lineSize = 0;
        for (int i = start; i < end; i++) {
            View child = recycler.getViewForPosition(i);
            if (forward) {
                addView(child);
            } else {
                addView(child, i - start);
            }
            views[i - start] = child;
            int cells = spanSize(i);
            measureChildInCell(child, cellEdge(crossSize, cells) , vertical);
            lineSize = Math.max(lineSize, mainSize(child));
        }
        int lineStartEdge = forward ? edge : edge - lineSize;
        int span = 0;
        for (int i = start; i < end; i++) {
            View child = views[i - start];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int cells = spanSize(i);
            int cellStart = crossStart + cellEdge(crossSize, span);
            span += cells;
            if (vertical) {
                int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                layoutDecoratedWithMargins(child, cellStart, lineStartEdge, cellStart + width,
                        lineStartEdge + mainSize(child));
            } else {
                int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                layoutDecoratedWithMargins(child, lineStartEdge, cellStart, lineStartEdge + mainSize(child),
                        cellStart + height);
            }
        }
        return lineSize;
    }

    /** Where the cell after the first cells ones begins, across the line. */
    private int cellEdge(int crossSize, int cells) {
        return crossSize * cells / mSpanCount;
    }

    /** Tells how many of the spanCount cells of a line each item takes. */
    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /** The cell that the item at position starts in, counting in its line. */
        public int getSpanIndex(int position, int spanCount) {
            int used = 0;
            for (int i = 0; i <= position; i++) {
                int size = Math.min(spanCount, getSpanSize(i));
                if (used + size > spanCount) {
                    used = 0;
                }
                if (i == position) {
                    return used;
                }
                used += size;
            }
            return 0;
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            return position % spanCount;
        }
    }
}
