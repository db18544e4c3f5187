/*
 * Stand-in for android.support.v7.widget.LinearSmoothScroller of recyclerview-v7 (not served by any
 * registry here), with only the members that this project calls. It scrolls a screen at a time
 * towards the target position until the target is laid out, then scrolls it just fully onto the
 * screen, slowing down at the end.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    /** Milliseconds that scrolling takes for one inch of the screen. */
    private static final float MILLISECONDS_PER_INCH = 25f;

    private final float mMillisecondsPerPixel;

    public LinearSmoothScroller(Context context) {
        mMillisecondsPerPixel = MILLISECONDS_PER_INCH / Math.max(1, context.getResources().getDisplayMetrics().densityDpi);
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    /** The direction of the target from the shown items, as the layout manager tells it. */
    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof RecyclerView.ScrollVectorProvider) {
            return ((RecyclerView.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        PointF vector = computeScrollVectorForPosition(getTargetPosition());
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (vector == null || (vector.x == 0 && vector.y == 0) || layoutManager == null) {
            action.jumpTo(getTargetPosition());
            stop();
            return;
        }
        int stepX = (int) Math.signum(vector.x) * Math.max(1, layoutManager.getWidth());
        int stepY = (int) Math.signum(vector.y) * Math.max(1, layoutManager.getHeight());
        int distance = vector.x != 0 ? Math.abs(stepX) : Math.abs(stepY);
        action.update(vector.x != 0 ? stepX : 0, vector.y != 0 ? stepY : 0, timeFor(distance),
                new LinearInterpolator());
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int dx = 0;
        int dy = 0;
        if (layoutManager.canScrollHorizontally()) {
            dx = distanceToShow(layoutManager.getDecoratedLeft(targetView), layoutManager.getDecoratedRight(targetView),
                    layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight());
        }
        if (layoutManager.canScrollVertically()) {
            dy = distanceToShow(layoutManager.getDecoratedTop(targetView), layoutManager.getDecoratedBottom(targetView),
                    layoutManager.getPaddingTop(), layoutManager.getHeight() - layoutManager.getPaddingBottom());
        }
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        if (distance > 0) {
            action.update(dx, dy, timeFor(distance) * 3, new DecelerateInterpolator());
        }
    }

    /** How far to scroll so that [start, end] lies inside [boxStart, boxEnd], moving as little as can be. */
    private static int distanceToShow(int start, int end, int boxStart, int boxEnd) {
        if (start < boxStart) {
            return start - boxStart;
        }
        if (end > boxEnd) {
            return Math.min(end - boxEnd, start - boxStart);
        }
        return 0;
    }

    private int timeFor(int distance) {
        return Math.max(1, (int) Math.ceil(distance * mMillisecondsPerPixel));
    }
}
