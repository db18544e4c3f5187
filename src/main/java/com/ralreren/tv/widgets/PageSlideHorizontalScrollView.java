/*
 * Pages a horizontal scroll view for key-driven TV screens. Page 0 spans from x 0 to the side
 * padding plus the first page's width, and each later page takes one page width plus one spacing.
 * When focus moves onto a descendant, the view works out which page holds that descendant and
 * slides so that page's start is at the left edge, telling the page listener first. The inherited
 * automatic scroll-to-focus and key scrolling are turned off, and keys are swallowed while a slide
 * runs. Before focusables are gathered, an optional FocusRangeRelativeLayout is given the current
 * page's content bounds.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;

import java.util.ArrayList;

/**
 * 按页滚动的View， 可处理按键
 */
public class PageSlideHorizontalScrollView extends SlideHorizontalScrollView implements
        ViewTreeObserver.
                OnGlobalFocusChangeListener {

    private final TvLogger mLogger = new TvLogger(PageSlideHorizontalScrollView.class
            .getSimpleName());
    //填充宽度
    private int mContentPaddingHorizontal;
    //单页宽度
    private int mPageWidth;
    //页间距
    private int mPageSpacing;
    //第一页宽度
    private int mFirstPageWidth;

    /**
     * Called only from checkFocusViewLocationAndMovePage, before the slide starts, so the page
     * index it receives is the target page, not the page being left.
     */
    private PageChangeListener mPageChangeListener;
    /**
     * Optional; while null, addFocusables passes no page bounds and defers straight to the parent.
     */
    private FocusRangeRelativeLayout mFocusRelativeLayout;

    public interface PageChangeListener {
        void onPageChanged(int page);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.mPageChangeListener = listener;
    }

    public PageSlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageSlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initFromAttributes(context, attrs);
        bindListener();
    }

    /**
     * Removes before adding so that calls from both init and onAttachedToWindow leave a single
     * registration and each focus change is handled once.
     */
    private void bindListener() {
        unbindListener();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    private void unbindListener() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    /**
     * Reads the four dimensions from the PageHorizontalScrollView attributes, falling back to
     * dimension resources, and the first page falls back to the unscaled page width. The array is
     * recycled before all four values are scaled by DesignScaler, so the scaled first-page default
     * still matches the scaled page width.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable
                .PageHorizontalScrollView);
        Resources res = context.getResources();
        DesignScaler designScaler = DesignScaler.getInstance();

        mContentPaddingHorizontal = ta.getDimensionPixelSize(R.styleable.PageHorizontalScrollView_PageHorizontalScrollView_contentPaddingHorizontal,
                res.getDimensionPixelSize(R.dimen.dimen_64dp));

        mPageWidth = ta.getDimensionPixelSize(R.styleable.PageHorizontalScrollView_PageHorizontalScrollView_pageWidth,
                res.getDimensionPixelSize(R.dimen.dimen_1040dp));

        mPageSpacing = ta.getDimensionPixelSize(R.styleable.PageHorizontalScrollView_PageHorizontalScrollView_pageSpacing,
                res.getDimensionPixelSize(R.dimen.dimen_66dp));

        //第一页宽度，默认与单页宽度相同
        mFirstPageWidth = ta.getDimensionPixelSize(R.styleable.PageHorizontalScrollView_PageHorizontalScrollView_firstPageWidth,
                mPageWidth);
        ta.recycle();

        mContentPaddingHorizontal = designScaler.scaleWidth(mContentPaddingHorizontal);
        mPageWidth = designScaler.scaleWidth(mPageWidth);
        mPageSpacing = designScaler.scaleWidth(mPageSpacing);
        mFirstPageWidth = designScaler.scaleWidth(mFirstPageWidth);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // The observer reports focus changes for the whole window, so only changes landing inside
        // this view move the page.
        if (FocusViewUtil.isDescendant(this, newFocus)) {
            checkFocusViewLocationAndMovePage(newFocus);
        }
    }

    /**
     * 当Focus View在不完全显示的页时，滚动到该页
     */
    private void checkFocusViewLocationAndMovePage(View focusView) {
        // x is the focused view's left edge in this view's content coordinates, so it lines up
        // directly with the page boundaries from getXOfPage and getScrollX.
        int x = getViewX(focusView);
        mLogger.debug("x = " + x);
        int focusViewPageIndex = getPageIndexOfX(x);
        mLogger.debug("focusViewPageIndex = " + focusViewPageIndex);
        int focusViewPageX = getXOfPage(focusViewPageIndex);
        int scrollX = getScrollX();

        // Nothing happens when the view already sits at that page's start, so moving focus within
        // the visible page neither slides nor notifies.
        if (scrollX != focusViewPageX) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChanged(focusViewPageIndex);
            }
            slideTo(focusViewPageX);
        }
    }

    /**
     * Adds the left offsets of every ancestor until it reaches this view, which yields a
     * content-space x. The loop relies on the view being a descendant, which onGlobalFocusChanged
     * checks beforehand.
     */
    private int getViewX(View view) {
        int x = view.getLeft();
        ViewParent viewParent = view.getParent();
        while (viewParent != this) {
            if (viewParent instanceof View) {
                x += ((View) viewParent).getLeft();
            }

            viewParent = viewParent.getParent();
        }

        return x;
    }

    /**
     * 获取当前页面Index
     */
    public int getCurrentPageIndex() {
        // Probes half a page stride past scrollX, then rounds up whenever scrollX is past that
        // page's start. With padding 64, first page 1040, page 1040 and spacing 66, scrollX 0
        // gives page 0 and 1104 gives page 1, but 1200 already gives page 2.
        int scrollX = getScrollX();
        //页内滚动的中点
        int pageIndex = getPageIndexOfX(scrollX + (mPageWidth + mPageSpacing) / 2);
        int pageX = getXOfPage(pageIndex);
        //是否已经进入下一页
        return (scrollX > pageX) ? (pageIndex + 1) : pageIndex;
    }

    /**
     * 获取X坐标属于第几页
     */
    private int getPageIndexOfX(int x) {
        // Page 0 covers x below padding plus first-page width, and the rest is cut into strides of
        // page width plus spacing. With padding 64, first page 1040, page 1040 and spacing 66, x
        // 2000 maps to (2000 - 1104) / 1106 + 1 = 1, and x 2300 maps to page 2.
        int pageIndex = 0;
        //第一页的区域(X坐标)
        int firstPageArea = mContentPaddingHorizontal + mFirstPageWidth;
        //其余页面的宽度(包括页间距)
        int pageHeight = mPageWidth + mPageSpacing;
        if (x >= firstPageArea) {
            pageIndex = (x - firstPageArea) / pageHeight + 1;
        }

        return pageIndex;
    }

    /**
     * 获取第几页对应的位移
     */
    private int getXOfPage(int page) {
        // The inverse of getPageIndexOfX, giving the page's start. Page 0 starts at 0 rather than
        // at the padding, and with the numbers above page 1 starts at 1104 and page 2 at 2210. No
        // upper bound is applied, so a page past the content is clamped only by scrollTo or the
        // scroller.
        int positionX = 0;
        if (page == 0) {
            positionX = 0;
        } else {
            positionX = mContentPaddingHorizontal + mFirstPageWidth + (page - 1) * (mPageWidth +
                    mPageSpacing);
        }

        return positionX;
    }

    /**
     * 转到第page页
     */
    public void gotoPage(int page, boolean withAnim) {
        // Negative pages and the page getCurrentPageIndex already reports are ignored. withAnim
        // picks between the timed slide of the parent class and an instant jump that keeps the
        // vertical scroll.
        if (page >= 0 && page != getCurrentPageIndex()) {
            int x = getXOfPage(page);
            if (withAnim) {
                slideTo(x);
            } else {
                scrollTo(x, getScrollY());
            }
        }
    }

    private void moveToPreviousPage() {
        int currentPage = getCurrentPageIndex();
        if (currentPage > 0) {
            gotoPage(currentPage - 1, true);
        }
    }

    private void moveToNextPage() {
        gotoPage(getCurrentPageIndex() + 1, true);
    }


    /**
     * When a child holds focus, focus is moved to a candidate on the previous page, and the
     * resulting global focus change performs the slide. Only without a focused child does the view
     * scroll directly.
     */
    private void focusToPreviousPage() {
        int currentPage = getCurrentPageIndex();
        if (currentPage > 0) {
            View currentView = getFocusedChild();
            if (currentView != null) {
                int toX = getXOfPage(currentPage - 1);
                View resultView = getFocusCandidateView(currentView, false, toX);
                if (resultView != null) {
                    resultView.requestFocus();
                } else {
                    mLogger.error("pager error");
                }
            } else {
                moveToPreviousPage();
            }
        }
    }

    /**
     * Works like focusToPreviousPage but has no upper check, because getXOfPage accepts any index.
     */
    private void focusToNextPage() {
        View currentView = getFocusedChild();
        if (currentView != null) {
            int toX = getXOfPage(getCurrentPageIndex() + 1);
            View resultView = getFocusCandidateView(currentView, true, toX);
            if (resultView != null) {
                resultView.requestFocus();
            } else {
                mLogger.error("pager error");
            }
        } else {
            moveToNextPage();
        }
    }

    /**
     * @param lookRight true: 向右查找; false: 向左查找
     */
    private View getFocusCandidateView(View baseView, boolean lookRight, int pageX) {
        // Gathers focusables from baseView for the direction, then keeps those whose left edge
        // lies strictly right of pageX. It returns null when none qualify.
        View findView = null;

        int direction = lookRight ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
        ArrayList<View> focusables = baseView.getFocusables(direction);
        if (focusables.size() > 0) {
            for (View fView : focusables) {
                //大于该页的左边沿
                if (getViewLeftWithScrollView(fView) > pageX) {
                    // A candidate replaces the current pick only if it is neither lower nor
                    // further right. The result therefore leans to the top-left, but it depends on
                    // the order getFocusables returns.
                    if (findView == null
                            //取不低于且不右于已选View的View
                            || (fView.getTop() <= findView.getTop()
                            && getViewLeftWithScrollView(fView) <= getViewLeftWithScrollView
                            (findView))) {
                        findView = fView;
                    }
                }

            }
        } else {
            mLogger.error("focusable views is null or empty");
        }

        return findView;
    }


    //TODO：优化，缓存View在ScrollView中的左边起点
    private int getViewLeftWithScrollView(View view) {
        // Returns 0 for this view itself; otherwise adds the view's left offset to its ancestors'
        // offsets up to this view.
        int left = 0;
        if (view != this) {
            left = view.getLeft() + getParentLeftWithScrollView(view.getParent());
        }

        return left;
    }

    private int getParentLeftWithScrollView(ViewParent parent) {
        int left = 0;
        // Recursion stops at this view or at any parent that is not a ViewGroup, either of which
        // adds 0.
        if (parent != this && parent instanceof ViewGroup) {
            left = ((ViewGroup) parent).getLeft() + getParentLeftWithScrollView(parent.getParent
                    ());
        }

        return left;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        mLogger.debug("computeScrollDeltaToGetChildRectOnScreen");

        //该View按页滚动，不使用父类在焦点View不完全显示时的自动滚动
        return 0;
    }

    public void setFocusRelativeLayout(FocusRangeRelativeLayout layout) {
        mFocusRelativeLayout = layout;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {

        // Page 0's content begins after the side padding and spans the first-page width, while
        // later pages begin one spacing after the page start and span one page width. Page 1 above
        // gives 1170 to 2210.
        if (mFocusRelativeLayout != null) {
            int pageIndex = getCurrentPageIndex();
            int left = getXOfPage(pageIndex);
            mLogger.info("pageIndex = " + pageIndex);
            mLogger.info("left = " + left);

            if (pageIndex == 0) {
                left += mContentPaddingHorizontal;
                mFocusRelativeLayout.setFocusableEdgeLeft(left);
                mFocusRelativeLayout.setFocusableEdgeRight(left + mFirstPageWidth);
            } else {
                left += mPageSpacing;
                mFocusRelativeLayout.setFocusableEdgeLeft(left);
                mFocusRelativeLayout.setFocusableEdgeRight(left + mPageWidth);
            }
        }

        // The bounds are set before the parent collects focusables, so the collection sees the
        // current page's range.
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on attach because onDetachedFromWindow removes the listener.
        bindListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindListener();
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        //不执行父类滚动屏幕代码
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mScroller belongs to the parent class and is running only while slide animates, so keys
        // reach the normal dispatch once the slide has ended.
        if (mScroller.isFinished()) {
            return super.dispatchKeyEvent(event);
        } else {
            //滚动未结束时拦截按键
            return true;
        }
    }
}
