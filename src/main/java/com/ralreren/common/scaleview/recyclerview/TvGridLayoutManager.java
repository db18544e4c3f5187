/*
 * GridLayoutManager whose smooth scroll moves focus to the target item once the scroll stops.
 * smoothScrollToPosition builds an anonymous FocusScroller that takes its direction from
 * getScrollVector. When the scroll ends, the scroller's onStop looks up the view at the target
 * position and requests focus on it.
 */
package com.ralreren.common.scaleview.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TvGridLayoutManager  extends GridLayoutManager {
    public TvGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TvGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TvGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Inside the scroller, super would mean LinearSmoothScroller, so the layout manager's
        // inherited vector is reached through getScrollVector instead.
        FocusScroller linearSmoothScroller = new FocusScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return TvGridLayoutManager.this.getScrollVector(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Public wrapper around the inherited computeScrollVectorForPosition, so the anonymous
     * scroller can call it.
     */
    public PointF getScrollVector(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    abstract class FocusScroller extends LinearSmoothScroller {

        public FocusScroller(Context context) {
            super(context);
        }

        @Override
        protected void onStop() {
            super.onStop();
            // If the target item is not laid out when scrolling stops, the lookup returns null and
            // focus stays where it was.
            View view = findViewByPosition(getTargetPosition());
            if (view != null) {
                view.requestFocus();
            }
            super.onStop();
        }
    }
}
