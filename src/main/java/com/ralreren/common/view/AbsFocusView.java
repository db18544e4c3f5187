/*
 * Draws a focus highlight by laying one frame child over whichever view holds focus in an
 * activity's content tree. A subclass sets contentRef in attachTo. The view then listens for
 * global focus and layout events on that content view while attached to a window, and removes the
 * listeners on detach. Each event resolves the focused view, skipping scroll containers and using
 * the selected child of adapter views. It then measures that view's visible rectangle on screen,
 * trims it, converts it into this view's coordinates, and calls drawFocus only when the result
 * differs from the last one drawn. Subclasses place the frame through setFocusBounds.
 */
package com.ralreren.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralreren.common.CommonR;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ViewUtils;
import com.ralreren.common.util.FocusViewUtil;

import java.lang.ref.WeakReference;

public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Public tag strings for views to carry, taken from FocusType so they match the prefix test in
     * getFocusTypeByViewTag.
     */
    public static final String normalTag = FocusType.NORMAL.getViewTag();
    public static final String textTag = FocusType.TEXT.getViewTag();
    public static final String iconTag = FocusType.ICON.getViewTag();
    public static final String tabViewTag = FocusType.TAB_VIEW.getViewTag();

    /**
     * When false, onGlobalFocusChanged does nothing, so neither focus nor layout events move the
     * frame; refreshFocus and resizes still redraw the last tracked view.
     */
    private boolean focusAutoMove = true;

    // 第一层
    View focusFrame;
    /**
     * The frame's own layout params, kept so setFocusBounds can compare and rewrite size and
     * margins in place.
     */
    private LayoutParams focusParams;
    // 保存上次的布局
    private final Rect lastRect = new Rect();
    /**
     * Together with lastRect, these hold the last arguments passed to drawFocus, so identical
     * updates are skipped.
     */
    private boolean lastValid;
    private FocusType lastType;
    private int lastOffset;
    private Rect pendingRect;
    private FocusType pendingType;
    /**
     * Weak so the overlay never keeps a removed view alive; a cleared reference reads as no focus.
     */
    private WeakReference<View> focusedViewRef;
    /**
     * Set by the subclass in attachTo before registerListeners; the listeners are attached to this
     * view's tree observer, not to the overlay's.
     */
    WeakReference<View> contentRef;
    private final TvLogger logger = new TvLogger("AbsFocusView");

    public AbsFocusView(Context context) {
        super(context);
        init(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setFocusAutoMove(boolean focusAutoMove) {
        this.focusAutoMove = focusAutoMove;
    }

    /**
     * Only the frame child is added here, and it has zero size until the first setFocusBounds.
     */
    private void init(Context context) {
        focusParams = new LayoutParams(0, 0);
        focusFrame = new FocusFrameView(context);
        addView(focusFrame, focusParams);
    }

    /**
     * Turns edges into width, height and margins; for example, (10, 20, 110, 70) becomes 100 by 50
     * at margins 10 and 20. Nothing happens when all four already match the params. layout is
     * called directly so the frame moves at once, and the params are updated too so a later layout
     * pass keeps the frame there.
     */
    void setFocusBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        if (width != focusParams.width || height != focusParams.height // change size
                || left != focusParams.leftMargin || top != focusParams.topMargin) { // change position
            logger.debug("left = " + left + ", top = " + top + ", width = " + width + ", height = " + height);
            focusParams.width = width;
            focusParams.height = height;
            focusParams.leftMargin = left;
            focusParams.topMargin = top;

            focusFrame.layout(left, top, right, bottom);
        }
    }


    /**
     * Registering here and removing in onDetachedFromWindow ties the listeners to the window's
     * lifetime, so a detached overlay gets no focus events.
     */
    @Override
    protected void onAttachedToWindow() {
        logger.debug("onAttachedToWindow");
        super.onAttachedToWindow();
        registerListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow");
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    public abstract void attachTo(Activity activity);

    /**
     * A null view is never reported as focused, even when no view is tracked.
     */
    public boolean isFocused(View view) {
        return view != null && getFocusedView() == view;
    }

    private View getFocusedView() {
        return focusedViewRef != null ? focusedViewRef.get() : null;
    }

    /**
     * 刷新焦点的位置、大小
     */
    public void refreshFocus() {
        if (pendingRect == null) {
            updateForView(getFocusedView());
        } else {
            updateFocusArea(pendingRect, true, pendingType, 0);
        }
    }


    /**
     * AbsListView and AbsSpinner are AdapterView subclasses. All three adapter branches pass the
     * selected child back through setFocusView, which re-enters this method with that child. A
     * null selection ends in the last branch and clears the tracked view.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        logger.debug("onGlobalFocusChanged: newFocus" + newFocus);
        if (focusAutoMove) {
            // reset pending rect when focus changed
            pendingRect = null;
            if (newFocus instanceof AbsListView) {
                AbsListView listView = (AbsListView) newFocus;
                setFocusView(listView.getSelectedView());
            } else if (newFocus instanceof AbsSpinner) {
                AbsSpinner spinner = (AbsSpinner) newFocus;
                setFocusView(spinner.getSelectedView());
            } else if (newFocus instanceof AdapterView) {
                AdapterView<?> adapterView = (AdapterView<?>) newFocus;
                setFocusView(adapterView.getSelectedView());
            } else {
                // A view is tracked only when FocusViewUtil.findFocusView resolves it to this
                // instance and it is not a scroll container. Anything else, including null, clears
                // the tracked view, so drawFocus receives an invalid area.
                if (newFocus != null && FocusViewUtil.findFocusView(newFocus) == this
                        && !(newFocus instanceof HorizontalScrollView) && !(newFocus instanceof ScrollView) && !(newFocus instanceof AdapterView)) {
                    focusedViewRef = new WeakReference<View>(newFocus);
                } else {
                    focusedViewRef = null; // use null to get invalid focus
                }
                refreshFocus();
            }
        }
    }

    /**
     * Goes through onGlobalFocusChanged so the same filtering applies; while focusAutoMove is
     * false, it has no effect.
     */
    public void setFocusView(View view) {
        onGlobalFocusChanged(getFocusedView(), view);
    }


    /**
     * Layout passes can move or resize the focused view without a focus change, so focus is looked
     * up again from the parent, the content view this overlay was added to.
     */
    @Override
    public void onGlobalLayout() {
        logger.debug("onGlobalLayout:" + this.hashCode());
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View contentView = (View) parent;
            View focusView = contentView.findFocus();
            onGlobalFocusChanged(getFocusedView(), focusView);
        }
    }

    /**
     * Measures the view's visible rectangle in screen coordinates; a view scrolled fully out of
     * sight gives an invalid result.
     */
    private void updateForView(View view) {
        Rect viewRect = new Rect();
        if (view != null) {
            boolean isValid = view.getGlobalVisibleRect(viewRect);

            if (isValid) {

                int width = viewRect.width();
                int height = viewRect.height();

                int scaleWidth = (int) (view.getWidth() * view.getScaleX());
                int scaleHeight = (int) (view.getHeight() * view.getScaleY());

                // Example: width 200 at scaleX 1.1 gives scaleWidth 220. A global width of 221
                // loses one pixel on the right, while a difference other than exactly one is left
                // alone.
                if (width != scaleWidth) {
                    logger.debug("global width = " + width + ", scaleWidth = " + scaleWidth);
                    // 有时放大缩小的大小会比实际大一像素，用于修正
                    if (width - scaleWidth == 1) {
                        viewRect.right--;
                    }
                }

                if (height != scaleHeight) {
                    logger.debug("global height = " + height + ", scaleHeight = " + scaleHeight);
                    // 有时放大缩小的大小会比实际大一像素，用于修正
                    if (height - scaleHeight == 1) {
                        viewRect.bottom--;
                    }
                }
            }

            // A tag stored under the focus_type key wins over the plain tag; either is matched by
            // prefix, and no match means POSTER.
            Object tagObj = view.getTag(CommonR.IdR.focus_type);
            if (tagObj == null) {
                tagObj = view.getTag();
            }
            FocusType type = FocusType.getFocusTypeByViewTag(tagObj);

            Drawable background = view.getBackground();
            // A nine-patch background, set directly or as the current state of a
            // StateListDrawable, has the view's padding removed, so the frame wraps the padded
            // content area rather than the whole view.
            if (background instanceof NinePatchDrawable
                    || ((background instanceof StateListDrawable) && (background
                    .getCurrent() instanceof NinePatchDrawable))) {
                viewRect.left += view.getPaddingLeft();
                viewRect.top += view.getPaddingTop();
                viewRect.right -= view.getPaddingRight();
                viewRect.bottom -= view.getPaddingBottom();
            }
            updateFocusArea(viewRect, isValid, type, 0);
        } else {
            // With no view, an empty rectangle is passed as invalid with no type, leaving
            // drawFocus to treat it as no focus.
            updateFocusArea(viewRect, false, null, 0);
        }
    }

    /**
     * Shifts the screen rectangle into this view's coordinates by subtracting its own global
     * origin. For example, a view at (300, 200, 500, 300) with the overlay at (0, 50) becomes
     * (300, 150, 500, 250). If the overlay itself has no visible area, the result turns invalid.
     */
    private void updateFocusArea(Rect focusRect, boolean isValid, FocusType type, int offset) {
        Rect areaRect = new Rect();
        if (focusRect != null) {
            areaRect.set(focusRect);
        }
        // fix focusRect position
        if (isValid) {
            Rect viewRect = new Rect();
            isValid = this.getGlobalVisibleRect(viewRect);
            areaRect.left -= viewRect.left;
            areaRect.right -= viewRect.left;
            areaRect.top -= viewRect.top;
            areaRect.bottom -= viewRect.top;
        }

        logger.debug("isValid = " + isValid);
        // 如果和上次的rect一样则不用绘制
        if (lastRect.equals(areaRect) && lastValid == isValid && lastType == type
                && lastOffset == offset) {
            logger.debug("same area and type, return");
            return;
        } else {
            lastRect.set(areaRect);
            lastValid = isValid;
            lastType = type;
            lastOffset = offset;
            drawFocus(areaRect, isValid, type, offset);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    void registerListeners() {
        // Removing first keeps a second call, such as from attachTo and then onAttachedToWindow,
        // from adding the same listeners twice.
        unregisterListeners();
        if (contentRef != null) {
            View contentView = contentRef.get();
            if (contentView != null) {
                ViewTreeObserver observer = contentView.getViewTreeObserver();
                observer.addOnGlobalFocusChangeListener(this);
                observer.addOnGlobalLayoutListener(this);
            }
        }
    }

    private void unregisterListeners() {
        if (contentRef != null) {
            View contentView = contentRef.get();
            if (contentView != null) {
                ViewTreeObserver observer = contentView.getViewTreeObserver();
                observer.removeOnGlobalFocusChangeListener(this);
                ViewUtils.removeOnGlobalLayoutListener(contentView, this);
            }
        }
    }

    /**
     * A change in the overlay's own size can move its origin, so the frame is recomputed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshFocus();
    }

    /**
     * Receives the rectangle in this view's coordinates, plus the validity, type and offset that
     * passed the duplicate check.
     */
    protected abstract void drawFocus(Rect areaRect, boolean isValid, FocusType type, int offset);

    /**
     * 焦点之间间距的类型
     */
    public static enum FocusType {
        /**
         * Tags are matched as prefixes in this declaration order, so POSTER is both the default
         * and the first candidate.
         */
        POSTER("focus_poster"), NORMAL("focus_normal"), TEXT("focus_text"), ICON("focus_icon"), TAB_VIEW("focus_tab_view");

        String viewTag;

        FocusType(String viewTag) {
            this.viewTag = viewTag;
        }

        public String getViewTag() {
            return viewTag;
        }

        public void setViewTag(String viewTag) {
            this.viewTag = viewTag;
        }

        /**
         * Returns the first type whose tag starts the string form of the object; for example,
         * focus_text_title gives TEXT, and null or unmatched tags give POSTER.
         */
        public static FocusType getFocusTypeByViewTag(Object viewTagObj) {
            if (viewTagObj != null) {
                String viewTagString = viewTagObj.toString();
                for (FocusType type : FocusType.values()) {
                    if (viewTagString.startsWith(type.viewTag)) {
                        return type;
                    }
                }
            }
            return FocusType.POSTER;
        }
    }

    private class FocusFrameView extends View {

        public FocusFrameView(Context context) {
            super(context);
        }

        /**
         * Takes its size from its layout params when both are positive, as after setFocusBounds,
         * and falls back to normal measurement while they are still zero.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null || params.width <= 0 || params.height <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            }
        }
    }
}
